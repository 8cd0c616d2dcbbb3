/*
 * Dispatches three single-argument callbacks on type. Types 0 and 1 treat receiver as the
 * ScratchViewModel and argument as a Context, and pass a revealed Gifts or a scratch-finished
 * Boolean into ScratchToWinKt. Any other type treats receiver as h1_2 and argument as a Function1,
 * and hands the Gifts to revealGift.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import android.content.Context;

import androidx.compose.runtime.h1_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts;

import kotlin.jvm.functions.Function1;

public final class ScratchGiftLambda implements Function1  {

    // Selects which lambda body invoke() runs.
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ScratchGiftLambda(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                Context context = (Context) this.argument;
                Gifts gift = (Gifts) obj;
                return ScratchToWinKt.onGiftRevealed((ScratchViewModel) this.receiver, context, gift);
            case 1:
                // A null obj throws NullPointerException when it is unboxed.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ScratchToWinKt.onScratchFinished((ScratchViewModel) this.receiver, (Context) this.argument, booleanValue);
            default:
                Gifts gift2 = (Gifts) obj;
                return ScratchToWinKt$ScratchContent$1$1$1$2$1$1.revealGift((h1_2) this.receiver, (Function1) this.argument, gift2);
        }
    }
}
