// Stand-in for the remote side of a live stream (the clinician's console): it opens the session's room on the
// signalling hub, answers the app's WebRTC offer through the hub's `message` (with the org.webrtc stand-in,
// whose peers connect over loopback), collects the live audio of the app's track, sends START-REC / STOP-REC
// on a data channel of its own, and receives RECORDING progress, the SENDING_DATA descriptor and the WAV bytes,
// whose CRC32 it checks against the descriptor's recChecksum.
package hub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microsoft.signalr.HubConnection;
import com.microsoft.signalr.HubConnectionBuilder;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

/**
 * In a test: {@code console = new RemoteConsole(hub.url(), "123456").open();} (opens the room; with a hub
 * attached to the REST stand-in the session id then also exists there), let the app join, then
 * {@code console.awaitConnected(ms)}, {@code console.audio()}, {@code console.startRecording("heartSound")},
 * {@code console.stopRecording()}, {@code console.awaitRecording(ms)}; {@code console.close()} leaves the
 * room, so the app gets `bye`. The hub URL may also be the REST stand-in's base + /api/v1/signalling. Under
 * Robolectric the app's WebRTC callbacks run on the main looper: give the console
 * {@code whileWaiting(() -> shadowOf(getMainLooper()).idle())} so that its waits keep the app running.
 */
public final class RemoteConsole {
    private static final Gson GSON = new Gson();

    /** A signalling message as the hub relays it: {type, payload}. */
    public static final class Signal {
        public String type;
        public String payload;

        public Signal() {
        }

        Signal(String type, String payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /** A recording the app sent: its SENDING_DATA descriptor and the WAV bytes that followed. */
    public static final class Recording {
        public final JsonObject descriptor;
        public final byte[] wav;
        public final long crc32;

        Recording(JsonObject descriptor, byte[] wav) {
            this.descriptor = descriptor;
            this.wav = wav;
            CRC32 crc = new CRC32();
            crc.update(wav, 0, wav.length);
            this.crc32 = crc.getValue();
        }

        /** Whether the WAV's CRC32 equals the descriptor's recChecksum. */
        public boolean checksumMatches() {
            return descriptor != null && descriptor.has("recChecksum") && descriptor.get("recChecksum").getAsLong() == crc32;
        }
    }

    private final String hubUrl;
    private final String sessionId;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "console-standin-rtc");
        t.setDaemon(true);
        return t;
    });
    private final PeerConnectionFactory factory = PeerConnectionFactory.builder().setCallbackExecutor(callbacks)
            .createPeerConnectionFactory();
    private HubConnection hub;
    private PeerConnection peer;
    private DataChannel commands;

    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
    private final List<Recording> recordings = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private volatile int audioRate;
    private volatile boolean created, guestJoined, connected, byeReceived;
    private JsonObject pendingDescriptor;
    private int recordingsTaken;
    private volatile Runnable pump;

    public RemoteConsole(String hubUrl, String sessionId) {
        this.hubUrl = hubUrl;
        this.sessionId = sessionId;
    }

    /** Connects to the hub and opens the room; returns once the hub confirmed it (or failed). */
    public RemoteConsole open() {
        hub = HubConnectionBuilder.create(hubUrl).build();
        hub.on("created", id -> {
            created = true;
            changed();
        }, String.class);
        hub.on("error", e -> {
            errors.add(e);
            changed();
        }, String.class);
        hub.on("joinadvanced", id -> {
            guestJoined = true;
            changed();
        }, String.class);
        hub.on("bye", id -> {
            byeReceived = true;
            guestJoined = false;
            changed();
        }, String.class);
        hub.on("message", this::onSignal, Signal.class);
        hub.start().blockingAwait(10, TimeUnit.SECONDS);
        hub.send("create", sessionId);
        await(() -> created || !errors.isEmpty(), 10_000);
        return this;
    }

    /** Leaves the room (the app is told `bye`) and closes the peer connection. */
    public void close() {
        if (hub != null) {
            hub.send("leave", sessionId);
            hub.stop().blockingAwait(10, TimeUnit.SECONDS);
        }
        synchronized (this) {
            if (peer != null) peer.close();
        }
        callbacks.shutdown();
    }

    // ------------------------------------------------------------------------------------------
    // signalling

    private void onSignal(Signal signal) {
        if (signal == null || signal.type == null) return;
        if (signal.type.equalsIgnoreCase("OFFER")) {
            JsonObject o = JsonParser.parseString(signal.payload).getAsJsonObject();
            // the app's form {type:"OFFER", description}, or a browser's {type:"offer", sdp}
            String sdp = o.has("description") ? o.get("description").getAsString() : o.get("sdp").getAsString();
            answer(new SessionDescription(SessionDescription.Type.OFFER, sdp));
        } else if (signal.type.equalsIgnoreCase("CANDIDATE")) {
            IceCandidate candidate = GSON.fromJson(signal.payload, IceCandidate.class);
            synchronized (this) {
                if (peer != null) peer.addIceCandidate(candidate);
            }
        }
    }

    private synchronized void answer(SessionDescription offer) {
        if (peer != null) peer.close();
        connected = false;
        peer = factory.createPeerConnection(new ArrayList<>(), new PeerObserver());
        commands = peer.createDataChannel("console_commands", new DataChannel.Init());
        PeerConnection pc = peer;
        pc.setRemoteDescription(new Sdp(), offer);
        pc.createAnswer(new Sdp() {
            @Override
            public void onCreateSuccess(SessionDescription answer) {
                pc.setLocalDescription(new Sdp(), answer);
                hub.send("message", sessionId, new Signal("ANSWER", GSON.toJson(answer)));
            }
        }, new MediaConstraints());
    }

    private static class Sdp implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
        }
    }

    private final class PeerObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            connected = newState == PeerConnection.IceConnectionState.CONNECTED
                    || newState == PeerConnection.IceConnectionState.COMPLETED;
            changed();
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            hub.send("message", sessionId, new Signal("CANDIDATE", GSON.toJson(candidate)));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
        }

        @Override
        public void onAddStream(MediaStream stream) {
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            ((AudioTrack) receiver.track()).addSink((data, bits, rate, channels, frames, timestamp) -> {
                byte[] pcm = new byte[data.remaining()];
                data.get(pcm);
                synchronized (audio) {
                    audio.write(pcm, 0, pcm.length);
                }
                audioRate = rate;
                changed();
            });
        }

        @Override
        public void onDataChannel(DataChannel channel) {
            channel.registerObserver(new DataChannel.Observer() {
                @Override
                public void onBufferedAmountChange(long previousAmount) {
                }

                @Override
                public void onStateChange() {
                }

                @Override
                public void onMessage(DataChannel.Buffer buffer) {
                    byte[] bytes = new byte[buffer.data.remaining()];
                    buffer.data.get(bytes);
                    if (buffer.binary) {
                        JsonObject descriptor;
                        synchronized (RemoteConsole.this) {
                            descriptor = pendingDescriptor;
                            pendingDescriptor = null;
                        }
                        recordings.add(new Recording(descriptor, bytes));
                    } else {
                        String text = new String(bytes, StandardCharsets.UTF_8);
                        received.add(text);
                        JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                        String command = m.has("command") ? m.get("command").getAsString() : "";
                        String content = m.has("content") && !m.get("content").isJsonNull() ? m.get("content").getAsString() : "{}";
                        if (command.equals("RECORDING")) {
                            progress.add(JsonParser.parseString(content).getAsJsonObject().get("progress").getAsInt());
                        } else if (command.equals("SENDING_DATA")) {
                            synchronized (RemoteConsole.this) {
                                pendingDescriptor = JsonParser.parseString(content).getAsJsonObject();
                            }
                        }
                    }
                    changed();
                }
            });
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }

    // ------------------------------------------------------------------------------------------
    // what a test drives and reads

    /** START-REC on the console's data channel; content "lungSound", "bowelSound" or anything else (heart). */
    public boolean startRecording(String content) {
        JsonObject m = new JsonObject();
        m.addProperty("command", "START-REC");
        if (content != null) m.addProperty("content", content);
        return sendCommand(m);
    }

    /** STOP-REC on the console's data channel. */
    public boolean stopRecording() {
        JsonObject m = new JsonObject();
        m.addProperty("command", "STOP-REC");
        return sendCommand(m);
    }

    private boolean sendCommand(JsonObject m) {
        DataChannel channel;
        synchronized (this) {
            channel = commands;
        }
        return channel != null && channel.send(new DataChannel.Buffer(
                ByteBuffer.wrap(m.toString().getBytes(StandardCharsets.UTF_8)), false));
    }

    public boolean isOpen() {
        return created;
    }

    public boolean hasGuest() {
        return guestJoined;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean byeReceived() {
        return byeReceived;
    }

    /** The hub's error strings this console got. */
    public List<String> errors() {
        return new ArrayList<>(errors);
    }

    /** Text messages received on the app's data channel, in order. */
    public List<String> messages() {
        return new ArrayList<>(received);
    }

    /** RECORDING progress values, in order. */
    public List<Integer> progress() {
        return new ArrayList<>(progress);
    }

    public List<Recording> recordings() {
        return new ArrayList<>(recordings);
    }

    /** The 16-bit PCM of the app's audio track received so far. */
    public byte[] audio() {
        synchronized (audio) {
            return audio.toByteArray();
        }
    }

    /** The sample rate of the received audio (0 before any). */
    public int audioRate() {
        return audioRate;
    }

    public boolean awaitGuest(long millis) {
        return await(() -> guestJoined, millis);
    }

    public boolean awaitConnected(long millis) {
        return await(() -> connected, millis);
    }

    public boolean awaitAudioBytes(int bytes, long millis) {
        return await(() -> {
            synchronized (audio) {
                return audio.size() >= bytes;
            }
        }, millis);
    }

    /** Waits for the next recording not yet returned; null on timeout. */
    public Recording awaitRecording(long millis) {
        int next;
        synchronized (this) {
            next = recordingsTaken;
        }
        if (!await(() -> recordings.size() > next, millis)) return null;
        synchronized (this) {
            recordingsTaken = next + 1;
        }
        return recordings.get(next);
    }

    public boolean awaitBye(long millis) {
        return await(() -> byeReceived, millis);
    }

    /**
     * Runs pump on the waiting thread between checks: under Robolectric, a step of the main looper, so that the
     * app's side keeps running while a test waits for the console.
     */
    public RemoteConsole whileWaiting(Runnable pump) {
        this.pump = pump;
        return this;
    }

    /** Waits until the condition holds, at most millis. */
    public boolean await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) return false;
            Runnable p = pump;
            if (p != null) p.run();
            synchronized (this) {
                try {
                    wait(Math.min(left, p != null ? 10 : 50));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }
        return true;
    }

    private synchronized void changed() {
        notifyAll();
    }
}
