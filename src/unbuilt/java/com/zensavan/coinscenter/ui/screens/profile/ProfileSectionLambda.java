/*
 * Runs one of two profile section functions again with stored arguments. Variant 0 goes to
 * restartSectionItem, and any other value goes to restartSectionHeader. Both receive the same
 * value, text and changed, plus the Composer and Integer passed to invoke.
 */
package com.zensavan.coinscenter.ui.screens.profile;

import androidx.compose.runtime.Composer;

import functions.Action2;

public final class ProfileSectionLambda implements Action2 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final int value;
    public final String text;
    public final int changed;

    public ProfileSectionLambda(int value, int changed, int variant, String text) {
        this.variant = variant;
        this.value = value;
        this.text = text;
        this.changed = changed;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ProfileScreenKt.restartSectionItem(this.value, this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // This is default, not case 1: any nonzero variant, including negative values, selects
            // the header.
            default:
                return ProfileScreenKt.restartSectionHeader(this.value, this.text, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
