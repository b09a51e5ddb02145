package app.network2;

import android.app.Application;
import android.os.Looper;

import app.auth.StandInSignIn;
import app.auth.TokenAuthenticator;
import app.auth.UserSession;
import app.prefs.PrefsStore2;
import app.session.base.BaseViewModel;
import app.util.Helpers;

import com.solveza.connect.R;
import com.solveza.connect.data.pojo.Time_POJO;

import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TokenAuthenticator as AuthenticatedApi / ServiceFactory install it, on the app's own session store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // BaseApplication is not in the build yet
public class TokenRefreshTest {
    static StandInServer server;
    static StandInServer.User user;

    StandInSignIn signIn;
    UserSession session;
    PrefsStore2 prefs;
    AuthenticatedApi api;

    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("doc@example.org", "secret-1", 0, 1);
        server = StandInSignIn.start(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signInAndKeepTheSession() {
        TokenAuthenticator.retryCount.set(0); // the app's count lasts its process: each test is a fresh start
        server.tokenLifetimeSeconds = 2;      // this sign-in's access token expires after two seconds
        signIn = new StandInSignIn();
        session = signIn.signIn(user.email, "secret-1");
        server.tokenLifetimeSeconds = 3600;
        // kept as AuthConfigObserver2 and LoginResultObserver keep them
        prefs = new PrefsStore2(RuntimeEnvironment.getApplication());
        prefs.setAuthConfig(signIn.serviceConfig);
        prefs.setToken(session.getToken());
        prefs.setLastLogin(signIn.authState);
        api = new AuthenticatedApi(Helpers.baseUrlFor(session.getLoginMode()), signIn.client, signIn.config, prefs,
                Schedulers.io(), Schedulers.io());
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        String oldRefreshToken = signIn.authState.getRefreshToken();
        Thread.sleep(2100); // the stand-in now answers 401 with 1002 (authTokenExpired)

        Time_POJO time = StandInSignIn.await(api.getTime(session.getToken()));
        assertNotNull(time.currentServerTime);
        assertEquals(1, TokenAuthenticator.retryCount.get());
        String newToken = prefs.getToken();
        assertFalse(newToken.isEmpty());
        assertNotEquals(session.getToken(), newToken);
        assertNotEquals(oldRefreshToken, prefs.getLastLogin().getRefreshToken());

        // the stored token is the one later calls send: they need no refresh
        StandInSignIn.await(api.getUser(newToken, session.getUserId()));
        assertEquals(1, TokenAuthenticator.retryCount.get());
    }

    @Test
    public void after401WithNoSignInToRefreshTheAppLogsOut() {
        prefs.clearSession(); // logout: no token, a blank AuthState
        Throwable error = StandInSignIn.error(api.getTime(prefs.getToken())); // 401 with 1006

        assertTrue(error instanceof HttpException);
        assertEquals(401, ((HttpException) error).code());
        assertEquals("", prefs.getToken());
        assertEquals(1, TokenAuthenticator.retryCount.get()); // the 401 was looked at once, not retried
        Application app = RuntimeEnvironment.getApplication();
        BaseViewModel viewModel = new BaseViewModel(app) {
        };
        assertTrue(viewModel.handleHttpError(error));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, viewModel.unauthorizedEvent.getValue());
        assertEquals(app.getString(R.string.toast_Unauthorized_error), viewModel.errorMessage.getValue());
    }
}
