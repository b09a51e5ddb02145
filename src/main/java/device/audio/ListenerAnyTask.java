package device.audio;

/**
 * Represents an event that can be fired to notify listeners when any button is pressed.
 */
public final class ListenerAnyTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that a button has been pressed.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener "any" task.
     *
     * @param session The session to use when notifying.
     */
    public ListenerAnyTask(StethoscopeConnection session) {
        this.session = session;
    }

    /**
     * Public: Notifies listeners that a button has been pressed.
     */
    @Override
    public final void run() {
        // Listeners are notified under listenerLock, so this waits for a running decrease task.
        synchronized(session.listenerLock) {
            for (StethoscopeListener listener : session.pending) {
                listener.minusButtonUp();
            }
        }
    }
}
