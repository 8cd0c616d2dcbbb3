/*
 * Stores the arguments for one of three composable calls and replays that call when invoked with
 * two arguments, the second an Integer. Each constructor sets kind to 0, 1 or 2 and fills the same
 * nine fields, placing different types in the shared Object fields. invoke casts those fields back
 * according to kind. Kind 0 forwards to SwipeableCardKt.recomposeSwipeableCard, kind 1 to
 * PaymentMethodIconKt.b, and kind 2 to NewPaymentMethodVerticalLayoutUIKt.a.
 */
package com.zensavan.coinscenter.ui.notifications.views;

import androidx.compose.runtime.o_2;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.ui.PaymentMethodIconKt;
import com.stripe.android.paymentsheet.verticalmode.NewPaymentMethodVerticalLayoutUIKt;
import com.stripe.android.uicore.image.StripeImageLoader;

import java.util.List;

import functions.Action;
import functions.SuspendFunction2;

import ui.PaymentLinkRequest;
import ui.ElementModifier;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class PaymentSheetContentLambda implements SuspendFunction2 {
    public final int kind;
    public final int variant;
    /**
     * Holds a List for kinds 0 and 2 and a String for kind 1.
     */
    public final Object value;
    /**
     * Holds the first Action for kind 0 and a StripeImageLoader for kinds 1 and 2.
     */
    public final Object loader;
    public final boolean enabled;
    /**
     * Holds the second Action for kind 0 and an ElementModifier for kinds 1 and 2.
     */
    public final Object extra;
    /**
     * Holds a SuspendFunction2 for kind 0, a PaymentLinkRequest for kind 1 and a RowStyle for kind
     * 2.
     */
    public final Object extraHandler;
    /**
     * flags and mask come from the last two constructor ints. They are passed unchanged as the two
     * ints just before the first invoke argument in every target call.
     */
    public final int flags;
    public final int mask;

    /**
     * Sets kind 2. This instance uses the vertical-layout target with a list, image loader,
     * modifier and row style.
     */
    public PaymentSheetContentLambda(List list, int i, boolean z, StripeImageLoader stripeImageLoader, ElementModifier elementModifier, PaymentSheet.Appearance.Embedded.RowStyle rowStyle, int i2, int i3) {
        this.kind = 2;
        this.value = list;
        this.variant = i;
        this.enabled = z;
        this.loader = stripeImageLoader;
        this.extra = elementModifier;
        this.extraHandler = rowStyle;
        this.flags = i2;
        this.mask = i3;
    }

    public PaymentSheetContentLambda(int i, String str, StripeImageLoader stripeImageLoader, boolean z, ElementModifier elementModifier, PaymentLinkRequest paymentLinkRequest, int i2, int i3) {
        this.kind = 1;
        this.variant = i;
        this.value = str;
        this.loader = stripeImageLoader;
        this.enabled = z;
        this.extra = elementModifier;
        this.extraHandler = paymentLinkRequest;
        this.flags = i2;
        this.mask = i3;
    }

    /**
     * Sets kind 0. The two Actions and the SuspendFunction2 go into loader, extra and
     * extraHandler, in that order.
     */
    public PaymentSheetContentLambda(List list, boolean z, int i, Action firstAction, Action secondAction, SuspendFunction2 suspendFunction2, int i2, int i3) {
        this.kind = 0;
        this.value = list;
        this.enabled = z;
        this.variant = i;
        this.loader = firstAction;
        this.extra = secondAction;
        this.extraHandler = suspendFunction2;
        this.flags = i2;
        this.mask = i3;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // kind is final, so a given instance always takes the same branch and its casts always
        // match what its constructor stored.
        switch (this.kind) {
            case 0:
                o_2 composer = (o_2) obj;
                // The second argument must be a non-null Integer. Null fails on unboxing, and any
                // other type fails the cast.
                int intValue = ((Integer) obj2).intValue();
                List list = (List) this.value;
                Action firstAction = (Action) this.loader;
                Action secondAction = (Action) this.extra;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.extraHandler;
                int i = this.flags;
                int i2 = this.mask;
                return SwipeableCardKt.recomposeSwipeableCard(list, this.enabled, this.variant, firstAction, secondAction, suspendFunction2, i, i2, composer, intValue);
            case 1:
                o_2 composer2 = (o_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                StripeImageLoader stripeImageLoader = (StripeImageLoader) this.loader;
                ElementModifier elementModifier = (ElementModifier) this.extra;
                int i3 = this.flags;
                int i4 = this.mask;
                return PaymentMethodIconKt.b(this.variant, (String) this.value, stripeImageLoader, this.enabled, elementModifier, (PaymentLinkRequest) this.extraHandler, i3, i4, composer2, intValue2);
            // Reached only by kind 2, the one value no earlier case handles.
            default:
                o_2 composer3 = (o_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                List list2 = (List) this.value;
                StripeImageLoader stripeImageLoader2 = (StripeImageLoader) this.loader;
                int i5 = this.flags;
                int i6 = this.mask;
                return NewPaymentMethodVerticalLayoutUIKt.a(list2, this.variant, this.enabled, stripeImageLoader2, (ElementModifier) this.extra, (PaymentSheet.Appearance.Embedded.RowStyle) this.extraHandler, i5, i6, composer3, intValue3);
        }
    }
}
