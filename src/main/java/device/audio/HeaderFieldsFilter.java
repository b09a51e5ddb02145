package device.audio;

/**
 * Handles the reply to RequestCommand (130): the stethoscope's serial number, one character per
 * word.
 */
public class HeaderFieldsFilter implements PacketHandler {

    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {
        if (payload == null) return;
        StringBuilder serial = new StringBuilder();
        // A trailing odd value is skipped, and zero words add no character.
        for (int i = 0; i + 1 < payload.length; i += 2) {
            int c = BitArray.readWord(payload, i);
            if (c != 0) serial.append((char) c);
        }
        // Overwrites any earlier serial. A null payload leaves it untouched, and an empty one sets
        // "".
        stethoscope.serialNumber = serial.toString();
    }

    public final short getType() {
        return 130;
    }
}
