/*
 * Holds a one-shot selected index and one-shot flags for playing, recording, uploading, selecting,
 * deleting, syncing, empty and offline states. Nothing in this class posts them, so screens post
 * and observe them.
 */
package app.recording

import android.app.Application
import app.data.model.PatientSession
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent

class RecordingListViewModel(
    application: Application,
    userMode: UserState,
    patientSession: PatientSession
) : BaseViewModel(application) {

    /**
     * A SingleLiveEvent delivers each posted index as an event rather than keeping it as state.
     */
    val selectedIndex = SingleLiveEvent<Int>()

    val isPlaying = SingleLiveEvent<Boolean>()
    val isRecording = SingleLiveEvent<Boolean>()
    val isUploading = SingleLiveEvent<Boolean>()
    val isSelected = SingleLiveEvent<Boolean>()
    val isDeleting = SingleLiveEvent<Boolean>()
    val isSyncing = SingleLiveEvent<Boolean>()
    val isEmpty = SingleLiveEvent<Boolean>()
    val isOffline = SingleLiveEvent<Boolean>()
}
