/*
 * Wraps a pair of objects and an int of flags so they can be replayed later through a two-argument
 * invoke, with kind choosing which composable function gets them. Each call casts its first
 * argument to the composer type androidx.compose.runtime.o_2 and its second to Integer. It then
 * passes first, second, the composer and a flags value to the function chosen by kind. All four
 * fields are final and set once in a constructor, so one instance replays the same captured
 * arguments on every call. Kinds 0 to 28 each have their own branch, and every other kind,
 * including the 29 set by the second constructor, falls to the default branch.
 */
package animation;

import android.app.Activity;
import android.webkit.WebView;

import app.ui2.l7_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.CurrentMembership;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DaysList;
import com.zensavan.coinscenter.ui.components.GenderDropDownListKt;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInKt;
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterScreenKt;
import com.zensavan.coinscenter.ui.screens.profile.ProfileScreenKt;
import com.zensavan.coinscenter.ui.screens.registering.RegisteringScreenKt;
import com.stripe.android.common.ui.PaymentElementComposeKt;
import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.link.LinkActivityViewModel;
import com.stripe.android.link.LinkScreenContentKt;
import com.stripe.android.link.ui.LinkButtonKt;
import com.stripe.android.link.ui.LinkNavHostKt;
import com.stripe.android.link.ui.verification.VerificationViewState;
import com.stripe.android.link.ui.wallet.DefaultPaymentUI;
import com.stripe.android.link.ui.wallet.LinkInline2FASectionKt;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.model.CardBrand;
import com.stripe.android.paymentelement.callbacks.PaymentElementCallbacks;
import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.analytics.EventReporter;
import com.stripe.android.paymentsheet.navigation.PaymentSheetScreen;
import com.stripe.android.paymentsheet.ui.BillingDetailsForm;
import com.stripe.android.paymentsheet.ui.BillingDetailsFormUIKt;
import com.stripe.android.paymentsheet.ui.CardDetailsUIKt;
import com.stripe.android.paymentsheet.ui.PaymentSheetFlowType;
import com.stripe.android.paymentsheet.ui.PaymentSheetScreenKt;
import com.stripe.android.paymentsheet.ui.PrimaryButtonKt;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.UpdatePaymentMethodUIKt;
import com.stripe.android.paymentsheet.utils.EventReporterProviderUtilKt;
import com.stripe.android.paymentsheet.viewmodels.BaseSheetViewModel;
import com.stripe.android.shoppay.ShopPayActivity;
import com.stripe.android.ui.core.elements.StaticTextElement;
import com.stripe.android.ui.core.elements.StaticTextElementUIKt;
import com.stripe.android.uicore.elements.OTPElement;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState;

import i1.a8_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposeInvoker implements l70.m {
    /**
     * Selects the branch in invoke; the value must match the runtime types held in first and
     * second, or that branch's casts throw ClassCastException.
     */
    public final int kind;
    /**
     * The branches use these flags in two ways: they are given to the callee unchanged as its
     * third argument, or they have the low bit set and are passed through G first.
     */
    public final int changedFlags;
    /**
     * The first and second fields are untyped; each branch casts them to the parameter types its
     * callee expects, so the constructor checks nothing.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order here is first, second, flags, kind, while the fields are assigned in a
     * different order; callers must follow this parameter order.
     */
    public ComposeInvoker(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind is fixed at 29, which no numbered case handles, so instances built here always take the
     * default branch, where first is cast to k0.i_2.
     */
    public ComposeInvoker(k0.i_2 first, int changedFlags, Object second, int unusedFlags) {
        this.kind = 29;
        this.first = first;
        this.changedFlags = changedFlags;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // Kinds 0 to 4, 27 and 28 discard the Integer and compute their own flags: with
            // changedFlags 6, the value 6 | 1 = 7 is passed to G, and with changedFlags 7 it stays
            // 7.
            case 0: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                ((FrameCallbackSource) this.first).render(this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                androidx.compose.runtime.b_2.a((androidx.appcompat.widget.q_2) this.first, (l70.m) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                // Unlike kind 1, first must be an array of the same element type, and the call
                // goes to b instead of a.
                androidx.compose.runtime.b_2.b((androidx.appcompat.widget.q_2[]) this.first, (l70.m) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                tz.a_2.a((x1.r_2) this.first, (Function1) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                l7_2.a((h3.r0_2) this.first, (t1.b_2) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            // Kinds 5 to 26 pass the raw changedFlags and the unboxed Integer on to the callee,
            // compute nothing themselves, and return whatever the callee returns.
            case 5: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // A null first still reaches the callee, because casting null to String succeeds;
                // only a non-null value of the wrong type throws here.
                return GenderDropDownListKt.replayGenderDropdown((String) this.first, (Function1) this.second, this.changedFlags, composer, intValue);
            }
            case 6: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return CheckInKt.replayDaysList((DaysList) this.first, (x1.r_2) this.second, this.changedFlags, composer, intValue);
            }
            case 7: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return CoinsCenterScreenKt.replayActivityScreen((Activity) this.first, (l70.a_2) this.second, this.changedFlags, composer, intValue);
            }
            case 8: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The cast is to the concrete ArrayList, so a List of any other implementation
                // stored in second throws ClassCastException here.
                ArrayList arrayList = (ArrayList) this.second;
                int flags = this.changedFlags;
                return ProfileScreenKt.invokeMemberShipSection((CurrentMembership) this.first, arrayList, flags, composer, intValue);
            }
            case 9: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return RegisteringScreenKt.replayTextAction((String) this.first, (l70.a_2) this.second, this.changedFlags, composer, intValue);
            }
            case 10: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return PaymentElementComposeKt.a((String) this.first, (PaymentElementCallbacks) this.second, this.changedFlags, composer, intValue);
            }
            case 11: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return LinkScreenContentKt.a((LinkActivityViewModel) this.first, (StripeBottomSheetState) this.second, this.changedFlags, composer, intValue);
            }
            case 12: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Kinds 12, 13 and 14 all take the same link button theme from second; they differ
                // only in the type of first and in the LinkButtonKt function they call.
                PaymentSheet.ButtonThemes.LinkButtonTheme linkButtonTheme = (PaymentSheet.ButtonThemes.LinkButtonTheme) this.second;
                int flags = this.changedFlags;
                return LinkButtonKt.j((String) this.first, linkButtonTheme, flags, composer, intValue);
            }
            case 13: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                PaymentSheet.ButtonThemes.LinkButtonTheme linkButtonTheme = (PaymentSheet.ButtonThemes.LinkButtonTheme) this.second;
                int flags = this.changedFlags;
                return LinkButtonKt.b((DefaultPaymentUI) this.first, linkButtonTheme, flags, composer, intValue);
            }
            case 14: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                PaymentSheet.ButtonThemes.LinkButtonTheme linkButtonTheme = (PaymentSheet.ButtonThemes.LinkButtonTheme) this.second;
                int flags = this.changedFlags;
                return LinkButtonKt.g((i0.e1) this.first, linkButtonTheme, flags, composer, intValue);
            }
            case 15: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                l70.m content = (l70.m) this.second;
                int flags = this.changedFlags;
                return LinkNavHostKt.b((w3.l_2) this.first, content, flags, composer, intValue);
            }
            case 16: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                OTPElement otpElement = (OTPElement) this.second;
                int flags = this.changedFlags;
                return LinkInline2FASectionKt.n((VerificationViewState) this.first, otpElement, flags, composer, intValue);
            }
            case 17: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                l70.a_2 action = (l70.a_2) this.second;
                int flags = this.changedFlags;
                return WalletScreenKt.j((ResolvableString) this.first, action, flags, composer, intValue);
            }
            case 18: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return BillingDetailsFormUIKt.a((BillingDetailsForm) this.first, (Function1) this.second, this.changedFlags, composer, intValue);
            }
            case 19: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                x1.r_2 modifier = (x1.r_2) this.second;
                int flags = this.changedFlags;
                return CardDetailsUIKt.d((CardBrand) this.first, modifier, flags, composer, intValue);
            }
            case 20: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return PaymentSheetScreenKt.g((BaseSheetViewModel) this.first, (PaymentSheetFlowType) this.second, this.changedFlags, composer, intValue);
            }
            case 21: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                PaymentSheetScreen paymentSheetScreen = (PaymentSheetScreen) this.second;
                int flags = this.changedFlags;
                // Kinds 20 and 21 both call PaymentSheetScreenKt but with different first and
                // second types, so the kind chosen at construction decides the overload used.
                return PaymentSheetScreenKt.m((c0.e2_2) this.first, paymentSheetScreen, flags, composer, intValue);
            }
            case 22: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The boxed Integer is passed on as is, without unboxing, so a null second reaches
                // PrimaryButtonKt.a intact.
                Integer num = (Integer) this.second;
                int flags = this.changedFlags;
                return PrimaryButtonKt.a((String) this.first, num, flags, composer, intValue);
            }
            case 23: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                x1.r_2 modifier = (x1.r_2) this.second;
                int flags = this.changedFlags;
                return UpdatePaymentMethodUIKt.q((UpdatePaymentMethodInteractor) this.first, modifier, flags, composer, intValue);
            }
            case 24: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return EventReporterProviderUtilKt.a((EventReporter) this.first, (l70.m) this.second, this.changedFlags, composer, intValue);
            }
            case 25: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The static r method receives the activity instance itself as its first argument,
                // with the WebView stored in second.
                return ShopPayActivity.r((ShopPayActivity) this.first, (WebView) this.second, this.changedFlags, composer, intValue);
            }
            case 26: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                int intValue = ((Integer) obj2).intValue();
                return StaticTextElementUIKt.a((StaticTextElement) this.first, (x1.r_2) this.second, this.changedFlags, composer, intValue);
            }
            case 27: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                // Kinds 27 and 28 follow the same pattern as kinds 0 to 4, with flags computed
                // through G and a Unit result.
                i1.y1_2.l((i1.l0_2) this.first, (j1.i0_2) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            case 28: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                int changed = androidx.compose.runtime.b_2.G(this.changedFlags | 1);
                a8_2.a((h3.r0_2) this.first, (l70.m) this.second, composer, changed);
                return Unit.INSTANCE;
            }
            // Catches kind 29 from the second constructor and any other unmatched kind, so a wrong
            // kind fails here with a ClassCastException on first rather than being skipped.
            default: {
                androidx.compose.runtime.o_2 composer = (androidx.compose.runtime.o_2) obj;
                ((Integer) obj2).intValue();
                k0.i_2 provider = (k0.i_2) this.first;
                // G receives the constant 1 instead of a value built from changedFlags, because
                // here changedFlags is passed to d as its own first argument.
                int changed = androidx.compose.runtime.b_2.G(1);
                int flags = this.changedFlags;
                Object key = this.second;
                // The order of arguments to d is flags, key, composer, computed flags, which
                // differs from the numbered branches, where the stored flags come third.
                provider.d(flags, key, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
