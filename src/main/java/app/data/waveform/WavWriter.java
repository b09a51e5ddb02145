package app.data.waveform;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the fields of a RIFF/WAVE header: chunk tags as ASCII, numbers little-endian.
 */
public final class WavWriter {
    private WavWriter() {
    }

    /** A four-character tag such as "RIFF", "WAVE", "fmt " or "data". */
    public static void writeString(OutputStream out, String value) throws IOException {
        // US_ASCII gives one byte per character, so a four-character tag writes exactly four
        // bytes.
        out.write(value.getBytes(StandardCharsets.US_ASCII));
    }

    public static void writeAscii(OutputStream out, String value) throws IOException {
        writeString(out, value);
    }

    /** A 32-bit value, low byte first. */
    public static void writeInt(OutputStream out, int value) throws IOException {
        // Each shift is masked to its low byte, so negative values keep their two's-complement
        // bytes: 0x12345678 goes out as 78 56 34 12.
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }
}
