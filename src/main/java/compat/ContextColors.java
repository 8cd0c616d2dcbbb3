/*
 * Static pass-throughs that forward each lookup unchanged to AndroidX ContextCompat, which picks
 * the right platform call for the running API level; the class holds no state.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Context lookups that work on every supported API level (colours, drawables, permissions,
 * services).
 */
public final class ContextColors {
    /**
     * Private so the class is used only through its static methods.
     */
    private ContextColors() {
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, as ContextCompat does.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    /**
     * On API 26 and up this starts a foreground service, which must then call startForeground soon
     * after or the system stops it.
     */
    public static void startForegroundService(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
