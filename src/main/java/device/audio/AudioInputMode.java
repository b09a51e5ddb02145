package device.audio;

/**
 * Represents the different types of audio input that can be currently be enabled through the user interface.
 */
public enum AudioInputMode {

    /**
     * Represents that the microphone will be used for input.
     */
    Microphone,

    /**
     * Represent that the computer will use an audio jack for input.
     */
    Computer,

    /**
     * Represents that the computer will use an audio jack for input and the microphone for output.
     */
    Mixed
}
