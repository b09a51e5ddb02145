// Stand-in for org.webrtc.PeerConnection (the WebRTC Android SDK), which cannot run here: only the members this app calls.
// Two peers in one process really connect: the offer names a loopback TCP port ("a=x-loopback:host:port"), the
// answering side connects to it, and data-channel messages and the sending side's audio travel over that socket.
// Observer callbacks are delivered on the main looper, or on the executor the factory was given (stand-in only).
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class PeerConnection {
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        default void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
        }
    }

    private static final String LOOPBACK = "a=x-loopback:";
    private static final int OPEN = 1, DATA = 2, TRACK = 3, AUDIO = 4;

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final Executor callbacks;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Map<String, DataChannel> localChannels = new ConcurrentHashMap<>();
    private final Map<String, DataChannel> remoteChannels = new ConcurrentHashMap<>();
    private final AudioTrack remoteTrack = new AudioTrack("remote_audio_track");
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private ServerSocket server;
    private Socket socket;
    private DataOutputStream out;
    private volatile boolean connected;
    private volatile boolean closed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
        if (factory.callbackExecutor != null) {
            callbacks = factory.callbackExecutor;
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            callbacks = handler::post;
        }
    }

    void post(Runnable r) {
        callbacks.execute(r);
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    /**
     * Init is ignored here, so ordering, retransmit limits and negotiated ids have no effect,
     * unlike WebRTC.
     */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, this, true);
        localChannels.put(label, channel);
        if (connected) {
            try {
                writeOpen(label);
                channel.setState(DataChannel.State.OPEN);
            } catch (IOException e) {
                channel.setState(DataChannel.State.CLOSED);
            }
        }
        return channel;
    }

    /** The offer names the port this side listens on; the answering peer connects to it. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        try {
            listen();
        } catch (IOException e) {
            post(() -> sdpObserver.onCreateFailure(e.toString()));
            return;
        }
        String sdp = sdp(LOOPBACK + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort());
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp)));
    }

    /** Answers a remote offer and connects to the port the offer names. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String address = remoteDescription == null ? null : loopbackOf(remoteDescription.description);
        if (address == null) {
            post(() -> sdpObserver.onCreateFailure("no remote offer"));
            return;
        }
        String sdp = sdp(LOOPBACK + "answer");
        Thread t = new Thread(() -> {
            try {
                int colon = address.lastIndexOf(':');
                link(new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1))));
            } catch (IOException e) {
                lost();
            }
        }, "webrtc-standin-connect");
        t.setDaemon(true);
        t.start();
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp)));
    }

    /**
     * Reports one fixed host candidate on each call; WebRTC gathers real candidates from its
     * interfaces and ICE servers.
     */
    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        post(sdpObserver::onSetSuccess);
        post(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        post(() -> observer.onIceCandidate(new IceCandidate("audio", 0, "candidate:1 1 tcp 2122260223 127.0.0.1 "
                + (server != null ? server.getLocalPort() : 9) + " typ host")));
        post(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));
    }

    /**
     * Any description is accepted without parsing here; WebRTC rejects malformed SDP through
     * onSetFailure.
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        post(sdpObserver::onSetSuccess);
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * Every candidate is ignored and accepted here; WebRTC adds it to the session and can reject
     * it.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        return true;
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        connected = false;
        try {
            if (socket != null) socket.close();
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (DataChannel channel : localChannels.values()) channel.setState(DataChannel.State.CLOSED);
        for (DataChannel channel : remoteChannels.values()) channel.setState(DataChannel.State.CLOSED);
        post(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
    }

    public void dispose() {
        close();
    }

    /** Stand-in only: whether close() was called. */
    public boolean isClosed() {
        return closed;
    }

    /**
     * Every description is audio-only with Opus, whatever streams or channels exist; WebRTC
     * describes the actual media, with an application section for data channels.
     */
    private static String sdp(String loopbackLine) {
        return "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 127.0.0.1\r\na=rtpmap:111 opus/48000/2\r\n"
                + "a=fmtp:111 minptime=10;useinbandfec=1\r\na=sendrecv\r\n" + loopbackLine + "\r\n";
    }

    private static String loopbackOf(String sdp) {
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith(LOOPBACK) && line.indexOf(':', LOOPBACK.length()) > 0) {
                return line.substring(LOOPBACK.length());
            }
        }
        return null;
    }

    private synchronized void listen() throws IOException {
        if (server != null) {
            return;
        }
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                link(server.accept());
            } catch (IOException e) {
                lost();
            }
        }, "webrtc-standin-accept");
        t.setDaemon(true);
        t.start();
    }

    /** Runs on the link's own thread until the peer goes away. */
    private void link(Socket s) throws IOException {
        socket = s;
        out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        post(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING));
        for (String label : localChannels.keySet()) writeOpen(label);
        boolean sendsAudio = false;
        for (MediaStream stream : localStreams) sendsAudio |= !stream.audioTracks.isEmpty();
        if (sendsAudio) writeFrame(TRACK, null, false, false, new byte[0]);
        connected = true;
        post(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED));
        for (DataChannel channel : localChannels.values()) channel.setState(DataChannel.State.OPEN);
        if (sendsAudio && factory.audioDeviceModule != null) factory.audioDeviceModule.startRecording(this);

        DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
        try {
            while (!closed) {
                int type = in.readByte();
                if (type == AUDIO) {
                    int rate = in.readInt();
                    int channels = in.readInt();
                    byte[] pcm = new byte[in.readInt()];
                    in.readFully(pcm);
                    remoteTrack.deliver(pcm, rate, channels);
                    continue;
                }
                String label = in.readUTF();
                boolean senderCreated = in.readBoolean();
                boolean binary = in.readBoolean();
                byte[] payload = new byte[in.readInt()];
                in.readFully(payload);
                if (type == OPEN) {
                    DataChannel channel = new DataChannel(label, this, false);
                    remoteChannels.put(label, channel);
                    channel.setState(DataChannel.State.OPEN);
                    post(() -> observer.onDataChannel(channel));
                } else if (type == DATA) {
                    DataChannel channel = (senderCreated ? remoteChannels : localChannels).get(label);
                    if (channel != null) channel.receive(new DataChannel.Buffer(ByteBuffer.wrap(payload), binary));
                } else if (type == TRACK) {
                    MediaStream stream = new MediaStream("remote_stream");
                    stream.addTrack(remoteTrack);
                    post(() -> observer.onAddStream(stream));
                    post(() -> observer.onAddTrack(new RtpReceiver(remoteTrack), new MediaStream[]{stream}));
                }
            }
        } catch (IOException e) {
            lost();
        }
    }

    private void lost() {
        if (closed) {
            return;
        }
        connected = false;
        for (DataChannel channel : localChannels.values()) channel.setState(DataChannel.State.CLOSED);
        for (DataChannel channel : remoteChannels.values()) channel.setState(DataChannel.State.CLOSED);
        post(() -> observer.onIceConnectionChange(IceConnectionState.DISCONNECTED));
    }

    private void writeOpen(String label) throws IOException {
        writeFrame(OPEN, label, true, false, new byte[0]);
    }

    boolean sendData(DataChannel channel, boolean binary, byte[] payload) {
        try {
            writeFrame(DATA, channel.label(), channel.local, binary, payload);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Stand-in only: sends one block of the local audio track to the peer. */
    public boolean sendAudio(byte[] pcm, int sampleRate, int channels) {
        DataOutputStream o = out;
        if (o == null || closed) {
            return false;
        }
        try {
            synchronized (o) {
                o.writeByte(AUDIO);
                o.writeInt(sampleRate);
                o.writeInt(channels);
                o.writeInt(pcm.length);
                o.write(pcm);
                o.flush();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeFrame(int type, String label, boolean senderCreated, boolean binary, byte[] payload) throws IOException {
        DataOutputStream o = out;
        if (o == null) {
            throw new IOException("not connected");
        }
        synchronized (o) {
            o.writeByte(type);
            o.writeUTF(label == null ? "" : label);
            o.writeBoolean(senderCreated);
            o.writeBoolean(binary);
            o.writeInt(payload.length);
            o.write(payload);
            o.flush();
        }
    }
}
