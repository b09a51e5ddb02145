/*
 * Receives the result of a save call for a SummaryViewModel. Success posts SUCCESS and fires
 * singleLiveEvent with true. On error, handleHttpError gets the first chance; if it declines, two
 * known message substrings are posted verbatim and anything else gets the generic retry string.
 * ERROR is always posted afterwards.
 */
package app.anamnesis.viewmodel

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver

class SaveAnamnesisObserver(val viewModel: SummaryViewModel) : DisposableObserver<Any>() {
    override fun onNext(o: Any) {
        viewModel.loadingState.postValue(LoadState.SUCCESS)
        viewModel.singleLiveEvent.postValue(true)
    }

    override fun onError(e: Throwable) {
        if (!viewModel.handleHttpError(e)) {
            if (e.message?.contains("Anamnestic information empty") == true) {
                viewModel.errorMessage.postValue("Anamnestic information empty")
            } else if (e.message?.contains("Documentation information empty") == true) {
                viewModel.errorMessage.postValue("Documentation information empty")
            } else {
                viewModel.errorMessage.postValue(viewModel.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
            }
        }
        viewModel.loadingState.postValue(LoadState.ERROR)
    }

    override fun onComplete() {}

}
