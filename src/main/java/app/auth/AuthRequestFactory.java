package app.auth;

import io.reactivex.Observable;

import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Provides the authorization service configuration for a login configuration.
 */
public interface AuthRequestFactory {

    /**
     * Each method returns an async Observable carrying the service configuration for the given login
     * configuration.
     */
    public Observable<AuthorizationServiceConfiguration> createAuthRequest(LoginConfig config);
    public Observable<AuthorizationServiceConfiguration> createAlternateAuthRequest(LoginConfig config);
}
