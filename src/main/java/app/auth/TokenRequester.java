package app.auth;

import io.reactivex.Observable;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;

/**
 * AppAuth specific strategy post-authorization.
 * An interface describing the "token exchange".
 * Provides a convenience layer between the code which requires a token
 * and the authorization library.
 */
public interface TokenRequester {

    /**
     * The user and password are used for a credential grant against the given configuration. The
     * result is delivered through the returned Observable.
     */
    public Observable<UserSession> performTokenRequest(LoginConfig c, AuthState t, AuthorizationServiceConfiguration config, String user, String pass);
    public void sendTokenRequest( TokenRequest req, AuthorizationService.TokenResponseCallback callback);

}
