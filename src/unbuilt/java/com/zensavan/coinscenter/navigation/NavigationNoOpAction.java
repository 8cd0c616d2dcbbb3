/*
 * Single-argument callback that forwards its argument to one of thirty static targets, chosen by
 * the kind fixed at construction. invoke casts the argument to the type its chosen target takes
 * and returns whatever that target returns. Kinds 0 to 28 have explicit cases, and every other
 * value goes to the default branch. A null argument passes every cast, so the target itself
 * receives null.
 */
package com.zensavan.coinscenter.navigation;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Avatar;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions;
import com.zensavan.coinscenter.ui.screens.coinsCenter.CoinsCenterScreenKt;
import com.zensavan.coinscenter.ui.screens.offers.ActiveOffersKt;
import com.zensavan.coinscenter.ui.screens.offers.NewOffersKt;
import com.zensavan.coinscenter.ui.screens.registering.RegisteringScreenKt;
import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.stripe.android.challenge.PassiveChallengeViewModel;
import com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerViewModel;
import com.stripe.android.common.coroutines.CoalescingOrchestrator;
import com.stripe.android.customersheet.CustomerSheetViewAction;
import com.stripe.android.customersheet.ui.CustomerSheetScreenKt;
import com.stripe.android.link.LinkAccountUpdate;
import com.stripe.android.link.LinkControllerInteractor;
import com.stripe.android.link.LinkScreen;
import com.stripe.android.link.RealLinkConfigurationCoordinator;
import com.stripe.android.link.injection.LinkComponent;
import com.stripe.android.link.model.LinkAccount;
import com.stripe.android.model.KlarnaSourceParams;
import com.stripe.android.model.parsers.ConsumerSessionLookupJsonParser;
import com.stripe.android.model.parsers.ConsumerSessionRefreshJsonParser;
import com.stripe.android.networking.StripeApiRepository;

import extras.ChallengeInput;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import callback.DialerCallback;

import navgraph.ServiceDefaults;

import parsing.ParserInput;

import animation.TransitionScope;

public final class NavigationNoOpAction implements Function1 {
    /**
     * Final, so an instance always forwards to the same target for its whole life.
     */
    public final int kind;

    public NavigationNoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cases run from 28 down to 0 with default written first; only the value of kind
        // decides the branch, never the textual order.
        switch (kind) {
            // Catches every kind outside 0 to 28, including negatives, so an unexpected kind still
            // calls StripeApiRepository.h; the DialerCallback cast then decides whether the
            // argument is accepted.
            default:
                return StripeApiRepository.h((DialerCallback) obj);
            case 28:
                return StripeApiRepository.A((DialerCallback) obj);
            case 27:
                return StripeApiRepository.C((DialerCallback) obj);
            case 26:
                // Kinds 26 and 25 both take a ParserInput and call methods of the same name, so
                // they differ only in the parser class.
                return ConsumerSessionRefreshJsonParser.a((ParserInput) obj);
            case 25:
                return ConsumerSessionLookupJsonParser.a((ParserInput) obj);
            case 24:
                // Kind 24 requires the nested KlarnaSourceParams.CustomPaymentMethods type, not
                // KlarnaSourceParams itself.
                return KlarnaSourceParams.a((KlarnaSourceParams.CustomPaymentMethods) obj);
            case 23:
                // Kinds 21 to 23 all call RealLinkConfigurationCoordinator but cast to three
                // different types, so a LinkAccount passed to kind 21 or 23 fails at the cast.
                return RealLinkConfigurationCoordinator.c((LinkAccountUpdate.Value) obj);
            case 22:
                return RealLinkConfigurationCoordinator.b((LinkAccount) obj);
            case 21:
                return RealLinkConfigurationCoordinator.a((LinkComponent) obj);
            case 20:
                // Kinds 18 to 20 all take ServiceDefaults, so choosing the wrong kind among them
                // raises no cast error and silently calls a different method.
                return LinkScreen.UpdateCard.d((ServiceDefaults) obj);
            case 19:
                return LinkScreen.UpdateCard.c((ServiceDefaults) obj);
            case 18:
                return LinkScreen.UpdateCard.b((ServiceDefaults) obj);
            case 17:
                // Kinds 14 to 17 all target LinkControllerInteractor; kinds 14 and 15 share the
                // State argument type, so a mix-up between them also passes the cast.
                return LinkControllerInteractor.g((LinkAccount) obj);
            case 16:
                return LinkControllerInteractor.p((LinkAccountUpdate.Value) obj);
            case 15:
                return LinkControllerInteractor.d((LinkControllerInteractor.State) obj);
            case 14:
                return LinkControllerInteractor.r((LinkControllerInteractor.State) obj);
            case 13:
                return CustomerSheetScreenKt.e((CustomerSheetViewAction) obj);
            case 12:
                // Kind 12 passes the argument uncast, so it accepts any object, including null.
                return CoalescingOrchestrator.a(obj);
            case 11:
                return PassiveChallengeWarmerViewModel.c((ChallengeInput) obj);
            case 10:
                return PassiveChallengeViewModel.c((ChallengeInput) obj);
            case 9:
                // Kinds 9 and 1 both take com.facebook.m but route to different handlers in
                // different classes.
                return ExtentionsKt.ignoreShareError((com.facebook.m) obj);
            case 8:
                return RegisteringScreenKt.ignoreAvatarSelect((Avatar) obj);
            case 7:
                return RegisteringScreenKt.ignoreAvatarClick((Avatar) obj);
            case 6:
                // Kind 6 expects a String; kinds 7 and 8 both take an Avatar and differ only in
                // the method called.
                return RegisteringScreenKt.ignoreTextChange((String) obj);
            case 5:
                return NewOffersKt.ignoreOfferSelect((Offers) obj);
            case 4:
                return NewOffersKt.ignoreOfferClick((Offers) obj);
            case 3:
                return ActiveOffersKt.ignoreSubscriptionClick((Subscriptions) obj);
            case 2:
                // Kind 2 requires an ArrayList specifically; any other List implementation fails
                // the cast.
                return ActiveOffersKt.ignoreCoinsList((ArrayList) obj);
            case 1:
                return CoinsCenterScreenKt.ignoreFacebookResult((com.facebook.m) obj);
            case 0:
                // Kind 0 is the only case that takes a TransitionScope.
                return NavigationHostKt.defaultExitTransition((TransitionScope) obj);
        }
    }
}
