/*
 * Receives the authorization server configuration fetched for login and pushes the result into
 * LoginViewModel. On success, onNext copies the endpoint URIs into viewModel.identityProvider,
 * stores the configuration in devicePreferences and marks loading as SUCCESS. On failure, onError
 * logs to analytics and marks loading as ERROR.
 */
package app.login

import app.network2.LoadState
import io.reactivex.observers.DisposableObserver
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthConfigObserver(private val viewModel: LoginViewModel) :
    DisposableObserver<AuthorizationServiceConfiguration>() {
    override fun onError(e: Throwable) {
        viewModel.logErrorToAnalytics(e, "AUTHORIZATION_SERVICE_CONFIGURATION_FETCH_FROM_URL")
        viewModel.loadingState.value = LoadState.ERROR
        // loginButtonVisible is set true in all three callbacks, whether the fetch succeeds, fails or
        // completes.
        viewModel.loginButtonVisible.setValue(true)
    }

    override fun onComplete() {
        viewModel.loginButtonVisible.setValue(true)
    }

    override fun onNext(cfg: AuthorizationServiceConfiguration) {
        val b2cAuthService = viewModel.identityProvider
        // The three endpoint URIs and the stored configuration are set before loadingState turns
        // SUCCESS, so anything reacting to SUCCESS finds the provider already filled in.
        b2cAuthService.logoutUri = cfg.endSessionEndpoint
        b2cAuthService.authorizationUri = cfg.authorizationEndpoint
        b2cAuthService.tokenEndpointUri = cfg.tokenEndpoint
        viewModel.devicePreferences.setAuthConfig(cfg)
        viewModel.loadingState.value = LoadState.SUCCESS
        viewModel.loginButtonVisible.setValue(true)
    }
}
