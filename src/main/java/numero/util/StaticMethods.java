/*
 * Stateless helpers for e-mail validation and date text; each date call builds its own
 * SimpleDateFormat, so no formatter is shared across threads.
 */
package numero.util;

import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small checks and conversions shared by the offer and payment screens.
 */
public final class StaticMethods {
    private StaticMethods() {
    }

    public static boolean isEmailCorrect(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Parses with the given pattern in English; null when the text does not match. */
    public static Date stringToDate(String text, String pattern) {
        try {
            // Parsing is lenient and stops at the end of a match: "32-01-24" with "dd-MM-yy" rolls
            // over to 1 February, and any trailing text is ignored. A null text or an invalid
            // pattern also gives null.
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** Day-month-two-digit-year, e.g. "05-03-24"; "" for a null date. */
    public static String dateToString(Date date) {
        return date == null ? "" : new SimpleDateFormat("dd-MM-yy", Locale.ENGLISH).format(date);
    }
}
