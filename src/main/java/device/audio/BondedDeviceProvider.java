package device.audio;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

/**
 * Lists the stethoscopes paired with this Android device. A paired device keeps the same
 * connection on every call, since the connection state lives in it.
 */
public class BondedDeviceProvider implements SessionProvider {

    /** Connections by Bluetooth address. */
    public final Hashtable<String, StethoscopeConnection> sessions = new Hashtable<String, StethoscopeConnection>();

    /**
     * Synchronized so two callers cannot create two connections for one address. On newer Android,
     * getBondedDevices needs the Bluetooth connect permission and throws SecurityException without
     * it.
     */
    @SuppressLint("MissingPermission")
    @Override
    public synchronized Vector<StethoscopeConnection> getDevices() {
        Vector<StethoscopeConnection> devices = new Vector<StethoscopeConnection>();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, as on hardware without Bluetooth, or no bonded set gives an empty list.
        Set<BluetoothDevice> bonded = (adapter != null) ? adapter.getBondedDevices() : null;
        if (bonded == null) return devices;

        for (BluetoothDevice paired : bonded) {
            // Reusing the stored connection keeps its state across calls. Devices no longer paired
            // stay in sessions but are not returned.
            StethoscopeConnection session = sessions.get(paired.getAddress());
            if (session == null) {
                BluetoothConnection2 link = new BluetoothConnection2();
                link.device = paired;
                link.address = paired.getAddress();
                // getName can return null; an empty string keeps name non-null.
                link.name = (paired.getName() != null) ? paired.getName() : "";
                session = new StethoscopeConnection(link);
                sessions.put(link.address, session);
            }
            devices.add(session);
        }
        return devices;
    }
}
