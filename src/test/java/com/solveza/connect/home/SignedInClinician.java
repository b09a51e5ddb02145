package com.solveza.connect.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.login.LoginViewModel;
import app.network2.LoadState;

import com.solveza.connect.common.base.BaseApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support, not a test: signs a clinician in through the login screen's own view model (discovery,
 * password grant, time, version, user and roles, then LoginResultObserver keeping the session), and
 * reads what a screen shows.
 */
final class SignedInClinician {
    private SignedInClinician() {
    }

    static LoginViewModel signIn(String email, String password) {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        LoginViewModel login = app.appComponent.dependencies().create(LoginViewModel.class);
        shadowOf(Looper.getMainLooper()).idle(); // the screen is shown (e-mail field prefilled) before typing
        login.getEmailText().setValue(email);
        login.getPasswordText().setValue(password);
        login.onLoginClicked();
        waitFor(() -> login.isSameUser().getValue() != null || login.getLoadingState().getValue() == LoadState.ERROR);
        if (login.isSameUser().getValue() == null) throw new AssertionError("sign-in failed: " + login.errorMessage.getValue());
        return login;
    }

    /** Runs the main looper until condition holds, at most 30 s. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not met in 30 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible views under view, one a line. */
    static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    static String shown(Fragment fragment) {
        return shown(fragment.requireView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
