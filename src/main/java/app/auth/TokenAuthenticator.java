package app.auth;

import com.solveza.connect.data.enums.ApplicationReturnCode;
import com.solveza.connect.data.pojo.ApplicationReturnCode_POJO;

import app.prefs.SessionData;

import j.a.a.b_2;
import j.a.a.u;
import j.a.a.v;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import k.c_2;
import k.f0;
import k.i0;
import k.j0;
import k.m0;
import k.q0.a;
import k.y;
import k.z;

import net.openid.appauth.AuthorizationException;

/**
 * Authenticator adds "Authorization" header for a re-tried request.
 */
public class TokenAuthenticator implements c_2 {

    /**
     * This counter is static and is never reset in this class, so once three refreshes have
     * happened, every later 401 gives up. The limit applies across all instances.
     */
    public static final Integer maxRetries = 3;
    public static final AtomicInteger retryCount = new AtomicInteger(0);
    public final String logName= TokenAuthenticator.class.toString().toUpperCase(Locale.ROOT);

    public final SessionData sessionStore;
    public final TokenRequester tokenService;

    public LoginConfig authConfig;

    public j.a.a.h_2 serviceConfiguration;
    public CountDownLatch refreshLatch;
    public b_2 tokenResponse;

    public TokenAuthenticator(final TokenRequester service, SessionData store, LoginConfig config) {

        tokenService = service;
        sessionStore = store;
        tokenResponse = null;
        authConfig = config;
    }

    @Override
    public f0 a(m0 route, j0 response) throws IOException
    {
        ApplicationReturnCode rc;

        if (response.t != null ) {
            d.c.c.k_2 mapper = new d.c.c.k_2();
            ApplicationReturnCode_POJO p;

            try {

                // Read the whole body and parse a copy of its buffer
                l.h_2 source = response.t.k();
                // Buffering the entire body and parsing a clone leaves the response body readable
                // by others.
                source.d(Long.MAX_VALUE);

                p = mapper.d(source.c().clone().c0(Charset.forName("UTF-8")), ApplicationReturnCode_POJO.class);
                rc = p.applicationReturnCode;

            } catch (Exception ex) {
                // An unparsable body falls back to the default code, which never triggers a
                // refresh.
                rc = ApplicationReturnCode.defaultReturnCode;
            }
        } else {
            rc = ApplicationReturnCode.defaultReturnCode;
        }

        // Only 401 responses are handled. Returning null tells the client not to retry.
        if (response.q != 401) {
            return null;
        }

        if ( (rc == ApplicationReturnCode.authTokenExpired) ||
             (rc == ApplicationReturnCode.noOrInvalidToken) ) {

            if (retryCount.get() < maxRetries) {
                retryCount.set(retryCount.get() + 1);
                refreshLatch = new CountDownLatch(1);

                // Retrieve authState and retry request
                tokenResponse = sessionStore.getLastLogin();
                serviceConfiguration = sessionStore.getSchedule();

                // A refresh is attempted if either the last login or the configuration is stored.
                // If the last login is missing, the use of tokenResponse below throws, and the
                // catch returns null.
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

                u.a tokenRequestBuilder = new u.a( serviceConfiguration,  authConfig.clientId);

                tokenRequestBuilder.c("refresh_token");
                tokenRequestBuilder.e(authConfig.scope);
                String refreshToken = tokenResponse.a_5;
                if (refreshToken != null) {
                    h.x.o.b.x0.m.o1.c_2.t(refreshToken, "refresh token cannot be empty if defined");
                }
                tokenRequestBuilder.f = refreshToken;

                u request = tokenRequestBuilder.a();

                tokenService.sendTokenRequest(request,this::onRefreshComplete);
                // This call blocks the calling thread until onRefreshComplete counts down. If the
                // callback never runs, it waits forever.
                refreshLatch.await();

                // Rebuild the original request with the refreshed token
                f0 original = response.n;
                z url = original.b;
                String method = original.c;
                i0 body = original.e;
                Map tags = original.f.isEmpty() ? new LinkedHashMap<>() : h.p.h_2.S(original.f);
                y.a headers = original.d_4.f();
                // The retry reads the token back from the session store, so it depends on
                // onRefreshComplete having stored it before the countdown.
                headers.e("Authorization", "Bearer " + sessionStore.getToken());
                if (url == null) {
                    throw new IllegalStateException("url == null");
                }
                // The rebuilt request keeps the original URL, method, body and tags, and only the
                // Authorization header is replaced.
                return new f0(url, method, headers.c(), body, a.G(tags));

            } catch (Exception ex) {
                return null;
            }
        }

        return null;
    }

    public final void onRefreshComplete(v response, AuthorizationException ex)
    {
        tokenResponse.e(response, ex);
        sessionStore.setLastLogin(tokenResponse);
            // Store the new access token
        if (tokenResponse.c()) {
            String atoken = tokenResponse.a();
            sessionStore.setSessionKey( atoken);

            o.a.a.a_5.a(logName, new Object[]{"TokenAuthenticator setAuthToken(AUTH_token)"});
        }

        // The countdown comes last, so the waiting thread sees the stored token and state. This
        // holds even when the refresh failed.
        sessionStore.setLastLogin(tokenResponse);
        refreshLatch.countDown();
    }
}
