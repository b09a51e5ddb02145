/*
 * Holds the patient session, a Bluetooth state source and a set of one-shot Boolean events that
 * screens observe and post to. At construction, bluetoothEnabled is read once from the Bluetooth
 * state, and it changes later only if something sets it. getIsConnected returns that same
 * LiveData. The title is a plain LiveData changed through setTitle.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.audio.capture.BluetoothState
import app.audio.capture.SignalSampler
import app.audio.capture.StethoscopeRegistry
import app.data.model.PatientSession
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent

class DeviceViewModel(application: Application,
                      val patientSession: PatientSession,
                      devicePreferences: SessionData,
                      bluetoothAdapterProxy: BluetoothState,
                      bluetoothManagerProxy: StethoscopeRegistry,
                      solveZaDevice: SignalSampler) : BaseViewModel(application) {

    /**
     * Stored as a property, unlike devicePreferences, bluetoothManagerProxy and solveZaDevice,
     * which are only constructor parameters and are not kept.
     */
    val bluetoothAdapterProxy = bluetoothAdapterProxy

    val isRecording = SingleLiveEvent<Boolean>()
    val isPaused = SingleLiveEvent<Boolean>()
    val isSaving = SingleLiveEvent<Boolean>()
    val isUploading = SingleLiveEvent<Boolean>()
    val isPlaying = SingleLiveEvent<Boolean>()
    val isStopped = SingleLiveEvent<Boolean>()
    val isDeleting = SingleLiveEvent<Boolean>()
    val isSelected = SingleLiveEvent<Boolean>()
    val isConnected = SingleLiveEvent<Boolean>()
    val isLoading = SingleLiveEvent<Boolean>()
    val isError = SingleLiveEvent<Boolean>()
    val isRetrying = SingleLiveEvent<Boolean>()
    val isEditing = SingleLiveEvent<Boolean>()
    val isExporting = SingleLiveEvent<Boolean>()
    val isSyncing = SingleLiveEvent<Boolean>()
    val isReady = SingleLiveEvent<Boolean>()

    val bluetoothEnabled = MutableLiveData<Boolean>(false)

    // The name the connect screen reads the Bluetooth state under
    fun getIsConnected() = bluetoothEnabled
    val title = MutableLiveData<String>("")

    init {
        bluetoothEnabled.value = bluetoothAdapterProxy.isEnabled()
    }

    /**
     * This uses setValue, so it must be called on the main thread, as must the value assignment in
     * init.
     */
    fun setTitle(title: String) {
        this.title.value = title
    }
}
