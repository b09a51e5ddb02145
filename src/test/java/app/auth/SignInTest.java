package app.auth;

import android.app.Application;

import com.solveza.connect.R;

import net.openid.appauth.AuthorizationException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Sign-in as the login screen runs it: discovery, password grant, ID token claims. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // BaseApplication is not in the build yet
public class SignInTest {
    static StandInServer server;
    static StandInServer.User user;

    /**
     * One server serves the whole class. It starts before any TLS connection of the JVM and stops
     * after the last test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("doc@example.org", "secret-1", 3, 1);
        server = StandInSignIn.start(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void passwordGrantGivesSessionFromIdTokenAndWrongPasswordIsInvalidGrant() {
        // One instance serves both grants, so discovery runs once and the same AuthState receives
        // the successful reply.
        StandInSignIn signIn = new StandInSignIn();

        // wrong password: the error TokenRequestObserver turns into "Username or password invalid"
        Throwable error = StandInSignIn.error(signIn.passwordGrant(user.email, "wrong"));
        // The grant fails with AppAuth's invalid_grant error, not a network error.
        assertTrue(error instanceof AuthorizationException);
        assertEquals("invalid_grant", ((AuthorizationException) error).error);
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(error.getMessage().contains(app.getString(R.string.login_username))
                || error.getMessage().contains(app.getString(R.string.login_password)));

        // The right password on the same instance, after the failure; the earlier error must not
        // block sign-in.
        UserSession session = signIn.signIn(user.email, "secret-1");
        assertEquals(user.sub, session.getUserId());                 // sub
        assertEquals(user.backendId, session.getLoginMode());        // extension_idbackend
        assertEquals(user.email, session.getUserEmail());
        assertTrue(signIn.authState.isAuthorized());                 // the app's AuthState took the reply
        assertEquals(signIn.authState.getAccessToken(), session.getToken());
        // A refresh token must be issued along with the access token.
        assertTrue(signIn.authState.getRefreshToken() != null);
    }
}
