/*
 * Static helper; format gives the decimal text of value, for example -7 gives "-7".
 */
package text;

/** Turns a number into the text that logs show. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(int value) {
        return String.valueOf(value);
    }
}
