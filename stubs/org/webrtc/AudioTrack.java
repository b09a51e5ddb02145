// Stand-in for org.webrtc.AudioTrack (the WebRTC Android SDK), which cannot run here: only the members this app calls.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioTrack extends MediaStreamTrack {
    private final CopyOnWriteArrayList<AudioTrackSink> sinks = new CopyOnWriteArrayList<>();
    /** Blocks that arrive before the first sink is added are kept for it. */
    private final List<byte[]> pending = new ArrayList<>();
    private int pendingRate, pendingChannels;

    AudioTrack(String id) {
        super(id);
    }

    /** A remote track hands each received 16-bit PCM block to its sinks. */
    public void addSink(AudioTrackSink sink) {
        // This stub replays blocks received before the first sink; WebRTC delivers only later
        // audio.
        synchronized (pending) {
            for (byte[] pcm : pending) {
                sink.onData(ByteBuffer.wrap(pcm), 16, pendingRate, pendingChannels, pcm.length / 2 / pendingChannels,
                        System.currentTimeMillis());
            }
            pending.clear();
            sinks.add(sink);
        }
    }

    public void removeSink(AudioTrackSink sink) {
        sinks.remove(sink);
    }

    void deliver(byte[] pcm, int sampleRate, int channels) {
        synchronized (pending) {
            if (sinks.isEmpty()) {
                pending.add(pcm);
                pendingRate = sampleRate;
                pendingChannels = channels;
                return;
            }
        }
        for (AudioTrackSink sink : sinks) {
            sink.onData(ByteBuffer.wrap(pcm), 16, sampleRate, channels, pcm.length / 2 / channels, System.currentTimeMillis());
        }
    }
}
