package device.audio;

import com.mmm.healthcare.scope.StethoscopeException;

import java.io.IOException;

/**
 * Represents the handler used to respond to raw audio stream messages.
 */
public class AudioStreamHandler implements PacketHandler {

    /**
     * The log for this handler.
     */
    public Logger2 log;

    /**
     * Public: Creates a new audio stream handler.
     */
    public AudioStreamHandler() {
        // The logger name is fixed and does not follow this class name.
        log = LoggerFactory.createLogger("com.mmm.healthcare.scope.E3kAudioStreamRecordType");
    }

    /**
     * Public: Handles a particular type of packet on the specified session with the given payload.
     *
     * @param stethoscope The stethoscope connection that received the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {
        // Don't record if it isn't enabled.
        if (!stethoscope.recordingEnabled) return;

        // Swap the endian of the payload.
        short[] swappedPayload = new short[payload.length];
        // Pairs of entries are swapped; with an odd length the last entry is not copied and stays
        // 0.
        for (int i = 0; i + 1 < payload.length; i += 2) {
            swappedPayload[i] = payload[i + 1];
            swappedPayload[i + 1] = payload[i];
        }

        try {
            // Writes payload.length bytes from the converted buffer, the same count as the payload
            // entries.
            stethoscope.audioState.outputBuffer.writer.write(BitArray.toBytes(swappedPayload), 0, payload.length);
        } catch (StethoscopeException e) {
            e.printStackTrace();
            log.errorWithException("Error writing to stethoscope output stream.", e);
        } catch (IOException e) {
            e.printStackTrace();
            log.errorWithException("Error writing to stethoscope output stream.", e);
        }
    }

    /**
     * Public: Returns the type of message that the handler
     * is able to handle.
     *
     * @return Returns a byte identifying packet type of which the
     * handler is responsible for.
     */
    public final short getType() {
        return 139;
    }
}
