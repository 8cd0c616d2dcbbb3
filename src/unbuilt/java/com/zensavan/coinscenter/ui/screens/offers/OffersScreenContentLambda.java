/*
 * Captures a position index, the OffersViewModel and a g1_2 state so that a zero-argument callback
 * can forward all three to the offers screen content handler. It has no kind code and always calls
 * the same handler.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import androidx.compose.runtime.g1_2;

import callbacks.Action0;

public final class OffersScreenContentLambda implements Action0 {
    public final int index;
    public final OffersViewModel viewModel;
    public final g1_2 state;

    @Override
    public final Object invoke() {
        return OffersScreenKt$OffersScreen$11$1.OffersScreenContent$lambda$73$lambda$72$lambda$61$lambda$60(this.index, this.viewModel, this.state);
    }

    public OffersScreenContentLambda(int index, OffersViewModel viewModel, g1_2 state) {
        this.index = index;
        this.viewModel = viewModel;
        this.state = state;
    }
}
