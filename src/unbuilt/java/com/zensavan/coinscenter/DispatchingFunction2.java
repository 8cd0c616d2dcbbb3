/*
 * Captures the arguments of one of seven composable calls so that the call can be repeated with
 * them. Each constructor stores up to five values in the slots first to fifth, plus two flag ints,
 * and fixes kind; invoke(composer, changed) casts the slots back and calls the matching function.
 * Which slot a value lands in differs by constructor, so each case in invoke must read the slots
 * in the layout its constructor wrote. Only the general constructor takes kind from the caller;
 * the others fix it at 0, 1, 3, 4 or 5.
 */
package com.zensavan.coinscenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import com.stripe.android.link.ui.wallet.PaymentDetailsKt;
import com.stripe.android.link.ui.wallet.WalletPaymentMethodMenuKt;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.ui.core.FormUIKt;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetLayoutInfo;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetLayoutKt;
import com.stripe.android.uicore.elements.bottomsheet.StripeBottomSheetState;
import com.stripe.android.uicore.navigation.KeyboardController;
import com.stripe.android.uicore.navigation.NavigationEffectsKt;

import e2.q0_2;

import app.flow.d1;
import app.flow.s1_2;

import app.dispatch3.e1;

import i1.b6_2;
import i1.s_2;
import i1.t_2;

import kotlin.jvm.functions.Function1;

import l70.m;

import x1.r_2;

import x60.e0_2;

import x8.y_2;

/**
 * Composable restart callback; {@code kind} selects which composable is invoked again
 * with the captured arguments and flags.
 */
public final class DispatchingFunction2 implements m {
    /**
     * Values 0 to 5 each have their own case in invoke; any other value runs the default case.
     */
    public final int kind;
    /**
     * The slots are typed Object so every kind can share them; the constructor for each kind
     * decides which argument goes into which slot.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Both flags pass unchanged to every callee, except that the default case sets the lowest bit
     * of changedFlags first.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 4 keeps parameter order, with the modifier in third.
     */
    public DispatchingFunction2(StripeBottomSheetState sheetState, StripeBottomSheetLayoutInfo layoutInfo, r_2 modifier, l70.a_2 onDismissed, m content, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.first = sheetState;
        this.second = layoutInfo;
        this.third = modifier;
        this.fourth = onDismissed;
        this.fifth = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 5 puts events in second and the nav controller in first, the reverse of parameter
     * order; invoke reads them back the same way.
     */
    public DispatchingFunction2(d1 events, y_2 navController, KeyboardController keyboardController, Function1 onUpdate, Function1 onEvent, int changedFlags, int defaultFlags) {
        this.kind = 5;
        this.second = events;
        this.first = navController;
        this.third = keyboardController;
        this.fourth = onUpdate;
        this.fifth = onEvent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3 puts the modifier in third, so gramsField and notifyField shift to fourth and fifth.
     */
    public DispatchingFunction2(s1_2 acctField, s1_2 dobField, s1_2 gramsField, s1_2 notifyField, r_2 modifier, int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.first = acctField;
        this.second = dobField;
        this.fourth = gramsField;
        this.fifth = notifyField;
        this.third = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1 puts content in fourth, title in second, extraText in fifth and the modifier in
     * third.
     */
    public DispatchingFunction2(e1 scope, m content, String title, String extraText, r_2 modifier, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.first = scope;
        this.fourth = content;
        this.second = title;
        this.fifth = extraText;
        this.third = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes kind from the caller; invoke reads this layout for kind 2 and for the default case,
     * with the modifier in third.
     */
    public DispatchingFunction2(r_2 modifier, Object first, Object second, Object fourth, x60.e_2 fifth, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.third = modifier;
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0 puts navigationCallback in fourth, the modifier in third and viewModel in fifth, the
     * layout recomposeContent's arguments are read from.
     */
    public DispatchingFunction2(y_2 navController, String pendingSessionToken, Function1 navigationCallback, r_2 modifier, MainViewModel viewModel, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = navController;
        this.second = pendingSessionToken;
        this.fourth = navigationCallback;
        this.third = modifier;
        this.fifth = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case casts the slots to the types its constructor stored; a kind paired with the
        // wrong constructor fails here with ClassCastException.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerArg;
                // Unboxing changedArg throws if it is null or not an Integer.
                int intValue = (Integer)changedArg;
                MainViewModel viewModel = (MainViewModel)this.fifth;
                return CoinsCenterActivityNewKt.recomposeContent((y_2)this.first, (String)this.second, (Function1)this.fourth, (r_2)this.third, viewModel, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                return PaymentDetailsKt.f((e1)this.first, (m)this.fourth, (String)this.second, (String)this.fifth, (r_2)this.third, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                ConsumerPaymentDetails.PaymentDetails paymentDetails = (ConsumerPaymentDetails.PaymentDetails)this.first;
                l70.a_2 secondAction = (l70.a_2)this.second;
                l70.a_2 fourthAction = (l70.a_2)this.fourth;
                l70.a_2 fifthAction = (l70.a_2)this.fifth;
                // This callee and the default case take the modifier first, while the other
                // callees take it after the slot values.
                return WalletPaymentMethodMenuKt.a((r_2)this.third, paymentDetails, secondAction, fourthAction, fifthAction, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                s1_2 acctField = (s1_2)this.first;
                s1_2 dobField = (s1_2)this.second;
                s1_2 gramsField = (s1_2)this.fourth;
                s1_2 notifyField = (s1_2)this.fifth;
                return FormUIKt.a(acctField, dobField, gramsField, notifyField, (r_2)this.third, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                StripeBottomSheetState sheetState = (StripeBottomSheetState)this.first;
                StripeBottomSheetLayoutInfo layoutInfo = (StripeBottomSheetLayoutInfo)this.second;
                l70.a_2 onDismissed = (l70.a_2)this.fourth;
                m content = (m)this.fifth;
                return StripeBottomSheetLayoutKt.a(sheetState, layoutInfo, (r_2)this.third, onDismissed, content, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                int intValue = (Integer)changedArg;
                d1 events = (d1)this.second;
                y_2 navController = (y_2)this.first;
                KeyboardController keyboardController = (KeyboardController)this.third;
                Function1 onEvent = (Function1)this.fifth;
                // Arguments follow the kind 5 constructor's parameter order: events from second,
                // then navController from first.
                return NavigationEffectsKt.b(events, navController, keyboardController, (Function1)this.fourth, onEvent, this.changedFlags, this.defaultFlags, composer, intValue);
            }
            default: {
                // Unlike the other cases, changedArg is never read: the changed value comes from
                // changedFlags with its lowest bit set, passed through b_2.G, so changedFlags 6
                // gives 7. The result is e0_2.a, not the callee's result.
                Composer composer = (Composer)composerArg;
                int updatedFlags = b_2.G(this.changedFlags | 1);
                s_2 secondArg = (s_2)this.second;
                t1.b_2 fifthArg = (t1.b_2)this.fifth;
                // Here the composer comes before both flag ints, while the other callees take the
                // flags before the composer.
                b6_2.b((r_2)this.third, (q0_2)this.first, secondArg, (t_2)this.fourth, fifthArg, composer, updatedFlags, this.defaultFlags);
                return e0_2.a;
            }
        }
    }
}
