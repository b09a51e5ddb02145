package device.audio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Collects encoded audio packets and writes them to the stethoscope in batches of a fixed count.
 */
public final class PacketBuffer {

    public final PacketEncoder encoder;
    public final OutputStream output;
    public final int size;

    public final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    public int count;

    public PacketBuffer(PacketEncoder encoder, OutputStream output, int size) {
        this.encoder = encoder;
        this.output = output;
        this.size = size;
    }

    /**
     * Encodes the packet and holds it; once size packets are held they are written together.
     *
     * @return the number of bytes written to the stethoscope, 0 while still collecting.
     */
    public final int append(Packet p) throws IOException {
        // If encode throws, nothing is held and count is unchanged.
        pending.write(encoder.encode(p));
        count++;
        // A size of 1 or less writes each packet at once.
        return (count >= size) ? flush() : 0;
    }

    /**
     * Writes the held packets now.
     *
     * @return the number of bytes written.
     */
    public final int flush() throws IOException {
        int written = pending.size();
        if (written > 0) {
            // If writing throws, reset is skipped and the packets stay held for the next flush.
            pending.writeTo(output);
            output.flush();
        }
        // Clearing both keeps count equal to the number of held packets.
        pending.reset();
        count = 0;
        return written;
    }
}
