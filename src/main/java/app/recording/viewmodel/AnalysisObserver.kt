/*
 * Receives the result of the analysis upload started by AuscultationViewModel.processPendingState:
 * any value marks analysis as succeeded and moves on to saving, and an error clears loading,
 * re-enables the button and reports it.
 */
package app.recording.viewmodel

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver

class AnalysisObserver(val owner: AuscultationViewModel) : DisposableObserver<Boolean>() {

  override fun onComplete() {}

  override fun onNext(state: Boolean) {
    owner.analysisState.postValue(LoadState.SUCCESS)
    owner.saveRecording()
  }

  override fun onError(error: Throwable) {
    owner.loading.postValue(false)
    owner.buttonEnabled.postValue(true)
    owner.analysisState.postValue(LoadState.ERROR)
    // The generic retry message appears only when handleHttpError says it did not handle the
    // error.
    if (!owner.handleHttpError(error)) {
      owner.errorMessage.postValue(owner.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
    }
  }
}
