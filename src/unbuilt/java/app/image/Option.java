/*
 * A named option whose identity is its key alone. equals and hashCode ignore value and updater, so
 * two options with the same key count as the same entry in an Options map.
 */
package app.image;

import android.text.TextUtils;

import app.bidon.adapters.ContextUtils;
import v1.PathBuilder;

public final class Option {
    /**
     * Shared updater that memory() gives to every option it creates.
     */
    public static final ContextUtils EMPTY_UPDATER = new ContextUtils(3);
    /**
     * Cached bytes of key; Options.updateDiskCacheKey fills it lazily, and volatile makes the
     * write visible to other threads.
     */
    public volatile byte[] encodedKey;
    public final String key;
    /**
     * Default that Options.getOptionValue returns when no value is stored for this option.
     */
    public final Object value;
    public final KeyUpdater updater;

    public Option(String str, Object obj, KeyUpdater keyUpdater) {
        // isEmpty rejects both null and "", because equals and hashCode dereference key.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.value = obj;
        this.updater = keyUpdater;
    }

    public static Option memory(Object obj, String str) {
        return new Option(str, obj, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return PathBuilder.build(new StringBuilder("Option{key='"), this.key, "'}");
    }
}
