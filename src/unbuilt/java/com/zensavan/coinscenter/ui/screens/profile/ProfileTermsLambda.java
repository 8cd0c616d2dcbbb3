/*
 * Holds a ProfileViewModel and two int flags. On invoke it forwards them, with the given Composer
 * and Integer, to restartProfileScreen for variant 0 or to restartProfileTermsScreen for any other
 * variant.
 */
package com.zensavan.coinscenter.ui.screens.profile;

import androidx.compose.runtime.Composer;

import functions.Action2;

public final class ProfileTermsLambda implements Action2 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final ProfileViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * The argument order differs from the field order: i is changed, i2 is defaults and i3 is
     * variant, so mixing them up re-runs the wrong screen or passes the wrong flags.
     */
    public ProfileTermsLambda(ProfileViewModel profileViewModel, int i, int i2, int i3) {
        this.variant = i3;
        this.viewModel = profileViewModel;
        this.changed = i;
        this.defaults = i2;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ProfileScreenKt.restartProfileScreen(this.viewModel, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Any variant other than 0 lands here, so the terms screen is the fallback.
                return ProfileTermsScreenKt.restartProfileTermsScreen(this.viewModel, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
