/*
 * Captures the full argument list of one of two dialog composables and replays it with a Composer
 * and a boxed Integer. The second constructor sets kind 0, which invoke sends to the
 * offer-conditions dialog. The first sets kind 1, which reaches the default branch and the
 * subscription-details dialog. The two kinds reuse the same fields with different types.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Conditions;
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions;

import lambdas.Callback;
import lambdas.SuspendFunction2;

public final class DialogComposableLambda implements SuspendFunction2 {

    // Selects which dialog composable invoke restarts.
    public final int $arg0;
    /**
     * Holds a Subscriptions for kind 1 but a String for kind 0, so its cast in invoke depends on
     * the kind.
     */
    public final Object arg0Obj;
    public final String arg1;
    public final long arg2;
    public final int intArg;
    public final float arg3;
    public final long arg4;
    public final Callback arg5;
    public final Callback arg6;
    /**
     * Holds a Callback for kind 1 but a Conditions for kind 0.
     */
    public final Object arg7;
    public final int arg8;
    public final int arg9;

    public DialogComposableLambda(Subscriptions arg0Obj, String arg1, long arg2, int intArg, float arg3, long arg4, Callback arg5, Callback arg6, Callback arg7, int arg8, int arg9) {
        this.$arg0 = 1;
        this.arg0Obj = arg0Obj;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.intArg = intArg;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
    }

    /**
     * Kind 0. Its String third parameter goes into arg0Obj, and the Conditions goes into arg7.
     */
    public DialogComposableLambda(String arg1, long arg2, String arg0Obj, Conditions arg7, int intArg, float arg3, long arg4, Callback arg5, Callback arg6, int arg8, int arg9) {
        this.$arg0 = 0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg0Obj = arg0Obj;
        this.arg7 = arg7;
        this.intArg = intArg;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg8 = arg8;
        this.arg9 = arg9;
    }

    @Override public final Object invoke(Object p0, Object p1) {
        int kind = $arg0;
        // This cast runs before the switch, so a p0 that is not a Composer fails for both kinds.
        Composer composer = (Composer) p0;
        switch (kind) {
            case 0: {
                int changed = ((Integer) p1).intValue();
                Conditions conditions = (Conditions) this.arg7;
                int arg8 = this.arg8;
                int arg9 = this.arg9;
                return OfferConditionsDialogKt.offerConditionsDialogLambda(this.arg1, this.arg2, (String) this.arg0Obj, conditions, this.intArg, this.arg3, this.arg4, this.arg5, this.arg6, arg8, arg9, composer, changed);
            }
            // Covers kind 1 and any other value. It passes arg7 as a Callback after arg5 and arg6,
            // while kind 0 passes the Conditions fourth.
            default: {
                int changed = ((Integer) p1).intValue();
                Subscriptions subscriptions = (Subscriptions) this.arg0Obj;
                int arg8 = this.arg8;
                int arg9 = this.arg9;
                return SubscriptionDetailsDialogKt.SubscriptionDetailsDialogContent(subscriptions, this.arg1, this.arg2, this.intArg, this.arg3, this.arg4, this.arg5, this.arg6, (Callback) this.arg7, arg8, arg9, composer, changed);
            }
        }
    }
}
