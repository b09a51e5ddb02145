// Stands in for a Littmann Bluetooth stethoscope (which a build host has not got): a BluetoothLink whose
// far end is a peer speaking the device.audio packet protocol over an in-process stream pair. It answers
// the start-up commands, sends a heartbeat (129) every second, streams the samples a run gives as audio
// (139) at 4000 samples/s while capture is switched on, sends button events (138/145) on request, and
// while audio is streamed to it, takes the blocks and asks each second for a second's worth more (140).
package stethoscope;

import device.audio.BluetoothLink;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

public class StandInStethoscope implements BluetoothLink {

    public static final int SAMPLE_RATE = 4000;
    /** Samples per audio packet: 64 samples, 16 ms. */
    public static final int SAMPLES_PER_PACKET = 64;
    /** Blocks of streamed audio asked for each second: one second of audio. */
    public static final int BLOCKS_PER_REQUEST = (SAMPLE_RATE + SAMPLES_PER_PACKET - 1) / SAMPLES_PER_PACKET;

    /** M button code for 138 (down) and 145 (up). */
    public static final int M_BUTTON = 1;

    private static final int[] HEADER = { 0x80, 0x55, 0x7F, 0xAA };

    private final String name;
    private final String address;
    private final short[] samples;
    private int samplePosition;

    /** One connection's stream pair; the peer threads of a connection stop when it closes. */
    private static final class Link {
        final ByteChannel toApp = new ByteChannel();
        final ByteChannel fromApp = new ByteChannel();
        volatile boolean open = true;
    }

    private volatile Link link;
    private volatile boolean capturing;
    private volatile boolean receivingAudio;
    private int sequence = 7;
    private final Object writeLock = new Object();

    private final List<Integer> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<Short> receivedAudio = Collections.synchronizedList(new ArrayList<>());
    private volatile int audioPacketsSent;

    /**
     * @param name    the Bluetooth name, which the app shows and matches as the serial number
     * @param samples the signal to stream, 4000 samples/s, repeated from the start when used up
     */
    public StandInStethoscope(String name, short[] samples) {
        this.name = name;
        this.address = "00:11:22:33:44:" + String.format("%02X", name.hashCode() & 0xFF);
        this.samples = samples.clone();
    }

    // ---- BluetoothLink: the app's end ----

    @Override
    public synchronized void connect2() throws IOException {
        if (isOpen()) throw new IOException("already connected");
        Link opened = new Link();
        link = opened;
        start("StandInStethoscope-reader", () -> readLoop(opened));
        start("StandInStethoscope-heartbeat", () -> heartbeatLoop(opened));
        start("StandInStethoscope-audio", () -> audioLoop(opened));
    }

    @Override
    public InputStream getInputStream() {
        return link.toApp.in();
    }

    @Override
    public OutputStream getOutputStream() {
        return link.fromApp.out();
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public synchronized void disconnect() {
        Link closing = link;
        capturing = false;
        receivingAudio = false;
        if (closing != null) {
            closing.open = false;
            closing.toApp.close();
            closing.fromApp.close();
        }
    }

    // ---- what a run can do with the stethoscope ----

    /** A button goes down (138): code 1..5 is a short press of M, +, -, filter, on/off; 6..9 and 11 a long one. */
    public void buttonDown(int code) throws IOException {
        send(link, 138, word(code), word(0));
    }

    /** A button comes up (145): code 1..5 for M, +, -, filter, on/off. */
    public void buttonUp(int code) throws IOException {
        send(link, 145, word(code), word(0));
    }

    /** A short press of the M button: down, then up. */
    public void pressM() throws IOException {
        buttonDown(M_BUTTON);
        buttonUp(M_BUTTON);
    }

    public boolean isOpen() {
        Link current = link;
        return current != null && current.open;
    }

    /** True while the app has capture switched on. */
    public boolean isCapturing() {
        return capturing;
    }

    public int audioPacketsSent() {
        return audioPacketsSent;
    }

    /** The command codes received from the app, in order. */
    public List<Integer> commands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** The samples the app streamed to the stethoscope. */
    public short[] receivedAudio() {
        synchronized (receivedAudio) {
            short[] audio = new short[receivedAudio.size()];
            for (int i = 0; i < audio.length; i++) audio[i] = receivedAudio.get(i);
            return audio;
        }
    }

    // ---- the peer ----

    private void start(String threadName, Runnable body) {
        Thread thread = new Thread(body, threadName);
        thread.setDaemon(true);
        thread.start();
    }

    private void readLoop(Link link) {
        InputStream in = link.fromApp.in();
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        try {
            int n;
            while ((n = in.read(chunk, 0, chunk.length)) >= 0) {
                pending.write(chunk, 0, n);
                byte[] data = pending.toByteArray();
                int used = 0;
                while (true) {
                    int start = findHeader(data, used);
                    if (start < 0) {
                        used = Math.max(used, data.length - 3);
                        break;
                    }
                    if (data.length - start < 8) {
                        used = start;
                        break;
                    }
                    int words = ((data[start + 6] & 0x07) << 8) | (data[start + 7] & 0xFF);
                    int length = 12 + 2 * words;
                    if (data.length - start < length) {
                        used = start;
                        break;
                    }
                    int[] payload = new int[2 * words];
                    for (int i = 0; i < payload.length; i++) payload[i] = data[start + 8 + i] & 0xFF;
                    received(link, data[start + 4] & 0xFF, payload);
                    used = start + length;
                }
                pending.reset();
                pending.write(data, used, data.length - used);
            }
        } catch (IOException e) {
            // the link is closed
        }
        link.open = false;
    }

    private static int findHeader(byte[] data, int from) {
        for (int i = from; i + HEADER.length <= data.length; i++) {
            boolean match = true;
            for (int k = 0; k < HEADER.length && match; k++) match = (data[i + k] & 0xFF) == HEADER[k];
            if (match) return i;
        }
        return -1;
    }

    /** Answers one command from the app. */
    private void received(Link link, int code, int[] payload) throws IOException {
        commands.add(code);
        if (code == 0x16 || code == 0x17) {
            takeAudio(code == 0x17, payload);
            return;
        }
        // replies come a little after the command, as from a real device
        LockSupport.parkNanos(3_000_000L);
        switch (code) {
            case 0x01: // device info pulse
                send(link, 129, word(0), word(0));
                break;
            case 0x02: // end of session
                send(link, 129, word(0), word(0));
                break;
            case 0x03: // mode query: amplification 3, bell, no timeout, diaphragm as second mode
                send(link, 131, new int[] { 3, 0, 0, 1, 0, 0, 0, 0 });
                break;
            case 0x04: // keep-alive: status OK
                send(link, 134, word(0), word(0));
                break;
            case 0x05: // status: firmware 2.01, model 3200, build 1
                send(link, 133, new int[] { 0x02, 0x01 }, word(3200), word(1), word(0));
                break;
            case 0x06: // header fields: the serial number, one character per word
                int[] serial = new int[2 * Math.max(2, name.length())];
                for (int i = 0; i < name.length(); i++) serial[2 * i + 1] = name.charAt(i) & 0xFF;
                send(link, 130, serial);
                break;
            case 0x1A: // text lines: one line of 6 characters and 2 control values
                send(link, 143, new int[] { 'R', 'E', 'A', 'D', 'Y', ' ', 0x1E, 0x20 });
                break;
            case 0x1B: // channel data
                send(link, 132, word(0), word(0));
                break;
            case 0x22: // audio switches: output, input, input selector, memory
                boolean capture = payload.length >= 2 && payload[1] != 0;
                boolean playback = payload.length >= 4 && payload[3] != 0;
                capturing = capture;
                receivingAudio = playback;
                send(link, 136, word(0), word(0));
                break;
            default: // bitmask, init, set mode, end of transfer
                send(link, 136, word(0), word(0));
                break;
        }
    }

    private void takeAudio(boolean bigEndian, int[] payload) {
        synchronized (receivedAudio) {
            for (int i = 0; i + 1 < payload.length; i += 2) {
                int hi = bigEndian ? payload[i] : payload[i + 1];
                int lo = bigEndian ? payload[i + 1] : payload[i];
                receivedAudio.add((short) ((hi << 8) | lo));
            }
        }
    }

    private void heartbeatLoop(Link link) {
        try {
            while (link.open) {
                send(link, 129, word(0), word(0));
                if (receivingAudio) send(link, 140, word(BLOCKS_PER_REQUEST), word(0));
                Thread.sleep(1000);
            }
        } catch (IOException | InterruptedException e) {
            // the link is closed
        }
    }

    private void audioLoop(Link link) {
        long periodNanos = 1_000_000_000L * SAMPLES_PER_PACKET / SAMPLE_RATE;
        long next = System.nanoTime();
        try {
            while (link.open) {
                next += periodNanos;
                if (capturing && samples.length > 0) {
                    int[] payload = new int[2 * SAMPLES_PER_PACKET];
                    for (int i = 0; i < SAMPLES_PER_PACKET; i++) {
                        short sample = samples[samplePosition];
                        samplePosition = (samplePosition + 1) % samples.length;
                        payload[2 * i] = (sample >> 8) & 0xFF;
                        payload[2 * i + 1] = sample & 0xFF;
                    }
                    send(link, 139, payload);
                    audioPacketsSent++;
                }
                long wait = next - System.nanoTime();
                if (wait > 0) LockSupport.parkNanos(wait);
                else if (!capturing) next = System.nanoTime();
            }
        } catch (IOException e) {
            // the link is closed
        }
    }

    private static int[] word(int value) {
        return new int[] { (value >> 8) & 0xFF, value & 0xFF };
    }

    private void send(Link link, int code, int[]... parts) throws IOException {
        int size = 0;
        for (int[] part : parts) size += part.length;
        int[] payload = new int[size];
        int at = 0;
        for (int[] part : parts) {
            System.arraycopy(part, 0, payload, at, part.length);
            at += part.length;
        }
        synchronized (writeLock) {
            if (link == null || !link.open) throw new IOException("not connected");
            ByteChannel channel = link.toApp;
            int words = payload.length / 2;
            byte[] packet = new byte[12 + payload.length];
            int i = 0;
            for (int h : HEADER) packet[i++] = (byte) h;
            packet[i++] = (byte) code;
            packet[i++] = (byte) sequence;
            packet[i++] = (byte) ((words >> 8) & 0x07);
            packet[i++] = (byte) words;
            for (int v : payload) packet[i++] = (byte) v;
            int sum = 0;
            for (int k = 0; k < i; k++) sum = (sum + (packet[k] & 0xFF)) & 0xFFFF;
            packet[i++] = (byte) (sum >> 8);
            packet[i++] = (byte) sum;
            packet[i++] = 0;
            packet[i] = 0;
            sequence = (sequence + 1) & 0xFF;
            channel.out().write(packet);
        }
    }
}
