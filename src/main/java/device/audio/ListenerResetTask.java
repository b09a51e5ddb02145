package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has been reset.
 */
public final class ListenerResetTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the stethoscope has been reset.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener reset task on the specified session.
     *
     * @param session The session to inform that the stethoscope has ben reset.
     */
    public ListenerResetTask(StethoscopeConnection session) {
        this.session = session;
    }

    /**
     * Public: Notifies listeners that the stethoscope has been reset.
     */
    @Override
    public final void run() {
        // Listeners run on the executor thread without a lock.
        for (StethoscopeListener listener : session.pending) {
            listener.onAndOffButtonUp();
        }
    }
}
