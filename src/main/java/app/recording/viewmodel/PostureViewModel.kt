/*
 * Holds the posture choice for the current recording and writes each value into patientSession's
 * current recording through LiveData maps. Non-empty free text switches the posture to
 * Posture.other, and any other posture blanks the text. Defaults come from the sound file type:
 * bowel sounds start at supine, and every other type starts at notSelected.
 */
package app.recording.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.prefs.SessionData
import app.prefs.UserState
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.data.model.PatientSession
import com.solveza.connect.data.enums.recording.Posture
import com.solveza.connect.data.enums.recording.SoundFileType

class PostureViewModel(
    application: Application,
    userMode: UserState,
    patientSession: PatientSession,
    devicePreferences: SessionData,
    repository: AuthenticatedApi,
    checkInternetConnection: RootCheckStrategy
) : RecordingViewModel(
    application, userMode, patientSession,
    devicePreferences, repository, checkInternetConnection
) {
    @JvmField val posture = MutableLiveData<Posture>()
    /**
     * postureSelected and confirmEvent are both the inherited successEvent, showSelection is
     * isLoading, and toastMessage is errorMessage, so each alias shares one source.
     */
    @JvmField val postureSelected = successEvent
    @JvmField val confirmEvent = successEvent
    @JvmField val showSelection = isLoading
    @JvmField val toastMessage = errorMessage

    val postureData = posture.map { posture ->
        patientSession.recordingCollection.currentRecording.recording.posture = posture
        if (posture != Posture.other) {
            otherPostureText.postValue("")
        }
        posture
    }

    @JvmField val otherPostureText = MutableLiveData<String>()
    val otherPostureData = otherPostureText.map { s ->
        if (s != null && s.isNotEmpty()) {
            posture.postValue(Posture.other)
            patientSession.recordingCollection.currentRecording.recording.otherPosture = s.trim()
        } else {
            patientSession.recordingCollection.currentRecording.recording.otherPosture = ""
        }
        s
    }

    init {

        if (patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.notSelected) {
            // Posting the cancel result does not stop init, so the defaults below are still set.
            resultCode.value = Activity.RESULT_CANCELED
        }

        soundFileType.value = patientSession.recordingCollection.currentRecording.getSoundFileType()
        posture.value = Posture.notSelected

        if (soundFileType.value == SoundFileType.bowelSound) {
            posture.value = Posture.supine
        } else {
            posture.value = Posture.notSelected
        }
    }
}
