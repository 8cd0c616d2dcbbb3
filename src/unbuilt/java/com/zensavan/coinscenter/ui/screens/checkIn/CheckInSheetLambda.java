/*
 * A no-argument callback holding a TaskScope in repository, a BottomSheetHandle in theme, and a
 * follow-up Action. Kind 0 passes all three to CheckInSheetKt$CheckInSheet$16.hideSheetThen, and
 * any other kind to CheckInSheetKt.hideSheetAndRun.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import concurrent.TaskScope;

import functions.Action;

import sheet.BottomSheetHandle;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class CheckInSheetLambda implements Action {
    public final int kind;
    public final TaskScope repository;
    public final BottomSheetHandle theme;
    public final Action callback;

    /**
     * Parameter order is scope, sheet handle, follow-up action, then kind. Both branches pass the
     * first three on in that same order.
     */
    public CheckInSheetLambda(TaskScope taskScope, BottomSheetHandle sheetHandle, Action action, int i) {
        this.kind = i;
        this.repository = taskScope;
        this.theme = sheetHandle;
        this.callback = action;
    }

    @Override // functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CheckInSheetKt$CheckInSheet$16.hideSheetThen(this.repository, this.theme, this.callback);
            default:
                return CheckInSheetKt.hideSheetAndRun(this.repository, this.theme, this.callback);
        }
    }
}
