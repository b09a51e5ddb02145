/*
 * Turns the result of a session lookup into SessionIdViewModel state. Exceptions go first to
 * handleHttpError, and the generic retry message is shown when it returns false. Only status 200
 * sets requestState to SUCCESS and fires successEvent. A 404 shows a session-missing message, and
 * every other code shows the retry message; both set ERROR.
 */
package app.stream.rtc

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver
import retrofit2.Response

class SessionCheckObserver(private val viewModel: SessionIdViewModel) : DisposableObserver<Response<*>>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        // requestState becomes ERROR whether or not handleHttpError dealt with the error.
        if(!viewModel.handleHttpError(e)) {
            viewModel.errorMessage.value = viewModel.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again)
        }
        viewModel.requestState.value = LoadState.ERROR
    }

    override fun onNext(t: Response<*>) {
        val code = t.raw().code

        // 200 and 404 have their own handling. Any other code is reported as a generic error.
        if (code == 200) {
            viewModel.requestState.value = LoadState.SUCCESS
            viewModel.successEvent.value = true
        } else if (code == 404) {
            viewModel.requestState.value = LoadState.ERROR
            viewModel.errorMessage.value = viewModel.getApplication<BaseApplication>().getString(R.string.session_ID_does_not_exist)
        } else {
            viewModel.errorMessage.value = viewModel.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again)
            viewModel.requestState.value = LoadState.ERROR
        }
    }

}
