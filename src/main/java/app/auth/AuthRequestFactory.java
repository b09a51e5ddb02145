package app.auth;

import f.a.g_2;

/**
 * Provides the authorization service configuration for a login configuration.
 */
public interface AuthRequestFactory {

    /**
     * Each method returns an async g_2 carrying the service configuration for the given login
     * configuration.
     */
    public g_2<j.a.a.h_2> createAuthRequest(LoginConfig config);
    public g_2<j.a.a.h_2> createAlternateAuthRequest(LoginConfig config);
}
