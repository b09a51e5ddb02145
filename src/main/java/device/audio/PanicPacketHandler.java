package device.audio;

/**
 * <p>
 * 	A <see cref="PanicPacketHandler"/> object handles panics received from the
 * 	stethoscope.
 * </p>
 * 
 * <p>
 *  The packet carries the file name and line number of the panic, which 
 * 	are logged as a warning.
 * </p>
 */
public class PanicPacketHandler implements PacketHandler {
    /** Name of the file where the panic occurred. */
    public String panicLocation;

    /**Line number in the file where the panic occurred. */
    public int panicLine;

    /**
     * Creates a new instance of a <see cref="PanicPacketHandler"/>.
     */
    public PanicPacketHandler() {
        super();
    }

    /**
     * Handles all panic commands received from the stethoscope.
     *
     * @param stethoscope the session the panic command was received from.
     * @param data the panic command received from the stethoscope.
     *
    */
    public final void handle(StethoscopeConnection stethoscope,
                             short[] data) {
        // The first word is read but not used.
        BitArray.readWord(new short[] {data[0], data[1]}, 0);

        //Actual File name of where the panic occurred.
        StringBuilder name = new StringBuilder();
        // Words from index 2 up to length minus 5 are the file name, one char per word; the last
        // four words are left for the line number. With 10 words, indices 2 to 5 form the name.
        for (int index = 2; index < data.length - 4; index++)
            name.append((char)data[index]);

        //Trim to Size.
        name.trimToSize();
        this.panicLocation = name.toString();

        //Get the line the panic command occurred.
        short[] linesection = new short[] {data[data.length - 1], data[data.length - 2]};
        this.panicLine = BitArray.readWord(linesection, 0);
        logger.warn("The stethoscope has sent a panic command in " + panicLocation + " line " + panicLine + ".");
    }

    /**
     * Gets the panic command code.
     *
     * @return the panic command code.
    */
    public final short getType() {
        // 142 is the packet code this handler answers to.
        return 142;
    }

    /**
     * Information on where exceptions and errors should be logged.
     */
    public Logger2 logger = LoggerFactory.getLogger(PanicPacketHandler.class);
}
