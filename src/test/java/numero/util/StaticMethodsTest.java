/*
 * Checks StaticMethods' email check and its date parsing and formatting, including null, empty and
 * unparseable input.
 */
package numero.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticMethodsTest {
    @Test
    public void emailAndDateRules() {
        assertTrue(StaticMethods.isEmailCorrect("user@example.com"));
        assertFalse(StaticMethods.isEmailCorrect("user@"));
        assertFalse(StaticMethods.isEmailCorrect(null));

        // Parsing and then formatting drops the time and gives back the day, month and two-digit
        // year, separated by dashes.
        assertEquals("05-03-24", StaticMethods.dateToString(StaticMethods.stringToDate("2024-03-05 10:00:00", "yyyy-MM-dd hh:mm:ss")));
        // Text that does not fit the pattern gives null rather than an exception, and formatting
        // null gives an empty string.
        assertNull(StaticMethods.stringToDate("soon", "yyyy-MM-dd hh:mm:ss"));
        assertEquals("", StaticMethods.dateToString(null));
    }
}
