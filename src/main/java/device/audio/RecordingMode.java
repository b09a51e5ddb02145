package device.audio;

/**
 * <p>
 * 	Setting of the memory switch filter.
 * </p>
 */
public enum RecordingMode {
    None,

    UploadRecording,

    DownloadRecording,

    /**
     * stopUploadAndDownload sets this value while a transfer ends, and sets it back to None after
     * a download.
     */
    StopUploadAndDownload
}
