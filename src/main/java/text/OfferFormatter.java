package text;

import android.widget.TextView;

/**
 * Builds a view's text from parts.
 */
public final class OfferFormatter {
    private OfferFormatter() {
    }

    /** The three parts in order, e.g. "5", " " and "GB" as "5 GB". */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** A builder holding the three parts in order, for more to be appended. */
    public static StringBuilder newBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** Shows the prefix followed by the text. */
    public static void setAppended(StringBuilder prefix, String text, TextView view) {
        view.setText(prefix.append(text).toString());
    }

    /** Shows the prefix followed by the text. */
    public static void applyText(StringBuilder prefix, String text, TextView view) {
        view.setText(prefix.append(text).toString());
    }

    /** Shows the prefix followed by the text. */
    public static void appendAndSet(StringBuilder prefix, String text, TextView view) {
        view.setText(prefix.append(text).toString());
    }
}
