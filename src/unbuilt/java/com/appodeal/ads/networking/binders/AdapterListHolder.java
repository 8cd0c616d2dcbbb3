/*
 * Wraps a raw ArrayList of items as BinderData and keeps the list reference the caller passes in.
 */
package com.appodeal.ads.networking.binders;

import java.util.ArrayList;

public final class AdapterListHolder implements BinderData {

    public final ArrayList items;

    public AdapterListHolder(ArrayList items) {
        this.items = items;
    }
}
