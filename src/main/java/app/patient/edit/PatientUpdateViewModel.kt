/*
 * Attaches the current recording session to a chosen patient on the server. updatePatient builds
 * and sends the request, and PatientUpdateCallback writes the outcome back into state,
 * updateSuccess and patientSession. As a result, state moves from LOADING to SUCCESS or ERROR.
 */
package app.patient.edit

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.data.model.PatientSession
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.prefs.SessionData
import app.prefs.SessionWindow
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.data.pojo.AuscultationAttach_POJO
import com.solveza.connect.patients.Patient

class PatientUpdateViewModel(
  application: Application,
  val patientSession: PatientSession,
  val devicePreferences: SessionData,
  val repository: AuthenticatedApi,
  updatedDate: SessionWindow,
  checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

  val updateSuccess = SingleLiveEvent<Boolean>()

  val ageMismatchPrompt = SingleLiveEvent<Boolean>()

  val dobValid = SingleLiveEvent<Boolean>()

  val state = MutableLiveData<LoadState>()

  val connectivity: RootCheckStrategy

  fun updatePatient(selectedPatient: Patient, hasAgeMismatch: Boolean) {
    // A call made while a request is in flight is dropped, so the same session is not attached
    // twice.
    if (state.value == LoadState.LOADING) {
      return
    }
    val sessionId = patientSession.recordingCollection.sessionId
    val auscultation = AuscultationAttach_POJO()
    auscultation.id = sessionId
    auscultation.patientId = selectedPatient.patientPojo.id
    auscultation.hasAgeMismatch = hasAgeMismatch
    val token = devicePreferences.token
    // doOnSubscribe sits below subscribeOn, so it runs on the calling thread during subscribe and
    // sets LOADING before the request starts. doOnError only logs; the reply itself is left to the
    // callback.
    val src = repository.api
      .attachAuscultation("bearer $token", auscultation)
      .subscribeOn(repository.subscribeScheduler)
      .observeOn(repository.observeScheduler)
      .doOnError { e: Throwable -> onPutPatientError(e) }
      .doOnSubscribe { onPutPatientStart() }
    val handler = PatientUpdateCallback(selectedPatient, hasAgeMismatch, this)
    src.subscribe(handler)
    // The callback is registered in disposables together with the view model's other
    // subscriptions.
    disposables.add(handler)
  }

  private fun onPutPatientStart() {
    state.value = LoadState.LOADING
    checkInternetConnection(connectivity)
  }

  private fun onPutPatientError(e: Throwable) {
    logErrorToAnalytics(e, "PUT_PATIENT")
  }

  init {
    this.connectivity = checkInternetConnection
  }
}
