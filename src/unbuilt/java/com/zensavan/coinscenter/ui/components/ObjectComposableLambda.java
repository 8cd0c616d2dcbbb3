/*
 * Replays one of twenty-six composable calls that each take a single object, one int, a Composer
 * and a boxed Integer. The constructor fixes the object, the int and a kind code, and invoke
 * dispatches on the kind, casting the object to the type its target expects. Every branch passes
 * its arguments in the same order: captured object, captured int, Composer, unboxed change value.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Actions;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions;
import com.zensavan.coinscenter.ui.notifications.views.Action;
import com.zensavan.coinscenter.ui.notifications.views.ActionKt;
import com.zensavan.coinscenter.ui.notifications.views.NotificationDetailsKt;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInKt;
import com.zensavan.coinscenter.ui.screens.offers.ExpiredOffersKt;
import com.stripe.android.customersheet.CustomerSheetViewModel;
import com.stripe.android.customersheet.ui.CustomerSheetScreenKt;
import com.stripe.android.link.ui.LinkButtonKt;
import com.stripe.android.link.ui.PrimaryButtonKt;
import com.stripe.android.link.ui.oauth.OAuthConsentScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodScreenKt;
import com.stripe.android.link.ui.paymentmenthod.PaymentMethodViewModel;
import com.stripe.android.link.ui.signup.SignUpScreenKt;
import com.stripe.android.link.ui.signup.SignUpViewModel;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenKt;
import com.stripe.android.link.ui.updatecard.UpdateCardScreenViewModel;
import com.stripe.android.link.ui.verification.VerificationBodyKt;
import com.stripe.android.link.ui.verification.VerificationScreenKt;
import com.stripe.android.link.ui.verification.VerificationViewModel;
import com.stripe.android.model.ConsentUi;
import com.stripe.android.paymentelement.embedded.content.EmbeddedContent;
import com.stripe.android.paymentsheet.PaymentOptionsViewModel;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;
import com.stripe.android.paymentsheet.addresselement.InputAddressScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.bacs.BacsMandateConfirmationFormKt;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionInteractor;
import com.stripe.android.paymentsheet.paymentdatacollection.cvcrecollection.CvcRecollectionScreenKt;
import com.stripe.android.paymentsheet.ui.CardDetailsUIKt;
import com.stripe.android.paymentsheet.ui.EditCardDetailsInteractor;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.WalletButtonsContent;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenUIKt;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodEmbeddedLayoutUIKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import addressinput.InputAddressSource;
import lambdas.SuspendFunction2;

public final class ObjectComposableLambda implements SuspendFunction2 {

    // Selects which composable invoke restarts.
    public final int $arg0;
    /**
     * The only captured object. Its runtime type must match the kind's branch; no check happens
     * until the cast in invoke.
     */
    public final Object arg1;
    /**
     * Passed unchanged as the second argument in every branch.
     */
    public final int arg2;

    /**
     * Accepts any object and kind without validation. A mismatched pair surfaces as a
     * ClassCastException on the first invoke, not here.
     */
    public ObjectComposableLambda(Object arg1, int arg2, int kind) {
        this.$arg0 = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Kinds 0 to 24 have explicit cases. Any other value, including 25 and negatives, uses the
        // default branch.
        switch (this.$arg0) {
            case 0:
                // Example: new ObjectComposableLambda(actions, 1, 0) followed by invoke(composer,
                // 0) calls conditionCoinsItemLambda(actions, 1, composer, 0).
                return OfferConditionsDialogKt.conditionCoinsItemLambda((Actions) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 1:
                return ActionKt.swappableActionContent((Action) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 2:
                return NotificationDetailsKt.notificationDetailsContent((Notification) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 3:
                // The cast is to a raw ArrayList, so its element types are not checked here.
                return CheckInKt.recomposeCheckInList((ArrayList) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 4:
                return ExpiredOffersKt.recomposeExpiredOffers((ActiveSubscriptionsData) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 5:
                // Kinds 4 and 5 pair the whole ActiveSubscriptionsData with a single Subscriptions
                // item, both rendered through ExpiredOffersKt.
                return ExpiredOffersKt.recomposeExpiredOfferItem((Subscriptions) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 6:
                return CustomerSheetScreenKt.d((CustomerSheetViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 7:
                return LinkButtonKt.c((PaymentSheet.ButtonThemes.LinkButtonTheme) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 8:
                // arg1 is cast to Integer here, so for this kind the object slot carries a boxed
                // int rather than a model.
                return PrimaryButtonKt.e((Integer) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 9:
                return OAuthConsentScreenKt.a((ConsentUi.ConsentPane.ScopesSection) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 10:
                return PaymentMethodScreenKt.c((PaymentMethodViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 11:
                return SignUpScreenKt.e((SignUpViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 12:
                return UpdateCardScreenKt.b((UpdateCardScreenViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 13:
                return VerificationBodyKt.g((ConsentUi.ConsentSection) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 14:
                return VerificationScreenKt.a((VerificationViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 15:
                // The captured object is passed to a static method of its own class. Kind 23 does
                // the same with WalletButtonsContent.
                return EmbeddedContent.a((EmbeddedContent) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 16:
                return InputAddressScreenKt.a((InputAddressSource) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 17:
                return BacsMandateConfirmationFormKt.g((Function1) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 18:
                return CvcRecollectionScreenKt.i((CvcRecollectionInteractor) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 19:
                return CardDetailsUIKt.e((EditCardDetailsInteractor) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 20:
                return PaymentSheetScreenKt.k((PaymentSheetViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 21:
                return PaymentSheetScreenKt.e((PaymentOptionsViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 22:
                // Kinds 20, 21 and 22 call three different PaymentSheetScreenKt targets, each
                // distinguished by the view model type that arg1 is cast to.
                return PaymentSheetScreenKt.a((BaseSheetViewModel) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 23:
                return WalletButtonsContent.a((WalletButtonsContent) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            case 24:
                return ManageScreenUIKt.c((ManageScreenInteractor) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
            default:
                // Reached for any kind not in 0 to 24, with arg1 expected to be a
                // PaymentSheet.Appearance.Embedded.RowStyle.
                return PaymentMethodEmbeddedLayoutUIKt.b((PaymentSheet.Appearance.Embedded.RowStyle) this.arg1, this.arg2, (Composer) p0, ((Integer) p1).intValue());
                
        }
    }
}
