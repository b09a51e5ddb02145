/*
 * Turns the devices reported by a SessionProvider into registry entries, either as driver wrappers
 * or as recording-info records.
 */
package app.audio.capture

import app.data.model.RecordingInfo
import device.audio.SessionProvider
import device.audio.StethoscopeConnection
import java.util.ArrayList
import java.util.Vector

class BluetoothDeviceSource(private val bluetoothManager: SessionProvider) : StethoscopeRegistry {
    override fun getStethoscopes(): Vector<StethoscopeDriver?> {
        val devices: Vector<StethoscopeConnection?> = bluetoothManager.getDevices()
        val stethoscopes = Vector<StethoscopeDriver?>()
        for (device in devices) {
            // One wrapper per reported device, in the provider's order.
            stethoscopes.add(DeviceConnection(device))
        }
        return stethoscopes
    }

    override fun findStethoscopes(systemState: BluetoothState?): ArrayList<RecordingInfo> {
        val devices: ArrayList<RecordingInfo> = ArrayList<RecordingInfo>()
        // Returns an empty list when the state is null or disabled.
        if (systemState != null && systemState.isEnabled) {
            for (device in bluetoothManager.getDevices()) {
                // Each device gets its own clone of the template, so setting code changes only
                // that copy.
                val info: RecordingInfo = app.util.Helpers.littmannRecordingInfo().clone()
                info.code = device.deviceName
                devices.add(info)
            }
        }
        return devices
    }
}
