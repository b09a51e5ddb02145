/*
 * Decodes an error packet from the stethoscope. The third word, elements four and five of data,
 * carries a code from 1 to 10, which is mapped to an ErrorCode and a text message. The message is
 * logged at error level, and both are passed to the connection's fireEvent. Any other code is
 * dropped with no log entry and no event. getType returns 137, the packet type this handler
 * answers to.
 */
package device.audio;

public class ErrorPacketHandler implements PacketHandler {


    @Override
    public final void handle(StethoscopeConnection stethoscope, short[] data) {
        // The first two words are read but not used.
        BitArray.readWord(new short[]{data[0], data[1]}, 0);
        BitArray.readWord(new short[]{data[2], data[3]}, 0);
        //Code
        int code = BitArray.readWord(new short[]{data[4], data[5]}, 0);
        String description = null;
        ErrorCode codeName = null;
        // Cases 1 to 9 break to the single fireEvent after the switch; case 10 fires and returns
        // itself, which has the same effect.
        switch (code)
        {
            case 1:
                description = "The stethoscope has received a packet with a bad command byte.";
                logger.error(description);
                codeName = ErrorCode.BadCommandByte;
                break;
            case 2:
                description = "A packet has been sent to the stethoscope with a bad packet sequence number.";
                logger.error(description);
                codeName = ErrorCode.BadPacketSequenceNumber;
                break;
            case 3:
                description = "A packet has been sent to stethoscope with a bad checksum.";
                logger.error(description);
                codeName = ErrorCode.InvalidChecksumError;
                break;
            case 4:
                description = "A packet has been sent to stethoscope with a bad packet length size.";
                logger.error(description);
                codeName = ErrorCode.InvalidRecordLengthError;
                break;
            case 5:
                description = "The stethoscope has received an command with a bad parameter.";
                logger.error(description);
                codeName = ErrorCode.BadCommandParameter;
                break;
            case 6:
                description = "The stethoscope has encountered an data overrun error.";
                logger.error(description);
                codeName = ErrorCode.DataOverrunError;
                break;
            case 7:
                description = "The stethoscopes's audio recorder is busy.";
                logger.error(description);
                codeName = ErrorCode.AudioRecorderBusy;
                break;
            case 8:
                description = "The stethoscope's audio track is locked.";
                logger.error(description);
                codeName = ErrorCode.AudioTrackLocked;
                break;
            case 9:
                description = "The stethoscope's audio track body is empty.";
                logger.error(description);
                codeName = ErrorCode.AudioTrackBodyEmpty;
                break;
            case 10:
                description = "The stethoscope's audio track voice is empty.";
                logger.error(description);
                codeName = ErrorCode.AudioTrackVoiceEmpty;
                stethoscope.fireEvent(codeName, description);
                return;
            // Returning here skips fireEvent, so codeName and description are never null when an
            // event fires.
            default:
                return;
        }
        stethoscope.fireEvent(codeName, description);
    }

    public final short getType() {
        return 137;
    }

    /**
     * Information on where exceptions and errors should be logged.
     */
    public Logger2 logger = LoggerFactory.getLogger(ErrorPacketHandler.class);

}
