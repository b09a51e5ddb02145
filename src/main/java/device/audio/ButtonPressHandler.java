package device.audio;

/**
 * Represents a handler that responds to button messages.
 */
public class ButtonPressHandler implements PacketHandler {

    /**
     * The log for the handler.
     */
    public Logger2 log;

    /**
     * Public: Creates a new button press handler.
     */
    public ButtonPressHandler() {
        log = LoggerFactory.getLogger(ButtonPressHandler.class);
    }

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {

        // Payloads shorter than two entries are dropped.
        if (payload == null || payload.length < 2) return;

        short[] button_p = new short[] { payload[0], payload[1] };
        // Each code 1-5 maps to one listener task on the session executor; other codes are only
        // logged.
        switch (BitArray.readWord(button_p, 0)) {
            case 1:
                // Submitting under the session lock serializes it with other handlers that submit
                // the same way.
                synchronized (stethoscope) { stethoscope.executor.submit(new ListenerCloseTask(stethoscope)); }
                break;
            case 2:
                synchronized (stethoscope) { stethoscope.executor.submit(new ListenerStopTask(stethoscope)); }
                break;
            case 3:
                synchronized (stethoscope) { stethoscope.executor.submit(new ListenerAnyTask(stethoscope)); }
                break;
            case 4:
                synchronized (stethoscope) { stethoscope.executor.submit(new LockedListenerNotifier(stethoscope)); }
                break;
            case 5:
                synchronized (stethoscope) { stethoscope.executor.submit(new ListenerResetTask(stethoscope)); }
                break;
            default:
                String buttons = BitArray.toHexString(button_p);
                log.warn("Could not deserialize button bytes <" + buttons + ">");
                break;
        }
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 145;
    }
}
