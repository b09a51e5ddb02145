package device.audio;

/**
 * Represents the different types of audio input.
 */
public enum AudioSource2 {

    /**
     * Represents no audio input.
     */
    None,

    /**
     * Represents the use of a microphone on the stethoscope for audio input.
     */
    MicrophoneStream,

    /**
     * Represents the use of audio streamed to the stethoscope (using the audio lead).
     */
    AudioStream,

    /**
     * Represents the use of both a microphone on the stethoscope and an audio stream for audio input.
     */
    MixedModeStream,
}
