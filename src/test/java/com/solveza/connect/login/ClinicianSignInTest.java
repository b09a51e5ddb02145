package com.solveza.connect.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.info.PrivacyPolicyAgreeActivity;
import com.solveza.connect.info.TermsOfUseAgreeActivity;
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;

import app.network2.LoadState;
import app.prefs.UserState;
import app.ui.binding.FormBindingBase;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clinician signs in with e-mail and password from the welcome screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class ClinicianSignInTest {
    static StandInServer server;
    static final StandInServer.User doctor = new StandInServer.User("Doc.Who@Example.org", "tardis-1", 1, 0, 1);
    static final StandInServer.User expired = new StandInServer.User("expired@example.org", "lapsed-1", 0, 6);
    static final StandInServer.User enterprise = new StandInServer.User("corp@example.org", "corp-1", 0, 16);

    @BeforeClass
    public static void startServer() throws Exception {
        server = Entry.startServer(doctor, expired, enterprise);
    }

    @AfterClass
    public static void stopServer() {
        Entry.stopServer(server);
    }

    @Before
    public void phone() {
        Entry.phone();
    }

    @After
    public void closeScreens() {
        Entry.closeAll();
    }

    /** The login screen as the welcome screen's clinician button opens it. */
    static LoginActivity openLogin() {
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.clinician_button));
        LoginActivity login = Entry.follow(welcome, LoginActivity.class);
        // the screen fetches the sign-in configuration first; the login button waits for it
        Entry.await("sign-in configuration", () -> login.viewModel.getLoadingState().getValue() != LoadState.LOADING);
        return login;
    }

    static FormBindingBase form(LoginActivity login) {
        View root = ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(root);
    }

    /** Types the credentials and presses the login button; returns once a reply was shown or a screen started. */
    static Intent signIn(LoginActivity login, String email, String password) {
        FormBindingBase form = form(login);
        Entry.type(form.inputField, email);
        Entry.type(form.secondInputField, password);
        int toasts = Entry.toastCount();
        AppRun.tap(form.actionButton);
        Intent[] next = new Intent[1];
        Entry.await("sign-in outcome", () -> {
            next[0] = shadowOf(login).getNextStartedActivity();
            return next[0] != null || Entry.toastCount() > toasts;
        });
        return next[0];
    }

    @Test
    public void clinicianSignsInAndGoesOnToStethoscopeSelection() {
        LoginActivity login = openLogin();
        Intent next = signIn(login, "Doc.Who@Example.org", "tardis-1");
        assertNotNull("shown: " + Entry.toast(), next);
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("START_MAIN_ACT_NEW", false));

        UserState user = Entry.component().userStateProvider.get();
        assertEquals(UserState.UserType.CLINICIAN, user.getUserType());
        assertEquals(2, user.getRoles().size());
        // the audit of this sign-in reached the server
        JsonObject audit = server.auditTrail().get(server.auditTrail().size() - 1);
        assertEquals(doctor.sub, audit.get("userId").getAsString());
        assertEquals(1, audit.get("action").getAsInt());
    }

    @Test
    public void roleGateRefusesEnterpriseLicenceAloneAndLetsExpiredLicenceIn() {
        LoginActivity login = openLogin();
        assertNull(signIn(login, enterprise.email, "corp-1"));
        assertEquals(Entry.string(R.string.toast_user_role_not_allowed), Entry.toast());

        // after a refusal by the server the user tries again on the same screen
        Intent next = signIn(login, expired.email, "lapsed-1");
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordInvalidEmailAndEmptyPasswordShowTheirMessages() {
        LoginActivity login = openLogin();
        assertNull(signIn(login, "doc.who@example", "tardis-1"));
        assertEquals(Entry.string(R.string.toast_Invalid_email), Entry.toast());
        assertNull(signIn(login, doctor.email, ""));
        assertEquals(Entry.string(R.string.toast_valid_password), Entry.toast());
        assertNull(signIn(login, doctor.email, "tardis-2"));
        assertEquals(Entry.string(R.string.login_username_password_invalid), Entry.toast());
        assertNotNull("the right password, tried again", signIn(login, doctor.email, "tardis-1"));
    }

    /** Sign-up and password reset go to the browser, terms and privacy to in-app pages, all on the one server. */
    @Test
    public void signUpResetTermsAndPrivacyPagesComeFromTheServerSetting() throws Exception {
        LoginActivity login = openLogin();
        AppRun.tap(login.findViewById(R.id.create_account_button));
        assertPage(browsed(login), "p=B2C_1A_signup");
        AppRun.tap(login.findViewById(R.id.forgot_pw_button));
        assertPage(browsed(login), "p=B2C_1A_password_reset");

        TextView terms = login.findViewById(R.id.login_continuing_Terms_tv);
        assertTrue(terms.isShown());
        Spanned title = (Spanned) terms.getText();
        title.getSpans(36, 50, ClickableSpan.class)[0].onClick(form(login).titleText);   // "Privacy Policy"
        Entry.idle();
        assertPage(webPage(Entry.follow(login, PrivacyPolicyAgreeActivity.class)), "/uploads/legal/privacy_policy.html");
        title.getSpans(55, 67, ClickableSpan.class)[0].onClick(form(login).titleText);   // "Terms of Use"
        Entry.idle();
        assertPage(webPage(Entry.follow(login, TermsOfUseAgreeActivity.class)), "/uploads/legal/tou.html");
    }

    static String browsed(LoginActivity login) {
        Intent view = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    static String webPage(android.app.Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.main_wv)).getLastLoadedUrl();
    }

    /** The address is on the configured server and the server serves it. */
    static void assertPage(String url, String part) throws Exception {
        assertTrue(url, url.startsWith(server.baseUrl() + "/") && url.contains(part));
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        c.disconnect();
    }
}
