package com.solveza.connect.login;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.UserState;
import app.ui.binding.ActionPanelBinding;
import app.ui.binding.ProceedFormBinding;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clinician whose stethoscope was saved online enters offline with the e-mail alone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class OfflineEntryTest {
    static StandInServer server;
    static final StandInServer.User nurse = new StandInServer.User("nurse@example.org", "ward-7", 0, 0);
    static final StandInServer.User newcomer = new StandInServer.User("new@example.org", "fresh-1", 0, 0);

    @BeforeClass
    public static void startServer() throws Exception {
        server = Entry.startServer(nurse, newcomer);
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

    /** The nurse's account holds a Littmann (saved from a phone earlier); she signs in online once. */
    static void signInOnceWithSavedStethoscope() throws Exception {
        JsonObject littmann = new JsonObject();
        littmann.addProperty("stethoscopeType", 1);             // StethoscopeType.littmann
        littmann.addProperty("serialNumber", "LM-20931");
        java.lang.reflect.Field f = StandInServer.User.class.getDeclaredField("stethoscope");
        f.setAccessible(true);
        f.set(nurse, littmann);
        LoginActivity login = ClinicianSignInTest.openLogin();
        Intent next = ClinicianSignInTest.signIn(login, nurse.email, "ward-7");
        assertNotNull("shown: " + Entry.toast(), next);
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Offline: welcome → clinician → waiting screen → "offline mode". */
    static CheckOfflineActivity openOfflineEntry() {
        Entry.setOnline(false);
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.clinician_button));
        ClinicianCheckInternetActivity waiting = Entry.follow(welcome, ClinicianCheckInternetActivity.class);
        ActionPanelBinding panel = DataBindingUtil.getBinding(GuestEntryTest.root(waiting));
        AppRun.tap(panel.rightPanel);
        return Entry.follow(waiting, CheckOfflineActivity.class);
    }

    static Intent enter(CheckOfflineActivity offline, String email) {
        ProceedFormBinding form = DataBindingUtil.getBinding(GuestEntryTest.root(offline));
        Entry.type(form.serialNoTiET, email);
        AppRun.tap(form.cancelBt);
        Entry.idle();
        return shadowOf(offline).getNextStartedActivity();
    }

    @Test
    public void savedStethoscopeLetsTheClinicianInOffline() throws Exception {
        signInOnceWithSavedStethoscope();
        CheckOfflineActivity offline = openOfflineEntry();
        Intent next = enter(offline, "Nurse@Example.org");
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("START_MAIN_ACT_NEW", false));
        UserState user = Entry.component().userStateProvider.get();
        assertEquals(UserState.UserType.OFFLINE, user.getUserType());
        assertTrue(user.getRoles().isEmpty());
        assertEquals("LM-20931", Entry.component().sessionDataProvider.get().getCurrentUser().getSerialNumber());
    }

    @Test
    public void emptyOrUnsavedEmailIsRefusedAndOnlineGoesToLogin() {
        CheckOfflineActivity offline = openOfflineEntry();
        assertNull(enter(offline, ""));
        assertEquals(Entry.string(R.string.toast_Invalid_email), Entry.toast());
        assertNull(enter(offline, newcomer.email));                        // never saved a stethoscope
        assertEquals(Entry.string(R.string.login_login_save_stethoscope_online), Entry.toast());

        Entry.setOnline(true);
        Intent login = enter(offline, newcomer.email);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Entry.string(R.string.toast_You_seem_to_be_online), Entry.toast());
    }
}
