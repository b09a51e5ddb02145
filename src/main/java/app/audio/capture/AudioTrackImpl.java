package app.audio.capture;

import android.media.AudioTrack;

/**
 * Holds the track replayed audio is played on; createTrack replaces it.
 */
public class AudioTrackImpl implements AudioTrackHolder {
    public AudioTrack audioTrack = null;

    public void createTrack(int streamType, int sampleRate, int channelConfig, int audioFormat, int bufferSize, int mode) {
        if (audioTrack != null) {
            // The previous track is released before the field is overwritten, so its native player
            // resources are freed.
            audioTrack.release();
        }
        audioTrack = new AudioTrack(streamType, sampleRate, channelConfig, audioFormat, bufferSize, mode);
    }
}
