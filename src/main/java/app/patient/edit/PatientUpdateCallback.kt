/*
 * Handles the reply to attaching a recording session to a patient. A 200 reply copies the patient
 * and mismatch flag into the shared PatientSession and reports success through the view model. Any
 * other reply is wrapped in an HttpException and goes through the same error path as a network
 * failure.
 */
package app.patient.edit

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.patients.Patient
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import retrofit2.Response

class PatientUpdateCallback(
  private val patient: Patient,
  private val hasMismatch: Boolean,
  private val viewModel: PatientUpdateViewModel
) : DisposableObserver<Response<*>>() {

  override fun onError(e: Throwable) {
    // When handleHttpError returns false, nothing has been shown yet, so a generic retry message
    // is set.
    if (!viewModel.handleHttpError(e)) {
      viewModel.errorMessage.value = viewModel.getApplication<BaseApplication>()
        .getString(R.string.toast_error_please_try_again)
    }
    viewModel.state.value = LoadState.ERROR
  }

  override fun onNext(t: Response<*>) {
    if (t.raw().code == 200) {
      patient.patientAgeMissmatch = hasMismatch
      val session = viewModel.patientSession
      session.patient = patient
      session.patientCreated = false
      val ai = patient.patientPojo.anamnesticInformation
      if (ai != null) {
        val id = ai.id
        if (id != null && id.length > 0
        ) {
          session.patient.mIsAnamnesticInfoOnServer = true
        }
      }
      viewModel.state.value = LoadState.SUCCESS
      viewModel.updateSuccess.value = true
    } else {
      onError(HttpException(t))
    }
  }

  override fun onComplete() {}
}
