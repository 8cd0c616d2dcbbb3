/*
 * Supplies default or initial values on demand as a no-argument function. Each call returns the
 * value for the case chosen by variant, which is fixed at construction, so one class can back many
 * separate default factories. Most cases call a static default getter on a Stripe UI class. A few
 * read a static field and return a constant, build a fresh object, or wrap a value with b_2.y. One
 * case throws instead of returning.
 */
package com.stripe.android.ui.core.elements.events;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.l3_2;

import com.stripe.android.link.ui.image.LocalStripeImageLoaderKt;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.uicore.address.FieldType;
import com.stripe.android.uicore.address.NameType;
import com.stripe.android.uicore.image.DrawablePainterKt;
import com.stripe.android.uicore.text.HtmlKt;
import com.stripe.android.view.BecsDebitBsbEditText;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CvcEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.PaymentAuthWebView;
import com.stripe.hcaptcha.HCaptchaHtmlKt;

import e0.e0_2;

import app.dispatch3.h0_2;

import i1.e2_2;
import i1.f2_2;
import i1.f_2;
import i1.w_2;

import n3.v_2;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalDefaults implements Function0 {
    /**
     * Set once in the constructor and never changed. Values 0 through 28 each reach their own
     * case, and any other value, negatives included, falls to the default branch.
     */
    public final int variant;

    @Override
    public final Object invoke() {
        int i = this.variant;
        switch (i) {
            case 0:
                return CardNumberCompletedEventReporterKt.defaultCardNumberCompletedEventReporter();
            case 1:
                return StripeThemeKt.localColorsDefault();
            case 2:
                return StripeThemeKt.localShapesDefault();
            case 3:
                return StripeThemeKt.localColorsInitial();
            case 4:
                return StripeThemeKt.localShapesInitial();
            case 5:
                return StripeThemeKt.localBorderWidthsDefault();
            case 6:
                return StripeThemeKt.localColorsFallback();
            case 7:
                return StripeThemeKt.localShapesFallback();
            case 8:
                return StripeThemeKt.localShapesPlaceholder();
            case 9:
                return FieldType.defaultValue();
            case 10:
                return NameType.defaultValue();
            case 11:
                return DrawablePainterKt.getDrawableCache();
            case 12:
                return HtmlKt.getLocalLinkUrlHandler();
            case 13:
                return BecsDebitBsbEditText.defaultCallback();
            case 14:
                return CardNumberEditText.defaultCallback();
            case 15:
                return CvcEditText.defaultCallback();
            case 16:
                return ExpiryDateEditText.defaultCallback();
            case 17:
                return PaymentAuthWebView.defaultCallback();
            case 18:
                return HCaptchaHtmlKt.getLocalHCaptchaService();
            case 19:
                return LocalStripeImageLoaderKt.getLocalStripeImageLoader();
            case 20:
                {
                    // The local is never used. Reading the static field forces e0_2's class to
                    // initialize before the constant is returned.
                    float ignoredFloat = e0_2.a;
                    return x60.e0_2.a;
                }
            case 21:
                {
                    float ignoredFloat = e0_2.a;
                    // Same static-read pattern as the case above, but this case returns
                    // Boolean.TRUE instead of a field value.
                    return Boolean.TRUE;
                }
            case 22:
                // This case has no default to give, so calling it always throws. When no value was
                // provided, a read of this local fails with the message shown.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 23:
                // Builds a new h0_2 on every call, so no two invocations share an instance.
                return new h0_2(0);
            case 24:
                {
                    // Reads f_2.a only to touch its class before returning the e2_2 constant. The
                    // next case repeats this pattern for f2_2.
                    g0_2 ignoredLocal = f_2.a;
                    return e2_2.a;
                }
            case 25:
                {
                    g0_2 ignoredLocal = f_2.a;
                    return f2_2.a;
                }
            case 26:
                // Passes zero for every long argument, then -1 and 65535 as the final two ints.
                return w_2.f(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, -1, 65535);
            case 27:
                {
                    l3_2 ignoredLocal = w_2.a;
                    return Boolean.TRUE;
                }
            case 28:
                // Builds a new v_2 from null, 0L and 7 on each call and wraps it with b_2.y.
                return b_2.y(new v_2(null, 0L, 7));
            default:
                // Reached by variant 29 and above and by any negative variant. Each of these calls
                // applies b_2.y to Boolean.FALSE.
                return b_2.y(Boolean.FALSE);
        }
    }

    public CompositionLocalDefaults(int variant) {
        this.variant = variant;
    }
}
