/*
 * Handles the delete request started by AuscultationViewModel.refreshState, turning its HTTP
 * status or transport error into saveState and resultCode updates and clearing loading either way.
 */
package app.recording.viewmodel

import android.app.Activity
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import io.reactivex.observers.DisposableObserver
import retrofit2.Response

class SaveRecordingObserver(val owner: AuscultationViewModel) : DisposableObserver<Response<*>>() {

  override fun onComplete() {}

  override fun onNext(httpResponse: Response<*>) {
    // 200 and 404 both count as deleted and yield RESULT_OK. Any other code first goes to
    // handleResponseError, falls back to a generic retry message, and ends with saveState ERROR.
    when (httpResponse.code()) {
      200, 404 -> {
        owner.resultCode.postValue(Activity.RESULT_OK)
        owner.saveState.postValue(LoadState.SUCCESS)
      }
      else -> {
        if (!owner.handleResponseError(httpResponse as Response<Void>)) {
          owner.errorMessage.postValue(owner.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
        }
        owner.saveState.postValue(LoadState.ERROR)
      }
    }
    owner.loading.postValue(false)
  }

  /**
   * A transport error sets no resultCode; only saveState and the message change.
   */
  override fun onError(error: Throwable) {
    if (!owner.handleHttpError(error)) {
      owner.errorMessage.postValue(owner.getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again))
    }
    owner.saveState.postValue(LoadState.ERROR)
    owner.loading.postValue(false)
  }
}
