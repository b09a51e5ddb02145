package device.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.Semaphore;

/**
 * Represents a class that provides a basic connection to a bluetooth stethoscope.
 */
public class BluetoothConnection2 implements BluetoothLink {

    //////////////////////////////////////////////////////////////////////////
    // Fields
    //////////////////////////////////////////////////////////////////////////

    /**
     * The bluetooth device being connected.
     */
    public BluetoothDevice device;

    /**
     * The socket that is used to stay connected.
     */
    public BluetoothSocket socket;

    /**
     * The input stream for the bluetooth connection.
     */
    public InputStream inputStream;

    /**
     * The output stream for the bluetooth connection.
     */
    public OutputStream outputStream;

    /**
     * The Bluetooth address of the connection.
     */
    public String address = "";

    /**
     * The name of the device.
     */
    public String name = "";

    /**
     * The pin of the device.
     */
    public String pin = "";

    /**
     * The Log for the bluetooth connection.
     */
    public Logger2 log;

    /**
     * The semaphore used to synchronize the connection attempt.
     */
    public Semaphore connectLock;

    /**
     * The timer used to disconnect bluetooth.
     */
    public Timer disconnectTimer = new Timer("disconnectTimer", true);

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Creates a new connection.
     *
     */
    public BluetoothConnection2() {
        // One permit, fair ordering: connect and disconnect both take it; connect gives it back
        // when done, disconnect through its DisconnectTask.
        connectLock = new Semaphore(1, true);
        this.log = LoggerFactory.getLogger(BluetoothConnection2.class);
    }

    /**
     * Public: Returns the Bluetooth address currently connected to.
     *
     * @return Returns the Bluetooth address currently connected to.
     */
    @Override
    public String getAddress() {
        return this.address;
    }

    /**
     * Public: Returns the Bluetooth name of the device.
     *
     * @return Returns the Bluetooth name of the device.
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Public: Returns the associated input stream for the bluetooth connection.
     *
     * @return The input stream for the bluetooth connection.
     */
    @Override
    public InputStream getInputStream() {
        return this.inputStream;
    }

    /**
     * Public: Returns the associated output stream for the bluetooth connection.
     *
     * @return The output stream for the bluetooth connection.
     */
    @Override
    public OutputStream getOutputStream() {
        return this.outputStream;
    }

    /**
     * Public: Disconnects the connection (connection should be manually disconnected on the UI thread, because
     * it may try to display UI elements of its own while disconnecting).
     */
    @Override
    public void disconnect() {

        try {
            connectLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The task gives the permit back; it is scheduled on a daemon timer with no delay, so it
        // runs in parallel with the stream closes below.
        disconnectTimer.schedule(new DisconnectTask(this), 0);

        // Close the input stream.
        try {
            // Throws NullPointerException if connect never set the stream; the catch turns that
            // into a warning.
            this.inputStream.close();
        }
        catch (Exception ex) {
            log.warnWithException("Could not close the Bluetooth InputStream.", ex);
        }

        // Close the output stream.
        try {
            this.outputStream.close();
        }
        catch (Exception ex) {
            log.warnWithException("Could not close the Bluetooth InputStream.", ex);
        }

        // Try to disconnect from the server.
        try {
            if (socket != null) this.socket.close();
        } catch (Exception ex) {
            log.errorWithException("Cound not close bluetooth socket.", ex);
        }
    }

    /**
     * Public: Opens an RFCOMM serial connection to the device and its streams.
     *
     * @throws IOException Thrown if the connection could not be established.
     */
    @Override
    public void connect2() throws IOException {

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Discovery is cancelled before connecting since an active scan slows RFCOMM connection
        // setup.
        if (adapter.isDiscovering()) adapter.cancelDiscovery();

        boolean acquired = false;
        try {
            connectLock.acquire();
            acquired = true;

            // Standard Serial Port Profile service UUID.
            final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
            this.socket = device.createRfcommSocketToServiceRecord(SERIAL_UUID);

            // Connect to the server.
            this.socket.connect();

            // Open the output and input streams.
            this.inputStream = this.socket.getInputStream();
            this.outputStream = this.socket.getOutputStream();

        } catch (Exception ex) {

            // Log bluetooth connection IOException.
            log.errorWithException("Could not connect the stethoscope.", ex);

            // Close the socket if it is open.
            try {
                // Any of socket and streams set before the failure are closed; the original
                // exception is then rethrown wrapped as IOException.
                if (this.socket != null) this.socket.close();
            }
            catch (IOException e) {
                log.errorWithException("Could not connect the stethoscope.", e);
            }

            // Close the input stream if it is open.
            try {
                if (this.inputStream != null) this.inputStream.close();
            }
            catch (IOException e) {
                log.errorWithException("Could not connect the stethoscope.", e);
            }

            // Close the output stream if it is open.
            try {
                if (this.outputStream != null) this.outputStream.close();
            }
            catch (IOException e) {
                log.errorWithException("Could not connect the stethoscope.", e);
            }

            throw new IOException(ex);
        } finally {
            // The permit is released on success and on failure.
            if (acquired) connectLock.release();
        }
    }
}
