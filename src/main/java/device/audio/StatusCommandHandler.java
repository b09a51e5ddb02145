package device.audio;

/**
 * Represents a handler that responses to status request messages.
 */
public class StatusCommandHandler implements PacketHandler {

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {

        // Fewer than four payload entries is ignored, so a short status reply never reaches
        // readWord.
        if (payload == null || payload.length < 4) return;

        short[] battery_b = {payload[0], payload[1]};
        short[] serial_b = {payload[2], payload[3]};

        int battery = BitArray.readWord(battery_b, 0);
        // The serial word is read but not used; only the battery value is passed on.
        int serial = BitArray.readWord(serial_b, 0);

        // The battery task runs on the session executor, off the receiving thread.
        stethoscope.executor.execute(new AudioBlockTask(stethoscope, battery));
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 140;
    }
}
