/*
 * Lets OkHttp recover from a 401 whose JSON body reports an expired or invalid token. authenticate
 * reads the return code from a buffered copy of the body and loads the stored AuthState and
 * service configuration from SessionData. It then sends a refresh_token request through the
 * TokenRequester and blocks on a latch until onRefreshComplete has written the refreshed state and
 * access token back to SessionData. Finally it rebuilds the request with the stored token.
 */
package app.auth;

import com.solveza.connect.data.enums.ApplicationReturnCode;
import com.solveza.connect.data.pojo.ApplicationReturnCode_POJO;

import app.prefs.SessionData;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Authenticator adds "Authorization" header for a re-tried request.
 */
public class TokenAuthenticator implements Authenticator {

    /**
     * retryCount is static, so the limit of three refreshes is shared by every instance; this
     * class only increments it, so once it reaches 3 each later qualifying 401 gets null.
     */
    public static final Integer maxRetries = 3;
    public static final AtomicInteger retryCount = new AtomicInteger(0);
    public final String logName= TokenAuthenticator.class.toString().toUpperCase(Locale.ROOT);

    public final SessionData sessionStore;
    public final TokenRequester tokenService;

    public LoginConfig authConfig;

    public AuthorizationServiceConfiguration serviceConfiguration;
    public CountDownLatch refreshLatch;
    public AuthState tokenResponse;

    public TokenAuthenticator(final TokenRequester service, SessionData store, LoginConfig config) {

        tokenService = service;
        sessionStore = store;
        tokenResponse = null;
        authConfig = config;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException
    {
        ApplicationReturnCode rc;

        if (response.body() != null ) {
            Gson mapper = new Gson();
            ApplicationReturnCode_POJO p;

            try {

                // Read the whole body and parse a copy of its buffer
                BufferedSource source = response.body().source();
                // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves
                // that buffer intact for whoever consumes the response. An empty body makes Gson
                // return null, so p.applicationReturnCode throws and the catch falls back to
                // defaultReturnCode.
                source.request(Long.MAX_VALUE);

                p = mapper.fromJson(source.getBuffer().clone().readString(Charset.forName("UTF-8")), ApplicationReturnCode_POJO.class);
                rc = p.applicationReturnCode;

            } catch (Exception ex) {
                rc = ApplicationReturnCode.defaultReturnCode;
            }
        } else {
            rc = ApplicationReturnCode.defaultReturnCode;
        }

        // The body is parsed first, but only a 401 can lead to a retry; returning null makes
        // OkHttp stop and deliver the response as it is.
        if (response.code() != 401) {
            return null;
        }

        if ( (rc == ApplicationReturnCode.authTokenExpired) ||
             (rc == ApplicationReturnCode.noOrInvalidToken) ) {

            // Holding the class lock through the refresh and the wait makes concurrent 401s from
            // all instances run one at a time, each doing its own refresh against the shared
            // limit.
            synchronized (TokenAuthenticator.class) {
            if (retryCount.get() < maxRetries) {
                retryCount.set(retryCount.get() + 1);
                refreshLatch = new CountDownLatch(1);

                // Retrieve authState and retry request
                tokenResponse = sessionStore.getLastLogin();
                serviceConfiguration = sessionStore.getSchedule();

                boolean bRetry = (tokenResponse != null) ? true : false;

                if (!bRetry) {
                    // retry also when only the service configuration is stored
                    bRetry = (serviceConfiguration != null) ? true : false;
                }

                if (!bRetry)
                    return null;
            } else {
                return null;
            }


            try {

                // Any exception from building the request, reading the refresh token, sending or
                // waiting lands in the catch below, which returns null so OkHttp gives up.
                TokenRequest.Builder tokenRequestBuilder = new TokenRequest.Builder( serviceConfiguration,  authConfig.clientId);

                tokenRequestBuilder.setGrantType("refresh_token");
                tokenRequestBuilder.setScope(authConfig.scope);
                String refreshToken = tokenResponse.getRefreshToken();
                tokenRequestBuilder.setRefreshToken(refreshToken);

                TokenRequest request = tokenRequestBuilder.build();

                tokenService.sendTokenRequest(request,this::onRefreshComplete);
                refreshLatch.await();

                // Rebuild the original request with the refreshed token
                Request original = response.request();
                // The retry reads the token back from the session store, so it depends on
                // onRefreshComplete having stored it before the countdown.
                // The rebuilt request keeps the original URL, method, body and tags, and only the
                // Authorization header is replaced.
                return original.newBuilder().header("Authorization", "Bearer " + sessionStore.getToken()).build();

            } catch (Exception ex) {
                return null;
            }
            }
        }

        return null;
    }

    /**
     * Merges the refresh result into the AuthState loaded by authenticate and saves it. The access
     * token is replaced only when the merged state is authorized, so after a failed refresh the
     * retry carries the previous stored token. The countdown comes last so that the waiting thread
     * reads the stored values.
     */
    public final void onRefreshComplete(TokenResponse response, AuthorizationException ex)
    {
        tokenResponse.update(response, ex);
        sessionStore.setLastLogin(tokenResponse);
            // Store the new access token
        if (tokenResponse.isAuthorized()) {
            String atoken = tokenResponse.getAccessToken();
            sessionStore.setToken( atoken);

            Timber.d(logName, new Object[]{"TokenAuthenticator setAuthToken(AUTH_token)"});
        }

        sessionStore.setLastLogin(tokenResponse);
        refreshLatch.countDown();
    }
}
