package device.audio;

// Issues a mode changed notification to the callback with the
// current mode flag.
public final class ModeChangeNotifier implements Runnable {

    public StethoscopeConnection stethoscope;

    public ModeChangeNotifier(StethoscopeConnection stethoscope) {
        super();
        this.stethoscope = stethoscope;
    }

    /**
     * Reads modeFlag when it runs, not when it is queued, so queued notifiers all report the
     * latest value.
     */
    public final void run() {
        for (StethoscopeListener listener : this.stethoscope.pending)
            listener.outOfRange(this.stethoscope.modeFlag);
    }
}
