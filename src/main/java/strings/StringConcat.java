/*
 * Static helper whose concat puts value straight after label; a null on either side is written as
 * "null".
 */
package strings;

/**
 * Joins a label and a value into one log line.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String label, String value) {
        return label + value;
    }
}
