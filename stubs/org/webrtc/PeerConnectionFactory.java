// Stand-in for org.webrtc.PeerConnectionFactory (the WebRTC Android SDK), which cannot run here: only the members this
// app calls. Peer connections made here connect over loopback (see PeerConnection); a stand-in peer outside the
// app (the remote console) may give the builder an executor for their callbacks instead of the main looper.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.List;
import java.util.concurrent.Executor;

public class PeerConnectionFactory {
    public static class InitializationOptions {
        final Context context;
        final String fieldTrials;

        private InitializationOptions(Context context, String fieldTrials) {
            this.context = context;
            this.fieldTrials = fieldTrials;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private String fieldTrials = "";

            private Builder(Context context) {
                this.context = context;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                return this;
            }

            public Builder setFieldTrials(String fieldTrials) {
                this.fieldTrials = fieldTrials;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(context, fieldTrials);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        private AudioDeviceModule audioDeviceModule;
        private Options options;
        private Executor callbackExecutor;

        private Builder() {
        }

        /** Stand-in only: runs the peer connections' callbacks on this executor instead of the main looper. */
        public Builder setCallbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory(audioDeviceModule instanceof JavaAudioDeviceModule
                    ? (JavaAudioDeviceModule) audioDeviceModule : null, callbackExecutor);
        }
    }

    private static InitializationOptions initializationOptions;

    final JavaAudioDeviceModule audioDeviceModule;
    final Executor callbackExecutor;

    private PeerConnectionFactory(JavaAudioDeviceModule audioDeviceModule, Executor callbackExecutor) {
        this.audioDeviceModule = audioDeviceModule;
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Only stores the options here; WebRTC loads its native library and applies the field trials.
     */
    public static void initialize(InitializationOptions options) {
        initializationOptions = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The ICE servers are ignored here; WebRTC uses them for candidate gathering and relaying.
     */
    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new PeerConnection(this, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /**
     * Does nothing here; WebRTC releases the native factory.
     */
    public void dispose() {
    }
}
