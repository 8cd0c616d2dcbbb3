/*
 * Holds only an integer kind. When invoked, it calls one of 30 no-argument static functions across
 * the payment element, payment sheet and form element classes and returns the result unchanged. No
 * target or other state is captured, so two instances with the same kind behave identically. The
 * kind fixed at construction decides the call for the instance's whole life.
 */
package com.stripe.android.paymentelement;

import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedContentHelper;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedWalletsHelper;
import com.stripe.android.paymentelement.embedded.form.FormActivityUIKt;
import com.stripe.android.payments.StripeBrowserLauncherActivity;
import com.stripe.android.paymentsheet.DefaultFormHelper;
import com.stripe.android.paymentsheet.FlowControllerComposeKt;
import com.stripe.android.paymentsheet.PaymentSheetComposeKt;
import com.stripe.android.paymentsheet.SavedPaymentMethodMutator;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.ui.core.cardscan.CardScanEventsReporterKt;
import com.stripe.android.ui.core.cardscan.CardScanGoogleLauncherKt;
import com.stripe.android.ui.core.elements.BlikConfig;
import com.stripe.android.ui.core.elements.Capitalization;
import com.stripe.android.ui.core.elements.DefaultCardNumberController;
import com.stripe.android.ui.core.elements.DisplayField;
import com.stripe.android.ui.core.elements.EmptyFormSpec;
import com.stripe.android.ui.core.elements.KeyboardType;
import com.stripe.android.ui.core.elements.OTPSpec;
import com.stripe.android.ui.core.elements.PlaceholderSpec;
import com.stripe.android.ui.core.elements.TranslationId;
import com.stripe.android.ui.core.elements.UpiConfig;
import com.stripe.android.ui.core.elements.events.AnalyticsEventReporterKt;
import com.stripe.android.ui.core.elements.events.CardBrandDisallowedReporterKt;

import functions.Action0;

// Zero-argument callback that calls the static function selected by kind.
public final class StaticFunctionProvider implements Action0 {
    /**
     * Values 0 to 28 each select one call; 29 and any other value, negatives included, reach the
     * default branch.
     */
    public final int kind;

    /**
     * No range check is made here, so an unexpected kind is not rejected but silently mapped to
     * the default call.
     */
    public StaticFunctionProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EmbeddedPaymentElementKtxKt.a();
            case 1:
                return EmbeddedPaymentElementKtxKt.b();
            case 2:
                return DefaultEmbeddedContentHelper.e();
            case 3:
                return DefaultEmbeddedWalletsHelper.a();
            case 4:
                return DefaultEmbeddedWalletsHelper.c();
            case 5:
                return FormActivityUIKt.e();
            case 6:
                return StripeBrowserLauncherActivity.s();
            case 7:
                return ((DefaultFormHelper.Companion) null).b();
            case 8:
                return FlowControllerComposeKt.a();
            case 9:
                return FlowControllerComposeKt.d();
            case 10:
                return PaymentSheetComposeKt.b();
            // Kinds 10 and 11 both target PaymentSheetComposeKt, in the order b then a, so
            // renumbering them would swap which function runs.
            case 11:
                return PaymentSheetComposeKt.a();
            case 12:
                return SavedPaymentMethodMutator.Companion.a();
            case 13:
                return PaymentSheetScreen.CvcRecollection.b();
            case 14:
                return USBankAccountFormKt.b();
            case 15:
                return CardScanEventsReporterKt.a();
            case 16:
                return CardScanGoogleLauncherKt.a();
            case 17:
                return BlikConfig.a();
            case 18:
                return Capitalization.a();
            // Kinds 19 and 20 both call into DefaultCardNumberController and differ only in which
            // function they reach, so callers must keep the two numbers distinct.
            case 19:
                return DefaultCardNumberController.a();
            case 20:
                return DefaultCardNumberController.b();
            case 21:
                return DisplayField.a();
            case 22:
                return EmptyFormSpec.c();
            case 23:
                return KeyboardType.a();
            case 24:
                return OTPSpec.c();
            case 25:
                return PlaceholderSpec.PlaceholderField.a();
            case 26:
                return TranslationId.a();
            case 27:
                return UpiConfig.a();
            case 28:
                return AnalyticsEventReporterKt.a();
            // Kind 29 and every unmatched kind call CardBrandDisallowedReporterKt.a.
            default:
                return CardBrandDisallowedReporterKt.a();
        }
    }
}
