/*
 * Gives the offers screen twelve no-argument handlers in one class; the kind set at construction
 * picks which OffersScreenKt function receives the captured OffersViewModel.
 */
package com.zensavan.coinscenter.ui.screens.offers;

import callbacks.Action0;

public final class OffersScreenLambda implements Action0 {
    /**
     * Values 0 to 10 each select their own handler; 11 and every value outside 0 to 10 share the
     * last one.
     */
    public final int kind;
    public final OffersViewModel viewModel;

    @Override
    public final Object invoke() {
        // Kind order does not follow the handler suffixes (kind 0 calls lambda$6, kind 1 calls
        // lambda$1), so use this switch, not the names, to map a kind to its handler.
        switch (this.kind) {
            case 0:
                return OffersScreenKt.OffersScreen$lambda$6$lambda$5(this.viewModel);
            case 1:
                return OffersScreenKt.OffersScreen$lambda$1$lambda$0(this.viewModel);
            case 2:
                return OffersScreenKt.OffersScreen$lambda$3$lambda$2(this.viewModel);
            case 3:
                return OffersScreenKt.OffersScreen$lambda$19$lambda$18(this.viewModel);
            case 4:
                return OffersScreenKt.OffersScreen$lambda$25$lambda$24(this.viewModel);
            case 5:
                return OffersScreenKt.OffersScreen$lambda$29$lambda$28(this.viewModel);
            case 6:
                return OffersScreenKt.OffersScreen$lambda$35$lambda$34(this.viewModel);
            case 7:
                return OffersScreenKt.OffersScreen$lambda$38$lambda$37(this.viewModel);
            case 8:
                return OffersScreenKt.OffersScreen$lambda$41$lambda$40$lambda$39(this.viewModel);
            case 9:
                return OffersScreenKt.OffersScreen$lambda$44$lambda$43$lambda$42(this.viewModel);
            case 10:
                return OffersScreenKt.OffersScreen$lambda$64$lambda$63$lambda$62$lambda$54$lambda$53(this.viewModel);
            default:
                return OffersScreenKt.OffersScreen$lambda$71$lambda$70$lambda$69$lambda$68(this.viewModel);
        }
    }

    public OffersScreenLambda(OffersViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }
}
