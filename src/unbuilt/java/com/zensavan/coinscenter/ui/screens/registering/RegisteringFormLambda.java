/*
 * Holds arguments for eight two-argument composable calls that share one field layout: an Object
 * primary, an Object secondary, an enabled flag, and changed and defaults ints. Variant 0 re-runs
 * restartRegisteringContent with a RegisteringCoinsCenterViewModel and an Action0. Variants 1 to 6
 * forward to the imported form element functions, and variant 7 or any other value reaches
 * TextFieldUIKt.k. The first two constructors take the variant from their last argument, so the
 * caller must pair it with matching primary and secondary types; the third always sets variant 6.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import androidx.compose.runtime.Composer;

import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormInteractor;
import com.stripe.android.paymentsheet.verticalmode.VerticalModeFormUIKt;
import com.stripe.android.ui.core.elements.AfterpayClearpayElementUIKt;
import com.stripe.android.ui.core.elements.AfterpayClearpayHeaderElement;
import com.stripe.android.ui.core.elements.CardDetailsSectionController;
import com.stripe.android.ui.core.elements.SaveForFutureUseElement;
import com.stripe.android.ui.core.elements.SaveForFutureUseElementUIKt;
import com.stripe.android.ui.core.elements.ScanCardButtonUIKt;
import com.stripe.android.ui.core.elements.SetAsDefaultPaymentMethodElement;
import com.stripe.android.ui.core.elements.SetAsDefaultPaymentMethodElementUIKt;
import com.stripe.android.uicore.elements.CheckboxFieldController;
import com.stripe.android.uicore.elements.CheckboxFieldUIKt;
import com.stripe.android.uicore.elements.TextFieldIcon;
import com.stripe.android.uicore.elements.TextFieldUIKt;

import functions.Action0;
import functions.Action2;

import scanning.CardScanner;

import fields.FieldCallback;

public final class RegisteringFormLambda implements Action2 {
    // Selects which target this lambda forwards to.
    public final int variant;
    /**
     * The type depends on variant: RegisteringCoinsCenterViewModel (0), VerticalModeFormInteractor
     * (1), AfterpayClearpayHeaderElement (2), SaveForFutureUseElement (3), CardScanner (4),
     * SetAsDefaultPaymentMethodElement (5), FieldCallback (6) and TextFieldIcon.Trailing
     * (default).
     */
    public final Object primary;
    public final boolean enabled;
    /**
     * Action0 for variant 0, CardDetailsSectionController for 4, CheckboxFieldController for 6,
     * and FieldCallback for every other variant.
     */
    public final Object secondary;
    public final int changed;
    public final int defaults;

    /**
     * Constructor with enabled first and untyped payloads; i3 is the variant. For example, (true,
     * vm, onDone, c, d, 0) later calls restartRegisteringContent(true, vm, onDone, c, d, composer,
     * flags), where onDone must be an Action0.
     */
    public RegisteringFormLambda(boolean z, Object obj, Object obj2, int i, int i2, int i3) {
        this.variant = i3;
        this.enabled = z;
        this.primary = obj;
        this.secondary = obj2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Constructor with primary first and a FieldCallback as secondary, which suits variants 1 and
     * 7, whose targets take the payload before enabled; i3 is still the variant and is not
     * checked.
     */
    public RegisteringFormLambda(Object obj, boolean z, FieldCallback fieldCallback, int i, int i2, int i3) {
        this.variant = i3;
        this.primary = obj;
        this.enabled = z;
        this.secondary = fieldCallback;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * The only constructor that fixes the variant: it sets 6, the checkbox case, whose target
     * takes the callback first and the controller second.
     */
    public RegisteringFormLambda(FieldCallback fieldCallback, CheckboxFieldController checkboxFieldController, boolean z, int i, int i2) {
        this.variant = 6;
        this.primary = fieldCallback;
        this.secondary = checkboxFieldController;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        // Every target receives obj as a Composer and obj2 as an unboxed int; a null obj2 throws
        // NullPointerException before any call is made.
        switch (this.variant) {
            case 0:
                return RegisteringScreenKt.restartRegisteringContent(this.enabled, (RegisteringCoinsCenterViewModel) this.primary, (Action0) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return VerticalModeFormUIKt.a((VerticalModeFormInteractor) this.primary, this.enabled, (FieldCallback) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return AfterpayClearpayElementUIKt.a(this.enabled, (AfterpayClearpayHeaderElement) this.primary, (FieldCallback) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return SaveForFutureUseElementUIKt.a(this.enabled, (SaveForFutureUseElement) this.primary, (FieldCallback) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                // Variant 4 is the only case whose secondary is not a callback: the CardScanner
                // and the CardDetailsSectionController are passed together.
                return ScanCardButtonUIKt.d(this.enabled, (CardScanner) this.primary, (CardDetailsSectionController) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return SetAsDefaultPaymentMethodElementUIKt.a(this.enabled, (SetAsDefaultPaymentMethodElement) this.primary, (FieldCallback) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CheckboxFieldUIKt.d((FieldCallback) this.primary, (CheckboxFieldController) this.secondary, this.enabled, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            // Variant 7, and any unlisted value, treats primary as a TextFieldIcon.Trailing; a
            // mismatched payload fails the cast here.
            default:
                return TextFieldUIKt.k((TextFieldIcon.Trailing) this.primary, this.enabled, (FieldCallback) this.secondary, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
