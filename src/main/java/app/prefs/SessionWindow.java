package app.prefs;

import java.util.Locale;

import org.joda.time.DateTimeUtils;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

/**
 * Holds the server time from the last time request; today's date comes from it only while the
 * device's date is a day or more away from it.
 */
public class SessionWindow {

    public String serverTimeText = "";
    public LocalDateTime serverTime = null;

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
     * Without a server time, or while the device's date agrees with it, this is the device's year.
     */
    public int getYear() {
        if (usesServerDate()) {
            return serverTime.getYear();
        } else {
            return new LocalDate(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance()).getYear();
        }
    }

    public LocalDate getToday() {
        if (usesServerDate()) {
            return serverTime.toLocalDate();
        } else {
            return new LocalDate(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
        }

    }

    // checks if the device's date is a day or more away from the server's
    public final boolean usesServerDate() {
        // Without a server time the device's date is used, before any time is computed.
        if (!serverTimeText.isEmpty() && serverTime != null) {
            final LocalDateTime now = new LocalDateTime(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
            final Days elapedTime = Days.daysBetween(  now, serverTime);
           // A whole day or more in either direction counts.
           return Math.abs(elapedTime.getDays()) > 0;
        }

        return false;
    }
}
