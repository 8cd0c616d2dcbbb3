/*
 * No-argument actions for the registering screen. This one class covers nine handlers in
 * RegisteringScreenKt. Each instance is fixed to one handler by its variant, and every handler
 * receives the stored RegisteringCoinsCenterViewModel.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import functions.Action0;

public final class RegisteringActionLambda implements Action0 {
    // Selects which target this lambda forwards to.
    public final int variant;
    public final RegisteringCoinsCenterViewModel viewModel;

    /**
     * i is the variant; the view model is shared by reference, not copied.
     */
    public RegisteringActionLambda(RegisteringCoinsCenterViewModel registeringCoinsCenterViewModel, int i) {
        this.variant = i;
        this.viewModel = registeringCoinsCenterViewModel;
    }

    @Override 
    public final Object invoke() {
        // Variant mapping: 0 back, 1 next, 2 register, 3 login, 4 skip, 5 avatar picker, 6 error
        // dismiss and 7 terms. Variant 8 and any other value, including negatives, fall to
        // onRetryClick, so a new handler needs its own case before default.
        switch (this.variant) {
            case 0:
                return RegisteringScreenKt.onBackClick(this.viewModel);
            case 1:
                return RegisteringScreenKt.onNextClick(this.viewModel);
            case 2:
                return RegisteringScreenKt.onRegisterClick(this.viewModel);
            case 3:
                return RegisteringScreenKt.onLoginClick(this.viewModel);
            case 4:
                return RegisteringScreenKt.onSkipClick(this.viewModel);
            case 5:
                return RegisteringScreenKt.onAvatarPickerClick(this.viewModel);
            case 6:
                return RegisteringScreenKt.onErrorDismiss(this.viewModel);
            case 7:
                return RegisteringScreenKt.onTermsClick(this.viewModel);
            default:
                return RegisteringScreenKt.onRetryClick(this.viewModel);
        }
    }
}
