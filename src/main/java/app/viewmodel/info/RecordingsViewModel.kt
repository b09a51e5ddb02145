/*
 * Derives canExport and isEmptyState from recordings and bluetoothEnabled. Export needs Bluetooth
 * enabled and a non-empty list, and the empty state needs Bluetooth enabled and a null or empty
 * list. Both flags start false.
 */
package app.viewmodel.info

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.data.model.RecordingInfo
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent

/**
 * ViewModel tracking the recordings list and the Bluetooth state, from which
 * the export and empty-state flags are derived.
 */
class RecordingsViewModel(application: Application) : BaseViewModel(application) {

    var recordings = MutableLiveData<List<RecordingInfo>>()
    val bluetoothEnabled = MutableLiveData<Boolean>(false)

    private val syncAudioStates = SingleLiveEvent<Boolean>()
    private val localAudioStates = SingleLiveEvent<Boolean>()

    private val canImport = bluetoothEnabled.map {
        it.not()
    }

    val canExport = MediatorLiveData<Boolean>()

    val isEmptyState = MutableLiveData<Boolean>()


    init {
        // Initial values
        canExport.postValue(false)
        isEmptyState.postValue(false)

        // Each source recomputes both flags using the other's current value. canExport is posted
        // later while isEmptyState is set at once, so the two can briefly disagree. These sources
        // run only while canExport is observed.
        canExport.addSource(bluetoothEnabled) {
            canExport.postValue( it && !recordings.value.isNullOrEmpty())
            isEmptyState.value = it && recordings.value.isNullOrEmpty()
        }

        canExport.addSource(recordings) {
            canExport.postValue( !it.isNullOrEmpty() && bluetoothEnabled.value == true)
            isEmptyState.value = it.isNullOrEmpty() && bluetoothEnabled.value == true
        }
    }
}
