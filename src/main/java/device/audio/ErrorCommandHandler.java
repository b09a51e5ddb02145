/*
 * Decodes the stethoscope's error status packet into log entries, listener work and keep-alive
 * requests. The handler first clears the session's pending audio-error flag, then reads a
 * two-short status word and tests it bit by bit with independent checks, so one packet can raise
 * several reports. Bits 0 and 1 queue an EnabledNotifier on the session executor. Bits mapped to
 * an ErrorCode are logged and passed to fireEvent, unmapped bits only produce a warning, and bit
 * 14 asks the session for a keep-alive.
 */
package device.audio;

/**
 * Represents a handler that responds to error messages from the stethoscope.
 */
public class ErrorCommandHandler implements PacketHandler {

    /**
     * The log associated with the handler.
     */
    public Logger2 log;

    /**
     * Public: Creates a new error command handler.
     */
    public ErrorCommandHandler() {
        log = LoggerFactory.getLogger(AckCommandHandler.class);
    }

    /**
     * Public: Handles a particular type of packet on the specified session with the given sstethoscope.
     *
     * @param stethoscope The stethoscope connection that recieved the packet.
     * @param payload     The payload contained within the packet.
     */
    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] payload) {

        // Cleared before the payload checks, so a null, short or all-zero payload still resets the
        // flag.
        stethoscope.audioErrorPending = false;

        // Retrieve the error value.
        if (payload == null || payload.length < 2) return;
        short[] status_p = new short[] { payload[0], payload[1] };
        BitArray status;
        // A status of zero has no error bits set, so nothing further is reported.
        if (status_p[0] == 0 && status_p[1] == 0) return;
        // The two shorts are handed to BitArray in the reverse of their received order, and the
        // bit numbers below refer to that swapped array.
        status = new BitArray(new short[] { status_p[1], status_p[0] });

        if (status.getBit(0)) {
            log.error("The stethoscope has encountered an audio overflow error.");
            // Submitted while holding the session's monitor, as the other handlers do when
            // queueing executor work; overflow passes false.
            synchronized (stethoscope) { stethoscope.executor.submit(new EnabledNotifier(stethoscope, false)); }
        }
        if (status.getBit(1)) {

            log.error("The stethoscope has encountered an audio underflow error.");
            // Underflow passes true to the same notifier.
            synchronized (stethoscope) { stethoscope.executor.submit(new EnabledNotifier(stethoscope, true)); }
        }
        if (status.getBit(2)) {
            ErrorCode error = ErrorCode.DataOverrunError;
            log.error("The stethoscope has encountered a data overrun error.");
            // Each mapped error is both logged and forwarded through fireEvent with the same text;
            // for example, a status with bits 4 and 14 set logs and fires InvalidChecksumError,
            // then requests a keep-alive.
            stethoscope.fireEvent(error, "The stethoscope has encountered a data overrun error.");
        }
        if (status.getBit(3)) {
            ErrorCode error = ErrorCode.InvalidRecordLengthError;
            log.error("A packet has been sent to the stethoscope with a bad packet length size.");
            stethoscope.fireEvent(error, "A packet has been sent to the stethoscope with a bad packet length size.");
        }
        if (status.getBit(4)) {
            ErrorCode error = ErrorCode.InvalidChecksumError;
            log.error("A packet has been sent to the stethoscope with a bad checksum.");
            stethoscope.fireEvent(error, "A packet has been sent to the stethoscope with a bad checksum.");
        }
        if (status.getBit(5)) {
            ErrorCode error = ErrorCode.BadPacketSequenceNumber;
            log.error("A packet has been sent to the stethoscope with a bad packet sequence number.");
            stethoscope.fireEvent(error, "A packet has been sent to the stethoscope with a bad packet sequence number.");
        }
        if (status.getBit(6)) {
            ErrorCode error = ErrorCode.StethoscopeRecordingAudioError;
            log.error("The stethoscope has encountered an error while attempting to record audio.");
            stethoscope.fireEvent(error, "The stethoscope has encountered an error while attempting to record audio.");
        }
        if (status.getBit(7)) {
            ErrorCode error = ErrorCode.StethoscopePlayingAudioError;
            log.error("The stethoscope has encountered an error while attempting to play audio.");
            stethoscope.fireEvent(error, "The stethoscope has encountered an error while attempting to play audio.");
        }
        if (status.getBit(8)) {
            // Bit 8 has no ErrorCode, so listeners are not told about it.
            log.warn("The stethoscope has sent an error that is not known.");
        }
        if (status.getBit(9)) {
            ErrorCode error = ErrorCode.QueueOverflowError;
            log.error("Too many commands were sent to the stethoscope at one time causing some commands to be discarded.");
            stethoscope.fireEvent(error, "Too many commands were sent to the stethoscope at one time causing some commands to be discarded.");
        }
        // Bits 10 to 12 share a single warning, even when several of them are set.
        if (status.getBit(10) || status.getBit(11) || status.getBit(12)) {
            log.warn("The stethoscope has sent an error that is not known.");
        }
        if (status.getBit(13)) {
            ErrorCode error = ErrorCode.InternalStethoscopeError;
            log.error("The stethsocope has encountered an internal error.");
            stethoscope.fireEvent(error, "The stethsocope has encountered an internal error.");
        }
        if (status.getBit(14)) {
            // Checked independently of the error bits above, so it runs after any of them have
            // been reported.
            stethoscope.requestKeepAlive();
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
        return 134;
    }
}
