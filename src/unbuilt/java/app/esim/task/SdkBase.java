/*
 * Shared base for the SDK's request classes: it keeps a log tag, builds a readable device name
 * from Build fields, and puts the app label and that name into an HTTPS User-Agent header.
 * setUserAgent calls getDeviceName, which calls capitalizeWords, and the Unity flag is read from
 * ObroroSession at call time.
 */
package app.esim.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import javax.net.ssl.HttpsURLConnection;

import unnamed.CollectionUtils;

import v1.PathBuilder;

public abstract class SdkBase {
    public final String logTag;

    public SdkBase(String name) {
        this.logTag = name;
    }

    public SdkBase() {
        // Uses the runtime subclass name, so a subclass such as ObroroSession gets
        // "ObroroMedia_ObroroSession".
        this.logTag = "ObroroMedia_" + getClass().getSimpleName();
    }

    /**
     * Upper-cases the first letter after the start or after whitespace and keeps everything else
     * as it is: "samsung galaxy s9" becomes "Samsung Galaxy S9". A leading non-letter does not use
     * up the capital, so "9abc" becomes "9Abc". Null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        char[] charArray = name.toCharArray();
        String result = "";
        boolean capitalizeNext = true;
        for (char c : charArray) {
            if (capitalizeNext && Character.isLetter(c)) {
                result = CollectionUtils.newBuilder(result).append(Character.toUpperCase(c)).toString();
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                result = result + c;
            }
        }
        return result;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. With manufacturer "samsung" and model "SM-G960F" it
        // fails, and the result is "Samsung SM-G960F".
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        }
        // HTC is matched ignoring case and written in capitals, because capitalizeWords would turn
        // "htc" into "Htc".
        if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        }
        return capitalizeWords(manufacturer) + " " + model;
    }

    public void setUserAgent(Context context, HttpsURLConnection httpsURLConnection) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            // If the package cannot be found, the exception is swallowed and the label falls back
            // to "Unknown".
            applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String appLabel = applicationInfo != null ? (String) packageManager.getApplicationLabel(applicationInfo) : "Unknown";
        // The Unity flag only changes the platform marker inside the header.
        if (ObroroSession.unityMode) {
            httpsURLConnection.setRequestProperty("User-Agent", PathBuilder.concat(appLabel, " Obroro-SDK (Android-UNITY/", SdkBase.getDeviceName(), ")"));
        } else {
            httpsURLConnection.setRequestProperty("User-Agent", PathBuilder.concat(appLabel, " Obroro-SDK (Android/", SdkBase.getDeviceName(), ")"));
        }
        Log.d(this.logTag, "User-Agent: " + httpsURLConnection.getRequestProperty("User-Agent"));
    }
}
