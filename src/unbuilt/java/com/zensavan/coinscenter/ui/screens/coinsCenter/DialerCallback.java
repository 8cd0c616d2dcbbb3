/*
 * Captures a string, an x1.r_2 and two int flag words, and on invoke with a Composer and an
 * Integer sends them to one of six composable functions picked by kind. Every branch passes the
 * same arguments in the same order: text, modifier, changedFlags, defaultFlags, the composer, then
 * the unboxed Integer. Only kind 0 targets this package, through
 * DailyActionsSectionKt.dailyActionItemRestart. Kinds 1 to 4 target LinkInlineSignupFieldsKt.d,
 * BankIconKt.a, USBankAccountFormKt.k and ErrorMessageKt.b, and any other kind reaches H4TextKt.a.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter;

import androidx.compose.runtime.Composer;

import com.stripe.android.link.ui.inline.LinkInlineSignupFieldsKt;
import com.stripe.android.link.ui.wallet.BankIconKt;
import com.stripe.android.paymentsheet.paymentdatacollection.ach.USBankAccountFormKt;
import com.stripe.android.paymentsheet.ui.ErrorMessageKt;
import com.stripe.android.ui.core.elements.H4TextKt;

public final class DialerCallback implements l70.m {
    /**
     * Fixed for each instance. The constructor does not check it, so a value such as 9 or -1 lands
     * in the default branch.
     */
    public final int kind;
    public final String text;
    public final x1.r_2 modifier;
    /**
     * Both flag words are stored once and passed unchanged on every invoke, so repeated calls see
     * the same values.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * kind is the last parameter; passing a flag value in its place silently selects another
     * target instead of failing.
     */
    public DialerCallback(String text, x1.r_2 modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // The cast and unboxing throw if the second argument is null or not an
                    // Integer. In every branch this happens before the target is called.
                    int intValue = (Integer) changedArg;
                    String text = this.text;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return DailyActionsSectionKt.dailyActionItemRestart(text, modifier, changed, defaults, composer,
                            intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return LinkInlineSignupFieldsKt.d(this.text, modifier, changed, defaults, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return BankIconKt.a(this.text, modifier, changed, defaults, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return USBankAccountFormKt.k(this.text, modifier, changed, defaults, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    String text = this.text;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return ErrorMessageKt.b(text, modifier, changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    String text = this.text;
                    int changed = this.changedFlags;
                    int defaults = this.defaultFlags;
                    return H4TextKt.a(text, modifier, changed, defaults, composer, intValue);
                }
        }
    }
}
