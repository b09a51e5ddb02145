package app.auth;

import net.openid.appauth.AuthorizationException;

/**
 * This callback forwards the configuration result or error to the repository's handler.
 */
public final class AuthCallback implements j.a.a.h_2.b_2 {
    public final AuthConfigRepository handler;
    public final f.a.h_2 emitter;

    public AuthCallback(AuthConfigRepository handler, f.a.h_2 emitter) {
        this.handler = handler;
        this.emitter = emitter;
    }

    @Override
    public final void a(j.a.a.h_2 serviceConfig, AuthorizationException ex) {
        // The static handler receives the stored repository and emitter, which lets it complete
        // the emitter.
        AuthConfigRepository.handleRetrieveConfig(handler, emitter, serviceConfig, ex);
    }
}
