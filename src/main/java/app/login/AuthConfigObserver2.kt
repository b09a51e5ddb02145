/*
 * Takes the authorization server configuration, saves it in the device preferences, and starts the
 * password token request using the view model's identity provider, auth state and entered
 * credentials. The request runs on the io scheduler and reports on the main thread to
 * TokenRequestObserver. Its disposable is added to the view model's disposables. If the
 * configuration fails to load, the view model returns to a state where login can be retried, shows
 * error code E001, and the session is cleared.
 */
package app.login

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.network2.LoadState
import app.login.LoginViewModel.Companion.showLoadingAndHideError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.Locale

/**
 *  Class observes the Authentication server configuration
 *  Constructor expects a LoginViewModel instance
 */
class AuthConfigObserver2 constructor(private val loginViewModel: LoginViewModel) : DisposableObserver<AuthorizationServiceConfiguration>() {

    override fun onNext(cfg: AuthorizationServiceConfiguration) {
        loginViewModel.loadingState.postValue(LoadState.SUCCESS)
        loginViewModel.devicePreferences.setAuthConfig(cfg)
        // The email is trimmed and lowercased with Locale.ROOT, so the device locale cannot change
        // the username sent. A null email or password is sent as an empty string.
        loginViewModel.disposables.add(
            loginViewModel.authorizationService.performTokenRequest(
                    loginViewModel.identityProvider,
                    loginViewModel.authState,
                cfg,
                    loginViewModel.emailText.value?.trim()?.lowercase(Locale.ROOT) ?: "",
                    loginViewModel.passwordText.value ?: ""
            )
                    .doOnSubscribe {
                        // Receives the subscription's disposable as soon as the token request is
                        // subscribed, before any result arrives.
                        loginViewModel.showLoadingAndHideError(it)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(TokenRequestObserver(loginViewModel))
        )
    }

    override fun onError(e: Throwable) {
        loginViewModel.loadingState.value = LoadState.ERROR
        // the login button shows again, for another try
        loginViewModel.loginButtonVisible.value = true
        loginViewModel.devicePreferences.clearSession()
        loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                .getString(R.string.toast_connection_failed_please_try_again_EXXX, "E001")
        // Passes a fixed tag that names the configuration step where the failure happened.
        loginViewModel.handleTimeError(e, "AUTHORIZATION_SERVICE_CONFIGURATION_RETRIEVE_CONFIG")

    }

    override fun onComplete() {}
}
