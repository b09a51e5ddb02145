// Stands in for the stethoscope SDK's session provider off Android (a plain JVM or Robolectric, where
// no Bluetooth stack lists paired stethoscopes): it lists the stand-in stethoscopes a run has plugged in.
package stethoscope;

import device.audio.BluetoothLink;
import device.audio.SessionProvider;
import device.audio.StethoscopeConnection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

public class StandInSessionProvider implements SessionProvider {

    private static final Map<BluetoothLink, StethoscopeConnection> PLUGGED = new LinkedHashMap<>();

    /** Makes the stethoscope visible to every provider, as pairing it would. */
    public static synchronized void plug(BluetoothLink stethoscope) {
        PLUGGED.put(stethoscope, null);
    }

    /** Takes every stethoscope away: each drops its connection and is no longer listed. */
    public static synchronized void unplugAll() {
        for (BluetoothLink stethoscope : PLUGGED.keySet()) stethoscope.disconnect();
        PLUGGED.clear();
    }

    /** One connection per stethoscope, kept across calls, since the connection state lives in it. */
    @Override
    public Vector<StethoscopeConnection> getDevices() {
        synchronized (StandInSessionProvider.class) {
            Vector<StethoscopeConnection> devices = new Vector<>();
            for (Map.Entry<BluetoothLink, StethoscopeConnection> entry : PLUGGED.entrySet()) {
                if (entry.getValue() == null) entry.setValue(new StethoscopeConnection(entry.getKey()));
                devices.add(entry.getValue());
            }
            return devices;
        }
    }
}
