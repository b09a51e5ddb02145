package device.audio;

/**
 * The case numbers start and resume switch on, per filter and source type ordinal. The entries they
 * read pick AfterFilter for capture and playback and AudioStream as the playback source.
 */
public final class StreamSwitchMaps {
    /** AfterFilter, BeforeFilter, RawOutput. */
    public static final int[] $SwitchMap$device$audio$CaptureFilterType = { 1, 2, 3 };
    /** AfterFilter, BeforeFilter. */
    public static final int[] $SwitchMap$device$audio$PlaybackFilterType = { 1, 2 };
    /** MicrophoneStream, AudioStream, MixedModeStream (the order of AudioSource2). */
    public static final int[] $SwitchMap$device$audio$PlaybackSourceType = { 2, 1, 3 };
}
