package device.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Used to describe a class that implements a bluetooth connection with the stethoscope.
 */
public interface BluetoothLink {

    //////////////////////////////////////////////////////////////////////////
    // Properties
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Returns the associated input stream for the bluetooth connection.
     *
     * @return The input stream for the bluetooth connection.
     */
    InputStream getInputStream();

    /**
     * Public: Returns the associated output stream for the bluetooth connection.
     *
     * @return The output stream for the bluetooth connection.
     */
    OutputStream getOutputStream();

    /**
     * Public: Returns the Bluetooth address currently connected to.
     *
     * @return Returns the Bluetooth address currently connected to.
     */
    String getAddress();

    /**
     * Public: Returns the Bluetooth name of the device, which serves as its serial number.
     *
     * @return Returns the Bluetooth name of the device.
     */
    String getName();

    //////////////////////////////////////////////////////////////////////////
    // Methods
    //////////////////////////////////////////////////////////////////////////

    /**
     * Public: Disconnects the connection (connection should be manually disconnected on the UI thread, because
     * it may try to display UI elements of its own while disconnecting).
     */
    void disconnect();

    /**
     * Public: Opens the connection to the stethoscope.
     *
     * @throws IOException Thrown if the connection could not be established.
     */
    void connect2() throws IOException;
}
