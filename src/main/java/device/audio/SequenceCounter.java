package device.audio;

/**
 * Used to keep track of sequence numbers sent between peers.
 */
public final class SequenceCounter {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: The current byte used to measure the reliability of the packet send operation against 255.
     */
    public short sendSequence = 1;

    /**
     * Public: The current byte used to measure the reliability of the packet recieve operation against 255.
     */
    public short expectedSequence = 1;
}
