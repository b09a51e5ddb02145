/*
 * Runnable that passes its stored flag to underrunOrOverrunError on each listener in the
 * connection's pending collection, so every listener receives the value given at construction.
 */
package device.audio;

// Notifies all listeners of the stethoscope's enabled state.
public final class EnabledNotifier implements Runnable {

    public StethoscopeConnection stethoscope;

    public boolean enabled;

    public EnabledNotifier(StethoscopeConnection stethoscope, boolean enabled) {
        super();
        this.stethoscope = stethoscope;
        this.enabled = enabled;
    }

    public final void run() {
        for (StethoscopeListener listener : this.stethoscope.pending)
            listener.underrunOrOverrunError(this.enabled);
    }
}
