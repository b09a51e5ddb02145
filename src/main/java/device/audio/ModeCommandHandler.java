package device.audio;

/**
 * Represents a handler that responsds to mode response messages from the device.
 */
public class ModeCommandHandler implements PacketHandler {

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {

        // Eight entries are required though only indexes 0-3 change the session.
        if (payload == null || payload.length < 8) return;

        final ChestPieceMode[] modes = ChestPieceMode.values();
        final short sound = payload[0];
        stethoscope.amplificationLevel = sound;
        final int defaultIndex = (int)payload[1];
        // Out-of-range mode indexes are skipped and the previous mode stays.
        if (defaultIndex >= 0 && defaultIndex < modes.length) {
            final ChestPieceMode defaultMode = modes[defaultIndex];
            stethoscope.chestPieceMode = defaultMode;
        }
        final short timeOut = payload[2];
        final int nonDefaultIndex = (int)payload[3];
        if (nonDefaultIndex >= 0 && nonDefaultIndex < modes.length) {
            final ChestPieceMode nonDefaultMode = modes[nonDefaultIndex];
            stethoscope.secondaryChestPieceMode = nonDefaultMode;
        }

        // The remaining fields are read but not used.
        final short value5 = payload[5];
        BitArray.readWord(new short[] { payload[6], payload[7] }, 0);
        final short value4 = payload[4];
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 131;
    }

}
