package com.solveza.connect.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.auth.TokenAuthenticator;
import app.prefs.SessionData;
import app.prefs.dialogs.InactivityDialog;
import app.prefs.dialogs.LogoutDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.common.base.BaseApplication;
import com.solveza.connect.home.fragment.HomeClinitianFragment;
import com.solveza.connect.info.LicensesActivity;
import com.solveza.connect.info.PrivacyPolicyAgreeActivity;
import com.solveza.connect.info.RegulatoryActivity;
import com.solveza.connect.info.TermsOfUseAgreeActivity;
import com.solveza.connect.login.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in clinician on the home hub, its account and about tabs, idle time-out and logout. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    static StandInServer server;
    static StandInServer.User user;

    ActivityController<NavigationActivity> controller;
    NavigationActivity home;

    @BeforeClass
    public static void startServer() throws Exception {
        user = new StandInServer.User("doc@example.org", "secret-1", 0, 0); // role base, US backend
        user.firstName = "Ann";
        user.lastName = "Doe";
        server = AppRun.startServer(user);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void leaveHome() {
        if (controller != null && !home.isDestroyed()) controller.pause().stop().destroy(); // ends the idle timer
    }

    private void openHome() {
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SessionData session() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).appComponent.sessionDataProvider.get();
    }

    /** Taps the bottom navigation's tab for this destination. */
    private String showTab(int destination) {
        AppRun.tap(home.findViewById(R.id.nav_view).findViewById(destination));
        AppRun.await("the screen", 30, () -> home.getSupportFragmentManager().getPrimaryNavigationFragment() != null);
        return AppRun.shown(home.getWindow().getDecorView());
    }

    @Test
    public void clinicianSeesHubProfileAndEachAboutPage() throws Exception {
        AppRun.signIn(user.email, "secret-1");
        openHome();

        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        assertEquals(4, tabs.getMenu().size()); // home, my stethoscope, account, about
        assertNotNull(tabs.getMenu().findItem(R.id.accountFragment_dest));
        // no stethoscope saved yet: the hub opens on the stethoscope tab
        assertEquals(R.id.homeStethoscopeFragment_dest, home.navController.getCurrentDestination().getId());
        showTab(R.id.homeFragment_dest);
        AppRun.await("the screen", 30, () -> current() instanceof HomeClinitianFragment);

        showTab(R.id.accountFragment_dest); // GET User fills the profile
        AppRun.await("the screen", 30, () -> AppRun.shown(home.getWindow().getDecorView()).contains("Ann Doe"));
        String account = AppRun.shown(home.getWindow().getDecorView());
        assertTrue(account, account.contains(user.email));
        assertTrue(account, account.contains(home.getString(R.string.account_data_loc_US)));
        assertTrue(account, account.contains(home.getString(R.string.common_stetho_None)));

        showTab(R.id.aboutFragment_dest);
        View about = current().requireView();
        Class<?>[] pages = {TermsOfUseAgreeActivity.class, PrivacyPolicyAgreeActivity.class, LicensesActivity.class,
                RegulatoryActivity.class};
        String[] buttons = {"Terms of use", "Privacy policy", "Licenses", "Regulatory"};
        for (int i = 0; i < pages.length; i++) {
            AppRun.tap(find(about, buttons[i]));
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            AppCompatActivity page = Robolectric.buildActivity((Class<AppCompatActivity>) pages[i], started).setup().get();
            String url = shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(url, 200, connection.getResponseCode()); // the page it shows is there
        }
    }

    @Test
    public void idleClinicianIsWarnedThenSentToSignIn() {
        AppRun.signIn(user.email, "secret-1");
        openHome();
        shadowOf(home).getNextStartedActivity();

        ShadowSystemClock.advanceBy(Duration.ofMinutes(13).plusSeconds(30)); // 90 s left of the 15 min window
        AppRun.await("the screen", 30, () -> dialog(InactivityDialog.class) != null);

        ShadowSystemClock.advanceBy(Duration.ofMinutes(2));
        AppRun.await("the screen", 30, () -> peekStarted() != null);
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("CONTINUE_SESSION", false));
        assertEquals("", session().getToken());
    }

    @Test
    public void expiredTokenIsRefreshedWhenTheProfileLoads() throws Exception {
        server.tokenLifetimeSeconds = 3;
        AppRun.signIn(user.email, "secret-1");
        server.tokenLifetimeSeconds = 3600;
        String expired = session().getToken();
        TokenAuthenticator.retryCount.set(0);
        Thread.sleep(3100);
        openHome();

        showTab(R.id.accountFragment_dest);
        AppRun.await("the screen", 30, () -> AppRun.shown(home.getWindow().getDecorView()).contains("Ann Doe"));
        assertEquals(1, TokenAuthenticator.retryCount.get());
        assertTrue(!expired.equals(session().getToken()));
    }

    @Test
    public void logoutFromAccountTabClearsSessionAndReturnsToSignIn() {
        AppRun.signIn(user.email, "secret-1");
        openHome();
        shadowOf(home).getNextStartedActivity();

        showTab(R.id.accountFragment_dest);
        // the account's buttons show once the profile has loaded
        AppRun.await("the profile", 30, () -> home.findViewById(R.id.log_out_tv) != null && home.findViewById(R.id.log_out_tv).isShown());
        AppRun.tap(home.findViewById(R.id.log_out_tv));
        shadowOf(Looper.getMainLooper()).idle();
        LogoutDialog confirm = dialog(LogoutDialog.class);
        AppRun.tap(((AlertDialog) confirm.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(home.isFinishing());
        assertEquals("", session().getToken());
        assertEquals(0L, (long) session().getLastIterationTime());
    }

    @Test
    public void hubFollowsTheUserType() {
        // no sign-in: user type NOT_DEFINED is sent back to sign-in
        openHome();
        Intent signIn = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        while (shadowOf(home).getNextStartedActivity() != null) ; // logOut runs in onCreate and again for the E300 branch

        // offline: its own tabs, and no idle time-out
        ((BaseApplication) RuntimeEnvironment.getApplication()).appComponent.userStateProvider.get()
                .setUserType(app.prefs.UserState.UserType.OFFLINE);
        openHome();
        BottomNavigationView tabs = home.findViewById(R.id.nav_view);
        assertNotNull(tabs.getMenu().findItem(R.id.accountOfflineFragment_dest));
        assertEquals(R.id.homeOfflineFragment_dest, home.navController.getCurrentDestination().getId());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());
        // its About tab tells that the pages need the internet
        showTab(R.id.aboutFragment_dest);
        assertTrue(home.findViewById(R.id.go_online_cl).isShown());
    }

    private Fragment current() {
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Intent peekStarted() {
        return shadowOf(home).peekNextStartedActivity();
    }

    private <T extends DialogFragment> T dialog(Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null) return type.cast(f);
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
