/*
 * A map from Option to value that both supplies option values and contributes to cache keys.
 * getOptionValue falls back to an option's default, and updateDiskCacheKey lets each option's
 * updater hash its key bytes and its value.
 */
package app.image;

import java.security.MessageDigest;

import app.collections.IndexedArrayMap;
import app.util.CachedHashArrayMap;

public final class Options implements Key2 {
    public final CachedHashArrayMap values = new CachedHashArrayMap(0);

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            IndexedArrayMap map = this.values;
            // Walks the entries in index order, so the resulting digest depends on the order in
            // which entries sit in the map.
            if (i < map.size) {
                Option option = (Option) map.keyAt(i);
                Object value = this.values.valueAt(i);
                KeyUpdater keyUpdater = option.updater;
                // The key is encoded once per Option and then reused on later digests.
                if (option.encodedKey == null) {
                    option.encodedKey = option.key.getBytes(Key2.CHARSET);
                }
                keyUpdater.updateDiskCacheKey(option.encodedKey, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object getOptionValue(Option option) {
        IndexedArrayMap map = this.values;
        // containsKey separates a stored null from absence: a stored null comes back as null, and
        // only an absent option falls back to option.value.
        return map.containsKey(option) ? map.get(option) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
