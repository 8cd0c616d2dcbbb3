/*
 * Static helpers that join strings, mostly by appending to a StringBuilder the caller passes in;
 * that builder is changed in place, so reusing it carries the appended text along.
 * configureChannel is the exception, setting a notification channel's lights and vibration.
 */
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
        // The prefix builder keeps "20" after the call, so a second call with the same builder and
        // text shows "+2020".
        view.setText(prefix.append(text).toString());
    }

    /** The prefix followed by the exception's message, e.g. "remoteMessage.toString() =>timeout". */
    public static String buildMessage(Exception e, StringBuilder prefix) {
        // A null message is appended as the text "null".
        return prefix.append(e.getMessage()).toString();
    }

    /** Turns the channel's lights and vibration on or off; gives the resources its colours come from. */
    public static Resources configureChannel(NotificationChannel channel, boolean lights, boolean vibration, Context context) {
        // NotificationChannel exists only from API 26, so this must be called only there.
        channel.enableLights(lights);
        channel.enableVibration(vibration);
        return context.getResources();
    }

    /** The three parts in order, e.g. "5", " " and "GB" as "5 GB". */
    public static String join(String first, String second, String third) {
        // Null parts become "null" in the result, e.g. "5", null and "GB" give "5nullGB".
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

    /** The builder's text with the number and the suffix appended, e.g. "[(1; 2" with 3 and ")" as "[(1; 23)". */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        return builder.append(value).append(suffix).toString();
    }
}
