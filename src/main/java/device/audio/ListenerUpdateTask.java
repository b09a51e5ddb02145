package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has updated.
 */
public final class ListenerUpdateTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the stethoscope has been updated.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new update task on the specified session.
     *
     * @param session The session to use when notifying listeners.
     */
    public ListenerUpdateTask(StethoscopeConnection session) {
        this.session = session;
    }

    /**
     * Public: Notifies listeners that a stethoscope has been updated.
     */
    @Override
    public final void run() {
        // Listeners run on the executor thread without a lock.
        for (StethoscopeListener listener : session.pending) {
            listener.disconnected();
        }
    }
}
