/*
 * Saves a finished auscultation session. submit takes the pair of ClipDetector and waveform
 * buffers held in results and hands it to uploadRecording from AuscultationUploader, whose Boolean
 * outcome reaches SaveResultObserver. state guards against duplicate submits and ends as SUCCESS
 * or ERROR.
 */
package app.recording.upload

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.audio.capture.SignalSampler
import app.data.model.PatientSession
import app.data.waveform.WaveformBuffer
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.stethoscope.signal.ClipDetector
import app.ui.event.SingleLiveEvent
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.findings.RecordingFindingHeart
import io.reactivex.Observable
import io.reactivex.ObservableSource

class AuscultationSessionViewModel(
  application: Application,
  userMode: UserState,
  repository: AuthenticatedApi,
  patientSession: PatientSession,
  devicePreferences: SessionData,
  updatedDate: SessionWindow,
  solveZaDevice: SignalSampler
) : AuscultationUploader(
  application,
  userMode,
  repository,
  patientSession,
  devicePreferences,
  updatedDate,
  solveZaDevice
) {

  val selectedIndex = SingleLiveEvent<Int>()

  val notes = SingleLiveEvent<String>()

  val results = MutableLiveData<Pair<ClipDetector, ArrayList<WaveformBuffer>>>()

  val state = MutableLiveData<LoadState>()

  val heartFinding = SingleLiveEvent<RecordingFindingHeart>()

  val hasOutcome = SingleLiveEvent<Boolean>()

  val isSaveEnabled = SingleLiveEvent<Boolean>()

  fun selectIndex(index: Int) {
    selectedIndex.value = index
  }

  fun submit() {
    // Ignored so that one session is not uploaded twice while a save is running.
    if (state.value == LoadState.LOADING) {
      return
    }
    // Without a recorded result there is nothing to upload, so an error message is shown and state
    // is left unchanged.
    if (results.value == null) {
      errorMessage.value =
        getApplication<BaseApplication>().getString(R.string.invalid_auscultation_session)
      return
    }
    state.value = LoadState.LOADING
    val subObserver = SaveResultObserver(this)
    // results.value is read once when the chain is built, so a later change to results does not
    // affect this upload.
    Observable.just(results.value!!)
      .subscribeOn(repository.subscribeScheduler)
      .observeOn(repository.observeScheduler)
      .flatMap { r: Pair<ClipDetector, ArrayList<WaveformBuffer>> ->
        saveSession(r)
      }
      .subscribeOn(repository.subscribeScheduler)
      .observeOn(repository.observeScheduler)
      .subscribe(subObserver)
    disposables.add(subObserver)
  }

  private fun saveSession(it: Pair<ClipDetector, ArrayList<WaveformBuffer>>): ObservableSource<Boolean> {
    return uploadRecording(it)
  }
}
