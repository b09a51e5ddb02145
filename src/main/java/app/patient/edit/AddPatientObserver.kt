package app.patient.edit

import app.network2.LoadState
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import f.a.t.a
import n.b0
import retrofit2.HttpException

class AddPatientObserver(private val viewModel: AddPatientViewModel) : a<Any>() {
    override fun f(t: Any) {
        val response = t as b0<*>
        // Only status 200 counts as success. Any other response is passed to the error handler as
        // an HttpException.
        if (response.a.q == 200) {
            // Copy person and id from the patient into the session's patient
            viewModel.patientSession.patientPojo2.person = viewModel.patient.d()?.patientPojo?.person
            viewModel.patientSession.patientPojo2.usersPatientId = viewModel.patient.d()?.patientPojo?.usersPatientId
            viewModel.addPatientState.l(LoadState.SUCCESS)
            // Result code 2 marks a created patient; PutPatientObserver sends 1.
            viewModel.resultEvent.l(2)
        } else a(HttpException(response))
    }

    override fun a(e: Throwable) {
        // The generic retry message is shown only when handleHttpError returns false.
        if (!viewModel.handleHttpError(e))
            viewModel.errorMessage.l(viewModel.getApplication<BaseApplication>().getString(
                R.string.toast_error_please_try_again))
        viewModel.addPatientState.l(LoadState.ERROR)
    }

    override fun b() {
    }
}
