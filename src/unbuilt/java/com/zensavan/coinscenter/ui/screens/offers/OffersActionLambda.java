/*
 * Pairs an OffersViewModel with a further Action0 and forwards both to one of five OffersScreen
 * handlers chosen by kind, so each handler gets the view model together with the passed action.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import callbacks.Action0;

public final class OffersActionLambda implements Action0 {
    public final Action0 action;
    public final int kind;
    public final OffersViewModel viewModel;

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 are matched exactly; 4 and any other value, including negative ones, reach
        // the last handler.
        switch (this.kind) {
            case 0:
                return OffersScreenKt.OffersScreen$lambda$10$lambda$9(this.viewModel, this.action);
            case 1:
                return OffersScreenKt.OffersScreen$lambda$13$lambda$12(this.viewModel, this.action);
            case 2:
                return OffersScreenKt.OffersScreen$lambda$51$lambda$50(this.viewModel, this.action);
            case 3:
                return OffersScreenKt.OffersScreen$lambda$59$lambda$58(this.viewModel, this.action);
            default:
                return OffersScreenKt.OffersScreen$lambda$68$lambda$67(this.viewModel, this.action);
        }
    }

    public OffersActionLambda(OffersViewModel viewModel, Action0 action, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.action = action;
    }
}
