package device.audio;

/**
 * The direction audio currently flows between the PC and the stethoscope.
 */
public enum StreamState {
    /**
     * Ordinals follow declaration order, so inserting a state shifts the later ones.
     */
    NotStreaming,
    StreamingAudioFromStethoscopeToPC,
    StreamingAudioFromPCToStethoscope,
    StreamingAudioFromPCToStethoscopeAndFromStethoscopeToPC,
    UploadingAudioFromPCToStethoscope,
    DownloadingAudioFromStethoscopeToPC
}
