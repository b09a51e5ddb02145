package app.patient.edit

import app.network2.LoadState
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.pojo.Patient_POJO
import io.reactivex.observers.DisposableObserver

/**
 * Turns the reply to the view model's putPatient request into view-model state. The returned
 * patient replaces the local one and is flagged as on the server, so the next save takes the
 * createPatient branch. Errors post ERROR, with a generic message when handleHttpError returns
 * false.
 */
class PutPatientObserver(private val viewModel: AddPatientViewModel) : DisposableObserver<Any>() {
    override fun onNext(t: Any) {
        val pojo = t as Patient_POJO
        viewModel.patient.value?.patientPojo = pojo
        viewModel.patient.value?.mIsPatientOnServer = true
        viewModel.putPatientState.postValue(LoadState.SUCCESS)
        viewModel.resultEvent.postValue(1)
    }

    override fun onError(e: Throwable) {
        if (!viewModel.handleHttpError(e))
            viewModel.errorMessage.postValue(viewModel.getApplication<BaseApplication>().getString(
                R.string.toast_error_please_try_again))
        viewModel.putPatientState.postValue(LoadState.ERROR)
    }

    override fun onComplete() {

    }

}
