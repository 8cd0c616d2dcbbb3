/*
 * Replays one of six composable calls chosen by variant, from values the constructors saved in
 * shared, Object-typed fields. Variants 0 and 5 call IconButtons.ClickableIcon and
 * FormBlock.render with flags rebuilt through b_2.G, then return NoResult.INSTANCE. Variants 1 to
 * 4 pass both saved ints, the composer and the Integer from p2 to a helper and return its result.
 * Each branch works only with values stored by the matching constructor.
 */
package app.ui2;

import com.stripe.android.link.ui.SecondaryButtonKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.ui.core.elements.BsbElement;
import com.stripe.android.ui.core.elements.BsbElementUIKt;
import com.stripe.android.uicore.elements.IdentifierSpec;

import core.NoResult;
import functions.Lambda0;
import functions.Lambda2;
import functions.Lambda3;
import layouts.FormBlock;
import screens.ScreenState;
import ui.ContentAlignment;
import ui.FocusModifier;

public final class FormContentLambda implements Lambda2 {
    /**
     * Values 1, 3, 4 and 5 are fixed by their own constructors, and the general constructor
     * accepts any value. Only 0 and 2 lack a dedicated constructor, and anything outside 0 to 4
     * reaches the FormBlock branch.
     */
    public final int variant;
    public final Object subject;
    public final Object value;
    public final boolean enabled;
    public final Object content;
    public final int changed;
    /**
     * Passed unchanged as the extra int after the flags word; only changed goes through b_2.G.
     */
    public final int changedFlags;

    /**
     * Each branch casts subject, value and content differently. Variant 0 reads them as a Lambda0,
     * a FocusModifier and a Lambda2, and variant 2 as a BaseSheetViewModel, a ScreenState and a
     * Lambda2.
     */
    public FormContentLambda(Object subject, Object value, boolean enabled, Lambda2 content, int changed, int changedFlags, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.value = value;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets variant 5 with selected in value and selectedPaymentMethod in subject, matching the
     * FocusModifier and ContentAlignment casts of the default branch.
     */
    public FormContentLambda(FocusModifier selected, ContentAlignment selectedPaymentMethod, boolean isEnabled, Lambda3 onBack, int changed, int changedFlags) {
        this.variant = 5;
        this.value = selected;
        this.subject = selectedPaymentMethod;
        this.enabled = isEnabled;
        this.content = onBack;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Sets variant 1. The String named modifier lands in content and onClick in subject, because
     * SecondaryButtonKt.b takes them third and fourth.
     */
    public FormContentLambda(FocusModifier label, boolean isLoading, String modifier, Lambda0 onClick, int contentColor, int backgroundColor) {
        this.variant = 1;
        this.value = label;
        this.enabled = isLoading;
        this.content = modifier;
        this.subject = onClick;
        this.changed = contentColor;
        this.changedFlags = backgroundColor;
    }

    /**
     * Sets variant 3. subject and content become the third and fourth arguments of h, and the two
     * ints become its saved flags.
     */
    public FormContentLambda(boolean enabled, PaymentMethodVerticalLayoutInteractor.SavedPaymentMethodAction handleSavedPaymentWith, Lambda0 onClick, Lambda0 onBack, int handleLearnMoreTap, int handleSavedPaymentWith2) {
        this.variant = 3;
        this.enabled = enabled;
        this.value = handleSavedPaymentWith;
        this.subject = onClick;
        this.content = onBack;
        this.changed = handleLearnMoreTap;
        this.changedFlags = handleSavedPaymentWith2;
    }

    public FormContentLambda(boolean enabled, BsbElement element, IdentifierSpec identifier, FocusModifier modifier, int handleLearnMoreTap, int handleSavedPaymentWith) {
        this.variant = 4;
        this.enabled = enabled;
        this.subject = element;
        this.content = identifier;
        this.value = modifier;
        this.changed = handleLearnMoreTap;
        this.changedFlags = handleSavedPaymentWith;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).intValue();
                // Unboxing p2 only checks that it is a non-null Integer, and its value is unused.
                // The saved changed gets bit 0 set before b_2.G, so a saved 4 becomes G(5).
                int changed1 = androidx.compose.runtime.b_2.G(this.changed | 1);
                Lambda2 content = (Lambda2) this.content;
                int changedFlags = this.changedFlags;
                IconButtons.ClickableIcon((Lambda0) this.subject, (FocusModifier) this.value, enabled, content, composer, changed1, changedFlags);
                return NoResult.INSTANCE;
            case 1:
                androidx.compose.runtime.o_2 o2 = (androidx.compose.runtime.o_2) p1;
                int ci = (Integer) p2;
                return SecondaryButtonKt.b((FocusModifier) this.value, this.enabled, (String) this.content, (Lambda0) this.subject, this.changed, this.changedFlags, o2, ci);
            case 2:
                return PaymentSheetScreenKt.l((BaseSheetViewModel) this.subject, (ScreenState) this.value, this.enabled, (Lambda2) this.content, this.changed, this.changedFlags, (androidx.compose.runtime.o_2) p1, (Integer) p2);
            case 3:
                androidx.compose.runtime.o_2 composer2 = (androidx.compose.runtime.o_2) p1;
                int ci3 = (Integer) p2;
                PaymentMethodVerticalLayoutInteractor.SavedPaymentMethodAction action = (PaymentMethodVerticalLayoutInteractor.SavedPaymentMethodAction) this.value;
                Lambda0 edit = (Lambda0) this.subject;
                Lambda0 learnMore = (Lambda0) this.content;
                return PaymentMethodVerticalLayoutUIKt.h(this.enabled, action, edit, learnMore, this.changed, this.changedFlags, composer2, ci3);
            case 4:
                return BsbElementUIKt.a(enabled, (BsbElement) this.subject, (IdentifierSpec) this.content, (FocusModifier) this.value, changed, this.changedFlags, (androidx.compose.runtime.o_2) p1, (Integer) p2);
            default:
                androidx.compose.runtime.o_2 composer3 = (androidx.compose.runtime.o_2) p1;
                ((Integer) p2).intValue();
                int changed2 = androidx.compose.runtime.b_2.G(this.changed | 1);
                Lambda3 content3 = (Lambda3) this.content;
                int changedFlags3 = this.changedFlags;
                FormBlock.render((FocusModifier) this.value, (ContentAlignment) this.subject, enabled, content3, composer3, changed2, changedFlags3);
                return NoResult.INSTANCE;
        }
    }
}
