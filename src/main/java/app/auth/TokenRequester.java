package app.auth;

import f.a.g_2;

import j.a.a.b_2;
import j.a.a.u;

/**
 * AppAuth specific strategy post-authorization.
 * An interface describing the "token exchange".
 * Provides a convenience layer between the code which requires a token
 * and the authorization library.
 */
public interface TokenRequester {

    /**
     * The user and password are used for a credential grant against the given configuration. The
     * result is delivered through the returned g_2.
     */
    public g_2<UserSession> performTokenRequest(LoginConfig c, b_2 t, j.a.a.h_2 config, String user, String pass);
    public void sendTokenRequest( u req, j.a.a.g_2.b_2 callback);

}
