package app.device

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.audio.capture.BluetoothState
import app.audio.capture.StethoscopeRegistry
import app.data.model.RecordingInfo
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.mmm.healthcare.scope.StethoscopeException

/**
 * Lists paired stethoscopes once at construction; devicePreferences is accepted but never used
 * here.
 */
class BluetoothStateViewModel(
    application: Application,
    devicePreferences: SessionData,
    val bluetoothAdapter: BluetoothState,
    val bluetoothManager: StethoscopeRegistry
) : BaseViewModel(application) {


    val bluetoothEnabledEvent = SingleLiveEvent<Boolean>()

    var pairedDevices = MutableLiveData<List<RecordingInfo>>()

    val deviceCount = MutableLiveData(0)
    // The name the Littmann list screen keeps the chosen row under
    val selectedDevice get() = deviceCount

    val bluetoothEnabled = MutableLiveData(false)

    val bluetoothDisabled: LiveData<Boolean> = bluetoothEnabled.map { !it }

    init {

        // The lookup runs on the constructing thread, and postValue delivers the result on the
        // main thread later.
        // A refused stethoscope licence lists nothing and shows its message.
        val pairedDevices = try { bluetoothManager.findStethoscopes(bluetoothAdapter) } catch (e: StethoscopeException) { errorMessage.postValue(e.message); ArrayList<RecordingInfo>() }
        this.pairedDevices.postValue(pairedDevices)
    }
}
