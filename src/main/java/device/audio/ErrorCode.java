package device.audio;

/**
 * Represents an error code that can be produced by the stethoscope.
 */
public enum ErrorCode {

    /**
     * Represents the DataOverrunError error code value.
     */
    DataOverrunError,

    /**
     * Represents the InvalidRecordLengthError error code value.
     */
    InvalidRecordLengthError,

    /**
     * Represents the InvalidChecksumError error code value.
     */
    InvalidChecksumError,

    /**
     * Represents the BadPacketSequenceNumber error code value.
     */
    BadPacketSequenceNumber,

    /**
     * Represents the StethoscopeRecordingAudioError error code value.
     */
    StethoscopeRecordingAudioError,

    /**
     * Represents the StethoscopePlayingAudioError error code value.
     */
    StethoscopePlayingAudioError,

    /**
     * Represents the QueueOverflowError error code value.
     */
    QueueOverflowError,

    /**
     * Represents the InternalStethoscopeError error code value.
     */
    InternalStethoscopeError,

    /**
     * Represents the BadCommandByte error code value.
     */
    BadCommandByte,

    /**
     * Represents the BadCommandParameter error code value.
     */
    BadCommandParameter,

    /**
     * Represents the AudioRecorderBusy error code value.
     */
    AudioRecorderBusy,

    /**
     * Represents the AudioTrackLocked error code value.
     */
    AudioTrackLocked,

    /**
     * Represents the AudioTrackBodyEmpty error code value.
     */
    AudioTrackBodyEmpty,

    /**
     * Represents the AudioTrackVoiceEmpty error code value.
     */
    AudioTrackVoiceEmpty
}
