/*
 * A no-argument callback that passes the captured view model and Context to one of six handlers.
 * Kind 0 goes to CheckInSheetKt$CheckInSheet$16.onSheetAction. Kinds 1 to 3 go to the CheckInKt
 * share, rewards and history handlers. Kind 4 goes to CheckInSheetKt.onSheetShare.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import android.content.Context;

import functions.Action;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class CheckInSheetAction implements Action {
    public final Context context;
    public final int kind;
    public final CheckInViewModel model;

    public CheckInSheetAction(CheckInViewModel checkInViewModel, Context context, int i) {
        this.kind = i;
        this.model = checkInViewModel;
        this.context = context;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckInSheetKt$CheckInSheet$16.onSheetAction(this.model, this.context);
            case 1:
                return CheckInKt.onShare(this.model, this.context);
            case 2:
                return CheckInKt.onOpenRewards(this.model, this.context);
            case 3:
                return CheckInKt.onOpenHistory(this.model, this.context);
            case 4:
                return CheckInSheetKt.onSheetShare(this.model, this.context);
            // Kind 5 and any other unlisted value reach CheckInSheetKt.onSheetOpenRewards.
            default:
                return CheckInSheetKt.onSheetOpenRewards(this.model, this.context);
        }
    }
}
