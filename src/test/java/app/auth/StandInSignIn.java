package app.auth;

import android.os.Looper;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationServiceConfiguration;

import org.robolectric.RuntimeEnvironment;

import com.solveza.connect.AppRun;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support, not a test: starts the REST / sign-in stand-in for a test class and signs in
 * through the app's own clients in the order the login screen uses them (discovery, then the
 * password grant into the AuthState the app keeps).
 */
public final class StandInSignIn {
    /**
     * One instance per sign-in flow: its calls share the config, the AuthState and the discovery
     * result.
     */
    public final LoginConfig config = new LoginConfig();
    public final AuthState authState = new AuthState();
    public final PasswordTokenClient client = new PasswordTokenClient(RuntimeEnvironment.getApplication());
    public AuthorizationServiceConfiguration serviceConfig;

    /** Call from @BeforeClass, before any TLS connection of the JVM. */
    public static StandInServer start(StandInServer.User... users) throws Exception {
        return AppRun.startServer(users);
    }

    public Observable<UserSession> passwordGrant(String email, String password) {
        // Discovery runs on the first call only; later calls reuse serviceConfig.
        if (serviceConfig == null) serviceConfig = await(new AuthConfigRepository().createAlternateAuthRequest(config));
        return client.performTokenRequest(config, authState, serviceConfig, email, password);
    }

    public UserSession signIn(String email, String password) {
        return await(passwordGrant(email, password));
    }

    /** The value an Observable emits, or its error thrown; AppAuth answers on the main looper. */
    public static <T> T await(Observable<T> observable) {
        Object outcome = outcome(observable);
        if (outcome instanceof Throwable) throw new AssertionError("failed", (Throwable) outcome);
        @SuppressWarnings("unchecked") T value = (T) outcome;
        return value;
    }

    /** The error an Observable ends with. */
    public static Throwable error(Observable<?> observable) {
        Object outcome = outcome(observable);
        // A value or "completed empty" means the call did not fail.
        if (!(outcome instanceof Throwable)) throw new AssertionError("no error but " + outcome);
        return (Throwable) outcome;
    }

    private static Object outcome(Observable<?> observable) {
        AtomicReference<Object> box = new AtomicReference<>();
        // Only the first item counts. An error or an empty completion also fills the box, so the
        // loop ends either way.
        observable.firstElement().subscribe(box::set, box::set, () -> box.set("completed empty"));
        // nanoTime gives a deadline unaffected by wall-clock changes.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (box.get() == null) {
            if (System.nanoTime() > end) throw new AssertionError("no answer in 30 s");
            // AppAuth delivers its callbacks on the main looper, which Robolectric runs only when
            // idled. Without this, the loop waits the full 30 s.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping between idles leaves time for network threads to answer.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return box.get();
    }
}
