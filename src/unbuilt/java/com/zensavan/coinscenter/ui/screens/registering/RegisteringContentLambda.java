/*
 * Holds arguments for three two-argument composable calls, with the case fixed by the constructor
 * used. The Avatar constructor sets variant 0 and re-runs restartAvatarItem. The
 * PhoneNumberController constructor sets variant 1 and forwards to USBankAccountFormKt.e. The
 * ColorKt2 constructor sets variant 2 and forwards to SavedPaymentMethodTabKt.c. The fields are
 * typed Object so that one class can store all three payloads, and invoke casts them back by
 * variant, adding the Composer and Integer it receives.
 */
package com.zensavan.coinscenter.ui.screens.registering;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.ui.SavedPaymentMethodTabKt;
import com.stripe.android.uicore.elements.PhoneNumberController;

import colors.ColorKt2;

import kotlin.jvm.functions.Function1;

import functions.Action2;

import fields.FieldCallback;

public final class RegisteringContentLambda implements Action2 {
    // Selects which target this lambda forwards to.
    public final int variant;
    /**
     * Holds an Avatar, a PhoneNumberController or a ColorKt2, depending on variant.
     */
    public final Object item;
    public final int position;
    /**
     * A Function1 for variant 0 and a FieldCallback for the other two.
     */
    public final Object callback;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The variant is fixed per constructor rather than passed in, so the stored item and callback
     * always match the casts in invoke.
     */
    public RegisteringContentLambda(boolean z, int i, ColorKt2 colorKt2, FieldCallback fieldCallback, int i2, int i3) {
        this.variant = 2;
        this.enabled = z;
        // position comes from the int parameter i and is kept apart from the trailing changed and
        // defaults values i2 and i3.
        this.position = i;
        this.item = colorKt2;
        this.callback = fieldCallback;
        this.changed = i2;
        this.defaults = i3;
    }

    public RegisteringContentLambda(boolean z, PhoneNumberController phoneNumberController, int i, FieldCallback fieldCallback, int i2, int i3) {
        this.variant = 1;
        this.enabled = z;
        this.item = phoneNumberController;
        this.position = i;
        this.callback = fieldCallback;
        this.changed = i2;
        this.defaults = i3;
    }

    /**
     * Avatar case: the Function1 is the selection callback that restartAvatarItem receives along
     * with the avatar and its position.
     */
    public RegisteringContentLambda(Avatar avatar, int i, Function1 function1, boolean z, int i2, int i3) {
        this.variant = 0;
        this.item = avatar;
        this.position = i;
        this.callback = function1;
        this.enabled = z;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return RegisteringScreenKt.restartAvatarItem((Avatar) this.item, this.position, (Function1) this.callback, this.enabled, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return USBankAccountFormKt.e(this.enabled, (PhoneNumberController) this.item, this.position, (FieldCallback) this.callback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                // Variant 2 is reached through default and is the only value the ColorKt2
                // constructor sets.
                return SavedPaymentMethodTabKt.c(this.enabled, this.position, (ColorKt2) this.item, (FieldCallback) this.callback, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
