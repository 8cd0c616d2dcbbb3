/*
 * Turns an AddPaymentMethodInteractor.State into a screen state by passing it, with two flags
 * fixed at construction, to one of two PaymentSheetScreen mapInteractorState methods. The variant
 * picked at construction decides which screen's mapper runs on every call.
 */
package com.stripe.android.paymentsheet.navigation;

import com.stripe.android.paymentsheet.ui.AddPaymentMethodInteractor;

import kotlin.jvm.functions.Function1;

public final class AddPaymentMethodSelector implements Function1 {
    // 0 maps to AddAnotherPaymentMethod, any other value to AddFirstPaymentMethod
    public final int variant;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public AddPaymentMethodSelector(int variant, boolean firstFlag, boolean secondFlag) {
        this.variant = variant;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The argument is cast without a check, so anything other than an
                // AddPaymentMethodInteractor.State throws ClassCastException here or in the
                // default branch.
                return PaymentSheetScreen.AddAnotherPaymentMethod.mapInteractorState(this.firstFlag, this.secondFlag, (AddPaymentMethodInteractor.State) obj);
            default:
                return PaymentSheetScreen.AddFirstPaymentMethod.mapInteractorState(this.firstFlag, this.secondFlag, (AddPaymentMethodInteractor.State) obj);
        }
    }
}
