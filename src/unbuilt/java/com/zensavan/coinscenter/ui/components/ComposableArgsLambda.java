/*
 * Stores the arguments of one of twenty-three composable calls and replays that call when invoke
 * is handed a Composer and a boxed Integer. A kind code fixed at construction picks the target.
 * The call's other inputs travel in two object slots (arg1, arg3) and two int slots (arg2, arg4),
 * and invoke casts each slot to the type its chosen target expects. Kind 4 has a constructor of
 * its own, while the other two constructors take the kind as a parameter. All fields are final, so
 * an instance repeats the same call with the same captured values every time it is invoked.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NewOffersData;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.PhoneNumberGift;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions;
import com.zensavan.coinscenter.ui.notifications.NotificationsKt;
import com.zensavan.coinscenter.ui.notifications.NotificationsViewModel;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInSheetKt;
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInViewModel;
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterScreenKt;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendViewModel;
import com.zensavan.coinscenter.ui.screens.inviteFriends.InviteFriendsKt;
import com.zensavan.coinscenter.ui.screens.offers.ActiveOffersKt;
import com.zensavan.coinscenter.ui.screens.offers.NewOffersKt;
import com.stripe.android.core.strings.ResolvableString;
import com.stripe.android.customersheet.CustomerSheetViewState;
import com.stripe.android.customersheet.ui.CustomerSheetScreenKt;
import com.stripe.android.link.LinkAppearance;
import com.stripe.android.link.theme.ColorKt;
import com.stripe.android.link.theme.ThemeKt;
import com.stripe.android.link.ui.LinkLoadingScreenKt;
import com.stripe.android.link.ui.ScrollableTopLevelColumnKt;
import com.stripe.android.link.ui.menu.LinkMenuItem;
import com.stripe.android.link.ui.menu.LinkMenuKt;
import com.stripe.android.link.ui.wallet.WalletScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingScreenKt;
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingViewModel;
import com.stripe.android.paymentsheet.ui.AddPaymentMethodInteractor;
import com.stripe.android.paymentsheet.ui.AddPaymentMethodKt;
import com.stripe.android.paymentsheet.ui.GooglePayButtonKt;
import com.stripe.android.paymentsheet.ui.PrimaryButton;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutInteractor;
import com.stripe.android.paymentsheet.verticalmode.PaymentMethodVerticalLayoutUIKt;
import com.stripe.android.ui.core.elements.AuBecsDebitMandateElementUIKt;
import com.stripe.android.ui.core.elements.AuBecsDebitMandateTextElement;
import com.stripe.android.ui.core.elements.MandateTextElement;
import com.stripe.android.ui.core.elements.MandateTextUIKt;
import com.stripe.android.uicore.SectionStyle;

import kotlin.jvm.functions.Function1;

import lambdas.Callback;
import lambdas.ConfigSource;
import lambdas.SuspendFunction2;
import loading.LoadingScreenSpec;
import modifiers.ViewModifier;

public final class ComposableArgsLambda implements SuspendFunction2 {

    // Selects which composable invoke restarts.
    public final int $arg0;
    /**
     * Second captured object: a ViewModifier, Callback, Function1 or SuspendFunction2, depending
     * on the kind. Its type is checked only by the cast in invoke, so a mismatch surfaces there as
     * a ClassCastException rather than at construction.
     */
    public final Object arg3;
    /**
     * First captured int. In every branch except kind 4 it follows the two objects and comes just
     * before arg4. Kind 4 passes it as the first argument instead.
     */
    public final int arg2;
    /**
     * First captured object, whose type differs per kind (ad, data model, view model, interactor,
     * element or state). Only the matching branch in invoke casts it.
     */
    public final Object arg1;
    /**
     * Second captured int, passed unchanged as the argument just before the Composer in every
     * branch.
     */
    public final int arg4;

    /**
     * Takes kind as given and types the second object as a ViewModifier, which matches the
     * branches that cast arg3 to ViewModifier. Note that the parameter order (arg2, arg4, kind,
     * arg1, modifier) is not the field order.
     */
    public ComposableArgsLambda(int arg2, int arg4, int kind, Object arg1, ViewModifier modifier) {
        this.$arg0 = kind;
        this.arg3 = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * Fixes the kind at 4, so invoke always takes the phone-number-gift branch, which expects arg1
     * to be a PhoneNumberGift and arg3 a Callback.
     */
    public ComposableArgsLambda(int arg2, PhoneNumberGift arg1, Callback arg3, int arg4) {
        this.$arg0 = 4;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    /**
     * General form that accepts any object for either slot. Its parameter order (arg1, arg3, arg2,
     * arg4, kind) differs from the first constructor's, so moving a call site between the two
     * constructors needs the arguments reordered.
     */
    public ComposableArgsLambda(Object arg1, Object arg3, int arg2, int arg4, int kind) {
        this.$arg0 = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.arg4 = arg4;
    }

    /**
     * p0 must be a Composer and p1 a boxed Integer: another type throws ClassCastException, and a
     * null p1 throws NullPointerException on unboxing. The return value is whatever the selected
     * target returns.
     */
    @Override public final Object invoke(Object p0, Object p1) {
        // Kinds 0 to 21 match explicit cases. Every other value, including 22 and negatives, falls
        // to the default branch.
        switch ($arg0) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                NativeAd nativeAd = (NativeAd) this.arg1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                int arg4 = this.arg4;
                // Example: new ComposableArgsLambda(5, 0, 0, ad, modifier) followed by
                // invoke(composer, 1) calls recomposeNativeAdView(ad, modifier, 5, 0, composer,
                // 1).
                return NativeAdViewKt.recomposeNativeAdView(nativeAd, modifier, arg2, arg4, composer, changed);
            }
                
            case 1: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return ViewsKt.recomposeLottieView((com.airbnb.lottie.k_2) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            case 2: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                Function1 function1 = (Function1) this.arg3;
                int arg2 = this.arg2;
                // Kinds 2 and 3 differ only in the type of the second object (Function1 here,
                // Callback in kind 3) and the target screen.
                return NotificationsKt.recomposeNotifications((NotificationsViewModel) this.arg1, function1, arg2, this.arg4, composer, changed);
            }
                
            case 3: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                Callback callback = (Callback) this.arg3;
                int arg2 = this.arg2;
                return CheckInSheetKt.recomposeCheckInSheet((CheckInViewModel) this.arg1, callback, arg2, this.arg4, composer, changed);
            }
                
            case 4: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                PhoneNumberGift phoneNumberGift = (PhoneNumberGift) this.arg1;
                Callback callback = (Callback) this.arg3;
                int arg4 = this.arg4;
                // The argument order here differs from the other branches: arg2 comes first, then
                // the gift, the callback, arg4, the Composer and the change value.
                return CoinsCenterScreenKt.recomposePhoneNumberGift(this.arg2, phoneNumberGift, callback, arg4, composer, changed);
            }
                
            case 5: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                Callback callback = (Callback) this.arg3;
                int arg2 = this.arg2;
                return InviteFriendsKt.recomposeInviteFriends((InviteFriendViewModel) this.arg1, callback, arg2, this.arg4, composer, changed);
            }
                
            case 6: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                Subscriptions subscriptions = (Subscriptions) this.arg1;
                int arg2 = this.arg2;
                // Kinds 6 and 7 share one target file: kind 6 takes a single Subscriptions item
                // and kind 7 the whole ActiveSubscriptionsData. Kinds 8 and 9 repeat this pattern
                // with Offers and NewOffersData.
                return ActiveOffersKt.recomposeActiveOfferItem(subscriptions, (Function1) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 7: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                int arg2 = this.arg2;
                return ActiveOffersKt.recomposeActiveOffers((ActiveSubscriptionsData) this.arg1, (Function1) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 8: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                Offers offers = (Offers) this.arg1;
                int arg2 = this.arg2;
                return NewOffersKt.recomposeNewOfferItem(offers, (Function1) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 9: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                int arg2 = this.arg2;
                return NewOffersKt.recomposeNewOffers((NewOffersData) this.arg1, (Function1) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 10: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                int arg2 = this.arg2;
                return CustomerSheetScreenKt.c((CustomerSheetViewState.UpdatePaymentMethod) this.arg1, (ViewModifier) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 11: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.arg3;
                int arg2 = this.arg2;
                // Kinds 11 and 12 cast arg3 to SuspendFunction2, the interface this class itself
                // implements, so an instance of this class can be captured as the nested content.
                return ColorKt.a((SectionStyle) this.arg1, suspendFunction2, arg2, this.arg4, composer, changed);
            }
                
            case 12: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) this.arg3;
                int arg2 = this.arg2;
                return ThemeKt.c((LinkAppearance) this.arg1, suspendFunction2, arg2, this.arg4, composer, changed);
            }
                
            case 13: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                int arg2 = this.arg2;
                // Here the ViewModifier is passed before the captured object, the reverse of the
                // branches above. The same holds for kinds 14 and 18.
                return LinkLoadingScreenKt.a((ViewModifier) this.arg3, (LoadingScreenSpec) this.arg1, arg2, this.arg4, composer, changed);
            }
                
            case 14: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ConfigSource configSource = (ConfigSource) this.arg1;
                int arg2 = this.arg2;
                return ScrollableTopLevelColumnKt.a((ViewModifier) this.arg3, configSource, arg2, this.arg4, composer, changed);
            }
                
            case 15: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                int arg2 = this.arg2;
                return WalletScreenKt.t((ResolvableString) this.arg1, (ViewModifier) this.arg3, arg2, this.arg4, composer, changed);
            }
                
            case 16: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return PollingScreenKt.a((PollingViewModel) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            case 17: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return AddPaymentMethodKt.c((AddPaymentMethodInteractor) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            case 18: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return GooglePayButtonKt.h(modifier, (PrimaryButton.State) this.arg1, arg2, this.arg4, composer, changed);
            }
                
            case 19: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return PaymentMethodVerticalLayoutUIKt.e((PaymentMethodVerticalLayoutInteractor) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            case 20: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return AuBecsDebitMandateElementUIKt.a((AuBecsDebitMandateTextElement) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            case 21: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                return MandateTextUIKt.a((MandateTextElement) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
            default: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p1;
                ViewModifier modifier = (ViewModifier) this.arg3;
                int arg2 = this.arg2;
                // Reached for any kind not in 0 to 21, so a stray kind value lands here and fails
                // at the LinkMenuItem cast unless arg1 happens to be one.
                return LinkMenuKt.c((LinkMenuItem) this.arg1, modifier, arg2, this.arg4, composer, changed);
            }
                
        }
    }
}
