package device.audio;

/**
 * Represents a stage at which the audio filters can be applied against the audio stream.
 */
public enum FilterStage2 {

    /**
     * Represents that the filter should not be applied.
     */
    None,

    /**
     * Represents that the filter should be applied at the current time in the stream
     * and at all points before that in time (used for reverse filters).
     */
    BeforeFilter,

    /**
     * Represents that the filter should not be applied at a current time in the stream,
     * but should be applied to all values to the right in time (used for foward filters).
     */
    AfterFilter,
}
