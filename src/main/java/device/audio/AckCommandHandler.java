package device.audio;

/**
 * Represents a handler that responsds to acknowledgement messages from
 * the stethoscope.
 */
public class AckCommandHandler implements PacketHandler {

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {


        // Payloads shorter than four entries are ignored.
        if (payload == null || payload.length < 4) return;

        short[] data_p = new short[] { payload[0], payload[1] };
        short[] packet_p = new short[] { payload[2], payload[3] };

        // Both words are read, but the acknowledgement is not acted upon.
        BitArray.readWord(data_p, 0);
        // The results are discarded; the handler has no effect on the session.
        BitArray.readWord(packet_p, 0);
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 136;
    }
}
