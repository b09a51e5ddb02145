package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has closed.
 */
public final class ListenerCloseTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the stethoscope has closed.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener close task on the specified session.
     *
     * @param session The session to inform if the stethsocope has closed.
     */
    public ListenerCloseTask(StethoscopeConnection session) {
        this.session = session;
    }
    
    /**
     * Public: Notifies listeners that the stethoscope has closed.
     */
    @Override
    public final void run() {
        // Listeners run on the executor thread, not under any lock.
        for (StethoscopeListener listener : session.pending) {
            listener.mButtonUp();
        }
    }
}
