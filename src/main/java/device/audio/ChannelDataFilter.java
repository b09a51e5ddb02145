package device.audio;

/**
 * Handles the reply to GetStatusCommand (132): two status words, read and not acted upon.
 */
public class ChannelDataFilter implements PacketHandler {

    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {
        // Fewer than four values cannot hold two words, so the reply is ignored.
        if (payload == null || payload.length < 4) return;
        BitArray.readWord(payload, 0);
        BitArray.readWord(payload, 2);
    }

    public final short getType() {
        return 132;
    }
}
