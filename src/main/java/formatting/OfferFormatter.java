package formatting;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Resources;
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

    /** Turns the channel's lights and vibration on or off; gives the resources its colours come from. */
    public static Resources configureChannel(NotificationChannel channel, boolean lights, boolean vibration, Context context) {
        channel.enableLights(lights);
        channel.enableVibration(vibration);
        return context.getResources();
    }
}
