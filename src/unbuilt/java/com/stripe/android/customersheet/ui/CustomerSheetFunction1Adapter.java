/*
 * Wraps a Function1 so that invoke passes both the wrapped callback and the incoming value to a
 * CustomerSheetScreenKt helper chosen by kind. The value is cast to the type the chosen helper
 * expects: SupportedPaymentMethod, FormFieldValues, DisplayableSavedPaymentMethod, or
 * PaymentSelection for any other kind.
 */
package com.stripe.android.customersheet.ui;

import com.stripe.android.lpmfoundations.luxe.SupportedPaymentMethod;
import com.stripe.android.paymentsheet.DisplayableSavedPaymentMethod;
import com.stripe.android.paymentsheet.forms.FormFieldValues;
import com.stripe.android.paymentsheet.model.PaymentSelection;

import kotlin.jvm.functions.Function1;

public final class CustomerSheetFunction1Adapter implements Function1 {
    public final int kind;

    public final Function1 function;

    public CustomerSheetFunction1Adapter(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke(final Object value) {
        // A value whose type does not match the kind fails with ClassCastException before the
        // helper runs; for example, kind 1 given a PaymentSelection.
        switch (kind) {
            case 0: {
                return CustomerSheetScreenKt$AddPaymentMethod$3.b(function, (SupportedPaymentMethod)value);
            }
            case 1: {
                return CustomerSheetScreenKt$AddPaymentMethod$3.c(function, (FormFieldValues)value);
            }
            case 2: {
                return CustomerSheetScreenKt.h(function, (DisplayableSavedPaymentMethod)value);
            }
            default: {
                // Any kind other than 0, 1 or 2, including negative values, ends up here and
                // expects a PaymentSelection.
                return CustomerSheetScreenKt.j(function, (PaymentSelection)value);
            }
        }
    }
}
