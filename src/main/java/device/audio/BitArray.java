package device.audio;

/**
 * Bit and word access over wire values held as shorts of 0..255, one per byte.
 */
public final class BitArray {

    /** The wire values, entry 0 holding bits 0..7. */
    public short[] values;

    public BitArray(short[] values) {
        this.values = values;
    }

    /**
     * Bit k counted from the least significant bit of entry 0 (entry 1 holds bits 8..15).
     */
    public final boolean getBit(int k) {
        // Example: k = 10 reads bit 2 of entry 1. A k past the array throws
        // ArrayIndexOutOfBoundsException.
        return ((values[k / 8] >> (k % 8)) & 1) != 0;
    }

    /**
     * Reads the big-endian word at the given offset: (data[offset] << 8) | data[offset + 1].
     */
    public static int readWord(short[] data, int offset) {
        // Only the low byte of each value counts, so {0x01, 0x02} gives 258. offset + 1 must lie
        // inside data.
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    /** One byte per wire value. */
    public static byte[] toBytes(short[] data) {
        byte[] bytes = new byte[data.length];
        // Values 128..255 become negative bytes, e.g. 200 becomes -56; toShorts reverses this.
        for (int i = 0; i < data.length; i++)
            bytes[i] = (byte) data[i];
        return bytes;
    }

    /** One wire value of 0..255 per byte. */
    public static short[] toShorts(byte[] data) {
        short[] values = new short[data.length];
        // The 0xFF mask undoes sign extension, so byte -56 reads back as 200.
        for (int i = 0; i < data.length; i++)
            values[i] = (short) (data[i] & 0xFF);
        return values;
    }

    /** The values as two-digit hex separated by spaces, e.g. "00 0c". */
    public static String toHexString(short[] data) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) text.append(' ');
            // Only the low byte is printed, so two digits always suffice.
            text.append(String.format("%02x", data[i] & 0xFF));
        }
        return text.toString();
    }
}
