/*
 * Turns a LoginConfig into an RxJava stream that yields one AuthorizationServiceConfiguration and
 * then completes, or else fails. createAuthRequest always fetches the discovery document from
 * discoveryUri. createAlternateAuthRequest fetches it only when discoveryUri is set, and otherwise
 * builds the configuration directly. The work starts on subscription, and results arrive through
 * AppAuth callbacks.
 */
package app.auth

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

class AuthConfigRepository : AuthRequestFactory {

    override fun createAuthRequest(identityProvider: LoginConfig): Observable<AuthorizationServiceConfiguration> {
        // Nothing is fetched until something subscribes, and each subscriber triggers its own
        // request.
        return Observable.create { emitter -> emitFromUrl(identityProvider, emitter) }
    }

    override fun createAlternateAuthRequest(identityProvider: LoginConfig): Observable<AuthorizationServiceConfiguration> {
        return Observable.create { emitter -> emitRetrieveConfig(identityProvider, emitter) }
    }

    private fun emitFromUrl(identityProvider: LoginConfig, emitter: ObservableEmitter<AuthorizationServiceConfiguration>) {
        AuthorizationServiceConfiguration.fetchFromUrl(identityProvider.discoveryUri) { config, exception ->
            handleFromUrl(emitter, config, exception)
        }
    }

    /**
     * The exception takes priority: if both arguments were set, only the error is emitted.
     */
    private fun handleFromUrl(emitter: ObservableEmitter<AuthorizationServiceConfiguration>, config: AuthorizationServiceConfiguration?, exception: AuthorizationException?) {
        if (exception != null) {
            emitter.onError(exception)
        } else if (config != null) {
            emitter.onNext(config)
            emitter.onComplete()
        } else {
            // Reached when the fetch returns neither a config nor an exception.
            emitter.onError(Exception("identityProvider.fetchFromUrl"))
        }
    }


    // Without a discovery URI the configuration is built from the provider's own endpoints.
    private fun emitRetrieveConfig(identityProvider: LoginConfig, emitter: ObservableEmitter<AuthorizationServiceConfiguration>) {
        val callback = AuthCallback(this, emitter)
        // Copied to a local so that the null check smart-casts it for fetchFromUrl.
        val discoveryUri = identityProvider.discoveryUri

        if (discoveryUri != null) {
            AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, callback)
        } else {
            // No network call happens here, so the callback runs at once with a null exception,
            // and the registration endpoint is left null.
            callback.onFetchConfigurationCompleted(
                    AuthorizationServiceConfiguration(identityProvider.authorizationUri, identityProvider.tokenEndpointUri,
                            null, identityProvider.logoutUri), null)
        }
    }

    /**
     * It follows the same outcome rules as handleFromUrl and differs only in its error message.
     */
    fun handleRetrieveConfig(emitter: ObservableEmitter<AuthorizationServiceConfiguration>, config: AuthorizationServiceConfiguration?,
                                     exception: AuthorizationException?) {
        if (exception != null) {
            emitter.onError(exception)
        } else if (config != null) {
            emitter.onNext(config)
            emitter.onComplete()
        } else {
            emitter.onError(Exception("identityProvider.retrieveConfig"))
        }
    }
}
