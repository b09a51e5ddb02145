package device.audio;

import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Represents the thread that is responsible for queueing and sending packets to the stethoscope.
 */
public final class SendThread extends Thread {
    /**
     * The session associated with this send thread.
     */
    public StethoscopeConnection session;

    /**
     * The actual queue responsible for holding packets.
     */
    public LinkedBlockingQueue<Packet> queue;

    /**
     * The logger associated with this send thread.
     */
    public Logger2 log;

    /**
     * The string converter that actually serializes packets.
     */
    public PacketEncoder encoder;

    /**
     * Whether or not the thread is running.
     */
    public boolean running;

    /**
     * Used internally to queue packets until there are enough to save.
     */
    public PacketBuffer buffer;

    /**
     * Locks access to the queue when sending.
     */
    public Object lock = new Object();

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    public long totalBytesSent;
    /**
     * Start of the current rate window; bytesInWindow counts bytes written since this time and
     * both reset once more than 1000 ms have passed.
     */
    public long windowStartMillis;
    public long lastSendMillis;
    public int bytesInWindow;
    /**
     * Set once the send thread stops after an IOException or after the final drain in run; run
     * skips its final drain when it is already true.
     */
    public boolean failed;

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new send thread.
     *
     * @param connection The session associated with this send thread.
     */
    public SendThread(StethoscopeConnection connection) {
        // Save the session and initialize the queue.
        session = connection;
        queue = new LinkedBlockingQueue<Packet>();

        // Initialize the logger for the thread.
        log = LoggerFactory.createLogger("com.mmm.healthcare.scope.SendThread");

        // Initialize the string converter and variables.
        encoder = new PacketEncoder(session);
        running = true;
        failed = false;
        // Firmware at or below version 2.01 gets a buffer size of 17, later firmware gets 14; the
        // version comes from VersionCommandHandler, so it must be parsed before this thread is
        // built.
        int size = (connection.firmwareVersion <= 2.01) ? 17 : 14;
        buffer = new PacketBuffer(encoder, session.output, size);


        totalBytesSent = 0;
    }

    /**
     * Public: Continually pulls packets from the send queue and sends them to the
     * stethoscope, until the thread is stopped.
     */
    @Override
    public final void run() {
        // The rate window starts when the thread starts, not when it is constructed.
        windowStartMillis = Calendar.getInstance().getTimeInMillis();
        while (running) {
            sendPendingPackets();

            // Wait for 100ms before continuing.
            try {
                // Packets queued between passes wait up to about 100 ms before they are written.
                Thread.sleep(100);
            }
            catch (InterruptedException ex) {
                // Log as a defensive measure and continue looping.
                Thread.interrupted();
                log.errorWithException("Send thread threw an InterruptedException.", ex);
            }
        }

        // Send any packets that are still waiting in the queue.
        if (!failed) {
            // One last drain after running is cleared, so packets queued just before stopping
            // still go out; failed then blocks a second drain.
            sendPendingPackets();
            totalBytesSent = 0;
            bytesInWindow = 0;
            failed = true;
        }
    }

    /**
     * Public: Sends the queued packets and the audio packets still held in the buffer now.
     *
     * @param thread The send thread to flush.
     */
    public static void flush(SendThread thread) {
        thread.sendPendingPackets();
        synchronized (thread.lock) {
            try {
                thread.buffer.flush();
            }
            catch (IOException ex) {
                thread.log.errorWithException("Send thread threw an IOException.", ex);
            }
        }
    }

    /**
     * Public: Sends any pending packets to the stethoscope.
     */
    public final void sendPendingPackets() {
        try {
            // Get all of the packets from the queue and write
            // them over the wire to the stethoscope.
            while(queue.size() != 0) {
                synchronized (lock) {

                    final int bytesWritten;

                    // Send out the packet over the wire.
                    Packet p = queue.remove();
                    // Swapped packets and raw commands go through the buffer, which reports how
                    // many bytes it wrote (possibly zero while it is still collecting); every
                    // other packet is encoded and written at once.
                    if (p instanceof SwappedPacket || p instanceof RawCommand) {
                        bytesWritten = buffer.append(p);
                    }
                    else {
                        byte[] packetBytes = encoder.encode(p);
                        session.output.write(packetBytes);
                        bytesWritten = packetBytes.length;
                    }

                    long now = Calendar.getInstance().getTimeInMillis();
                    lastSendMillis = now;

                    // Example: window started at 10,000 ms and now is 11,200 ms, so diff is 1,200
                    // and the window restarts with zero bytes, dropping the bytes just added.
                    long diff = now - windowStartMillis;
                    bytesInWindow += bytesWritten;
                    totalBytesSent += bytesWritten;

                    if (diff > 1000) {
                        windowStartMillis = now;
                        bytesInWindow = 0;
                    }
                }
            }
        }
        catch (IOException ex) {
            log.errorWithException("Send thread threw an IOException.", ex);
            // A write failure is final: the loop stops, counters reset and unsent packets are
            // discarded.
            running = false;
            failed = true;
            totalBytesSent = 0;
            bytesInWindow = 0;
            queue.clear();
        }
        catch (Exception ex) {
            // Other exceptions are logged only; the packet already removed is lost but the thread
            // keeps running.
            log.errorWithException("Send thread threw an exception while serializing the payload.", ex);
        }
    }
}
