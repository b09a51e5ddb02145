/*
 * Holds the lung-sound finding the user picks, on top of the shared auscultation save flow. The UI
 * sets one MutableLiveData flag per finding. findingLiveData, a MediatorLiveData, starts at
 * noSelection and takes the RecordingFindingLung value of whichever flag last became true. Every
 * emission from a flag, whether true or false, also clears the free-text note. If the current
 * recording is not a lung sound, resultCode is set to RESULT_CANCELED while the view model is
 * built.
 */
package app.recording.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.data.enums.findings.RecordingFindingLung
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

class LungFindingsViewModel(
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
   * Selecting one finding does not clear the others. For example, if wheezingFlag and then
   * stridorFlag become true, the finding is stridor even though wheezingFlag stays true.
   */
  @JvmField val normalFlag = MutableLiveData(false)
  @JvmField val wheezingFlag = MutableLiveData(false)
  @JvmField val cracklingFlag = MutableLiveData(false)
  @JvmField val stridorFlag = MutableLiveData(false)
  @JvmField val ronchiFlag = MutableLiveData(false)
  @JvmField val otherFlag = MutableLiveData(false)
  @JvmField val findingNote = MutableLiveData("")
  /**
   * This is the same object as findingNote, so text bound through this name is cleared whenever
   * any flag emits.
   */
  @JvmField val otherFindingText = findingNote
  @JvmField val notSureFlag = MutableLiveData(false)
  @JvmField val findingLiveData = MediatorLiveData<RecordingFindingLung>()

  init {
    // This uses setValue, so the view model has to be constructed on the main thread. The mediator
    // is still wired up after a mismatch.
    if (patientSession.recordingCollection.currentRecording.getSoundFileType() != SoundFileType.lungSound) {
      resultCode.value = Activity.RESULT_CANCELED
    }
    findingLiveData.value = RecordingFindingLung.noSelection
    // Sources are observed only while findingLiveData has an active observer. On activation each
    // flag's initial false arrives too, which clears the note but leaves noSelection in place.
    findingLiveData.addSource(normalFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.normal
      findingNote.postValue("")
    }
    findingLiveData.addSource(wheezingFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.wheezing
      findingNote.postValue("")
    }
    findingLiveData.addSource(cracklingFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.crackling
      findingNote.postValue("")
    }
    findingLiveData.addSource(stridorFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.stridor
      findingNote.postValue("")
    }
    findingLiveData.addSource(ronchiFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.ronchi
      findingNote.postValue("")
    }
    findingLiveData.addSource(otherFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.other
      findingNote.postValue("")
    }
    findingLiveData.addSource(notSureFlag) { selected: Boolean? ->
      if (selected == true) findingLiveData.value = RecordingFindingLung.notSure
      // The note is cleared with postValue, so it changes after the callback, not during it.
      findingNote.postValue("")
    }
  }
}
