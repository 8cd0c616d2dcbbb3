/*
 * Wraps a SharedPreferences instance given at construction and exposes it as a final field.
 */
package ads;

import android.content.SharedPreferences;

public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }
}
