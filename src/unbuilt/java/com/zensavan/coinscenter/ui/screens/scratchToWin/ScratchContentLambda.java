/*
 * One Function1 class serving two callbacks, chosen by type. Type 0 passes the receiver and an
 * incoming Gifts to setRevealedGift. Any other value unboxes a Boolean and passes it with the
 * receiver, as a Function1, to forwardScratchResult.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin;

import androidx.compose.runtime.h1_2;

import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts;

import kotlin.jvm.functions.Function1;

public final class ScratchContentLambda implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int type;
    /**
     * Its runtime type must match the branch in use: h1_2 for type 0 and Function1 otherwise.
     */
    public final Object receiver;

    public ScratchContentLambda(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                return ScratchToWinKt$ScratchContent$1$1$1$2$1$1.setRevealedGift((h1_2) this.receiver, (Gifts) obj);
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ScratchToWinKt.forwardScratchResult((Function1) this.receiver, booleanValue);
        }
    }
}
