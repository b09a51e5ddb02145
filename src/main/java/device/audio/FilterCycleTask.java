package device.audio;

/**
 * Represents an event that can be fired to notify listeners that the filter button has been pressed or depressed.
 */
public final class FilterCycleTask implements Runnable {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session used to inform listeners that the filter has been cycled.
     */
    public StethoscopeConnection session;

    /**
     * The flag that indicates if the filter cycle button is pressed.
     */
    public boolean enabled;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new filter cycle task on the specified session.
     *
     * @param session The session to inform that the filter has been cycled.
     * @param enabled The enabled state of the cycle task.
     */
    public FilterCycleTask(StethoscopeConnection session, boolean enabled) {
        this.session = session;
        this.enabled = enabled;
    }

    /**
     * Public: Cycles the chest piece mode and notifies listeners that the filter has been cycled.
     */
    @Override
    public final void run() {
        // Holds filterLock for the change and the notification.
        synchronized (session.filterLock) {
            if (session.filtersEnabled) {
                if (session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscope ||
                    session.audioState.getState() == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC) {
                    // Cycles Bell, Diaphragm, ExtendedRange and back to Bell by ordinal; adding a
                    // mode needs the 2 changed.
                    int mode = session.chestPieceMode.ordinal() == 2 ? 0 : session.chestPieceMode.ordinal() + 1;
                    session.chestPieceMode = ChestPieceMode.values()[mode];
                }
                else {
                    try {
                        // Gives the stethoscope about 170 ms to switch filter before querying.
                        Thread.sleep(170);
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                        session.log.warn(
                                "The thread was interrupted while waiting for the stethoscope to update its filter.");
                    }
                    CommandPacket p = new CommandPacket();
                    session.sendAndWait(p, 0);
                }
            }
            // Listeners are notified even when filters are disabled.
            for (StethoscopeListener listener : session.pending) {
                listener.filterButtonDown(enabled);
            }
        }
    }
}
