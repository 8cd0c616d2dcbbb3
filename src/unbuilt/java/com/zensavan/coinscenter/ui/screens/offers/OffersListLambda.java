/*
 * Holds one captured value whose type depends on kind. For kind 0 it is a Function1 handed on with
 * each Offers argument. For any other kind it is the ActiveSubscriptionsData used to build the
 * expired-offers list with the incoming DialerCallback.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers;

import kotlin.jvm.functions.Function1;

import list.DialerCallback;

public final class OffersListLambda implements Function1 {
    public final int kind;
    public final Object captured;

    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 0:
                // The captured callback is passed along with each Offers value instead of being
                // called here.
                Function1 onOfferSelected = (Function1) this.captured;
                return NewOffersKt$NewOffers$2$1.NewOffers$lambda$4$lambda$3$lambda$2((Offers) argument, onOfferSelected);
            default:
                return ExpiredOffersKt.ExpiredOffers$lambda$2$buildExpiredOffersList((ActiveSubscriptionsData) this.captured, (DialerCallback) argument);
        }
    }

    public OffersListLambda(Object captured, int i) {
        this.kind = i;
        this.captured = captured;
    }
}
