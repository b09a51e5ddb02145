package device.audio;

/**
 * <p>
 * 	Requests a range of audio blocks to be sent to the stethoscope.
 * </p>
 */
public final class AudioBlockRequest {
    /** Placeholder for the number of audio blocks being requested. */
    public int blockCount = 0;

    /** The end of stream of the stethoscope flag being requested. */
    public boolean endOfStream = false;

    /**
     * 	Creates a new instance of an <see cref="AudioBlockRequest"/> object.
     *
     *@param blockCount the number of audio blocks being requested.
     *@param endOfStream the end of stream of this stethoscope request.
    */
    public AudioBlockRequest(int blockCount, boolean endOfStream) {
        // With endOfStream true, streamAudioLoop may end an upload once the input runs dry.
        super();
        this.blockCount = blockCount;
        this.endOfStream = endOfStream;
    }
}
