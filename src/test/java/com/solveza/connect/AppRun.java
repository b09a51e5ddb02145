package com.solveza.connect;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.solveza.connect.login.LoginActivity;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.network2.LoadState;
import app.ui.binding.FormBindingBase;
import server.StandInServer;

/**
 * Test support, not a test, shared by the job tests: the stand-in server of a test class, the main
 * looper, sign-in on the login screen as the user does it, and the texts a screen shows.
 */
public final class AppRun {
    /**
     * Only static helpers, never instantiated.
     */
    private AppRun() {
    }

    /** Call from @BeforeClass, before the Application is created and before any TLS connection of the JVM. */
    public static StandInServer startServer(StandInServer.User... users) throws Exception {
        // Each call gets its own temporary directory, so servers of different test classes share
        // no files.
        StandInServer server = new StandInServer(0, Files.createTempDirectory("standin").toFile());
        for (StandInServer.User user : users) server.addUser(user);
        server.start();
        // The client properties go into the system properties, where app code reads them. That is
        // why this must run before the Application and the first TLS connection.
        System.getProperties().putAll(server.clientProperties());
        return server;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(String what, int seconds, BooleanSupplier condition) {
        // The deadline uses nanoTime, which wall-clock changes cannot move.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (true) {
            // The looper is idled before each check, so the condition is tested at least once even
            // with 0 seconds, and queued main-thread work counts.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) fail("no " + what + " within " + seconds + " s");
            try {
                // Sleeps 20 ms between polls so replies on other threads can arrive.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Types e-mail and password on the login screen and taps its button; returns the Intent of the screen it opens. */
    public static Intent signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the screen fetches the sign-in configuration first; the login button waits for it
        await("sign-in configuration", 30, () -> login.viewModel.getLoadingState().getValue() != LoadState.LOADING);
        // The first child of the content view is the layout root that the login screen's binding
        // was made on.
        FormBindingBase binding = DataBindingUtil.getBinding(((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0));
        binding.inputField.setText(email);
        binding.secondInputField.setText(password);
        tap(binding.actionButton);
        // A one-element array lets the lambda keep the Intent it saw.
        Intent[] next = new Intent[1];
        try {
            // getNextStartedActivity consumes the Intent, so it is kept at the moment it appears
            // rather than asked for again.
            await("sign-in", 60, () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            // The failure message carries the view model's error, its loading state and every
            // visible text, to show why sign-in stalled.
            throw new AssertionError("sign-in: " + login.viewModel.errorMessage.getValue() + " "
                    + login.viewModel.getLoadingState().getValue() + "\n" + shown(login.getWindow().getDecorView()), e);
        }
        return next[0];
    }

    /** Taps a view as the user does: only one that shows on the screen. */
    public static void tap(View view) {
        // isShown needs the view and all its ancestors visible and attached, which is what the
        // user sees.
        if (!view.isShown()) fail("tapped a view that does not show: " + view + " " + (view instanceof TextView ? ((TextView) view).getText() : ""));
        view.performClick();
    }

    /** The texts of the visible views under view, one a line, each after its view's id name. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // An id whose top byte is 0 is not a resource id, and getResourceEntryName would throw
            // on it. NO_ID is -1, whose top byte is 255, so it needs its own check.
            out.append('[').append((view.getId() >>> 24) == 0 || view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()))
                    .append("] ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
