/*
 * Wraps an OffersViewModel as a one-argument function for list items: kind 0 expects an Offers
 * value and any other kind a Subscriptions value.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions;

import kotlin.jvm.functions.Function1;

public final class OffersItemLambda implements Function1 {
    public final int kind;
    public final OffersViewModel viewModel;

    @Override
    public final Object invoke(Object value) {
        // A value of the wrong model type for the kind throws a ClassCastException at the cast,
        // before the handler is reached.
        switch (this.kind) {
            case 0:
                return OffersScreenKt.OffersScreen$lambda$48$lambda$47$lambda$46$lambda$45(this.viewModel, (Offers) value);
            default:
                return OffersScreenKt.OffersScreen$lambda$27$lambda$26(this.viewModel, (Subscriptions) value);
        }
    }

    public OffersItemLambda(OffersViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }
}
