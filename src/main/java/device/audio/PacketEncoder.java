package device.audio;

/**
 * Represents the packet encoder used to take a particular packet and convert it into a byte array.
 */
public final class PacketEncoder {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The session that is using the encoder instance.
     */
    public final StethoscopeConnection session;

    /**
     * The sequence counter that holds internal state about current
     * sequence numbers.
     */
    public SequenceCounter sequence = new SequenceCounter();

    /**
     * Computes the checksum for new packets.
     */
    public PacketIndex checksummer = new PacketIndex();

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new packet converter that uses the specified session
     * to actually serialized packets.
     *
     * @param session The session to use when converting.
     */
    public PacketEncoder(StethoscopeConnection session) {
        this.session = session;
        // The field default is replaced with the session's own counter, so sequence numbers are
        // shared with anything else using session.settings.
        sequence  = session.settings;
    }

    /**
     * Public: Takes the specified package and converts it to a byte array.
     *
     * @param p The packet to convert.
     * @return Returns a byte array representing the serialized packet, ready for transmission.
     */
    public final byte[] encode(Packet p) {
        // Get the payload and command byte for the packet.
        short[] payload = p.buildPayload(session);
        short command = p.getCommandCode();

        // Initialize the message packet.
        short[] packet = new short[
                PacketConstants.headerBytes.length + 4 + payload.length + 2 + PacketConstants.footerBytes.length];
        // The checksum covers header, the four command fields and payload, but not the checksum
        // itself or the footer.
        short[] checksumPack = new short[PacketConstants.headerBytes.length + 4 + payload.length];

        // Write the header to the packet.
        int i = 0;
        for (i = 0; i < PacketConstants.headerBytes.length; i++) {
            checksumPack[i] = PacketConstants.headerBytes[i];
            packet[i] = PacketConstants.headerBytes[i];
        }

        // Write the command byte to the packet.
        checksumPack[i] = command;
        packet[i] = command;
        i++;

        // Write the sequence number to the packet.
        checksumPack[i] = sequence.sendSequence;
        packet[i] = sequence.sendSequence;
        i++;

        // Write the reserved byte to the packet.
        checksumPack[i] = (short)0;
        packet[i] = (short)0;
        i++;

        // Write the payload length to the packet.
        checksumPack[i] = (short)(payload.length / 2);
        // The length field is half the payload entry count; an odd-length payload rounds down,
        // e.g. 5 entries gives 2.
        packet[i] = (short)(payload.length / 2);
        i++;

        // Write the payload to the packet.
        for (int x = 0; x < payload.length; x++) {
            checksumPack[i] = payload[x];
            packet[i] = payload[x];
            i++;
        }

        // Write the checksum to the packet.
        short[] checksum = checksummer.computeChecksum(checksumPack);
        // The packet array reserves exactly 2 entries for the checksum; a longer checksum would
        // overflow it.
        for (int x = 0; x < checksum.length; x++) {
            packet[i] = checksum[x];
            i++;
        }

        // Write the footer to the packet.
        for (int j = 0; j < PacketConstants.footerBytes.length; j++) {
            packet[i] = PacketConstants.footerBytes[j];
            i++;
        }

        // Convert the packet to bytes.
        byte[] bytes = BitArray.toBytes(packet);

        // The sequence number is advanced only after a successful encode and wraps from 255 back
        // to 0, so values run 1..255 then 0..255.
        int current = sequence.sendSequence;
        if (current == 255) sequence.sendSequence = 0;
        else sequence.sendSequence = (short)(current + 1);

        return bytes;
    }
}
