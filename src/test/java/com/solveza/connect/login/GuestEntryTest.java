package com.solveza.connect.login;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;
import com.solveza.connect.stethoscopes.StethoscopeSelecActivity;
import com.solveza.connect.stream.EnterSessionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.UserState;
import app.ui.binding.KeypadBinding;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A patient joins as a guest: info, the public version check, the 6-digit session id. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class GuestEntryTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Entry.startServer();
        server.openSession("482913");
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
        server.minAppVersion = 1;
        server.androidMaxApiVersion = 35;
    }

    /** Welcome → patient → info → continue: the version check screen, as the app opens it. */
    static CheckVersionActivity openVersionCheck() {
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.patient_button));
        PatientInfoActivity info = Entry.follow(welcome, PatientInfoActivity.class);
        AppRun.tap(DataBindingUtil.<app.ui.binding.DialogButtonsBinding>getBinding(root(info)).negativeButton);
        return Entry.follow(info, CheckVersionActivity.class);
    }

    static View root(android.app.Activity a) {
        return ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The keypad's digit keys, as the binding wires them (key for 0, then 1 to 9). */
    static void typeSessionId(EnterSessionActivity enter, String digits) {
        KeypadBinding keypad = DataBindingUtil.getBinding(root(enter));
        Button[] keys = {keypad.keyButton3, keypad.keyButton4, keypad.keyButton5, keypad.keyButton6, keypad.keyButton7,
                keypad.keyButton8, keypad.keyButton9, keypad.keyButton0, keypad.backspaceButton, keypad.clearButton};
        for (char c : digits.toCharArray()) AppRun.tap(keys[c - '0']);
        Entry.idle();
    }

    static Intent join(EnterSessionActivity enter) {
        KeypadBinding keypad = DataBindingUtil.getBinding(root(enter));
        String before = Entry.toast();
        AppRun.tap(keypad.keyButton2);
        Intent[] next = new Intent[1];
        Entry.await("session check outcome", () -> {
            next[0] = shadowOf(enter).getNextStartedActivity();
            return next[0] != null || (Entry.toast() != null && !Entry.toast().equals(before));
        });
        return next[0];
    }

    @Test
    public void guestPassesVersionCheckAndJoinsAnOpenSession() {
        CheckVersionActivity check = openVersionCheck();
        Entry.await("version check", () -> check.isFinishing());
        EnterSessionActivity enter = Entry.follow(check, EnterSessionActivity.class);
        assertEquals(UserState.UserType.PATIENT, Entry.component().userStateProvider.get().getUserType());

        typeSessionId(enter, "482913");
        Intent next = join(enter);
        assertEquals(StethoscopeSelecActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("482913", Entry.component().userStateProvider.get().getSessionId());
    }

    @Test
    public void sessionIdMustHaveSixDigitsAndExist() {
        CheckVersionActivity check = openVersionCheck();
        Entry.await("version check", () -> check.isFinishing());
        EnterSessionActivity enter = Entry.follow(check, EnterSessionActivity.class);

        typeSessionId(enter, "48291");
        assertNull(join(enter));
        assertEquals(Entry.string(R.string.enter_valid_session_ID), Entry.toast());

        typeSessionId(enter, "4");                                      // 482914: no such session
        assertNull(join(enter));
        assertEquals(Entry.string(R.string.session_ID_does_not_exist), Entry.toast());
    }

    @Test
    public void outdatedAppOrTooNewAndroidEndsTheApp() {
        server.minAppVersion = 2;                                        // this app is 1.0
        CheckVersionActivity check = openVersionCheck();
        Entry.await("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Entry.string(R.string.app_not_supported_update_solveza_please),
                Entry.message(dialog));
        AppRun.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Entry.idle();
        assertTrue(check.isFinishing());
        assertNull(shadowOf(check).getNextStartedActivity());

        server.minAppVersion = 1;
        server.androidMaxApiVersion = Build.VERSION.SDK_INT - 1;
        CheckVersionActivity again = openVersionCheck();
        Entry.await("Android version dialog", () -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog tooNew = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Entry.string(R.string.error_max_android_version), Entry.message(tooNew));
        AppRun.tap(tooNew.getButton(AlertDialog.BUTTON_POSITIVE));
        Entry.idle();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
