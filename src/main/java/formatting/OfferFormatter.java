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

    /** The prefix followed by the exception's message, e.g. "remoteMessage.toString() =>timeout". */
    public static String buildMessage(Exception e, StringBuilder prefix) {
        return prefix.append(e.getMessage()).toString();
    }
}
