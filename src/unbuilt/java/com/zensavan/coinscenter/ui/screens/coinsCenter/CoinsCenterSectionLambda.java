/*
 * Packs a kind code and up to five captured values into one Action0, letting one class serve as
 * seven different zero-argument callbacks. In invoke, the kind decides which static function
 * receives the values and how each untyped slot is cast. A value in the wrong slot therefore shows
 * up only as a ClassCastException when the callback runs.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.k3_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Games;
import com.stripe.android.link.LinkPaymentDetails;
import com.stripe.android.link.confirmation.DefaultLinkConfirmationHandler;
import com.stripe.android.link.model.LinkAccount;
import com.stripe.android.model.ConsumerPaymentDetails;
import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;
import com.stripe.android.paymentelement.confirmation.ConfirmationHandler;
import com.stripe.android.paymentelement.confirmation.ConfirmationMediator;
import com.stripe.android.uicore.utils.StateFlowsKt;

import callbacks.Action0;
import callbacks.Action4;

import calendar.DateFormatSpec;
import calendar.DateParser;

import flow.ValueFlow;

import ranges.YearRange;

import screen.ScreenSource;

import text.TextInputValue;

import tooltip.TooltipProvider;

import widgets.DateSelectionState;
import widgets.DefaultAdapter;
import widgets.PlayerListener;

import java.util.Locale;

public final class CoinsCenterSectionLambda implements Action0 {
    /**
     * Values 0 to 5 select explicit cases; every other value, including negative ones, falls
     * through to the date-selection default.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    @Override
    public final Object invoke() {
        String str = "";
        switch (this.kind) {
            case 0:
                final TooltipProvider provider = (TooltipProvider) this.second;
                final ScreenSource screenSource = (ScreenSource) this.third;
                // Kind 0 passes the Games value, the tooltip provider and the screen source, plus
                // the fourth and fifth slots cast to h1_2.
                return GamesSectionKt.createTooltipModel((Games) this.first, provider, screenSource, (h1_2) this.fourth, (h1_2) this.fifth);
            case 1:
                // Kinds 1 and 2 differ only in the type of the second slot, a LinkPaymentDetails
                // versus a ConsumerPaymentDetails.PaymentDetails, and each goes to its own static
                // method.
                return DefaultLinkConfirmationHandler.a((DefaultLinkConfirmationHandler) this.first, (LinkPaymentDetails) this.second, (LinkAccount) this.third, (String) this.fourth, (String) this.fifth);
            case 2:
                return DefaultLinkConfirmationHandler.b((DefaultLinkConfirmationHandler) this.first, (ConsumerPaymentDetails.PaymentDetails) this.second, (LinkAccount) this.third, (String) this.fourth, (String) this.fifth);
            case 3:
                // Kind 3 leaves the fifth slot uncast and passes it on as a plain Object.
                return ConfirmationMediator.a((ConfirmationMediator) this.first, (ConfirmationHandler.Option) this.second, (ConfirmationDefinition.Parameters) this.third, (ConfirmationDefinition.Action.Launch) this.fourth, this.fifth);
            case 4:
                return StateFlowsKt.d((Action4) this.first, (ValueFlow) this.second, (ValueFlow) this.third, (ValueFlow) this.fourth, (ValueFlow) this.fifth);
            case 5:
                // The fourth slot is read twice through getValue, once for the length test and
                // once for parsing.
                k3_2 inputState = (h1_2) this.fourth;
                // Formats the typed date only when the input is not empty
                if (((TextInputValue) inputState.getValue()).content.text.length() > 0) {
                    // With empty text, str keeps its empty default and neither the parser nor the
                    // formatter runs. Otherwise the text is parsed with the pattern from slot
                    // three and the locale from slot five, and the result is formatted in that
                    // same locale.
                    str = ((PlayerListener) this.first).format(((DateParser) this.second).parse(((TextInputValue) inputState.getValue()).content.text, ((DateFormatSpec) this.third).pattern, (Locale) this.fifth), (Locale) this.fifth);
                }
                return b_2.y(str);
            default:
                Long initialDate = (Long) this.first;
                Long displayedDate = (Long) this.second;
                // In the default kind, slots one and two must be Long values, and the fourth
                // DateSelectionState argument is fixed at 0.
                return new DateSelectionState(initialDate, displayedDate, (YearRange) this.third, 0, (DefaultAdapter) this.fourth, (Locale) this.fifth);
        }
    }

    public CoinsCenterSectionLambda(Object first, Object second, Object third, Object fourth, Object fifth, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The state is the last parameter but is stored in the fourth slot, and the locale goes to the
     * fifth, which is what the kind-5 branch reads.
     */
    public CoinsCenterSectionLambda(PlayerListener playerListener, DateParser dateParser, DateFormatSpec dateFormatSpec, Locale locale, h1_2 state) {
        this.kind = 5;
        this.first = playerListener;
        this.second = dateParser;
        this.third = dateFormatSpec;
        this.fifth = locale;
        this.fourth = state;
    }
}
