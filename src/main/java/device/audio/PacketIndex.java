package device.audio;

/**
 * Computes the two checksum values of a packet over its header, command fields and payload:
 * the 16-bit sum of the values, high byte first.
 */
public final class PacketIndex {

    public final short[] computeChecksum(short[] data) {
        int sum = 0;
        // Example: {0x01, 0xFF, 0x02} sums to 258, giving {0x01, 0x02}. The sum wraps at 65536.
        for (short value : data)
            sum = (sum + (value & 0xFF)) & 0xFFFF;
        return new short[] { (short) (sum >> 8), (short) (sum & 0xFF) };
    }
}
