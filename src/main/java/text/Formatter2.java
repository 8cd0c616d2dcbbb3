package text;

/**
 * Joins a text and a number, e.g. for a page title.
 */
public final class Formatter2 {
    private Formatter2() {
    }

    public static String concatNumber(String text, int number) {
        return text + number;
    }
}
