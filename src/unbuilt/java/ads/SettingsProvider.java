/*
 * AdViewHolder subclass that keeps a ContentResolver beside the context and passes 6 to the
 * parent, as AdvertisingIdProvider does.
 */
package ads;

import android.content.ContentResolver;
import android.content.Context;

import animation.AdViewHolder;

public final class SettingsProvider extends AdViewHolder {
    public final ContentResolver contentResolver;

    public SettingsProvider(Context context, ContentResolver contentResolver) {
        super(context, 6);
        this.contentResolver = contentResolver;
    }
}
