/*
 * Holds the location and recording-side choices for the current recording, and writes each value
 * into patientSession's current recording as it passes through a LiveData map. The location and
 * free-text fields steer each other: non-empty text forces Location.other, and picking any other
 * location blanks the text. The init block sets defaults from the current recording's sound file
 * type, and for lung sounds it restores the last saved side.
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
import com.solveza.connect.data.enums.recording.Location
import com.solveza.connect.data.enums.recording.RecordingSide
import com.solveza.connect.data.enums.recording.SoundFileType

class LocationViewModel(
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

    @JvmField val location = MutableLiveData<Location>()
    /**
     * locationSelected and positionEvent are both the inherited successEvent, and loadingState is
     * isLoading, so each alias shares its source's values.
     */
    @JvmField val locationSelected = successEvent
    @JvmField val positionEvent = successEvent
    @JvmField val loadingState = isLoading
    /**
     * The map body runs only while locationData is observed, which happens after construction, so
     * otherLocationText (declared below) is set by then. Posting an empty string to it also clears
     * otherLocation through otherLocationTextData.
     */
    @JvmField val locationData = location.map { location ->
        patientSession.recordingCollection.currentRecording.recording.location = location
        if (location != Location.other) {
            otherLocationText.postValue("")
        }
        location
    }
    @JvmField val recordingSide = MutableLiveData<RecordingSide>()
    val recordingSideData = recordingSide.map { side ->
        patientSession.recordingCollection.currentRecording.recording.recordingSide = side
        // Saving the side's name here is what init reads back for the next lung-sound recording.
        devicePreferences.recordingSide = side.name
        side
    }

    @JvmField val otherLocationText = MutableLiveData<String>()
    val otherLocationTextData = otherLocationText.map { s ->
        if (s != null && s.isNotEmpty()) {
            location.postValue(Location.other)
            patientSession.recordingCollection.currentRecording.recording.otherLocation = s.trim()
        } else {
            patientSession.recordingCollection.currentRecording.recording.otherLocation = ""
        }
        s
    }

    init {
        if (patientSession.recordingCollection.currentRecording.getSoundFileType() == SoundFileType.notSelected) {
            resultCode.value = Activity.RESULT_CANCELED
        }
        soundFileType.value = patientSession.recordingCollection.currentRecording.getSoundFileType()
        location.value = Location.notSelected
        recordingSide.value = RecordingSide.notSelected
        if (soundFileType.value == SoundFileType.lungSound) {
            // valueOf throws IllegalArgumentException if the stored name matches no RecordingSide
            // constant. A stored notSelected is replaced by back on the next line.
            recordingSide.value = RecordingSide.valueOf(devicePreferences.recordingSide ?: RecordingSide.back.name)
            if (recordingSide.value == RecordingSide.notSelected) {
                recordingSide.value = RecordingSide.back
            }
        }
    }
}
