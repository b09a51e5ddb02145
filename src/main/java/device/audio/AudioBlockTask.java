package device.audio;

public final class AudioBlockTask implements Runnable {

    public StethoscopeConnection stethoscope;

    public int blockCount;

    public AudioBlockTask(StethoscopeConnection stethoscope, int blocks) {
        super();
        this.stethoscope = stethoscope;
        this.blockCount = blocks;
    }

    // Queues a request for more audio blocks, marked as end of stream, while streaming is active.
    public final void run() {
        AudioStreamManager audioState = this.stethoscope.audioState;
        int blockCount = this.blockCount;

        if (audioState.isStreamingActive()) {
            // Add blocks for a new request
            synchronized (audioState.pendingBlocks) {
                audioState.pendingBlocks.add(new AudioBlockRequest(blockCount, true));
            }
        }
    }
}
