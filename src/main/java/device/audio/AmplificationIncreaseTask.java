package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the increase amplification button has been
 * pressed or depressed.
 */
public final class AmplificationIncreaseTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the amplification has been increased.
     */
    public StethoscopeConnection session;

    /**
     * The enabled state of the amplification increase task.
     */
    public boolean enabled;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener amplification increase task on the specified session.
     *
     * @param session The session to inform that amplification has been increased.
     * @param enabled The enabled state of the sound.
     */
    public AmplificationIncreaseTask(StethoscopeConnection session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    /**
     * Public: Updates the amplification level and notifies listeners that the amplification has been increased.
     */
    @Override
    public final void run() {
        // This task locks amplificationLock while the decrease task locks listenerLock, so the two
        // do not exclude each other.
        synchronized (session.amplificationLock) {
            if (session.amplificationEnabled) {
                // While streaming from the PC the level is kept locally and capped at 8; otherwise
                // the stethoscope is queried instead.
                if (session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscope ||
                    session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC) {
                    if (session.amplificationLevel < 8) session.amplificationLevel++;
                }
                else {
                    try {
                        // Gives the stethoscope about 170 ms to apply its own change before the
                        // command is sent.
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
                listener.plusButtonDown(enabled);
            }
        }
    }
}
