package device.audio;

/**
 * State the packet parser checks received packets against: the shared sequence counter, whether the
 * next packet restarts the expected sequence, and the checksum.
 */
public final class PacketContext {

    /**
     * Logs under the parser's name, since the parser checks packets against this state.
     */
    public final Logger2 log = LoggerFactory.getLogger(PacketParser.class);

    /**
     * Shared with the counter's other users, not owned here.
     */
    public final SequenceCounter counter;

    /** True until the first packet has set the expected sequence number. */
    public boolean resetSequence = true;

    public final PacketIndex checksum = new PacketIndex();

    public PacketContext(SequenceCounter counter) {
        this.counter = counter;
    }
}
