// Stand-in for org.webrtc.AudioTrackSink (the WebRTC Android SDK), which cannot run here: receives a remote track's PCM.
package org.webrtc;

import java.nio.ByteBuffer;

public interface AudioTrackSink {
    void onData(ByteBuffer audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames,
                long absoluteCaptureTimestampMs);
}
