/*
 * Wraps a SharedPreferences instance given at construction and exposes it as a final field.
 */
package ads;

import android.content.SharedPreferences;

public final class PrefsCache {
    public final SharedPreferences preferences;

    public PrefsCache(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
