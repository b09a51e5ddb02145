/*
 * Base class for the recording screens. It holds the shared event and loading LiveData, and
 * submitRecording turns the current recordingState into either a cancel result or a server delete
 * of the current recording. While the state is LOADING, the delete waits for the first value
 * pushed to resultSubject; when the state is SUCCESS, removeRecording runs at once.
 * removeRecording sends the delete request, drives uploadState and isLoading, and ends with
 * resultCode RESULT_OK or an error message.
 */
package app.recording.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.prefs.SessionData
import app.prefs.UserState
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.data.model.PatientSession
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.enums.recording.SoundFileType
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException
import retrofit2.Response

abstract class RecordingViewModel(
    application: Application,
    userMode: UserState,
    patientSession: PatientSession,
    devicePreferences: SessionData,
    repository: AuthenticatedApi,
    checkInternetConnection: RootCheckStrategy
) :
    BaseViewModel(application) {

    val resultCode = SingleLiveEvent<Int>()
    /**
     * cancelEvent and dismissEvent below are this same object, so a value posted to any of the
     * three reaches the observers of all three.
     */
    @JvmField val errorEvent = SingleLiveEvent<Boolean>()
    @JvmField val cancelEvent = errorEvent
    @JvmField val dismissEvent = errorEvent
    @JvmField val successEvent = SingleLiveEvent<Boolean>()
    private val userMode = userMode

    @JvmField val patientSession = patientSession

    protected val devicePreferences = devicePreferences

    private val repository = repository

    protected val connectionChecker: RootCheckStrategy = checkInternetConnection

    @JvmField val soundFileType = MutableLiveData<SoundFileType>()

    val isSubmitting = SingleLiveEvent<Boolean>()

    @JvmField val isLoading = MutableLiveData(false)

    val recordingState = MutableLiveData<LoadState>()
    /**
     * Because this is a var, submitRecording zips against whatever subject it holds at call time.
     * A PublishSubject does not replay, so only values emitted after that subscription count.
     */
    var resultSubject = PublishSubject.create<Boolean>()
    private val uploadState = MutableLiveData<LoadState>()
    /**
     * Read once from the current recording at construction; later changes to the recording's flag
     * do not reach this LiveData.
     */
    protected val isExcludedByQuality= MutableLiveData(false).apply {
        value = patientSession.recordingCollection.currentRecording.recording.excludedByLiveQualityCheck
    }
    fun submitRecording() {
        // The branches are checked in order, so offline mode cancels whatever recordingState
        // holds, and a null state cancels the same way as ERROR.
        if (userMode.isOffline()) {
            resultCode.postValue(Activity.RESULT_CANCELED)
        } else if (recordingState.value == null || recordingState.value == LoadState.ERROR) {
            resultCode.postValue(Activity.RESULT_CANCELED)
        } else if (recordingState.value == LoadState.LOADING) {
            // Observable.just emits one placeholder item, so the zip emits at most once: it pairs
            // that item with the first resultSubject value and then completes. isLoading is
            // switched on when the chain is subscribed.
            val recordingResult = Observable.just(Observable.empty<Any>())
                .doOnSubscribe { v ->
                    isLoading.postValue(true)
                }
                .zipWith(resultSubject, BiFunction<Any, Boolean, Boolean> { _, result ->
                    if (result) {
                        result
                    } else {
                        resultCode.postValue(Activity.RESULT_CANCELED)
                        // Throwing sends a false result to onError. The marker message lets
                        // onError skip the toast, because the cancel result has already been
                        // posted.
                        throw IllegalStateException("ACTIVITY_RESULT_ERROR")
                    }
                })
                .subscribeOn(repository.subscribeScheduler)
                .observeOn(repository.observeScheduler)

            val recordingObserver = object : DisposableObserver<Boolean>() {
                override fun onNext(t: Boolean) {
                    // Same id check as in the SUCCESS branch below: a usable id goes to
                    // removeRecording, and otherwise the screen gets a cancel result.
                    val recordingID =
                        patientSession.recordingCollection.currentRecording.recording.id
                    // the all-zero id counts as no id
                    if (recordingID != null && recordingID != "00000000-0000-0000-0000-000000000000") {
                        removeRecording(recordingID)
                    } else {
                        resultCode.postValue(Activity.RESULT_CANCELED)
                    }
                }

                override fun onError(e: Throwable) {
                    isLoading.postValue(false)
                    if (e.message != "ACTIVITY_RESULT_ERROR") {
                        errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
                    }
                }

                override fun onComplete() {

                }
            }
            recordingResult.subscribe(recordingObserver)

            disposables.add(recordingObserver)
        } else if (recordingState.value == LoadState.SUCCESS) {
            val recordingID =
                patientSession.recordingCollection.currentRecording.recording.id
            if (recordingID != null && recordingID != "00000000-0000-0000-0000-000000000000") {
                removeRecording(recordingID)
            } else {
                resultCode.postValue(Activity.RESULT_CANCELED)
            }
        } else {
            // Any other LoadState value also cancels.
            resultCode.postValue(Activity.RESULT_CANCELED)
        }
    }

    fun removeRecording(recordingID: String) {
        // Drops a second call while a delete is in flight; uploadState is set to LOADING in
        // doOnSubscribe below.
        if (uploadState.value == LoadState.LOADING) {
            return
        }
        val deleteRecordingResult =
            repository.deleteRecording(
                devicePreferences.token,
                recordingID
            )
                .map { result ->
                    if (result.code() != 200 && result.code() != 404) {
                        logErrorToAnalytics(
                            HttpException(result),
                            "DELETE_RECORDING"
                        )
                    }
                    result
                }
                .doOnSubscribe { t: Disposable ->
                    uploadState.postValue(LoadState.LOADING)
                    isLoading.postValue(true)
                    checkInternetConnection(connectionChecker)
                }

        val deleteRecordingObserver = object : DisposableObserver<Response<Void>>() {
            // A failing status code arrives here, not in onError. handleResponseError reports
            // whether it handled the response, and the generic retry toast is shown only when it
            // did not.
            override fun onNext(t: Response<Void>) {
                val deleteResult = t
                if (deleteResult.code() != 200 && deleteResult.code() != 404) {
                    if (!handleResponseError(deleteResult)) {
                        errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
                    }
                    uploadState.postValue(LoadState.ERROR)
                } else {
                    resultCode.postValue(Activity.RESULT_OK)
                    uploadState.postValue(LoadState.SUCCESS)
                }
                isLoading.postValue(false)
            }

            // Errors thrown by the stream go through handleHttpError, which uses the same fallback
            // toast and sets the same ERROR state as a failing status code.
            override fun onError(e: Throwable) {
                if (!handleHttpError(e)) {
                    errorMessage.postValue(getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
                }
                uploadState.postValue(LoadState.ERROR)
                isLoading.postValue(false)
            }

            override fun onComplete() {

            }
        }
        // Subscribing starts the request; the observer is added to disposables together with the
        // other subscriptions.
        deleteRecordingResult.subscribe(deleteRecordingObserver)

        disposables.add(deleteRecordingObserver)
    }
}
