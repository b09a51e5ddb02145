package device.audio;

// Calls filterButtonUp on every listener while holding the listeners lock.
public final class LockedListenerNotifier implements Runnable {

    public StethoscopeConnection stethoscope;

    public LockedListenerNotifier(StethoscopeConnection session) {
        super();
        this.stethoscope = session;
    }

    public final void run() {
        // Holding listenersLock keeps code that also takes this lock from changing the listener
        // collection while the loop runs.
        synchronized (this.stethoscope.listenersLock) {
            for (StethoscopeListener listener : stethoscope.pending)
                listener.filterButtonUp();
        }
    }

}
