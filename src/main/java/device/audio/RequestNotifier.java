/*
 * Holds only the connection; each run reads whatever listeners are in pending at that moment.
 */
package device.audio;

// Calls endOfOutputStream on every listener.
public final class RequestNotifier implements Runnable {

    public StethoscopeConnection stethoscope;

    public RequestNotifier(StethoscopeConnection session) {
        super();
        this.stethoscope = session;
    }

    public final void run() {
        for (StethoscopeListener listener : this.stethoscope.pending)
            listener.endOfOutputStream();
    }
}
