// Stand-in for org.webrtc.DataChannel (the WebRTC Android SDK), which cannot run here: only the members this app calls.
// Messages travel over the loopback link of the owning PeerConnection.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated = false;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final PeerConnection owner;
    /** true for a channel this side created, false for one the peer announced. */
    final boolean local;
    private Observer observer;
    private State state = State.CONNECTING;
    /** Messages that arrive before an observer is registered are kept for it. */
    private final List<Buffer> pending = new ArrayList<>();

    DataChannel(String label, PeerConnection owner, boolean local) {
        this.label = label;
        this.owner = owner;
        this.local = local;
    }

    public String label() {
        return label;
    }

    public synchronized void registerObserver(Observer observer) {
        this.observer = observer;
        for (Buffer buffer : pending) {
            owner.post(() -> observer.onMessage(buffer));
        }
        pending.clear();
    }

    public synchronized void unregisterObserver() {
        observer = null;
    }

    public synchronized State state() {
        return state;
    }

    /**
     * Always 0 in this stub; WebRTC reports bytes queued but not yet sent.
     */
    public long bufferedAmount() {
        return 0;
    }

    public boolean send(Buffer buffer) {
        if (state() != State.OPEN) {
            return false;
        }
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        return owner.sendData(this, buffer.binary, bytes);
    }

    /**
     * This goes straight to CLOSED here; WebRTC passes through CLOSING first.
     */
    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        close();
    }

    void setState(State newState) {
        Observer current;
        synchronized (this) {
            if (state == newState) {
                return;
            }
            state = newState;
            current = observer;
        }
        if (current != null) {
            owner.post(current::onStateChange);
        }
    }

    void receive(Buffer buffer) {
        Observer current;
        synchronized (this) {
            current = observer;
            if (current == null) {
                pending.add(buffer);
                return;
            }
        }
        owner.post(() -> current.onMessage(buffer));
    }
}
