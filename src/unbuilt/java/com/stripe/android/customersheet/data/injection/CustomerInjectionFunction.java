/*
 * Adapts four customer-related factory methods to one Kotlin Function1, choosing one by the index
 * fixed at construction. The captured context and ServiceDefaults are passed to each, together
 * with the invoke argument cast to the type that method takes: a String for 0, a
 * CustomerEphemeralKey for 1, and a PaymentSheet.CustomerConfiguration for 2 and every other
 * index.
 */
package com.stripe.android.customersheet.data.injection;

import android.content.Context;

import coroutines.ServiceDefaults;

import com.stripe.android.customersheet.CustomerEphemeralKey;
import com.stripe.android.customersheet.injection.StripeCustomerAdapterModule;
import com.stripe.android.paymentelement.embedded.content.EmbeddedPaymentElementViewModelModule;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.injection.PaymentSheetCommonModule;

import kotlin.jvm.functions.Function1;

public final class CustomerInjectionFunction implements Function1 {
    public final int caseIndex;
    public final Context context;
    public final ServiceDefaults provider;

    public CustomerInjectionFunction(Context context, int caseIndex, ServiceDefaults serviceDefaults) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.provider = serviceDefaults;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return CustomerSessionDataSourceModule.Companion.createForCustomerId(this.context, this.provider, (String) obj);
            case 1:
                return StripeCustomerAdapterModule.Companion.createForEphemeralKey(this.context, this.provider, (CustomerEphemeralKey) obj);
            case 2:
                return EmbeddedPaymentElementViewModelModule.Companion.createForCustomer(this.context, this.provider, (PaymentSheet.CustomerConfiguration) obj);
            // Index 3 and any other value, negatives included, reach this branch; it takes the
            // same argument type as case 2 but calls PaymentSheetCommonModule instead of
            // EmbeddedPaymentElementViewModelModule.
            default:
                return PaymentSheetCommonModule.Companion.createForCustomer(this.context, this.provider, (PaymentSheet.CustomerConfiguration) obj);
        }
    }
}
