package device.audio;

// Sends a DownloadFinished notification to the callback
// when streaming has completed.
public final class DownloadFinishTask implements Runnable {
    public StethoscopeConnection stethoscope;

    public DownloadFinishTask(StethoscopeConnection stethoscope) {
        super();
        this.stethoscope = stethoscope;
    }

    // Stops a running download, then sends a DownloadFinished notification
    // to the callback.
    public final void run() {
        // Only an active download is stopped first; listeners get endOfInputStream in every
        // case.
        if (this.stethoscope.audioState.getState() == StreamState.DownloadingAudioFromStethoscopeToPC) {
            this.stethoscope.checkConnected();
            this.stethoscope.audioState.stopUploadAndDownload();
        }
        for (StethoscopeListener listener : this.stethoscope.pending)
            listener.endOfInputStream();
    }
}
