// Stand-in for org.webrtc.AudioTrack (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<AudioTrackSink> sinks = new CopyOnWriteArrayList<>();

    AudioTrack(String id) {
        super(id);
    }

    /** A remote track hands each received 16-bit PCM block to its sinks. */
    public void addSink(AudioTrackSink sink) {
        sinks.add(sink);
    }

    public void removeSink(AudioTrackSink sink) {
        sinks.remove(sink);
    }

    void deliver(byte[] pcm, int sampleRate, int channels) {
        for (AudioTrackSink sink : sinks) {
            sink.onData(ByteBuffer.wrap(pcm), 16, sampleRate, channels, pcm.length / 2 / channels, System.currentTimeMillis());
        }
    }
}
