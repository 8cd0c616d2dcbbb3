/*
 * Stores the arguments of one profile item call so that it can be run again. invoke takes a
 * Composer and an Integer flag value and passes them, together with the stored title, amount,
 * subtitle, caption and changed, to ProfileScreenKt.restartProfileItem.
 */
package com.zensavan.coinscenter.ui.screens.profile;

import androidx.compose.runtime.Composer;

import functions.Action2;

public final class ProfileItemLambda implements Action2 {
    public final String title;
    public final long amount;
    public final String subtitle;
    public final String caption;
    public final int changed;

    public ProfileItemLambda(int changed, long amount, String title, String subtitle, String caption) {
        this.title = title;
        this.amount = amount;
        this.subtitle = subtitle;
        this.caption = caption;
        this.changed = changed;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer; other types throw ClassCastException, and a
        // null obj2 throws NullPointerException when unboxed.
        return ProfileScreenKt.restartProfileItem(this.title, this.amount, this.subtitle, this.caption, this.changed, (Composer) obj, ((Integer) obj2).intValue());
    }
}
