package formatting;

import android.widget.TextView;

/**
 * Builds a view's text from parts.
 */
public final class OfferFormatter {
    private OfferFormatter() {
    }

    /** Shows the prefix followed by the text, e.g. "+" and "20" as "+20". */
    public static void setPrefixedText(StringBuilder prefix, String text, TextView view) {
        view.setText(prefix.append(text).toString());
    }
}
