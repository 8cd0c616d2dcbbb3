/*
 * Routes the coins screens' reads and writes to NumeroPrefsManager, which is fetched anew on each
 * call, and also exposes its SharedPreferences directly. The single instance is created with the
 * class; getInstance fills sharedPreferences on its first call, so that field is null until then.
 */
package numero.util;

import android.content.SharedPreferences;

import com.zensavan.common.utils.NumeroPrefsManager;

/**
 * The coins screens' view of the app's stored settings; every value lives in NumeroPrefsManager.
 */
public class AppPreferences {
    private static final AppPreferences instance = new AppPreferences();

    /** The app's settings file itself, for the coins screens' own keys. */
    public SharedPreferences sharedPreferences;

    public static AppPreferences getInstance() {
        if (instance.sharedPreferences == null) {
            instance.sharedPreferences = NumeroPrefsManager.getInstance().getSharedPreferences();
        }
        return instance;
    }

    private NumeroPrefsManager prefs() {
        return NumeroPrefsManager.getInstance();
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs().setBoolean(key, value);
    }

    public void putString(String key, String value) {
        prefs().setString(key, value);
    }

    /**
     * Coins are stored from a String but read back as an int, so the conversion happens inside
     * NumeroPrefsManager.
     */
    public int getCoins() {
        return prefs().getUserCoins();
    }

    public void setCoins(String coins) {
        prefs().setUserCoins(coins);
    }

    public void saveCoinBalance(String coins) {
        // Makes the same call as setCoins; the two are interchangeable.
        prefs().setUserCoins(coins);
    }

    public String getPhoneNumber() {
        return prefs().getLoginNumber();
    }

    /** Opening a notification marks it read: it leaves the unread list that the badges count. */
    public void markNotificationRead(String notificationId) {
        prefs().removeFromUnReadNotification(notificationId);
    }

    /**
     * Has the same effect as markNotificationRead, as does setNotificationId below: all three
     * remove the id from the unread list.
     */
    public void addReadNotification(String notificationId) {
        prefs().removeFromUnReadNotification(notificationId);
    }

    public void setNotificationId(String notificationId) {
        prefs().removeFromUnReadNotification(notificationId);
    }

    /** No ad-free purchase exists in this app's store, so ads are never switched off by one. */
    public boolean isAdFree() {
        return false;
    }
}
