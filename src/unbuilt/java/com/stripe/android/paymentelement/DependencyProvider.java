/*
 * Defers one of 30 fixed calls behind a common no-argument Action0 interface. The constructor
 * records a target object and an integer kind. Later, invoke casts the target to the type that
 * kind expects, passes it to the matching static method and returns that method's result. Both
 * fields are final and set once, so a given instance always makes the same call. One class
 * therefore serves many call sites that each need a differently typed callback.
 */
package com.stripe.android.paymentelement;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import coroutines.Continuation;

import com.stripe.android.paymentelement.embedded.EmbeddedFormHelperFactory;
import com.stripe.android.paymentelement.embedded.content.DefaultEmbeddedConfigurationHandler;
import com.stripe.android.paymentelement.embedded.content.EmbeddedConfirmationStateHolder;
import com.stripe.android.paymentelement.embedded.content.EmbeddedPaymentElementViewModelModule;
import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionContract;
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionViewModelFactory;
import com.stripe.android.payments.paymentlauncher.PaymentLauncherContract;
import com.stripe.android.paymentsheet.flowcontroller.FlowControllerFactory;
import com.stripe.android.paymentsheet.navigation.NavigationHandler;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.verticalmode.DisplayablePaymentMethod;
import com.stripe.android.paymentsheet.verticalmode.ManageScreenInteractor;
import com.stripe.android.paymentsheet.verticalmode.NewPaymentMethodRowButtonKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.shoppay.ShopPayViewModel;
import com.stripe.android.ui.core.cardscan.CardScanActivity;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetKeyboardHandler;
import com.stripe.android.uicore.image.DrawablePainter;
import com.stripe.android.uicore.navigation.KeyboardController;
import com.stripe.android.uicore.navigation.KeyboardControllerKt;
import com.stripe.android.uicore.utils.StateFlowsComposeKt;
import com.stripe.android.view.BecsDebitWidget;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.CardWidgetViewModel;
import com.stripe.android.view.PaymentAuthWebViewActivity;
import com.stripe.android.view.PaymentAuthWebViewActivityViewModel;
import com.stripe.android.view.PaymentAuthWebViewClient;
import com.stripe.attestation.IntegrityStandardRequestManager;
import com.stripe.hcaptcha.HCaptcha;
import com.stripe.hcaptcha.config.HCaptchaConfig;
import com.stripe.hcaptcha.webview.HCaptchaJSInterface;

import flow.StateFlow;

import functions.Action0;

import platform.SoftwareKeyboard;

// Zero-argument callback that applies the function selected by kind to the captured target.
public final class DependencyProvider implements Action0 {
    /**
     * Selects the branch in invoke: values 0 to 28 each name one call, and every other value,
     * including 29 and negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Argument for the selected call. Its runtime type must match the cast in that branch, for
     * example a Fragment for kind 7 and a ComponentActivity for kind 8, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checks, so a target that does not fit its kind only surfaces when
     * invoke runs.
     */
    public DependencyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EmbeddedPaymentElement.PaymentOptionDisplayData.a((EmbeddedPaymentElement.PaymentOptionDisplayData) this.target);
            case 1:
                return EmbeddedFormHelperFactory.a((EmbeddedFormHelperFactory) this.target);
            case 2:
                return DefaultEmbeddedConfigurationHandler.a((Continuation) this.target);
            case 3:
                return EmbeddedPaymentElementViewModelModule.Companion.d((EmbeddedConfirmationStateHolder) this.target);
            case 4:
                return CollectBankAccountModule.a((CollectBankAccountContract.Args) this.target);
            case 5:
                return Stripe3ds2TransactionViewModelFactory.a((Stripe3ds2TransactionContract.Args) this.target);
            case 6:
                return PaymentLauncherContract.Args.HashedPaymentIntentNextActionArgs.a((PaymentLauncherContract.Args.HashedPaymentIntentNextActionArgs) this.target);
            case 7:
                // Kinds 7 and 8 reach the same factory class from two host types, so the kind must
                // agree with whether the target is a Fragment or a ComponentActivity.
                return FlowControllerFactory.b((Fragment) this.target);
            case 8:
                return FlowControllerFactory.a((ComponentActivity) this.target);
            case 9:
                return NavigationHandler.d((NavigationHandler) this.target);
            case 10:
                return PaymentSheetScreen.SelectSavedPaymentMethods.b((PaymentSheetScreen.SelectSavedPaymentMethods) this.target);
            case 11:
                // Kinds 11 and 12 both go through ManageScreenInteractor.State but take different
                // targets: the interactor itself for 11 and its State for 12.
                return ManageScreenInteractor.State.b((ManageScreenInteractor) this.target);
            case 12:
                return ManageScreenInteractor.State.a((ManageScreenInteractor.State) this.target);
            case 13:
                return NewPaymentMethodRowButtonKt.c((DisplayablePaymentMethod) this.target);
            case 14:
                return BaseSheetViewModel.d((BaseSheetViewModel) this.target);
            case 15:
                return ShopPayViewModel.c((ShopPayViewModel) this.target);
            case 16:
                return CardScanActivity.r((CardScanActivity) this.target);
            case 17:
                return StripeBottomSheetKeyboardHandler.a((StripeBottomSheetKeyboardHandler) this.target);
            case 18:
                return DrawablePainter.a((DrawablePainter) this.target);
            case 19:
                return KeyboardController.a((KeyboardController) this.target);
            case 20:
                return KeyboardControllerKt.c((SoftwareKeyboard) this.target);
            case 21:
                return StateFlowsComposeKt.a((StateFlow) this.target);
            case 22:
                return BecsDebitWidget.a((BecsDebitWidget) this.target);
            case 23:
                return CardNumberEditText.o((CardNumberEditText) this.target);
            case 24:
                return CardWidgetViewModel.Factory.b((CardWidgetViewModel.Factory) this.target);
            case 25:
                // The target here is a PaymentAuthWebViewClient, not the activity class that holds
                // the called method.
                return PaymentAuthWebViewActivity.u((PaymentAuthWebViewClient) this.target);
            case 26:
                return PaymentAuthWebViewActivityViewModel.a((PaymentAuthWebViewActivityViewModel) this.target);
            case 27:
                return IntegrityStandardRequestManager.a((IntegrityStandardRequestManager) this.target);
            case 28:
                return HCaptcha.b((HCaptcha) this.target);
            // Catch-all branch: kind 29 and any out-of-range kind end up here. A wrong kind is
            // therefore not rejected; instead the target is cast to HCaptchaConfig.
            default:
                return HCaptchaJSInterface.d((HCaptchaConfig) this.target);
        }
    }
}
