package app.prefs;

import java.util.Locale;

import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

/**
 * Tracks one session by id and start; it counts as active only with a non-empty id and a start
 * value.
 */
public class SessionWindow {

    public String activeSessionId = "";
    public LocalDateTime sessionStart = null;

    /**
     * Formats a date string with the pattern "MMM dd, yyyy" in the US locale.
     * @param displayDate the date as a string
     * @return the formatted date
     */
    public static String parseDisplayDate(String displayDate) {
        LocalDate interval = new LocalDate(displayDate);
        return DateTimeFormat.forPattern("MMM dd, yyyy").withLocale(Locale.US).print(interval);
    }

    /**
     * When there is no active session this falls back to an interval built from the current
     * moment.
     */
    public int getRemainingDays() {
        if (isSessionActive()) {
            return sessionStart.getYear();
        } else {
            return new LocalDate(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance()).getYear();
        }
    }

    public int getYear() {
        return getRemainingDays();
    }

    public LocalDate getRemainingInterval() {
        if (isSessionActive()) {
            return sessionStart.toLocalDate();
        } else {
            return new LocalDate(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
        }

    }

    // checks if there is an active session
    public final boolean isSessionActive() {
        // An empty id or a null start both mean no session, before any time is computed.
        if (!activeSessionId.isEmpty() && sessionStart != null) {
            final LocalDateTime now = new LocalDateTime(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
            final Days elapedTime = Days.daysBetween(  now, sessionStart);
           // Any non-zero elapsed amount in either direction counts as active.
           return Math.abs(elapedTime.getDays()) > 0;
        }

        return false;
    }
}
