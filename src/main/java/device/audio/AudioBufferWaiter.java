package device.audio;

// Waits for enough audio data to be buffered and then starts streaming it.
public final class AudioBufferWaiter implements Runnable {
    public AudioStreamManager manager;

    public AudioBufferWaiter(AudioStreamManager manager) {
        super();
        this.manager = manager;
    }

    public final void run() {
        boolean start = false;

        while (this.manager.isStreamingActive()) {
            // Check to see if there is enough audio data to send.
            boolean isWaiting = false;
            synchronized (this.manager.inputBuffer.lock) {
                // Waits until more than 48 * 400 = 19200 bytes are buffered.
                isWaiting = this.manager.inputBuffer.writePos - this.manager.inputBuffer.readPos <= 48 * 400;
            }

            if (isWaiting) {
                try
                {Thread.sleep(100);}
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }

            // Clear current pending blocks.
            synchronized (this.manager.pendingBlocks) {
                // Replaces any earlier requests with a single first request for 150 blocks that is
                // not end of stream.
                this.manager.pendingBlocks.clear();

                int blockCount = (150);
                this.manager.pendingBlocks.add(new AudioBlockRequest(blockCount, false));
            }

            start = true;
            break;
        }

        // If streaming stopped before enough data arrived, the send loop never starts.
        if (start) {
            AudioStreamManager.streamAudioLoop(manager);
        }
    }
}
