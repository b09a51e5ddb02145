package device.audio;

/**
 * Represents a handler that responsds to audio control messages from
 * the stethoscope.
 */
public class FilterCommandHandler implements PacketHandler {

    /**
     * The logger associated with this handler.
     */
    public Logger2 log;

    /**
     * Public: Creates a new filter command handler.
     */
    public FilterCommandHandler() {
        log = LoggerFactory.createLogger(FilterCommandHandler.class.getName());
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
        short[] button_p = {payload[0], payload[1]};
        boolean pressed = false;
        switch (BitArray.readWord(button_p, 0)) {
            // Codes 6-9 and 11 set pressed and fall through into the matching release codes 1-5,
            // so each pair shares one task with a different flag.
            case 6:
                pressed = true;
            case 1:
                // Notify that the speaker button was pressed.
                synchronized (stethoscope) {
                    stethoscope.executor.submit(new ListenerSoundTask(stethoscope, pressed));
                }
                break;
            case 7:
                pressed = true;
            case 2:
                // Notify that the increase volume button was pressed.
                synchronized (stethoscope) {
                    stethoscope.executor.submit(new AmplificationIncreaseTask(stethoscope, pressed));
                }
                break;
            case 8:
                pressed = true;
            case 3:
                // Notify that the decrease volume button was pressed.
                synchronized (stethoscope) {
                    stethoscope.executor.submit(new AmplificationDecreaseTask(stethoscope, pressed));
                }
                break;
            case 9:
                pressed = true;
            case 4:
                // Notify that the filter button was pressed.
                synchronized (stethoscope) {
                    stethoscope.executor.submit(new FilterCycleTask(stethoscope, pressed));
                }
                break;
            case 11:
                pressed = true;
            case 5:
                // Notify that the notification button was pressed.
                synchronized (stethoscope) {
                    stethoscope.executor.submit(new FlagNotifier(stethoscope, pressed));
                }
                break;
            // Code 10 means different things by streaming state: finishes a download, or notifies
            // during an upload; in any other state it is ignored.
            case 10:
                StreamState state;
                synchronized (stethoscope.audioState.notifyLock) {
                    state = stethoscope.audioState.lastState;
                }

                if (state == StreamState.DownloadingAudioFromStethoscopeToPC) {
                    synchronized (stethoscope) {
                        stethoscope.executor.submit(new DownloadFinishTask(stethoscope));
                    }
                }
                else {
                    // The state is read again, so a change since the first read is seen.
                    synchronized (stethoscope.audioState.notifyLock) {
                        state = stethoscope.audioState.lastState;
                    }
                    if (state == StreamState.UploadingAudioFromPCToStethoscope) {
                        synchronized (stethoscope) {
                            stethoscope.executor.submit(new RequestNotifier(stethoscope));
                        }
                    }
                }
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
        return 138;
    }
}
