/*
 * Exchanges a user name and password for tokens with a password grant through AppAuth, and sends
 * prebuilt token requests for other callers through the same AuthorizationService.
 * performTokenRequest wraps requestPasswordToken in an Observable. The request carries the
 * LoginConfig's client id, redirect URI, scope and response type, and the response is merged into
 * the caller's AuthState. A successful exchange emits one UserSession built from the access token
 * and fields of the parsed ID token, and each failure goes to onError.
 */
package app.auth;

import android.content.Context;

import com.solveza.connect.auth.IdToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;

import java.util.LinkedHashMap;

import org.json.JSONException;

public class PasswordTokenClient implements TokenRequester {

    public AuthorizationService authService;

    /**
     * One AuthorizationService, created from the given Context, serves both the password grant and
     * sendTokenRequest.
     */
    public PasswordTokenClient( Context context ) {
        authService =  new AuthorizationService( context );
    }

    @Override
    public Observable<UserSession> performTokenRequest(LoginConfig c, AuthState t, AuthorizationServiceConfiguration config, String user, String pass)
    {
        // No request is sent until the returned Observable is subscribed, because the emitter is created
        // per subscription.
        Observable<UserSession> toke = Observable.create( emitter -> {
                // Observable.create turns any exception thrown while building the request into
                // onError for the subscriber.
                requestPasswordToken(user, pass, c, config, t, emitter);
        });

        return toke;
    }

    @Override
    public void sendTokenRequest( TokenRequest req, AuthorizationService.TokenResponseCallback callback) {
        authService.performTokenRequest(req, callback);
    }


    /**
     * username, password and response_type travel as additional parameters next to the standard
     * grant_type, redirect_uri and scope values.
     */
    public void requestPasswordToken( final String userName, final String password, final LoginConfig authConfig, final AuthorizationServiceConfiguration serviceConfig, AuthState tokenResponse, ObservableEmitter<UserSession> emitter) throws Exception {
        LinkedHashMap<String, String> loginHints = new LinkedHashMap<>();
        loginHints.put("username", userName);
        loginHints.put("password", password);
        loginHints.put("response_type", authConfig.responseType);

        TokenRequest.Builder tokenRequestBuilder = new TokenRequest.Builder(serviceConfig, authConfig.clientId);
        tokenRequestBuilder.setGrantType("password");
        tokenRequestBuilder.setRedirectUri(authConfig.redirectUri);
        tokenRequestBuilder.setScope(authConfig.scope);
        tokenRequestBuilder.setAdditionalParameters(loginHints);

        TokenRequest tokenRequest = tokenRequestBuilder.build();

        authService.performTokenRequest(tokenRequest, (response, authException) -> {
            if (authException != null) {
                emitter.onError(authException);

            } else {
                // The response is merged into the shared AuthState before isAuthorized() and getAccessToken() are read from it,
                // so the caller's instance is updated as well.
                tokenResponse.update(response, authException);

                if (tokenResponse.isAuthorized()) {
                    try {
                        String authToken = tokenResponse.getAccessToken();
                        // IdToken.parse can fail with a JSONException or an IdTokenException; both
                        // become onError, so no session is emitted when the ID token is
                        // unreadable.
                        IdToken idToken = IdToken.parse(tokenResponse.getIdToken());

                        UserSession us = new UserSession(authToken,idToken.subject, userName, idToken.backendId);

                        emitter.onNext(us);
                    } catch (JSONException ex) {
                        emitter.onError(ex);
                    }
                    catch (IdToken.IdTokenException ex) {
                        emitter.onError(ex);
                    }
                } else {
                    // No Authorization
                    Exception ex = new Exception("authorizationService.performTokenRequestObs");
                    emitter.onError(ex);
                    return;
                }
            }
        });

    }
}
