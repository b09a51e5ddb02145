package device.audio;

import java.util.TimerTask;

/**
 * Ends a disconnect of a Bluetooth connection: gives back the connect permit so the connection can
 * be opened again.
 */
public final class DisconnectTask extends TimerTask {

    public final BluetoothConnection2 connection;

    public DisconnectTask(BluetoothConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Runs once on the Timer thread; giving back the permit is its only effect.
        connection.connectLock.release();
    }
}
