/*
 * Single-argument callbacks for the registering form. Variant 0 passes an Avatar to
 * onAvatarSelected, and variants 1 to 3 pass a String to the name, email and password handlers.
 * Any other variant sends the String to onPasswordConfirmChanged.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar;

import kotlin.jvm.functions.Function1;

public final class RegisteringCallbackLambda implements Function1 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final com.zensavan.coinscenter.ui.screens.registering.RegisteringCoinsCenterViewModel viewModel;

    public RegisteringCallbackLambda(RegisteringCoinsCenterViewModel registeringCoinsCenterViewModel, int i) {
        this.variant = i;
        this.viewModel = registeringCoinsCenterViewModel;
    }

    @Override 
    public final Object invoke(Object obj) {
        // The cast follows the variant, so a text-field instance must be called with a String. For
        // example, variant 2 invoked with "x" calls onEmailChanged(viewModel, "x"); invoking
        // variant 0 with a String throws ClassCastException.
        switch (this.variant) {
            case 0:
                return RegisteringScreenKt.onAvatarSelected(this.viewModel, (Avatar) obj);
            case 1:
                return RegisteringScreenKt.onNameChanged(this.viewModel, (String) obj);
            case 2:
                return RegisteringScreenKt.onEmailChanged(this.viewModel, (String) obj);
            case 3:
                return RegisteringScreenKt.onPasswordChanged(this.viewModel, (String) obj);
            default:
                return RegisteringScreenKt.onPasswordConfirmChanged(this.viewModel, (String) obj);
        }
    }
}
