/*
 * A Boolean callback that forwards the unboxed flag with the captured view model and Context. Kind
 * 0 goes to CheckInSheetKt$CheckInSheet$16.onSheetReminderChanged, and any other kind to
 * CheckInKt.onReminderChanged. It returns the callee's result.
 */
package com.zensavan.coinscenter.ui.screens.checkIn;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class CheckInFlagHandler implements Function1 {
    public final Context context;
    public final int kind;
    public final CheckInViewModel model;

    public CheckInFlagHandler(CheckInViewModel checkInViewModel, Context context, int i) {
        this.kind = i;
        this.model = checkInViewModel;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever the kind.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        switch (this.kind) {
            case 0:
                return CheckInSheetKt$CheckInSheet$16.onSheetReminderChanged(this.model, this.context, zBooleanValue);
            default:
                return CheckInKt.onReminderChanged(this.model, this.context, zBooleanValue);
        }
    }
}
