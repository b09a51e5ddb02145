package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has reported an error.
 */
public final class ErrorNotifyTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that an error has been encountered.
     */
    public StethoscopeConnection session;

    /**
     * The error that was encountered.
     */
    public ErrorCode error;

    /**
     * The message for the error.
     */
    public String message;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener error notify task.
     *
     * @param session The session to inform that an error has been encountered.
     * @param error   The error that was encountered.
     * @param message The message for the error.
     */
    public ErrorNotifyTask(StethoscopeConnection session, ErrorCode error, String message) {
        this.session = session;
        this.error = error;
        this.message = message;
    }

    /**
     * Public: Notifies listeners that an error has been encountered.
     */
    @Override
    public final void run() {
        // Listeners run on the executor thread without a lock.
        for (StethoscopeListener listener : session.pending) {
            listener.error(error, message);
        }
    }
}
