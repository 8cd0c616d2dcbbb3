/*
 * Zero-argument action that forwards a coroutine scope, a SheetState and a dismiss callback to one
 * of nineteen sheet handlers, chosen by its kind. The two constructors fill the same three fields
 * and differ only in whether the callback or the state comes second. invoke returns whatever the
 * selected handler returns. Kinds 0 to 17 have explicit branches, and every other value, including
 * negatives, goes to SubscriptionDetailsDialogKt.hideSheetAndDismiss.
 */
package com.zensavan.coinscenter.ui.components;

import material.SheetState;

import coroutines.CoroutineScope;

import lambdas.Action0;

public final class SheetActionLambda implements Action0 {
    /**
     * Fixed at construction, it selects the same handler every time invoke runs.
     */
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState sheetState;
    public final Action0 onDismiss;

    public SheetActionLambda(CoroutineScope coroutineScope, SheetState sheetState, Action0 function0, int i2) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.sheetState = sheetState;
        this.onDismiss = function0;
    }

    /**
     * Gives the same result as the first constructor with sheetState and function0 swapped in the
     * parameter list; the int kind comes last in both.
     */
    public SheetActionLambda(CoroutineScope coroutineScope, Action0 function0, SheetState sheetState, int i2) {
        this.kind = i2;
        this.scope = coroutineScope;
        this.onDismiss = function0;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                return SubscriptionDetailsDialogKt.hideSheetAndDismiss(scope, sheetState, onDismiss);
            case 17:
                // Kinds 17, 11 and 10 all belong to OfferConditionsDialogKt but call three
                // different methods, so kinds that share a dialog are not interchangeable.
                return OfferConditionsDialogKt.hideSheetAndDismiss(scope, sheetState, onDismiss);
            case 16:
                return InviteNotesDialogKt.launchHideAndDismiss(scope, sheetState, onDismiss);
            case 15:
                return InviteFriendsStepsDialogKt.launchHideSheet(scope, sheetState, onDismiss);
            case 14:
                return DatePickerDialogKt.hideSheetThenDismiss(scope, sheetState, onDismiss);
            case 13:
                return AppDialogKt.launchSheetDismiss(scope, sheetState, onDismiss);
            case 12:
                // Kind 12 and the default branch use the same method name, hideSheetAndDismiss,
                // but on different classes.
                return SubscriptionDetailsDialogKt$SubscriptionDetailsDialog$5.hideSheetAndDismiss(scope, sheetState, onDismiss);
            case 11:
                return OfferConditionsDialogKt$OfferConditionsDialog$4.hideSheetAndContinue(scope, sheetState, onDismiss);
            case 10:
                return OfferConditionsDialogKt$OfferConditionsDialog$4.hideSheetAndDismiss(scope, sheetState, onDismiss);
            case 9:
                return InviteNotesDialogKt$InviteNotesDialog$3.onHideClick(scope, sheetState, onDismiss);
            case 8:
                return InviteFriendsStepsDialogKt$InviteFriendsStepsDialog$3.dismissSheet(scope, sheetState, onDismiss);
            case 7:
                // Kinds 5, 6, 7 and 14 all call hideSheetThenDismiss, each on a different
                // DatePickerDialogKt class.
                return DatePickerDialogKt$DatePickerBottomSheet$2$2.hideSheetThenDismiss(scope, sheetState, onDismiss);
            case 6:
                return DatePickerDialogKt$DatePickerBottomSheet$2.hideSheetThenDismiss(scope, sheetState, onDismiss);
            case 5:
                return DatePickerDialogKt$CalendarDialog$4.hideSheetThenDismiss(scope, sheetState, onDismiss);
            case 4:
                // Kinds 0 to 4 all target AppDialogKt$AppDialog$4 through five distinct methods,
                // while kind 13 targets the top-level AppDialogKt.
                return AppDialogKt$AppDialog$4.launchDismiss(scope, sheetState, onDismiss);
            case 3:
                return AppDialogKt$AppDialog$4.launchOkThenHide(scope, sheetState, onDismiss);
            case 2:
                return AppDialogKt$AppDialog$4.launchOkClick(scope, sheetState, onDismiss);
            case 1:
                return AppDialogKt$AppDialog$4.launchBtn2Click(scope, sheetState, onDismiss);
            case 0:
                return AppDialogKt$AppDialog$4.hideSheet(scope, sheetState, onDismiss);
        }
    }
}
