package app.session.base;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.DialogFragment;

import app.prefs.SessionData;
import app.prefs.UserState;
import app.prefs.dialogs.InactivityDialog;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base activity managing idle session timeout and user state validation.
 * <p>
 * Provides functionality to:
 * <ul>
 *   <li>Monitor user inactivity and show a dialog before auto-logout.</li>
 *   <li>Validate current session state (user type, roles).</li>
 *   <li>Enforce session expiry based on last iteration time.</li>
 * </ul>
 * Extends {@link BaseSessionActivity} to leverage app-wide session management.
 */
public abstract class IdleTimeoutActivity extends BaseSessionActivity implements InactivityDialog.InactivityListener {

    // session window in milliseconds (15 minutes)
    private static final long SESSION_TIMEOUT_WINDOW = 15 * 60 * 1000L;

    public DialogFragment idleDialog;
    public Long timeout = 0L;
    public Timer timer = new Timer();
    public final AtomicBoolean dialogShown = new AtomicBoolean(false);
    public boolean sessionTimeout = true;

    /**
     * Checks whether the session associated with this activity is still valid
     * based on the stored last iteration time. If the elapsed time since the last iteration exceeds
     * the configured session timeout window, the session is considered invalid.
     *
     * @param s The SessionData object holding session state and timestamps.
     * @return {@code true} if the login/session is still valid; {@code false} if
     * the session has timed out or data is missing.
     */
    public static boolean isValidLoginSession(SessionData s) {

        final long lastIterationTime = s.getLastIterationTime();

        // Zero means the time was never set or was cleared, so the session is treated as expired
        // without any arithmetic.
        if (lastIterationTime == 0) {
            timber.log.Timber.d("Timber lastIterationTime 0", new Object[0]);
            return false;
        }

        // Elapsed realtime keeps counting through sleep and ignores changes to the wall clock, so
        // the window cannot be stretched by editing the date.
        final long timeElapsed = (SystemClock.elapsedRealtime() - lastIterationTime);
        timber.log.Timber.d("Timber lastIteration elapsed time: " + timeElapsed + " (" + SESSION_TIMEOUT_WINDOW + ")",
                new Object[0]);

        if (timeElapsed > SESSION_TIMEOUT_WINDOW) {
            timber.log.Timber.d("Timber isValidLoginSession FALSE", new Object[0]);
            return false;
        }
        return true;
    }

    /**
     * Refreshes the last iteration time if the session window that started at the
     * last iteration has not expired yet. This effectively extends the user's session window.
     *
     * @param s The SessionData object containing session state and timestamps.
     */
    public static void refreshLastIteration(SessionData s) {
        // Only a window that is still open gets extended; once expired it stays expired and the
        // user must log in again.
        Long currentTimeout = s.getLastIterationTime() + SESSION_TIMEOUT_WINDOW;
        if (currentTimeout - SystemClock.elapsedRealtime() > 0) {
            s.resetLastIterationTime();
            timber.log.Timber.d("Timber setNewLastIterationTime  (" + SESSION_TIMEOUT_WINDOW + ")",
                    new Object[0]);
        }
    }

    /**
     * Starts (or restarts) the session timeout timer.
     * <p>
     * The timer will:
     * <ul>
     *  <li>Schedule a repeating 1-second task to check remaining timeout.</li>
     *  <li>Show a warning dialog when 2 minutes or less remain.</li>
     *  <li>Automatically log the user in again when the timeout expires.</li>
     * </ul>
     * </p>
     */
    public final void startTimer() {
        timeout = sessionData.getLastIterationTime() + SESSION_TIMEOUT_WINDOW;
        // Expired on entry forces a new login, but the timer is still started after it.
        if (timeout - SystemClock.elapsedRealtime() <= 0) {
            logInAgain();
        }
        dialogShown.set(false);
        // A cancelled Timer cannot be rescheduled, so each start needs a new instance.
        timer = new Timer();
        // Ticks every second after a one-second delay, on the timer thread rather than the UI
        // thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Long remainingTimeout = (timeout - SystemClock.elapsedRealtime());
                // show warning dialog if 2 minutes or less remain
                if (remainingTimeout <= 2 * 60 * 1000L) {
                    // The warning appears only once the remaining time is strictly between zero
                    // and two minutes; the dialogShown flag keeps it to one per timer run.
                    if (remainingTimeout < 2 * 60 * 1000L && remainingTimeout > 0) {
                        if (!dialogShown.get()) {
                            dialogShown.set(true);
                            try {
                                displayInactivityDialog(IdleTimeoutActivity.this);
                            } catch (Exception ignore) {
                            }
                        }
                    } else if (remainingTimeout <= 0) {
                        try {
                            if (idleDialog != null) {
                                // Closes a shown warning before leaving so it is not left over the
                                // login screen.
                                idleDialog.dismiss();
                            }
                        } catch (Exception ignore) {
                        }
                        logInAgain();
                        try {
                            stopTimer();
                        } catch (Exception ignore) {

                        }
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Validates the current user state to determine if it is invalid.
     * <p>
     * A user state is considered invalid if:
     * <ul>
     *   <li>It is {@code null}.</li>
     *   <li>The user type is not defined (NOT_DEFINED).</li>
     *   <li>The user is a clinician with no roles assigned.</li>
     * </ul>
     * </p>
     *
     * @param s the user state to validate
     * @return {@code true} if the user state is invalid; {@code false} otherwise
     */
    public boolean isUserStateInvalid(UserState s) {
        return (s == null || s.getUserType() == UserState.UserType.NOT_DEFINED ||
                (s.isClinician() && s.getRoles().isEmpty()));
    }

    /**
     * Resets the session timeout timer based on the most recent iteration time and
     * restarts the idle timer.
     */
    public final void resetTimeout() {
        // Recomputes the deadline before cancelling, since startTimer recalculates it anyway from
        // the same stored time.
        timeout = sessionData.getLastIterationTime() + SESSION_TIMEOUT_WINDOW;
        try {
            timer.cancel();
        } catch (Exception e) {
        }
        startTimer();
    }

    @Override
    public void onStayLoggedIn() {
        // The order matters: the stored time is extended first so the restarted timer counts from
        // the new deadline.
        refreshLastIteration(sessionData);
        resetTimeout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isUserStateInvalid(loginState)) {
            logOut();
        } else {
            // Patient and offline users never get the idle timeout, so the flag is set once before
            // any timer starts.
            if (loginState.isPatient() || loginState.isOffline()) {
                sessionTimeout = false;
            }

            if (sessionTimeout) {
                if (!isValidLoginSession(sessionData)) {
                    logInAgain();
                } else {
                    startTimer();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer is stopped in the background; onResume checks the stored time again, so time
        // spent away still counts.
        if (sessionTimeout) {
            try {
                stopTimer();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Cancels the idle timeout timer.
     */
    private void stopTimer() throws Exception {
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserStateInvalid(loginState)) {
            logOut();
        } else {
            if (sessionTimeout) {
                if (!isValidLoginSession(sessionData)) {
                    logInAgain();
                } else {
                    resetTimeout();
                }
            }
        }

    }

    private void displayInactivityDialog(IdleTimeoutActivity context) {
        idleDialog = new InactivityDialog();
        // The tag joins both class names, making it unique to this host.
        idleDialog.show(context.getSupportFragmentManager(), IdleTimeoutActivity.class.getName() +
                InactivityDialog.class.getName());
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // Every touch or key press extends the window, but only while it has not yet expired.
        if (sessionTimeout) {
            refreshLastIteration(sessionData);
            resetTimeout();
        }
    }


}
