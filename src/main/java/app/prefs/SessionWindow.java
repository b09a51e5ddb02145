package app.prefs;

import java.util.Locale;

import m.b.a.h_2;
import m.b.a.l_2;
import m.b.a.m_2;
import m.b.a.y.t;

/**
 * Tracks one session by id and start; it counts as active only with a non-empty id and a start
 * value.
 */
public class SessionWindow {

    public String activeSessionId = "";
    public m_2 sessionStart = null;

    /**
     * Formats a date string with the pattern "MMM dd, yyyy" in the US locale.
     * @param displayDate the date as a string
     * @return the formatted date
     */
    public static String parseDisplayDate(String displayDate) {
        l_2 interval = new l_2(displayDate);
        return m.b.a.b0.a.a("MMM dd, yyyy").j(Locale.US).e(interval);
    }

    /**
     * When there is no active session this falls back to an interval built from the current
     * moment.
     */
    public int getRemainingDays() {
        if (isSessionActive()) {
            return sessionStart.o.M().c(sessionStart.n);
        } else {
            return new l_2(m.b.a.e_2.a(), t.R()).f();
        }
    }

    public l_2 getRemainingInterval() {
        if (isSessionActive()) {
            return new l_2(sessionStart.n, sessionStart.o);
        } else {
            return new l_2(m.b.a.e_2.a(), t.R());
        }

    }

    // checks if there is an active session
    public final boolean isSessionActive() {
        // An empty id or a null start both mean no session, before any time is computed.
        if (!activeSessionId.isEmpty() && sessionStart != null) {
            final m_2 now = new m_2(m.b.a.e_2.a(), t.R());
            final h_2 elapedTime = h_2.f(  now, sessionStart);
           // Any non-zero elapsed amount in either direction counts as active.
           return Math.abs(elapedTime.n) > 0;
        }

        return false;
    }
}
