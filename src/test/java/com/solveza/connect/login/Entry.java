package com.solveza.connect.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solveza.connect.AppRun;
import com.solveza.connect.common.base.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.module.AppComponent;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support, not a test: starts the stand-in server for a test class, starts the entry screens
 * with the Intents the app sends, and follows the app from one screen to the next.
 */
final class Entry {
    private Entry() {
    }

    /** Call from @BeforeClass, before the Application is created and before any TLS connection. */
    static StandInServer startServer(StandInServer.User... users) throws Exception {
        StandInServer server = AppRun.startServer(users);
        server.apiKey = "entry-test-key";
        // Goes into the JVM's system properties, which stay set for the rest of the run; only
        // createActivityContexts is cleared in stopServer.
        System.getProperties().putAll(server.clientProperties());
        // Activities get display-bound contexts, as on a phone (the welcome screen measures its display)
        System.setProperty("robolectric.createActivityContexts", "true");
        return server;
    }

    static void stopServer(StandInServer server) {
        server.stop();
        // Cleared so later test classes get Robolectric's default contexts.
        System.clearProperty("robolectric.createActivityContexts");
    }

    static AppComponent component() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).appComponent;
    }

    /** Call from @Before: an online phone that is not rooted. */
    static void phone() {
        setOnline(true);
        // The host JVM is no phone: RootBeer's "which su" finds the host's su. This phone is not rooted.
        component().rootCheckerProvider = () -> context -> false;
    }

    /** The phone's network: connected Wi-Fi, or none. */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app sees as offline.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts an Activity as the system does for this Intent and brings it to the foreground. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Kept so closeAll can take it down after the test.
        running.add(controller);
        idle();
        return controller.get();
    }

    private static final List<ActivityController<?>> running = new ArrayList<>();

    /** Pauses, stops and destroys the activities of a test, as the system does when it ends (stops their polling). */
    static void closeAll() {
        for (ActivityController<?> c : running) {
            // Screens a test already destroyed are skipped, so their lifecycle does not run a
            // second time.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        // The list is static; clearing it keeps one test's screens out of the next.
        running.clear();
        // Runs the work the destroyed screens posted.
        idle();
    }

    /** Starts the screen a finished step asked for, with the Intent it sent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the Intent; a second follow from the same screen needs a second started Intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Started with the app's own Intent, so its extras arrive as sent.
        return start(expected, next);
    }

    static void idle() {
        AppRun.idle();
    }

    static void await(String what, BooleanSupplier condition) {
        AppRun.await(what, 30, condition);
    }

    static int toastCount() {
        return ShadowToast.shownToastCount();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The message of the dialog shown with this tag, or null. */
    static String dialogText(FragmentActivity activity, String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when no fragment has the tag, it is not a DialogFragment, or its Dialog is not
        // created yet.
        if (!(f instanceof DialogFragment) || ((DialogFragment) f).getDialog() == null) return null;
        return message(((DialogFragment) f).getDialog());
    }

    static String message(android.app.Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Types into a field the screen shows. */
    static void type(View field, String text) {
        // Fails rather than typing into a hidden field, which a user could not reach.
        if (!field.isShown()) fail("typed into a field that does not show: " + field);
        ((TextView) field).setText(text);
    }
}
