package app.patient.edit

import app.network2.LoadState
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.pojo.Patient_POJO
import f.a.t.a

class PutPatientObserver(private val viewModel: AddPatientViewModel) : a<Any>() {
    override fun f(t: Any) {
        val pojo = t as Patient_POJO
        // The server's returned pojo replaces the local one. Marking the patient as on the server
        // sends the next save to createPatient instead of putPatient.
        viewModel.patient.d()?.patientPojo = pojo
        viewModel.patient.d()?.mIsPatientOnServer = true
        viewModel.putPatientState.l(LoadState.SUCCESS)
        // Result code 1 marks a put patient, as distinct from 2 for a created one.
        viewModel.resultEvent.l(1)
    }

    override fun a(e: Throwable) {
        // A generic retry message is shown only if handleHttpError did not handle the error.
        if (!viewModel.handleHttpError(e))
            viewModel.errorMessage.l(viewModel.getApplication<BaseApplication>().getString(
                R.string.toast_error_please_try_again))
        viewModel.putPatientState.l(LoadState.ERROR)
    }

    override fun b() {

    }

}
