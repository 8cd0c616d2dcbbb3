/*
 * Replays one of five composable calls chosen by variant, using argument values saved by the
 * constructors. invoke expects a composer and an Integer. Variants 0 and 4 call
 * FormContent.Content and ListSelection.select and return NoResult.INSTANCE, while variants 1 to 3
 * forward the Integer to a PaymentSheet-related helper and return its result. The fields are
 * shared and typed Object, so each constructor decides which field holds which argument and each
 * branch casts it back.
 */
package app.ui2;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.BankFormScreenState;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodRowButtonKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.uicore.image.StripeImageLoader;

import java.util.List;

import buttons.ButtonColors;
import core.NoResult;
import forms.FormState;
import functions.Lambda0;
import functions.Lambda2;
import lists.ListSelection;
import ui.FocusModifier;

public final class ComposeLambdaVariant implements Lambda2 {
    /**
     * Values 0, 1 and 4 are set by their own constructors, while the general constructor accepts
     * any value. Every value outside 0 to 3 runs the ListSelection branch.
     */
    public final int variant;

    // Common fields (layout differs):
    public final Object data;
    public final Object callback;
    public final boolean enabled;
    public final Object modifier;
    public final Object extra;
    public final int changed;

    public ComposeLambdaVariant(FormState data, Lambda0 onSave, FocusModifier modifier, boolean enabled, TextFieldStyle sectionHeaderState, int changed) {
        this.variant = 0;
        this.data = data;
        this.callback = onSave;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extra = sectionHeaderState;
        this.changed = changed;
    }

    /**
     * Matches the casts of variants 2 and 3. data holds the list or first string, callback the
     * selection or second string, and modifier the image loader or third string.
     */
    public ComposeLambdaVariant(Object data, Object callback, boolean enabled, Object modifier, PaymentSheet.Appearance.Embedded extra, int changed, int variant) {
        this.variant = variant;
        this.data = data;
        this.callback = callback;
        this.enabled = enabled;
        this.modifier = modifier;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Sets variant 4. data holds the ButtonColors, extra the content description, and changed the
     * buttonHeight value, which select receives as its last argument.
     */
    public ComposeLambdaVariant(Lambda0 onClick, ButtonColors buttonColor, String contentDescription, FocusModifier fillMaxWidth, boolean isLoading, int iconRes, int buttonHeight) {
        this.variant = 4;
        this.callback = onClick;
        this.data = buttonColor;
        this.extra = contentDescription;
        this.modifier = fillMaxWidth;
        this.enabled = isLoading;
        this.changed = buttonHeight;
    }

    /**
     * Sets variant 1, storing cornerRadius in data and buttonColor in modifier to match the String
     * casts in that branch.
     */
    public ComposeLambdaVariant(Lambda0 onClick, boolean isLoading, int buttonHeight, String cornerRadius, String buttonColor, BankFormScreenState.PromoBadgeState iconRes) {
        this.variant = 1;
        this.data = cornerRadius;
        this.enabled = isLoading;
        this.modifier = buttonColor;
        this.extra = iconRes;
        this.callback = onClick;
        this.changed = buttonHeight;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).intValue();
                // Unboxing p2 only requires it to be a non-null Integer, and its value is unused.
                // The flags come from the saved changed with bit 0 set, so a saved 6 is passed as
                // G(7).
                int changed1 = androidx.compose.runtime.b_2.G(this.changed | 1);
                FormContent.Content((FormState) this.data, (Lambda0) this.callback, (FocusModifier) this.modifier, this.enabled, (TextFieldStyle) this.extra, composer, changed1);
                return NoResult.INSTANCE;
            case 1:
                androidx.compose.runtime.o_2 o2 = (androidx.compose.runtime.o_2) p1;
                int ci1 = (Integer) p2;
                return USBankAccountFormKt.d((String) this.data, this.enabled, (String) this.modifier, (BankFormScreenState.PromoBadgeState) this.extra, (Lambda0) this.callback, this.changed, o2, ci1);
            case 2:
                androidx.compose.runtime.o_2 v2 = (androidx.compose.runtime.o_2) p1;
                int ci = (Integer) p2;
                return PaymentMethodEmbeddedLayoutUIKt.a((List) this.data, (PaymentMethodVerticalLayoutInteractor.Selection) this.callback, this.enabled, (StripeImageLoader) this.modifier, (PaymentSheet.Appearance.Embedded) this.extra, this.changed, v2, ci);
            case 3:
                androidx.compose.runtime.o_2 o3 = (androidx.compose.runtime.o_2) p1;
                int ci3 = (Integer) p2;
                return PaymentMethodRowButtonKt.c((String) this.data, (String) this.callback, this.enabled, (String) this.modifier, (PaymentSheet.Appearance.Embedded) this.extra, this.changed, o3, ci3);
            default:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).intValue();
                // Unlike variant 0, the flags word here is G(1), and the saved changed value
                // travels as a separate final argument.
                int changed2 = androidx.compose.runtime.b_2.G(1);
                ListSelection.select((Lambda0) this.callback, (ButtonColors) this.data, (String) this.extra, (FocusModifier) this.modifier, this.enabled, composer2, changed2, this.changed);
                return NoResult.INSTANCE;
        }
    }
}
