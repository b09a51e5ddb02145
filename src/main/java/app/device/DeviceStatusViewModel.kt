/*
 * Tracks device status for one screen: a first-load flag, one-shot events for a saved patient and
 * a saved recording, and whether Bluetooth is on. The Bluetooth flag starts false and is refreshed
 * from the adapter once, at construction.
 */
package app.device

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.audio.capture.BluetoothState
import app.audio.capture.SignalSampler
import app.audio.capture.StethoscopeRegistry
import app.data.model.PatientSession
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent

class DeviceStatusViewModel(
    application: Application,
    patientSession: PatientSession,
    devicePreferences: SessionData, val bluetoothAdapter: BluetoothState,
    bluetoothManager: StethoscopeRegistry,
    solveZaDevice: SignalSampler
) : BaseViewModel(application) {

    var isFirstLoad = true

    val patientSaved = SingleLiveEvent<Boolean>()

    val recordingSaved = SingleLiveEvent<Boolean>()

    val bluetoothEnabled = MutableLiveData(false)

    // The names the connect screen uses for the state above
    val isRecording get() = isFirstLoad
    val bluetoothState get() = bluetoothAdapter
    /**
     * This returns the same LiveData as bluetoothEnabled, so observers get a lasting state rather
     * than a one-shot event.
     */
    fun getConnectedEvent() = bluetoothEnabled

    init {
        // postValue hands the adapter's reading to the main thread later, so an observer attached
        // right after construction may first see false.
        bluetoothEnabled.postValue(bluetoothAdapter.isEnabled())
    }


}
