/*
 * Sends the current user's stethoscope type and serial code to the server with a PUT as soon as
 * the view model is created. Progress is published through saveState, and the outcome through
 * successEvent or errorMessage. In the Rx chain, subscribing sets LOADING, and errors are logged
 * to analytics before the observer handles them. The observer treats status 200 or 201 as success.
 * It is added to disposables, so it is released together with the view model.
 */
package app.device

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.prefs.SessionData
import app.session.base.BaseViewModel
import app.ui.event.SingleLiveEvent
import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import com.solveza.connect.data.pojo.Stethoscope_POJO
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import retrofit2.Response

class StethoscopeSaveViewModel(
    application: Application,
    private val repository: AuthenticatedApi,
    private val devicePreferences: SessionData,
    private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    val saveState = MutableLiveData<LoadState>()
    val successEvent = SingleLiveEvent<Boolean>()

    init {
        saveStethoscope()
    }

    fun saveStethoscope() {
        // Stops a second request while one is running; saveState stays LOADING from subscribe
        // until the observer writes a result.
        if (saveState.value == LoadState.LOADING) {
            return
        }

        val bodyStethoscopeEntry = Stethoscope_POJO()
        bodyStethoscopeEntry.stethoscopeType = devicePreferences.currentUser.stethoscope
        bodyStethoscopeEntry.serialNumber = devicePreferences.currentUser.code
        val token = devicePreferences.token
        val userId = devicePreferences.userId

        val response = repository
            .getAuthenticatedApi()
            .putStethoscope("bearer $token", userId, bodyStethoscopeEntry)
            .subscribeOn(repository.subscribeScheduler)
            .observeOn(repository.observeScheduler)
            .doOnError {
                onSaveError(it)
            }
            .doOnSubscribe {
                onSaveLoading(it)
            }

        val observer = object : DisposableObserver<Response<*>>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                // handleHttpError returns false when it did not deal with the error, and only then
                // is the generic retry message shown.
                if(!handleHttpError(e)) {
                    errorMessage.value = getApplication<BaseApplication>().getString(R.string.toast_error_please_try_again)
                }
                saveState.value = LoadState.ERROR

            }

            override fun onNext(t: Response<*>) {
                val code = t.raw().code

                if (code == 200 || code == 201) {
                    // A saved stethoscope also marks the login state as true for the stored email.
                    devicePreferences.setLoginState(true, devicePreferences.email)
                    saveState.value = LoadState.SUCCESS
                    successEvent.value = true
                } else {
                    saveState.value = LoadState.ERROR
                    // Any status other than 200 or 201 is shown as its bare number, e.g. "500".
                    errorMessage.value = code.toString()
                }
            }
        }
        response.subscribe(observer)
        disposables.add(observer)
    }

    private fun onSaveError(error: Throwable?) {
        logErrorToAnalytics(error, "PUT_STETHOSCOPE")
    }

    private fun onSaveLoading(disposable: Disposable) {
        saveState.value = LoadState.LOADING
        checkInternetConnection(checkInternetConnection)
    }

}
