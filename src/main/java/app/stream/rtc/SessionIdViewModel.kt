/*
 * Collects a session id of up to six digits entered one at a time, and checks it against the
 * server. It exposes the id as raw text, as an emptiness flag and grouped for display.
 * checkSession sets LOADING on subscribe and hands the response to SessionCheckObserver, which
 * writes requestState, successEvent and errorMessage back here.
 */
package app.stream.rtc

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.network.RootCheckStrategy
import app.network2.AuthenticatedApi
import app.network2.LoadState
import app.session.base.BaseViewModel
import app.util.Helpers
import app.ui.event.SingleLiveEvent
import io.reactivex.disposables.Disposable

class SessionIdViewModel(
    application: Application,
    val repository: AuthenticatedApi,
    private val checkInternetConnection: RootCheckStrategy
) : BaseViewModel(application) {

    @JvmField val _sessionIDNoText = MutableLiveData("")
    /**
     * Same LiveData object as _sessionIDNoText, so writes to either are seen by both.
     */
    @JvmField val sessionIdText = _sessionIDNoText
    /**
     * Holds true when the text is empty, so it is true before any digit has been entered.
     */
    @JvmField val isSessionIdValid: LiveData<Boolean> = _sessionIDNoText.map { isSessionIdEmpty(it) }
    @JvmField val formattedSessionId: LiveData<String> = _sessionIDNoText.map { formatSessionId(it) }

    val requestState = MutableLiveData<LoadState>()
    val successEvent = SingleLiveEvent<Boolean>()


    private fun formatSessionId(text: String) =
        if (text.length > 3) {
            "${text.subSequence(0, 3)} ${text.subSequence(3, text.length)}"
        } else {
            text
        }

    private fun isSessionIdEmpty(text: String) = if (text.isNotEmpty()) false else true

    fun appendDigit(digit: Int) {
        when {
            // The first digit is accepted only when it is 0 to 9; any other Int is ignored.
            _sessionIDNoText.value.isNullOrEmpty() -> {
                when (digit) {
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> _sessionIDNoText.value = "$digit"
                }
            }
            // Later digits are appended as decimal text with no range check, and only while the
            // text is shorter than six characters.
            _sessionIDNoText.value!!.isNotEmpty() && _sessionIDNoText.value!!.length < 6 -> {
                val text = _sessionIDNoText.value + digit
                _sessionIDNoText.value = text
            }
        }
    }

    fun onSessionLoading(disposable: Disposable) {
        requestState.value = LoadState.LOADING
        checkInternetConnection(checkInternetConnection)
    }

    fun checkSession() {
        // Sends the raw, unspaced id with the session API key; the disposable is tracked, so
        // disposing the view model cancels the request.
        disposables.add(repository.api.getSession(_sessionIDNoText.value, Helpers.sessionApiKey())
            .subscribeOn(repository.subscribeScheduler)
            .observeOn(repository.observeScheduler)
            .doOnSubscribe { onSessionLoading(it) }
            .subscribeWith(SessionCheckObserver(this)))
    }
}
