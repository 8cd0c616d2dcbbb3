/*
 * Wraps a one-argument callback as a no-argument Action0; kind picks which CustomerSheetScreenKt
 * helper, or which CustomerSheetScreen$5 helper, receives the callback when invoke runs. Kinds 0
 * to 5 choose a specific helper, and any other value falls to the last one. Both fields are final,
 * so each instance always makes the same call.
 */
package com.stripe.android.customersheet.ui;

import functions.Action0;

import kotlin.jvm.functions.Function1;

public final class CustomerSheetFunction0Adapter implements Action0 {
    public final int kind;

    public final Function1 function;

    public CustomerSheetFunction0Adapter(final Function1 function, final int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 go to the CustomerSheetScreen$5 helpers, and kinds 2 to 5 to
        // CustomerSheetScreenKt. A kind of 6, or any negative value, reaches the default helper.
        switch (kind) {
            case 0: {
                return CustomerSheetScreenKt$CustomerSheetScreen$5.b(function);
            }
            case 1: {
                return CustomerSheetScreenKt$CustomerSheetScreen$5.c(function);
            }
            case 2: {
                return CustomerSheetScreenKt.m(function);
            }
            case 3: {
                return CustomerSheetScreenKt.i(function);
            }
            case 4: {
                return CustomerSheetScreenKt.f(function);
            }
            case 5: {
                return CustomerSheetScreenKt.a(function);
            }
            default: {
                return CustomerSheetScreenKt.g(function);
            }
        }
    }
}
