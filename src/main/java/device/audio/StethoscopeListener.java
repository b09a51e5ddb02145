package device.audio;

/**
 * Callbacks for a StethoscopeConnection; the notifier tasks call them for each entry in the
 * connection's pending collection.
 */
public interface StethoscopeListener {
    public void onBusyChanged(boolean enabled);
    public void onDownloadFinished();
    public void onModeChanged(boolean enabled);
    public void onLocked();
    public void onConnected();
    public void onDisconnected();
    public void onKeepAlive();
    public void onFlagChanged(boolean enabled);
    public void onEnabledChanged(boolean enabled);
    public void onRequest();
    public void onTimeout();
    public void onStopped();
    public void onStreamingStopped();
    public void onError(ErrorCode errorCode, String description);
    public void onRecordingChanged(boolean enabled);
    public void onAudioChanged(boolean enabled);
    public void onStateChanged(boolean enabled);
}
