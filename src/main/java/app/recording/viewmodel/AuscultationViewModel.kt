/*
 * Drives the screen shown after an auscultation recording. It tracks recording, analysis, save and
 * upload progress in LiveData, runs network work as RxJava chains and reports the outcome through
 * resultCode. processPendingState reads recordingState and analysisState and either waits on
 * completionSubject, starts the analysis upload or saves at once. Analysis success passes through
 * AnalysisObserver into saveRecording, and a successful save ends in updateRecordingSaved.
 * refreshState is the way back out: it cancels, waits, or deletes the current recording through
 * SaveRecordingObserver. Every subscription goes into disposables, and all of these paths share
 * the loading and buttonEnabled flags.
 */
package app.recording.viewmodel

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.audio.capture.SignalSampler
import app.stethoscope.signal.ClipDetector
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.prefs.UserState
import app.network.RootCheckStrategy
import app.data.model.PatientSession
import app.data.model.RecordingDetails
import app.data.waveform.WaveformBuffer
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.recording.upload.AuscultationUploader
import app.ui.event.SingleLiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.TimeUnit

/**
 * Abstract; the findings subclasses add their own selection state on top of this flow.
 */
abstract class AuscultationViewModel(
  userMode: UserState,
  pairSignalRecord: Pair<ClipDetector, ArrayList<WaveformBuffer>>,
  application: Application,
  repository: AuthenticatedApi,
  patientSession: PatientSession,
  devicePreferences: SessionData,
  updatedDate: SessionWindow,
  solveZaDevice: SignalSampler,
  checkInternetConnection: RootCheckStrategy
) : AuscultationUploader(
  application,
  userMode,
  repository,
  patientSession,
  devicePreferences,
  updatedDate,
  solveZaDevice
) {

  /**
   * Detector and waveform buffers, handed unchanged to uploadRecording when analysis starts.
   */
  val pairRecord: Pair<ClipDetector, ArrayList<WaveformBuffer>> = pairSignalRecord
  /**
   * Passed to checkInternetConnection each time a delete request is subscribed.
   */
  val checkInternet = checkInternetConnection
  /**
   * Final result for the hosting activity: RESULT_OK after a save or a successful delete,
   * RESULT_CANCELED when there is nothing to keep or delete.
   */
  val resultCode = SingleLiveEvent<Int>()
  val analysisState = MutableLiveData<LoadState>()
  val saveState = MutableLiveData<LoadState>()
  val recordingState = MutableLiveData<LoadState>()
  val assistingText = MutableLiveData<String>("")
  val statusText = MutableLiveData<String>("")
  /**
   * Aliases visible from Java. statusTextValue and statusText are the same object, as are
   * titleTextValue and assistingText, so a write through either name reaches observers of both.
   */
  @JvmField val statusTextValue = statusText
  @JvmField val titleTextValue = assistingText
  @JvmField val closeEvent = SingleLiveEvent<Boolean>()
  /**
   * Shared progress flag, set when each chain below is subscribed; the error handlers clear it.
   */
  @JvmField val loading = MutableLiveData(false)
  /**
   * Starts false. It is turned off while analysis or a save runs and turned back on by their error
   * handlers.
   */
  val buttonEnabled = MutableLiveData(false)
  /**
   * Expected to emit whether the in-progress recording finished; zipWith waits for its
   * first value, and since a PublishSubject does not replay, an emit before subscription is lost.
   */
  var completionSubject: PublishSubject<Boolean> = PublishSubject.create()
  val uploadState = MutableLiveData<LoadState>()

  init {
    // This uses setValue, unlike the postValue calls elsewhere, so the view model has to be
    // constructed on the main thread. Users without the analysis role get an empty hint.
    assistingText.value =
      if (userMode.hasAnalysisRole()) (application as BaseApplication).getString(R.string.rec_results_are_assisting_only)
      else ""
    // The same role check picks the status wording: the analysing text for users with the role,
    // the processing text otherwise.
    val text = if (userMode.hasAnalysisRole()) R.string.rec_Analyzing_ else R.string.rec_Processing_
    statusText.value = (application as BaseApplication).getString(text)
  }

  /**
   * Runs once the upload succeeds. It appends the finished recording to the collection and
   * replaces currentRecording with a fresh RecordingDetails, so the next recording starts empty.
   */
  fun updateRecordingSaved() {
    val recordingCollection = patientSession.recordingCollection
    recordingCollection.recordings.add(recordingCollection.currentRecording)
    recordingCollection.currentRecording = RecordingDetails()
    uploadState.postValue(LoadState.SUCCESS)
    // This is setValue, not postValue, so it has to run on the main thread.
    resultCode.value = RESULT_OK
  }

  /**
   * Handles leaving the screen. From the recording and analysis states it chooses between
   * cancelling at once, waiting for the recording to finish, or deleting the recording on the
   * server. For example, with recordingState null and analysisState LOADING it returns without
   * posting a result; with analysisState ERROR it posts RESULT_CANCELED.
   */
  fun refreshState() {
    if (recordingState.value == null || recordingState.value == LoadState.ERROR) {
      if (analysisState.value == null) {
        resultCode.postValue(RESULT_CANCELED)
      } else if (analysisState.value == LoadState.ERROR) {
        resultCode.postValue(RESULT_CANCELED)
      }
      return
    }

    if (recordingState.value == LoadState.LOADING) {
      // A single-item trigger. zipWith holds it until completionSubject emits, and the zipped
      // value is that emission.
      val o: Observable<Boolean> = Observable.just(Observable.empty<Any>())
        .doOnSubscribe {
          loading.postValue(true)
        }
        .zipWith(completionSubject, BiFunction<Any, Boolean, Boolean> { _, result -> result })
        .subscribeOn(repository.subscribeScheduler)
        .observeOn(repository.observeScheduler)
      val observer = object : DisposableObserver<Boolean>() {
        override fun onComplete() {}
        override fun onNext(success: Boolean) {
          loading.postValue(false)
          errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_please_try_again))
        }
        override fun onError(e: Throwable) {
          loading.postValue(false)
          errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
        }
      }
      o.subscribe(observer)
      disposables.add(observer)
      return
    }

    // A missing or all-zero id leaves nothing to delete
    val recordingId = patientSession.recordingCollection.currentRecording.recording.id
    if (recordingId == null || recordingId == "00000000-0000-0000-0000-000000000000") {
      resultCode.postValue(RESULT_CANCELED)
      return
    }
    // A delete that is already in flight is not started a second time.
    if (saveState.value == LoadState.LOADING) return

    val o: Observable<Response<*>> = repository
      .deleteRecording(
        devicePreferences.token,
        recordingId
      )
      .map { checkDeleteResponse(it) }
      .doOnSubscribe { d: Disposable ->
        saveState.postValue(LoadState.LOADING)
        loading.postValue(true)
        checkInternetConnection(checkInternet)
      }
    val observer = SaveRecordingObserver(this)
    o.subscribe(observer)
    disposables.add(observer)
  }

  /**
   * Moves the flow forward. With no recording state or a failed one, it saves if analysis already
   * succeeded, starts the analysis upload if analysis is null or ERROR, and does nothing while
   * analysis is LOADING. While recording is LOADING it waits for completionSubject; in any other
   * recording state it saves directly.
   */
  fun processPendingState() {
    if (recordingState.value == null || recordingState.value == LoadState.ERROR) {
      if (analysisState.value == LoadState.SUCCESS) {
        saveRecording()
      } else if (analysisState.value != LoadState.LOADING) {
        val o: Observable<Boolean> = Observable.just(Observable.empty<Any>())
          .subscribeOn(repository.subscribeScheduler)
          .observeOn(repository.observeScheduler)
          .doOnSubscribe { d: Disposable ->
            analysisState.postValue(LoadState.LOADING)
            loading.postValue(true)
            buttonEnabled.postValue(false)
          }
          .flatMap { ignored -> uploadRecording(pairRecord) }
          .subscribeOn(repository.subscribeScheduler)
          .observeOn(repository.observeScheduler)
        val observer: DisposableObserver<Boolean> = AnalysisObserver(this)
        o.subscribe(observer)
        disposables.add(observer)
      }
      return
    }

    if (recordingState.value == LoadState.LOADING) {
      val o = Observable.just(Observable.empty<Any>())
        .doOnSubscribe {
          loading.postValue(true)
          buttonEnabled.postValue(false)
        }
        .zipWith(completionSubject, BiFunction<Any, Boolean, Boolean> { _, result ->
          check(result) { "" }
          result
        })
        .subscribeOn(repository.subscribeScheduler)
        .observeOn(repository.observeScheduler)
      val observer = object : DisposableObserver<Boolean>() {
        override fun onComplete() {}
        override fun onNext(success: Boolean) {
          saveRecording()
        }
        override fun onError(e: Throwable) {
          loading.postValue(false)
          errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
          buttonEnabled.postValue(true)
        }
      }
      o.subscribe(observer)
      disposables.add(observer)
      return
    }
    saveRecording()
  }

  /**
   * Uploads the current recording's details and, on success, records the recording locally through
   * updateRecordingSaved. It returns early while an upload is LOADING, so a second request is not
   * started.
   */
  fun saveRecording() {
    val currentState = uploadState.value
    if (currentState == LoadState.LOADING) return

    val model: Observable<Observable<Any>> = Observable.just(Observable.empty<Any>())
      .doOnSubscribe { d: Disposable ->
        uploadState.postValue(LoadState.LOADING)
        loading.postValue(true)
        buttonEnabled.postValue(false)
      }
      .subscribeOn(repository.subscribeScheduler)
      .delay(3L, TimeUnit.SECONDS)
    val recordingPOJO = patientSession.recordingCollection.currentRecording.recording
    val observable: Observable<Boolean> = model
      .zipWith(
        Observable.just(Observable.empty<Any>()).flatMap {
          updateRecording(recordingPOJO, it)
        },
        BiFunction<Any, Boolean, Boolean> { _, t2 -> t2 }
      )
      .observeOn(repository.observeScheduler)
    disposables.add(
      observable.subscribeWith(object : DisposableObserver<Boolean>() {
        override fun onComplete() {}
        override fun onNext(t: Boolean) {
          updateRecordingSaved()
        }
        override fun onError(e: Throwable) {
          // On failure the flags are reset so the user can try again, and handleHttpError gets the
          // first chance to report the error.
          uploadState.postValue(LoadState.ERROR)
          buttonEnabled.postValue(true)
          loading.postValue(false)
          if (!handleHttpError(e)) errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
        }
      })
    )
  }

  /**
   * Status 200 and 404 are both accepted, so a recording that is already gone counts as deleted.
   * Any other code is sent to analytics under DELETE_RECORDING.
   */
  private fun checkDeleteResponse(value: Response<*>): Response<*> {
    when (value.code()) {
      200, 404 -> return value
    }
    logErrorToAnalytics(HttpException(value), "DELETE_RECORDING")
    return value
  }
}
