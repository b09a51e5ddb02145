/*
 * Bridges AppAuth's configuration-fetch callback to an RxJava emitter. The constructor captures a
 * repository and an emitter, and when the fetch finishes, the configuration or exception is passed
 * unchanged, together with that emitter, to the repository's handleRetrieveConfig.
 */
package app.auth;

import io.reactivex.ObservableEmitter;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthCallback implements AuthorizationServiceConfiguration.RetrieveConfigurationCallback {
    public final AuthConfigRepository handler;
    public final ObservableEmitter<AuthorizationServiceConfiguration> emitter;

    public AuthCallback(AuthConfigRepository handler, ObservableEmitter<AuthorizationServiceConfiguration> emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public final void onFetchConfigurationCompleted(AuthorizationServiceConfiguration serviceConfig, AuthorizationException ex) {
        // The stored repository's handler completes the stored emitter.
        handler.handleRetrieveConfig(emitter, serviceConfig, ex);
    }
}
