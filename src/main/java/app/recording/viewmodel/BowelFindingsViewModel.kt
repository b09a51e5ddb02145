/*
 * Holds the bowel-sound finding the user picks, on top of the shared auscultation save flow. The
 * UI feeds the selection flags, which are plain MutableLiveData. findingLiveData is a
 * MediatorLiveData that starts at noSelection and turns the latest flag set to true into a
 * RecordingFindingBowel value. Any emission from any flag also clears findingNote. If the current
 * recording is not a bowel sound, resultCode is set to RESULT_CANCELED at construction.
 */
package app.recording.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.data.enums.findings.RecordingFindingBowel
import com.solveza.connect.data.enums.recording.SoundFileType
import app.audio.capture.SignalSampler
import app.stethoscope.signal.ClipDetector
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.network.RootCheckStrategy
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.network2.AuthenticatedApi

class BowelFindingsViewModel(
  pair: Pair<ClipDetector, ArrayList<WaveformBuffer>>,
  userMode: UserState,
  application: Application,
  repository: AuthenticatedApi,
  patientSession: PatientSession,
  devicePreferences: SessionData,
  updatedDate: SessionWindow,
  solveZaDevice: SignalSampler,
  checkInternetConnection: RootCheckStrategy
) : AuscultationViewModel(
  userMode,
  pair,
  application,
  repository,
  patientSession,
  devicePreferences,
  updatedDate,
  solveZaDevice,
  checkInternetConnection
) {

  /**
   * There is one flag per finding. No callback resets the other flags, so findingLiveData shows
   * whichever flag was most recently set to true.
   */
  @JvmField val absentSoundsFlag = MutableLiveData(false)
  @JvmField val hypoactiveFlag = MutableLiveData(false)
  @JvmField val activeFlag = MutableLiveData(false)
  @JvmField val hyperactiveFlag = MutableLiveData(false)
  @JvmField val otherFlag = MutableLiveData(false)
  @JvmField val findingNote = MutableLiveData("")
  @JvmField val notSureFlag = MutableLiveData(false)
  @JvmField val findingLiveData = MediatorLiveData<RecordingFindingBowel>()

  init {
    // This uses setValue, so construction has to happen on the main thread. The rest of init still
    // runs after the mismatch is flagged.
    if (patientSession.recordingCollection.currentRecording.getSoundFileType() != SoundFileType.bowelSound) {
      resultCode.value = Activity.RESULT_CANCELED
    }
    findingLiveData.value = RecordingFindingBowel.noSelection
    // MediatorLiveData forwards source changes only while it has an active observer. When it
    // becomes active, each flag's initial false is delivered as well, which clears findingNote
    // without changing the finding.
    findingLiveData.addSource(absentSoundsFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.absentSounds
      findingNote.postValue("")
    }
    findingLiveData.addSource(hypoactiveFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.hypoactive
      // postValue clears the note asynchronously, after this callback returns.
      findingNote.postValue("")
    }
    findingLiveData.addSource(activeFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.active
      findingNote.postValue("")
    }
    findingLiveData.addSource(hyperactiveFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.hyperactive
      findingNote.postValue("")
    }
    findingLiveData.addSource(otherFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.other
      findingNote.postValue("")
    }
    findingLiveData.addSource(notSureFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingBowel.notSure
      findingNote.postValue("")
    }
  }
}
