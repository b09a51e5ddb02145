package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the decrease amplification button has been
 * pressed or depressed.
 */
public final class AmplificationDecreaseTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the amplification has been decreased.
     */
    public StethoscopeConnection session;

    /**
     * The flag that indicates if the amplification button is pressed.
     */
    public boolean enabled;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener amplification decrease task on the specified session.
     *
     * @param session The session to inform that amplification has been decreased.
     * @param enabled The enabled state of the sound.
     */
    public AmplificationDecreaseTask(StethoscopeConnection session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    /**
     * Public: Updates the amplification level and notifies listeners that the amplification has been decreased.
     */
    @Override
    public final void run() {
        // Uses listenerLock, unlike the increase task which uses amplificationLock.
        synchronized (session.listenerLock) {
            if (session.amplificationEnabled) {
                if (session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscope ||
                        session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC) {
                    // Local level never drops below 0 while streaming from the PC.
                    if (session.amplificationLevel > 0) session.amplificationLevel--;
                }
                else {
                    try {
                        // Gives the stethoscope about 170 ms to apply its change before querying.
                        Thread.sleep(170);
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                        session.log.warn(
                                "The thread was interrupted while waiting for the stethoscope to " +
                                        "update its sound amplification level.");
                    }
                    CommandPacket p = new CommandPacket();
                    session.sendAndWait(p, 0);
                }
            }

            // Listeners are notified even when amplification is disabled.
            for (StethoscopeListener listener : session.pending) {
                listener.minusButtonDown(enabled);
            }
        }
    }
}
