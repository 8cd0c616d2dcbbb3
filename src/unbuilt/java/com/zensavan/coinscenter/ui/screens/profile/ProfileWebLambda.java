/*
 * Single-argument callback bound to a ProfileViewModel. Variant 0 treats its argument as a Context
 * and returns the result of createTermsWebView; any other variant treats it as a WebView and
 * passes it to updateTermsWebView.
 */
package com.zensavan.coinscenter.ui.screens.profile;

import android.content.Context;
import android.webkit.WebView;

import kotlin.jvm.functions.Function1;

public final class ProfileWebLambda implements Function1 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final com.zensavan.coinscenter.ui.screens.profile.ProfileViewModel viewModel;

    /**
     * i is the variant. The argument later given to invoke must match it (a Context for 0, a
     * WebView otherwise), or the cast fails.
     */
    public ProfileWebLambda(ProfileViewModel profileViewModel, int i) {
        this.variant = i;
        this.viewModel = profileViewModel;
    }

    @Override 
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ProfileTermsScreenKt.createTermsWebView(this.viewModel, (Context) obj);
            default:
                return ProfileTermsScreenKt.updateTermsWebView(this.viewModel, (WebView) obj);
        }
    }
}
