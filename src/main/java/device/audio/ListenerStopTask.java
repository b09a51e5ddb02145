package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has stopped.
 */
public final class ListenerStopTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the stethoscope has stopped.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener stop task on the specified session.
     *
     * @param session The session to inform that the stethoscope has stopped.
     */
    public ListenerStopTask(StethoscopeConnection session) {
        this.session = session;
    }

    /**
     * Public: Notifies listeners that the stethoscope has stopped.
     */
    @Override
    public final void run() {
        // Notification holds amplificationLock, so it waits for a running increase task.
        synchronized (session.amplificationLock) {
            for (StethoscopeListener listener : session.pending) {
                listener.plusButtonUp();
            }
        }
    }
}
