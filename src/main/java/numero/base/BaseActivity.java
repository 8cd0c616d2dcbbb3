/*
 * Gives every screen a locale-wrapped context, one family of message dialogs, network and VPN
 * checks, fragment swaps and a restart. The public showMessageDialog overloads only fill in
 * defaults and end in the private six-argument form, where the rules for title, icon, button and
 * callbacks live. The alert helpers and checkConnectionWithShowMessage build on that form, so they
 * show nothing once the activity is finishing.
 */
package numero.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zensavan.common.utils.LanguageUtils;

import app.cyvaria.AdditionalCallback;
import app.cyvaria.BundleActionCallback;

import org.linphone.R;

/**
 * Base of the app's screens: language, message dialogs, connection and VPN checks, fragment
 * switching and restarting the app.
 */
public class BaseActivity extends AppCompatActivity {
    /** Icon value for a message dialog without an image. */
    public static final int NO_ICON = 0;

    /** Screen that a deep link asked for; read after sign-in. */
    public String deepLinkTarget;

    public interface OnAppReviewManagerFinishedListener {
        void onFinished();
    }

    /**
     * Judges the device to be an emulator from build strings, and any one match is enough, for
     * example a FINGERPRINT that starts with generic, or a BRAND and a DEVICE that both start with
     * generic.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }

    /**
     * Opens the system details page of this app, where its permissions can be changed; the package
     * URI picks which app it shows.
     */
    public static void goToAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** True when the active network goes through a VPN. */
    public static boolean checkVPN(Context context) {
        // A missing service, no active network or no capabilities for that network all count as no
        // VPN.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale is applied to the base context before the activity uses it, so resources load
        // in the language that LanguageUtils set.
        super.attachBaseContext(LanguageUtils.getInstance().setLocale(newBase));
    }

    /**
     * True only when there is an active network that reports itself connected; with no service or
     * no network the result is false.
     */
    public boolean hasConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the no-connection message when there is no network. */
    public boolean checkConnectionWithShowMessage() {
        if (hasConnection()) {
            return true;
        }
        noInternetConnectionMessage();
        return false;
    }

    /**
     * These alerts share the alert title and image and differ only in their message.
     */
    public void noInternetConnectionMessage() {
        showMessageDialog(getString(R.string.alert), getString(R.string.no_internet_conneciton), R.drawable.alert_img_3);
    }

    public void showVPNAlertDialog() {
        showMessageDialog(getString(R.string.alert), getString(R.string.vpn_alert_msg), R.drawable.alert_img_3);
    }

    public void alertDialog(String message) {
        showMessageDialog(getString(R.string.alert), message, R.drawable.alert_img_3);
    }

    /**
     * The callback runs when OK is pressed.
     */
    public void alertDialog(String message, BundleActionCallback callback) {
        showMessageDialog(getString(R.string.alert), message, R.drawable.alert_img_3, callback);
    }

    /**
     * The overloads below only fill in defaults: null button text means OK, NO_ICON means no
     * image, and null callbacks do nothing.
     */
    public void showMessageDialog(String title, String message) {
        showMessageDialog(title, message, NO_ICON, null);
    }

    public void showMessageDialog(String title, String message, int icon) {
        showMessageDialog(title, message, icon, null);
    }

    public void showMessageDialog(String title, String message, BundleActionCallback callback) {
        showMessageDialog(title, message, NO_ICON, callback);
    }

    public void showMessageDialog(String title, String message, int icon, BundleActionCallback callback) {
        showMessageDialog(title, message, null, icon, callback, null);
    }

    public void showMessageDialog(String title, String message, int icon, BundleActionCallback callback, AdditionalCallback additionalCallback) {
        showMessageDialog(title, message, null, icon, callback, additionalCallback);
    }

    public void showMessageDialog(String title, String message, String buttonText, int icon, BundleActionCallback callback) {
        showMessageDialog(title, message, buttonText, icon, callback, null);
    }

    /**
     * OK runs the callback, then closes; closing any other way runs the additional callback.
     */
    private void showMessageDialog(String title, String message, String buttonText, int icon,
                                   BundleActionCallback callback, AdditionalCallback additionalCallback) {
        // No dialog is shown on a closing activity, so no callback runs then either.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message);
        // A null or empty title leaves the dialog without a title.
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        // Only a positive resource id is set, so NO_ICON (0) shows no icon.
        if (icon > 0) {
            builder.setIcon(icon);
        }
        // A one-element array lets the click lambda set a flag that the dismiss lambda reads. OK
        // also dismisses the dialog, so without this flag both callbacks would run after OK.
        boolean[] confirmed = {false};
        builder.setPositiveButton(buttonText != null && !buttonText.isEmpty() ? buttonText : getString(R.string.ok), (dialog, which) -> {
            confirmed[0] = true;
            if (callback != null) {
                callback.onAction();
            }
        });
        builder.setOnDismissListener(dialog -> {
            if (!confirmed[0] && additionalCallback != null) {
                additionalCallback.onAdditionalAction();
            }
        });
        builder.show();
    }

    /**
     * In-app review is a Play service that is not part of this build, so the flow ends at once.
     */
    public void showReviewDialog(OnAppReviewManagerFinishedListener listener) {
        // A null listener is skipped.
        if (listener != null) {
            listener.onFinished();
        }
    }

    public int getNavBarHeight() {
        // Looks up the system's navigation_bar_height dimension by name; where the platform has
        // none, the id is 0 and the height is 0.
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void switchContent(Fragment fragment, int containerId, boolean addToBackStack) {
        // The fragment's simple class name serves as both its tag and its back stack name, so two
        // fragments of the same class share them.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getSimpleName());
        }
        // Allowing state loss lets a swap made after onSaveInstanceState go through instead of
        // throwing, at the cost of not being restored.
        transaction.commitAllowingStateLoss();
    }

    /** Starts the app again from its launcher screen, dropping this task. */
    public void reOpenApp() {
        // Without a launch intent nothing starts, but this screen still finishes.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            // NEW_TASK together with CLEAR_TASK ends the activities of the old task, so the
            // launcher screen starts alone.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
