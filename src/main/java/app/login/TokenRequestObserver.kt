package app.login

import com.solveza.connect.R
import com.solveza.connect.common.base.BaseApplication
import app.auth.UserSession
import app.network2.ApiService
import app.network2.ServiceFactory
import app.network2.LoadState
import app.login.LoginViewModel.Companion.beginLoading
import app.login.LoginViewModel.Companion.checkTimeAndLogin
import app.login.LoginViewModel.Companion.fetchUser
import app.login.LoginViewModel.Companion.logInWithState
import app.login.LoginViewModel.Companion.readAppVersion
import app.login.LoginViewModel.Companion.verifyAppVersion
import app.util.Helpers
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver
import net.openid.appauth.AuthorizationException

/**
 *  Class observes the result of the token request
 * Constructor expects a LoginViewModel instance
 */
class TokenRequestObserver constructor(private val loginViewModel: LoginViewModel) : DisposableObserver<UserSession>() {

    override fun onNext(loginState: UserSession) {
        loginViewModel.loadingState.postValue(LoadState.SUCCESS)
        // recreate the API service for the server of this session
        val apiProvider = loginViewModel.repository
        // The API service is rebuilt for the base URL of this session's loginMode before the chain
        // below runs, so every call in it goes to that server.
        apiProvider.api = ServiceFactory.create(
            Helpers.baseUrlFor(loginState.loginMode),
            apiProvider.credentials,
            apiProvider.authConfig,
            apiProvider.sessionHolder,
            ApiService::class.java
        )
        // Each step needs the result of the step before it: server time, then the version check,
        // then the user and its roles, and the login audit comes last. Any error skips the remaining steps and goes to
        // LoginResultObserver.onError.
        loginViewModel.disposables.add(
            Observable.just(loginState).doOnSubscribe {
                loginViewModel.beginLoading(it)
            }.flatMap {
                loginViewModel.checkTimeAndLogin(it)
            }.flatMap {
                loginViewModel.readAppVersion(it)
            }.flatMap {
                loginViewModel.verifyAppVersion(loginState, it)
            }.flatMap {
                loginViewModel.fetchUser(loginState, it as Boolean)
            }.flatMap {
                loginViewModel.logInWithState(it)
            }
                .subscribeWith(LoginResultObserver(loginViewModel))
        )
    }

    override fun onError(e: Throwable) {
        loginViewModel.loadingState.value = LoadState.ERROR
        // the login button shows again, for another try
        loginViewModel.loginButtonVisible.value = true
        // A credential error is recognised only when the exception message contains the localized
        // username or password string. It shows the invalid-credentials message and returns.
        if (e is AuthorizationException
            && (e.message?.contains((loginViewModel.application as BaseApplication)
                .getString(R.string.login_username))==true
                    || e.message?.contains((loginViewModel.application as BaseApplication)
                .getString(R.string.login_password))==true)
        ) {
            loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                    .getString(R.string.login_username_password_invalid)
            loginViewModel.devicePreferences.clearSession()
            return
        } else if (e is AuthorizationException)
            // Without braces, only this call depends on the else-if. The E002 message and the
            // session clear below run for every other error.
            loginViewModel.handleTimeError(e, "AUTHORIZATION_SERVICE_PERFORM_TOKEN_REQUEST_OBS")
        loginViewModel.errorMessage.value = (loginViewModel.application as BaseApplication)
                .getString(R.string.toast_connection_failed_please_try_again_EXXX, "E002")
        loginViewModel.devicePreferences.clearSession()
    }

    override fun onComplete() {}
}
