package com.solveza.connect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.solveza.connect.login.PermissionsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;

import server.StandInServer;

/**
 * The README's start command: starts the stand-in servers, then the launcher Activity under
 * Robolectric through the real BaseApplication, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static StandInServer server;

    @BeforeClass
    public static void startServers() throws Exception {
        // start returns the server, so creating and starting fit in one line.
        server = new StandInServer(0, Files.createTempDirectory("standin").toFile()).start();
        // This must happen before the activity builds the Application, which reads these
        // properties.
        System.getProperties().putAll(server.clientProperties());
    }

    @Test
    public void start() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        StringBuilder shown = new StringBuilder("Screen " + activity.getClass().getSimpleName() + ":\n");
        print(activity.getWindow().getDecorView(), shown);
        // Dialogs have their own windows, outside the activity's decor view, so each is printed
        // separately.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // getDialog is null for a DialogFragment shown as a plain fragment or not yet shown.
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                shown.append("Dialog ").append(f.getClass().getSimpleName()).append(":\n");
                print(((DialogFragment) f).getDialog().getWindow().getDecorView(), shown);
            }
        }
        System.out.println(shown);
        // This class has only one test, so the server is stopped at its end.
        server.stop();
    }

    /**
     * Unlike AppRun.shown, it labels each text with its view class, not its id name.
     */
    public static void print(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
