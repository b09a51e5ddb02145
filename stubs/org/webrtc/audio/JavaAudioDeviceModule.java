// Stand-in for org.webrtc.audio.JavaAudioDeviceModule (the WebRTC Android SDK), which cannot run here: only the members
// this app calls, including the builder's setPipedInputStream that the app's patched WebRTC build offers. Once a peer
// connection with an audio track is connected, it records 10 ms blocks of 16-bit PCM, from the piped input stream when
// one is set, otherwise from android.media.AudioRecord, hands them to the SamplesReadyCallback and sends them to the peer.
package org.webrtc.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.IOException;
import java.io.PipedInputStream;
import java.util.Arrays;

public class JavaAudioDeviceModule implements AudioDeviceModule {

    public static class AudioSamples {
        private final int audioFormat;
        private final int channelCount;
        private final int sampleRate;
        private final byte[] data;

        public AudioSamples(int audioFormat, int channelCount, int sampleRate, byte[] data) {
            this.audioFormat = audioFormat;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.data = data;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public byte[] getData() {
            return data;
        }
    }

    public interface SamplesReadyCallback {
        void onWebRtcAudioRecordSamplesReady(AudioSamples samples);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private int audioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION;
        private int inputSampleRate = 48000;
        private boolean useStereoInput;
        private SamplesReadyCallback samplesReadyCallback;
        private PipedInputStream pipedInputStream;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setUseStereoInput(boolean useStereoInput) {
            this.useStereoInput = useStereoInput;
            return this;
        }

        /**
         * The argument is ignored in this stub, unlike the SDK, which turns on the platform
         * acoustic echo canceler when asked and available.
         */
        public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
            return this;
        }

        /**
         * Also ignored here, unlike the SDK, which turns on the platform noise suppressor when
         * asked and available.
         */
        public Builder setUseHardwareNoiseSuppressor(boolean use) {
            return this;
        }

        public Builder setSamplesReadyCallback(SamplesReadyCallback samplesReadyCallback) {
            this.samplesReadyCallback = samplesReadyCallback;
            return this;
        }

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setInputSampleRate(int inputSampleRate) {
            this.inputSampleRate = inputSampleRate;
            return this;
        }

        public Builder setPipedInputStream(PipedInputStream pipedInputStream) {
            this.pipedInputStream = pipedInputStream;
            return this;
        }

        public AudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }

    private final Builder config;
    private volatile boolean microphoneMute;
    private volatile boolean released;

    private JavaAudioDeviceModule(Builder config) {
        this.config = config;
    }

    /**
     * Does nothing in this stub, while the SDK plays silence as long as the speaker is muted.
     */
    @Override
    public void setSpeakerMute(boolean mute) {
    }

    @Override
    public void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    @Override
    public void release() {
        released = true;
    }

    /** Called by the stand-in PeerConnection once it is connected and sends audio. */
    public void startRecording(org.webrtc.PeerConnection connection) {
        Thread t = new Thread(() -> record(connection), "webrtc-standin-audio");
        t.setDaemon(true);
        t.start();
    }

    private void record(org.webrtc.PeerConnection connection) {
        int channels = config.useStereoInput ? 2 : 1;
        int rate = config.inputSampleRate;
        byte[] block = new byte[rate / 100 * 2 * channels];
        AudioRecord recorder = null;
        try {
            if (config.pipedInputStream == null) {
                int min = AudioRecord.getMinBufferSize(rate, channels == 2 ? AudioFormat.CHANNEL_IN_STEREO
                        : AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                recorder = new AudioRecord(config.audioSource, rate, channels == 2 ? AudioFormat.CHANNEL_IN_STEREO
                        : AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, block.length * 4));
                recorder.startRecording();
            }
            long due = System.nanoTime();
            while (!released && !connection.isClosed()) {
                int n = recorder == null ? config.pipedInputStream.read(block) : recorder.read(block, 0, block.length);
                if (n < 0) {
                    break;
                }
                if (recorder != null) {
                    // keeps the pace of a real microphone, however fast the recorder returns
                    due += (n > 0 ? n : block.length) / (2L * channels) * 1_000_000_000L / rate;
                    long wait = due - System.nanoTime();
                    if (wait > 0) {
                        Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
                    }
                }
                if (n == 0) {
                    continue;
                }
                byte[] data = Arrays.copyOf(block, n);
                if (microphoneMute) {
                    Arrays.fill(data, (byte) 0);
                }
                if (config.samplesReadyCallback != null) {
                    config.samplesReadyCallback.onWebRtcAudioRecordSamplesReady(
                            new AudioSamples(AudioFormat.ENCODING_PCM_16BIT, channels, rate, data));
                }
                connection.sendAudio(data, rate, channels);
            }
        } catch (IOException | RuntimeException | InterruptedException e) {
            // the pipe's writer went away or the recorder failed: recording ends
        } finally {
            if (recorder != null) {
                recorder.release();
            }
        }
    }
}
