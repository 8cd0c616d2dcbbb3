/*
 * A no-argument callback that sends the captured CheckInViewModel to one of fourteen handlers
 * chosen by kind. Kinds 0 to 6 go to CheckInKt, and kinds 7 to 12 plus the default go to
 * CheckInSheetKt. Each branch passes only the model and returns the handler's result.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import functions.Action;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class CheckInProvider implements Action {
    public final int kind;
    public final CheckInViewModel model;

    public CheckInProvider(CheckInViewModel checkInViewModel, int i) {
        this.kind = i;
        this.model = checkInViewModel;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckInKt.onCheckIn(this.model);
            case 1:
                return CheckInKt.onClaimReward(this.model);
            case 2:
                return CheckInKt.onDismissDialog(this.model);
            case 3:
                return CheckInKt.onShowDetails(this.model);
            case 4:
                return CheckInKt.onHideDetails(this.model);
            case 5:
                return CheckInKt.onRetry(this.model);
            case 6:
                return CheckInKt.onNavigateBack(this.model);
            case 7:
                return CheckInSheetKt.onSheetCheckIn(this.model);
            case 8:
                return CheckInSheetKt.onSheetClaimReward(this.model);
            case 9:
                return CheckInSheetKt.onSheetDismiss(this.model);
            case 10:
                return CheckInSheetKt.onSheetRetry(this.model);
            case 11:
                return CheckInSheetKt.onSheetConfirm(this.model);
            case 12:
                return CheckInSheetKt.onSheetCancel(this.model);
            // The default covers kind 13 and every value outside 0 to 12. Any such kind calls
            // onSheetClose rather than throwing.
            default:
                return CheckInSheetKt.onSheetClose(this.model);
        }
    }
}
