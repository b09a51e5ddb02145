package app.auth;

import android.content.Context;

import com.solveza.connect.auth.IdToken;

import j.a.a.b_2;
import j.a.a.g_2;
import j.a.a.u;

import java.util.LinkedHashMap;

import org.json.JSONException;

public class PasswordTokenClient implements TokenRequester {

    public g_2 authService;

    public PasswordTokenClient( Context context ) {
        authService =  new g_2( context );
    }

    @Override
    public f.a.g_2<UserSession> performTokenRequest(LoginConfig c, b_2 t, j.a.a.h_2 config, String user, String pass)
    {
        // No request is sent until the returned g_2 is subscribed, because the emitter is created
        // per subscription.
        f.a.g_2<UserSession> toke = f.a.g_2.e( emitter -> {
                requestPasswordToken(user, pass, c, config, t, emitter);
        });

        return toke;
    }

    @Override
    public void sendTokenRequest( u req, g_2.b_2 callback) {
        authService.a(req, callback);
    }


    public void requestPasswordToken( final String userName, final String password, final LoginConfig authConfig, final j.a.a.h_2 serviceConfig, b_2 tokenResponse, f.a.h_2 emitter) throws Exception {
        LinkedHashMap<String, String> loginHints = new LinkedHashMap<>();
        loginHints.put("username", userName);
        loginHints.put("password", password);
        // The username, password and response type are passed to the builder as additional
        // parameters on the password-grant request.
        loginHints.put("response_type", authConfig.responseType);

        u.a tokenRequestBuilder = new u.a(serviceConfig, authConfig.clientId);
        // This uses the "password" grant type, so the user's credentials are exchanged directly
        // for tokens.
        tokenRequestBuilder.c("password");
        tokenRequestBuilder.d(authConfig.redirectUri);
        tokenRequestBuilder.e(authConfig.scope);
        tokenRequestBuilder.b(loginHints);

        u tokenRequest = tokenRequestBuilder.a();

        authService.a(tokenRequest, (response, authException) -> {
            if (authException != null) {
                emitter.c(authException);

            } else {
                // The response is merged into the shared b_2 before c() and a() are read from it,
                // so the caller's instance is updated as well.
                tokenResponse.e(response, authException);

                if (tokenResponse.c()) {
                    try {
                        String authToken = tokenResponse.a();
                        IdToken idToken = IdToken.parse(tokenResponse.b());

                        // The session takes its subject and backendId from the parsed ID token. A
                        // malformed token reaches the emitter as an error.
                        UserSession us = new UserSession(authToken,idToken.subject, userName, idToken.backendId);

                        emitter.d(us);
                    } catch (JSONException ex) {
                        emitter.c(ex);
                    }
                    catch (IdToken.IdTokenException ex) {
                        emitter.c(ex);
                    }
                } else {
                    // No Authorization
                    Exception ex = new Exception("authorizationService.performTokenRequestObs");
                    emitter.c(ex);
                    return;
                }
            }
        });

    }
}
