package com.solveza.connect.replay;

import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Test support: Robolectric's ShadowAudioTrack takes byte and ByteBuffer writes only; a short[]
 * write (what the replay's static track gets) reaches an unshadowed native that takes nothing, so
 * the static track never leaves STATE_NO_STATIC_DATA and play() throws "play() called on
 * uninitialized AudioTrack". This hands short writes to the same byte path, little-endian as PCM
 * 16 bit is, so they count and reach the audio data listeners.
 */
@Implements(AudioTrack.class)
public class PcmShortAudioTrack extends ShadowAudioTrack {

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts, int format, boolean isBlocking) {
        byte[] bytes = new byte[sizeInShorts * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(audioData, offsetInShorts, sizeInShorts);
        int written = native_write_byte(bytes, 0, bytes.length, format, isBlocking);
        return written < 0 ? written : written / 2;
    }
}
