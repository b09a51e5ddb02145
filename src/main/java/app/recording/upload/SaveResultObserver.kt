/*
 * Maps the outcome of a session save onto the view model's state: any emitted value, true or
 * false, sets SUCCESS, and an error sets ERROR.
 */
package app.recording.upload

import app.network2.LoadState
import io.reactivex.observers.DisposableObserver

class SaveResultObserver(private val viewModel: AuscultationSessionViewModel) :
  DisposableObserver<Boolean>() {

  override fun onError(e: Throwable) {
    viewModel.state.value = LoadState.ERROR
  }

  override fun onNext(t: Boolean) {
    viewModel.state.value = LoadState.SUCCESS
  }

  override fun onComplete() {}
}
