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

    val bluetoothEnabled = MutableLiveData(false)

    val bluetoothDisabled: LiveData<Boolean> = bluetoothEnabled.map { !it }

    init {

        // The lookup runs on the constructing thread, and postValue delivers the result on the
        // main thread later.
        val pairedDevices = bluetoothManager.findStethoscopes(bluetoothAdapter)
        this.pairedDevices.postValue(pairedDevices)
    }
}
