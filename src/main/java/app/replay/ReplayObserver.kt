/*
 * Handles the result of a recording delete request for ReplayViewModel. A 200 or 404 response, or
 * a socket timeout, removes the local recording. Any other failure posts an error message and sets
 * ERROR.
 */
package app.replay

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver
import retrofit2.Response
import java.net.SocketTimeoutException

class ReplayObserver(private val viewModel: ReplayViewModel) : DisposableObserver<Response<Void>>() {


    override fun onError(e: Throwable) {
        // A false result from handleHttpError makes the observer post the generic retry message.
        if (!viewModel.handleHttpError(e)) {
            viewModel.errorMessage.postValue(viewModel.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
        }
        // A timed-out request also removes the local copy, but the load state still ends as ERROR.
        if (e is SocketTimeoutException) {
            viewModel.deleteRecording()
        }
        viewModel.loadState.postValue(LoadState.ERROR)
    }

    override fun onNext(t: Response<Void>) {
        val response = t
        // A 404 counts as success too, so a recording already gone on the server is still removed
        // locally.
        if (response.code() == 200 || response.code() == 404) {
            // 200 OK or 404 NOT_FOUND
            viewModel.deleteRecording()
        } else {
            if (!viewModel.handleResponseError(response)) {
                viewModel.errorMessage.postValue(viewModel.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
            }
            viewModel.loadState.postValue(LoadState.ERROR)
        }
    }

    override fun onComplete() {
    }
}
