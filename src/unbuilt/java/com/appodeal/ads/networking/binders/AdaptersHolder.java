/*
 * Wraps an insertion-ordered map of adapters as BinderData with value semantics. Equality, hash
 * code and text form all come from the held map, so two holders with equal maps behave as one
 * value.
 */
package com.appodeal.ads.networking.binders;

import java.util.LinkedHashMap;

public final class AdaptersHolder implements BinderData {

    public final LinkedHashMap adapters;

    public AdaptersHolder(LinkedHashMap adapters) {
        this.adapters = adapters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdaptersHolder)) {
            return false;
        }
        AdaptersHolder adaptersHolder = (AdaptersHolder) other;
        LinkedHashMap linkedHashMap = this.adapters;
        LinkedHashMap linkedHashMap2 = adaptersHolder.adapters;
        // Map equality ignores insertion order, so holders with the same entries in different
        // orders are equal. A null adapters field here throws NullPointerException.
        if (!linkedHashMap.equals(linkedHashMap2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the map's hash so that holders that compare equal also hash alike.
        return this.adapters.hashCode();
    }

    @Override
    public final String toString() {
        return "Adapters(adapters=" + this.adapters + ")";
    }
}
