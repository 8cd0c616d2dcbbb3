/*
 * Static helpers with no shared state. They cover ending a user session, reading and writing date
 * strings, formatting prices and subscription period keys, checking connectivity, parsing colours,
 * logging notification reads, sharing text and styling badge backgrounds. The class is abstract
 * and every member is static, so callers never create an instance. Most helpers catch and print
 * exceptions and return a fallback such as "" or null. toDateOnly is the exception: it lets
 * ParseException reach the caller.
 */
package app.core3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zensavan.coinscenter.data.local.PrefsManager;
import com.zensavan.common.utils.DeletedUser;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;

import org.linphone.LinphoneManager;
import org.linphone.R;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;

public abstract class ArabicTextUtils {
    /**
     * Ends the session in a fixed order. It unregisters and destroys the SIP core if one still
     * exists, wipes both preference stores and records the logged-out user. Then it closes the
     * task's activities. If any step throws, the exception is printed and the later steps are
     * skipped.
     */
    public static void logout(Activity context) {
        try {
            NumeroPrefsManager userPrefs = NumeroPrefsManager.getInstance();
            String loginNumber = userPrefs.getLoginNumber();
            String id = userPrefs.getClientID();
            String token = userPrefs.getToken();
            // The login number, client ID and token are read before removeSession runs and kept in
            // a DeletedUser, so setDeletedUserData can still store them after the session is
            // cleared.
            DeletedUser user = new DeletedUser(loginNumber, id, token);
            LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
            if (lc != null) {
                LinphoneProxyConfig lpc = lc.getDefaultProxyConfig();
                if (lpc != null) {
                    // Setting expires to 0 on an edited proxy config and then refreshing registers
                    // unregisters the account. This happens before the proxy configs and auth data
                    // are cleared and the core is destroyed.
                    lpc = lpc.edit();
                    lpc.setExpires(0);
                    lpc.done();
                    lc.refreshRegisters();
                }

                lc.clearProxyConfigs();
                lc.clearAuthInfos();
                lc.destroy();
            }

            PrefsManager.clearAll();
            userPrefs.removeSession();
            userPrefs.setDeletedUserData(user);
            // finishAffinity closes this activity and the ones below it in the task;
            // finishAndRemoveTask also removes the task from the recents list.
            context.finishAffinity();
            context.finishAndRemoveTask();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps only the date part of a "yyyy-MM-dd HH:mm:ss" string. Input that does not parse throws
     * ParseException to the caller. Locale.ENGLISH keeps the output digits ASCII whatever the
     * device locale is.
     */
    public static String toDateOnly(String datetimeStr) throws ParseException {
        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = sdfInput.parse(datetimeStr);
        SimpleDateFormat sdfOutput = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdfOutput.format(date);
    }

    /**
     * Formats a date as day-month-year joined by dashes. Any exception is printed and "" is
     * returned instead.
     */
    public static String formatDateDmy(Date date) {
        String dateStringRes = "";
        try {
            SimpleDateFormat dateOutputFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            dateStringRes = dateOutputFormat1.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStringRes;
    }

    /**
     * Multiplies by the display density and truncates toward zero: 3 dp at density 2.625 gives
     * 7.875, returned as 7.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Whole values print with no decimals and other values with at most two. US symbols keep the
     * separator a dot, so 5.0 gives "5", 5.5 gives "5.5" and 5.678 rounds to "5.68".
     */
    public static String formatPrice(double price) {
        DecimalFormat df;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

        if (price == (long) price) {
            df = new DecimalFormat("#", symbols);
        } else {
            df = new DecimalFormat("#.##", symbols);
        }

        return df.format(price);
    }

    /**
     * A null price or a type other than 1, 3, 6 or 12 yields "". A non-null dalreMexForNumber
     * selects the local key.
     */
    public static String getPeriodKey(NumberSubscriptionPrice price) {
        if (price == null) {
            return "";
        }

        boolean local = price.dalreMexForNumber != null;

        // Example: type 3 with dalreMexForNumber set gives "3_months_local". Only type 1 uses the
        // singular "month".
        return switch (price.type) {
            case 1 -> local ? "1_month_local" : "1_month";
            case 3 -> local ? "3_months_local" : "3_months";
            case 6 -> local ? "6_months_local" : "6_months";
            case 12 -> local ? "12_months_local" : "12_months";
            default -> "";
        };

    }

    /**
     * Returns true only when an active network exists and reports a Wi-Fi, cellular, Ethernet or
     * Bluetooth transport. Any other transport returns false. It checks only the transport, not
     * whether the network has working internet access.
     */
    public static boolean isNetworkAvailable(FragmentActivity context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network network = cm.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities =
                cm.getNetworkCapabilities(network);

        return capabilities != null &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
    }

    /**
     * Rewrites only the first character and appends the rest unchanged. Null or empty text is
     * returned as is. substring(0, 1) takes one UTF-16 unit, which is enough for these single-unit
     * letters.
     */
    public static String normalizeArabicInitial(String text) {
        if (text != null && !text.isEmpty()) {
            String first = text.substring(0, 1);
            // Map hamza/madda alef variants of the first letter to a plain alef
            first = first.replace("\u0625", "\u0627").replace("\u0623", "\u0627").replace("\u0622", "\u0627");
            if (first.equals("\u0625") || first.equals("\u0623")) {
                first = "\u0627";
            }
            return first + text.substring(1);
        }
        return text;
    }

    /**
     * Returns defaultColor for null, blank input, the text "null" in any letter case, or anything
     * Color.parseColor rejects. Surrounding spaces are trimmed first, so " #FF0000 " still parses.
     */
    public static int parseColorOrDefault(int defaultColor, String colorStr) {
        if (colorStr == null) {
            return defaultColor;
        }

        String formatted = colorStr.trim();

        if (!formatted.isEmpty() && !"null".equalsIgnoreCase(formatted)) {
            try {
                return Color.parseColor(formatted);
            } catch (IllegalArgumentException e) {
                return defaultColor;
            }
        }

        return defaultColor;
    }

    /**
     * Logs a read event only when the intent carries a non-empty "messageId" string extra. Any
     * exception, including one from a null intent, is printed rather than propagated.
     */
    public static void logNotificationRead(Intent intent) {
        try {
            if (!intent.hasExtra("messageId")) {
                return;
            }
            String msgId = intent.getStringExtra("messageId");
            if (msgId != null && !msgId.isEmpty()) {
                EventLogHelper.getInstance().eventNotificationRead(msgId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends plain text through the system chooser, titled with R.string.share_qr.
     * FLAG_ACTIVITY_NEW_DOCUMENT is set on the inner send intent, not on the chooser.
     */
    public static void shareText(Context mContext, String text) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        mContext.startActivity(Intent.createChooser(sharingIntent, mContext.getResources().getString(R.string.share_qr)));
    }

    /**
     * Returns null when the text does not match "yyyy-MM-dd HH:mm:ss", so callers must handle a
     * null result.
     */
    public static Date parseDateTime(String dateTime) {
        DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateTimeDate = null;
        try {
            dateTimeDate = dateTimeFormat.parse(dateTime);
        } catch (ParseException | android.net.ParseException e) {
            e.printStackTrace();
        }

        return dateTimeDate;
    }

    /**
     * Sets 10 dp horizontal and 8 dp vertical padding, then colours the background. An existing
     * GradientDrawable keeps its shape and corners and gets a new fill and a 1 dp stroke. Any
     * other background is replaced by a new GradientDrawable with 40 px corners and a 2 px stroke;
     * both of those sizes are raw pixels, not dp.
     */
    public static void styleBadge(TextView textView, int color, int colorBack) {
        if (textView == null) {
            return;
        }
        Drawable existing = textView.getBackground();

        int py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                textView.getResources().getDisplayMetrics());
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                textView.getResources().getDisplayMetrics());
        textView.setPadding(px, py, px, py);

        if (existing instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so the colour change does not
            // spread to other views that share the same drawable.
            GradientDrawable bg = (GradientDrawable) existing.mutate();
            bg.setColor(color);

            int strokePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    textView.getResources().getDisplayMetrics());
            bg.setStroke(strokePx, colorBack);

            textView.setBackground(bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(40f);
            bg.setColor(color);
            bg.setStroke(2, colorBack);
            textView.setBackground(bg);
        }
    }

    /**
     * Applies the same padding and background rules as styleBadge, but to a LinearLayout.
     */
    public static void styleLayoutBadge(LinearLayout textView, int color, int colorBack) {
        if (textView == null) {
            return;
        }
        Drawable existing = textView.getBackground();

        int py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                textView.getResources().getDisplayMetrics());
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                textView.getResources().getDisplayMetrics());
        textView.setPadding(px, py, px, py);

        if (existing instanceof GradientDrawable) {
            GradientDrawable bg = (GradientDrawable) existing.mutate();
            bg.setColor(color);

            int strokePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    textView.getResources().getDisplayMetrics());
            bg.setStroke(strokePx, colorBack);

            textView.setBackground(bg);
        } else {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(40f);
            bg.setColor(color);
            bg.setStroke(2, colorBack);
            textView.setBackground(bg);
        }
    }
}
