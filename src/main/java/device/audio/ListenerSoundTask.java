package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the sound button has been pressed
 * or depressed.
 */
public final class ListenerSoundTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the sound button has been pressed or depressed.
     */
    public StethoscopeConnection session;

    /**
     * The sound enabled flag.
     */
    public boolean enabled;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener sound task on the specified session.
     *
     * @param session The session to inform when the sound button has been pressed or depressed.
     * @param enabled The enabled state of the sound.
     */
    public ListenerSoundTask(StethoscopeConnection session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    /**
     * Public: Notifies listeners that the sound button has been pressed or depressed.
     */
    @Override
    public final void run() {
        for (StethoscopeListener listener : session.pending) {
            // enabled is passed through as the pressed flag decoded by FilterCommandHandler.
            listener.mButtonDown(enabled);
        }
    }
}
