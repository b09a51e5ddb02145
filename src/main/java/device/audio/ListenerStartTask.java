package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the stethoscope has started.
 */
public final class ListenerStartTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the stethoscope has starteded.
     */
    public StethoscopeConnection session;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new listener start task on the specified session.
     *
     * @param session The session to inform that the stethoscope has started.
     */
    public ListenerStartTask(StethoscopeConnection session) {
        this.session = session;
    }

    /**
     * Public: Notifies listeners that the stethoscope has started.
     */
    @Override
    public final void run() {
        // The status reply is sent before listeners hear lowBatteryLevel.
        session.sendAndWait(new StatusReplyPacket(), 0);
        for (StethoscopeListener listener : session.pending) {
            listener.lowBatteryLevel();
        }
    }
}
