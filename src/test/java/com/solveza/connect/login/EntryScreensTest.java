package com.solveza.connect.login;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solveza.connect.AppRun;
import com.solveza.connect.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import android.content.pm.PackageInfo;

import androidx.databinding.DataBindingUtil;

import app.network.MultiMethodRootChecker;
import app.prefs.dialogs.MessageDialog;
import app.prefs.dialogs.PermissionDialog;
import app.ui.binding.OnboardingBaseBinding;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's permission gate, the welcome choice with its device checks, the wait for internet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-420dpi") // a 1080x1920 phone of about 5.2"
public class EntryScreensTest {
    static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Entry.startServer();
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

    /** The rationale dialog's Continue, then the system's answer to the request it sends. */
    static void answerPermissions(PermissionsActivity activity, boolean grant) {
        DialogFragment rationale = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PermissionsActivity.class.getName() + PermissionDialog.class.getName() + "_1");
        AppRun.tap(((AlertDialog) rationale.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Entry.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).getNextStartedActivity();                      // the system's permission screen
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(RuntimeEnvironment.<Application>getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        Entry.idle();
    }

    @Test
    public void grantedPermissionsLeadToWelcomeThenClinicianLoginOrPatientInfo() {
        PermissionsActivity permissions = Entry.start(PermissionsActivity.class, new Intent());
        answerPermissions(permissions, true);
        assertTrue(permissions.isFinishing());
        WelcomeTelemedActivity welcome = Entry.follow(permissions, WelcomeTelemedActivity.class);

        AppRun.tap(welcome.findViewById(R.id.clinician_button));          // clinician
        Intent login = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("FROM_WELCOME_ACTIVITY", false));

        AppRun.tap(welcome.findViewById(R.id.patient_button));           // patient
        Entry.follow(welcome, PatientInfoActivity.class);
    }

    @Test
    public void refusedPermissionStaysWithItsToast() {
        PermissionsActivity permissions = Entry.start(PermissionsActivity.class, new Intent());
        answerPermissions(permissions, false);
        assertEquals(Entry.string(R.string.dialog_permission_must_be_granted), Entry.toast());
        assertNull(shadowOf(permissions).getNextStartedActivity());
        assertTrue(!permissions.isFinishing());
    }

    @Test
    public void rootedPhoneIsRefused() {
        String tag = WelcomeTelemedActivity.class.getName() + MessageDialog.class.getName();
        // RootBeer (MultiMethodRootChecker) finds a root manager app on this phone
        Entry.component().rootCheckerProvider = MultiMethodRootChecker::new;
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        AppRun.tap(welcome.findViewById(R.id.patient_button));
        Entry.idle();
        assertEquals(Entry.string(R.string.dialog_required_non_root_device), Entry.dialogText(welcome, tag + "_3"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void screenBelow540x960IsRefused() {
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.clinician_button));
        Entry.idle();
        assertEquals(Entry.string(R.string.dialog_required_min_resolution),
                Entry.dialogText(welcome, WelcomeTelemedActivity.class.getName() + MessageDialog.class.getName() + "_1"));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void offlineClinicianWaitsForInternetThenGoesToLogin() {
        Entry.setOnline(false);
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.clinician_button));
        ClinicianCheckInternetActivity waiting = Entry.follow(welcome, ClinicianCheckInternetActivity.class);
        Entry.idle();
        assertNull(shadowOf(waiting).getNextStartedActivity());
        Entry.setOnline(true);                                             // the next poll sees the network
        Entry.await("login after reconnect", () -> waiting.isFinishing());
        Entry.follow(waiting, LoginActivity.class);
        assertEquals(Entry.string(R.string.wel_You_are_online), Entry.toast());
    }

    @Test
    public void offlinePatientIsToldThereIsNoInternetUntilOnline() {
        Entry.setOnline(false);
        WelcomeTelemedActivity welcome = Entry.start(WelcomeTelemedActivity.class, new Intent());
        AppRun.tap(welcome.findViewById(R.id.patient_button));
        PatientCheckInternetActivity waiting = Entry.follow(welcome, PatientCheckInternetActivity.class);
        OnboardingBaseBinding screen = DataBindingUtil.getBinding(
                ((android.view.ViewGroup) waiting.findViewById(android.R.id.content)).getChildAt(0));
        AppRun.tap(screen.bottomLayout);                                // "next" while still offline
        assertEquals(Entry.string(R.string.wel_No_internet_connection), Entry.toast());
        assertNull(shadowOf(waiting).getNextStartedActivity());
        Entry.setOnline(true);
        AppRun.tap(screen.bottomLayout);
        Entry.follow(waiting, PatientInfoActivity.class);
    }
}
