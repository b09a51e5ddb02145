/*
 * Turns the reply to the view model's createPatient request into view-model state. A 200 reply
 * copies the patient's person and id into the session's patientPojo2 and posts SUCCESS. Any other
 * code, and any stream error, goes through onError, which posts ERROR.
 */
package app.patient.edit

import app.network2.LoadState
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import io.reactivex.observers.DisposableObserver
import retrofit2.Response
import retrofit2.HttpException

class AddPatientObserver(private val viewModel: AddPatientViewModel) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        val response = t as Response<*>
        // Any other code, 201 included, is rethrown as an HttpException.
        if (response.code() == 200) {
            // Copy person and id from the patient into the session's patient
            viewModel.patientSession.patientPojo2.person = viewModel.patient.value?.patientPojo?.person
            viewModel.patientSession.patientPojo2.usersPatientId = viewModel.patient.value?.patientPojo?.usersPatientId
            viewModel.addPatientState.postValue(LoadState.SUCCESS)
            // 2 marks a finished create, while PutPatientObserver posts 1.
            viewModel.resultEvent.postValue(2)
        } else onError(HttpException(response))
    }

    override fun onError(e: Throwable) {
        if (!viewModel.handleHttpError(e))
            viewModel.errorMessage.postValue(viewModel.getApplication<BaseApplication>().getString(
                R.string.toast_error_please_try_again))
        viewModel.addPatientState.postValue(LoadState.ERROR)
    }

    override fun onComplete() {
    }
}
