/*
 * Runnable that hands its stored flag to onAndOffButtonDown on each listener in the connection's
 * pending collection.
 */
package device.audio;

public final class FlagNotifier implements Runnable {

    public StethoscopeConnection stethoscope;

    public boolean enabled;

    public FlagNotifier(StethoscopeConnection stethoscope, boolean enabled) {
        super();
        this.stethoscope = stethoscope;
        this.enabled = enabled;
    }

    public final void run() {
        for (StethoscopeListener listener : this.stethoscope.pending)
            listener.onAndOffButtonDown(this.enabled);
    }
}
