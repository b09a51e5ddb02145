package device.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

// Manages everything relating to streaming and uploading/downloading audio.
// This includes the filter switches and the buffers the audio passes through.
public class AudioStreamManager {
    // Connection the audio commands are sent through.
    public StethoscopeConnection stethoscope;
    // Output switch filter setting
    public FilterSwitch outputSwitch;
    // Input switch filter setting
    public FilterStage2 inputSwitch;
    // Input selector filter setting
    public AudioSource2 inputSelectorMode;
    // Memory switch filter setting
    public RecordingMode memorySwitch;
    // Object for making all operations synchronized to ensure thread safety
    public Object stateLock = new Object();
    // Output audio buffer
    public ByteStreamBuffer outputBuffer;
    // Stream used for inputting audio to be sent to the stethoscope
    public ByteStreamBuffer inputBuffer;

    /**
     * Set by startBlockRequester; volatile so other threads see the latest thread.
     */
    public volatile Thread audioThread;
    // The system state.
    public volatile StreamState audioState = StreamState.NotStreaming;

    /**
     * Guarded by notifyLock and written before audioState changes.
     */
    public StreamState lastState = StreamState.NotStreaming;

    // Number of blocks uploaded so far.
    public int bytesStreamed = 0;

    /**
     * Set only by setState on protocols above 2.01; stopUploadAndDownload passes it on to
     * stopAudioTransfer.
     */
    public int bytesLimit = 0;

    /**
     * streamAudioLoop holds this for its whole run, so only one loop streams at a time.
     */
    public Object memoryLock = new Object();

    public Object notifyLock = new Object();

    /**
     * A Vector, but callers still lock it so that a size check and its remove or clear stay
     * together.
     */
    public Vector<AudioBlockRequest> pendingBlocks = new Vector<AudioBlockRequest>();

    public Logger2 logger = LoggerFactory.getLogger(AudioStreamManager.class);

    // Creates a manager for the given stethoscope connection.
    public AudioStreamManager(StethoscopeConnection stethoscope) {
        super();

        this.stethoscope = stethoscope;

        this.outputSwitch = FilterSwitch.None;
        this.inputSwitch = FilterStage2.None;
        this.inputSelectorMode = AudioSource2.None;
        this.memorySwitch = RecordingMode.None;

        this.outputBuffer = new ByteStreamBuffer();
        this.inputBuffer = new ByteStreamBuffer();
    }

    //Returns true if the current state is upload or download
    //This indicates filters should be cleared at times.
    public static boolean isTransferState(StreamState state) {
        // Download counts as a transfer here, but isStreamingActive does not treat it as
        // streaming.
        return state == StreamState.UploadingAudioFromPCToStethoscope
                ||state == StreamState.DownloadingAudioFromStethoscopeToPC;
    }

    //Sets all filters at once.
    public final void setFilters(FilterSwitch output, FilterStage2 input, AudioSource2 inputSelector, RecordingMode memory) {
        this.outputSwitch = output;
        this.inputSwitch = input;
        this.inputSelectorMode = inputSelector;
        this.memorySwitch = memory;

        String filters = "-- Filters -- ";
        filters += "OutputSwitch: "; filters += this.outputSwitch;
        filters += " InputSwitch: "; filters += this.inputSwitch;
        filters += " InputSelectorMode: "; filters += this.inputSelectorMode;
        filters += " MemorySwitch: "; filters += this.memorySwitch;
    }

    // Returns true if the system is in a streaming state
    // (Uploading, Uploading+Streaming, Streaming)
    public final boolean isStreamingActive() {
        // StreamingAudioFromStethoscopeToPC and downloading are not counted, so the audio loop
        // ends in those states.
        boolean isStreaming = false;
        synchronized (this.stateLock) {
            if (this.audioState == StreamState.UploadingAudioFromPCToStethoscope
                    || this.audioState == StreamState.StreamingAudioFromPCToStethoscope)
                isStreaming = true;

            if (this.audioState == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC)
                isStreaming = true;
        }

        return isStreaming;
    }

    /**
     * Starts a new thread that waits for buffered audio and then streams it
     * to the stethoscope.
     */
    public final void startBlockRequester() {
        // The thread returns at once unless streaming is active, so set a streaming state before
        // calling this.
        this.audioThread = new Thread(new AudioBufferWaiter(this));
        this.audioThread.setName("Thread-" + this.audioThread.getId() + "-AudioBlocksRequested");
        this.audioThread.start();
    }

    // Tells the stethoscope to switch to a different state/mode
    // This will only set the state (doesn't affect input/output/memory switches.
    public final void setState(StreamState newState, int bytesLimit) {
        // Set streaming mode.
        if (newState == StreamState.UploadingAudioFromPCToStethoscope || newState == StreamState.DownloadingAudioFromStethoscopeToPC) {
            // Send a streaming command to the stethoscope.
            stethoscope.checkConnected();

            // Protocols above 2.01 take a byte limit with SetModeCommand. Older ones get only an
            // OptionsPacket, and bytesLimit keeps its previous value.
            if (this.stethoscope.firmwareVersion > 2.01) {
                this.stethoscope.send(new SetModeCommand(bytesLimit));
                this.bytesLimit = bytesLimit;
            }
            else {
                this.stethoscope.send(new OptionsPacket());
            }
        }
        // Set communications mode.
        else {
            this.stethoscope.send(new OptionsPacket());
        }

        // lastState is written under notifyLock before audioState is published.
        synchronized (this.notifyLock) {
            this.lastState = newState;
        }
        // audioState changes only after the command is sent, so readers see the new state after it
        // was sent.
        this.audioState = newState;
    }

    // Stops audio transfer (streaming of audio data to the stethoscope).
    public final void stopAudioTransfer(int bytesLeft) {
        FilterSwitch OutputSwitchTmp = FilterSwitch.None;
        StreamState audioStateTmp = StreamState.NotStreaming;

        // Queued packets are flushed before the stop commands, so earlier audio is not sent after
        // them.
        SendThread.flush(this.stethoscope.sendThread);

        if (this.audioState == StreamState.DownloadingAudioFromStethoscopeToPC
                || this.audioState == StreamState.UploadingAudioFromPCToStethoscope) {
            this.stethoscope.checkConnected();
            if (this.stethoscope.firmwareVersion > 2.01) {
                // On newer protocols the transfer is ended and the remaining byte count is sent,
                // each wait lasting up to 1000.
                this.stethoscope.sendAndWait(new EndTransferCommand(), 1000);
                this.stethoscope.sendAndWait(new SetModeCommand(bytesLeft), 1000);
            }

            this.stethoscope.sendAndWait(new OptionsPacket(), 1000);

            // Resets the block counter and drops queued requests, so the next transfer starts from
            // zero.
            this.audioState = StreamState.NotStreaming;
            this.bytesStreamed = 0;
            clearPendingBlocks();
        }
        else if (this.audioState == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC)
        {
            // In the two-way state, the direction whose filter is still set is kept. Output None
            // with an input set keeps PC-to-stethoscope streaming. An output set keeps
            // stethoscope-to-PC and drops pending upload blocks. Both None stops entirely.
            if (this.outputSwitch != OutputSwitchTmp || this.inputSwitch != FilterStage2.None) {
                if (this.outputSwitch == OutputSwitchTmp)
                    this.audioState = StreamState.StreamingAudioFromPCToStethoscope;
                else
                {
                    this.audioState = StreamState.StreamingAudioFromStethoscopeToPC;
                    clearPendingBlocks();
                }
            }
            else
            {
                this.audioState = audioStateTmp;
                clearPendingBlocks();
            }

            // The options and command packets are sent after the new state is set.
            this.stethoscope.sendAndWait(new OptionsPacket(), 1000);
            this.stethoscope.sendAndWait(new CommandPacket(), 1000);
        }
        else
        {
            this.audioState = audioStateTmp;
            clearPendingBlocks();

            this.stethoscope.sendAndWait(new OptionsPacket(), 1000);
            this.stethoscope.sendAndWait(new CommandPacket(), 1000);
        }
    }

    // Stops uploading or downloading and resets the filters.
    public final void stopUploadAndDownload()
    {
        FilterSwitch OutputSwitchTmp = FilterSwitch.None;
        FilterStage2 InputSwitchTmp = FilterStage2.None;
        AudioSource2 InputSelectorTmp = AudioSource2.None;
        RecordingMode MemorySwitchTmp = RecordingMode.StopUploadAndDownload;

        // The whole sequence runs under stateLock, so getState, blockSize and the audio loop
        // cannot interleave with it. The lock is reentrant, so streamAudioLoop can call this while
        // holding it.
        synchronized (stateLock) {setFilters(OutputSwitchTmp, InputSwitchTmp, InputSelectorTmp, MemorySwitchTmp);
        // Read before stopAudioTransfer resets audioState to NotStreaming.
        boolean updateLock = (this.audioState == StreamState.DownloadingAudioFromStethoscopeToPC);

        stopAudioTransfer(this.bytesLimit);

        //Set a second time after the audio transfer has stopped.
        if (updateLock == true)
        {
            // For a download, the memory switch goes back to None and is sent again after the
            // transfer has stopped.
            setFilters(OutputSwitchTmp, InputSwitchTmp, InputSelectorTmp, RecordingMode.None);

            this.stethoscope.sendAndWait(new OptionsPacket(), 1000);
        }

        if (this.stethoscope.firmwareVersion > 2.01)
            this.stethoscope.sendAndWait(new GetStatusCommand(), 0);
        }
    }

    // Closes the reader and the writer of the given buffer.
    public final void closeStreams(ByteStreamBuffer streams) {
        // A null buffer is ignored. If one stream fails to close, the failure is logged and the
        // other stream is still closed.
        if (streams == null)
            return;

        InputStream streamIn = streams.reader;
        OutputStream streamOut = streams.writer;

        if (streamIn != null) {
            try {
                streamIn.close();
            }
            catch (IOException ex)
            {
                this.logger.warnWithException("Could not close the input stream on the stethoscope stream.", ex);
            }
        }

        if (streamOut != null) {
            try {streamOut.close();}
            catch (IOException ex)
            {
                this.logger.warnWithException("Could not close the output stream on the stethoscope stream.", ex);
            }
        }
    }

    public final void stopStreaming() {
        // Clears every filter and stops with zero bytes left; setFilters and stopAudioTransfer
        // share one hold of stateLock.
        synchronized(this.stateLock) {
        FilterSwitch OutputSwitchTmp = FilterSwitch.None;
        FilterStage2 InputSwitchTmp = FilterStage2.None;
        AudioSource2 InputSelectorTmp = AudioSource2.None;
        RecordingMode MemorySwitchTmp = RecordingMode.None;

        setFilters(OutputSwitchTmp, InputSwitchTmp, InputSelectorTmp, MemorySwitchTmp);
        stopAudioTransfer(0);
        }
    }

    //Used to properly switch state from one to another.
    public final void switchState(StreamState newState) {
        // Nothing is stopped from NotStreaming, and streaming-to-streaming changes match no branch
        // and stop nothing.
        if (this.audioState == StreamState.NotStreaming) {
            return;
        }
        else if (isTransferState(this.audioState) && isTransferState(newState)) {
            stopUploadAndDownload();
        }
        else if (isTransferState(this.audioState) == false && isTransferState(newState))
        {
            stopStreaming();
        }
        else if (isTransferState(this.audioState) && isTransferState(newState) == false)
        {
            stopUploadAndDownload();
        }
    }

    /**
     * Returns the current state of the audio stream.
     *
     *@see StreamState
     *
     */
    public final StreamState getState()
    {
        StreamState streamState = null;

        // Reads under stateLock so the state is not read in the middle of a stop sequence.
        synchronized(this.stateLock)
        {
            streamState = this.audioState;
        }

        return streamState;
    }

    // Clears the pending block requests, and the input buffer when no input switch is set.
    public final void clearPendingBlocks() {
        synchronized (pendingBlocks) {
            this.pendingBlocks.clear();
        }

        // The input buffer is kept while an input switch is set, since audio may still pass
        // through it.
        if (this.inputSwitch == FilterStage2.None)
            this.inputBuffer.clear();
    }

    //Block Size for the current state of the system.
    public final int blockSize()
    {
        // 672 during upload and 1 otherwise; streamAudioLoop reads it once at start as its block
        // limit.
        int blockSize = 1;

        synchronized(this.stateLock)
        {
            if (this.audioState == StreamState.UploadingAudioFromPCToStethoscope)
                blockSize = 672;
        }

        return blockSize;
    }

    // Sends the requested audio blocks from the input buffer to the stethoscope while streaming is active.
    public static void streamAudioLoop(AudioStreamManager manager) {
        synchronized (manager.memoryLock) {
            // 48 * 160 / 60 = 128 bytes per audio packet.
            byte[] dataBuffer = new byte[(48 * 160) / 60];
            int bytesRead = 0;
            // The limit is fixed when the loop starts; later state changes do not alter it.
            int bytesLimit = manager.blockSize();

            while (manager.isStreamingActive())
            {
                // Wait for enough audio blocks to be read.
                AudioBlockRequest request = null;

                synchronized (manager.pendingBlocks) {
                    if (manager.pendingBlocks.size() > 0)
                        request = manager.pendingBlocks.remove(0);
                }

                // With no request queued, the loop polls every 100 ms until streaming stops.
                if (request == null) {
                    try {Thread.sleep(100);}
                    catch (Exception ex) {}
                    continue;
                }
                else {
                    // Send the requested blocks to the stethoscope.
                    int blockIndex = 0;
                    while (blockIndex < request.blockCount) {
                        // stateLock is taken per block, so stop calls can run between blocks.
                        synchronized (manager.stateLock) {
                            // Stop streaming.
                            if (!manager.isStreamingActive())
                                return;

                            try {
                                // Read bytes from the input stream.
                                bytesRead = manager.inputBuffer.reader.read(dataBuffer, 0, dataBuffer.length);
                            }
                            catch (IOException ex)
                            {
                                Thread.interrupted();
                                ex.printStackTrace();
                                manager.logger.errorWithException("Error occured while reading audio from input stream.", ex);
                            }

                            // Only send when a block was read and the block limit has not been reached.
                            if (bytesRead > 0
                                    && manager.bytesStreamed < bytesLimit) {
                                manager.stethoscope.checkConnected();

                                Packet swappedPacket = null;

                                // Send a raw audio command depending on filter settings.
                                if (manager.stethoscope.rawStreamEnabled == true
                                        && (manager.audioState == StreamState.StreamingAudioFromPCToStethoscope
                                        || manager.audioState == StreamState.StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC))
                                    swappedPacket = new RawCommand(BitArray.toShorts(dataBuffer));
                                else
                                    swappedPacket = new SwappedPacket(BitArray.toShorts(dataBuffer));

                                // Sends an audio packet to the stethoscope.
                                manager.stethoscope.send(swappedPacket);

                                // Increment the audio frame counter.
                                blockIndex++;

                                // Only uploads count toward the limit; streaming sends without
                                // bound.
                                if (manager.audioState == StreamState.UploadingAudioFromPCToStethoscope)
                                    manager.bytesStreamed++;
                            }
                        }

                        // There isn't enough audio data either go back and wait for full request or stop it.
                        if (bytesRead < 0)
                        {
                            // Stop recording if the end of stream flag was set.
                            if (request.endOfStream == true || manager.bytesStreamed >= bytesLimit) {
                                synchronized (manager.stateLock) {
                                    if (manager.audioState == StreamState.UploadingAudioFromPCToStethoscope) {
                                        try
                                        {Thread.sleep(100);}
                                        catch (Exception ex)
                                        {}

                                        manager.stopUploadAndDownload();
                                        return;
                                    }
                                }

                                manager.stethoscope.startAudioStream();
                            }

                            // Sleep to give system a break.
                            try {
                                Thread.sleep(100);
                            }
                            catch (Exception ex) {

                            }
                        }
                    }
                }
            }
        }
    }
}
