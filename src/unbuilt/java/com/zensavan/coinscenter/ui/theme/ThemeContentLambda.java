/*
 * A SuspendFunction2 that, depending on lambdaId, forwards a composer and an integer argument to
 * one of four recompose functions. Each call also passes the stored content and changed values.
 */
package com.zensavan.coinscenter.ui.theme;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.utils.ExtentionsKt;
import com.stripe.android.uicore.StripeThemeKt;
import com.stripe.android.utils.ThemingKt;

import functions.SuspendFunction2;

public final class ThemeContentLambda implements SuspendFunction2 {
    public final int changed;
    public final SuspendFunction2 content;
    // Selects which recompose target this lambda forwards to
    public final int lambdaId;

    public ThemeContentLambda(SuspendFunction2 content, int changed, int lambdaId) {
        this.lambdaId = lambdaId;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        int id = this.lambdaId;
        int changed = this.changed;
        SuspendFunction2 content = this.content;
        Composer composer = (Composer) composerArg;
        // The second argument must be a boxed Integer and the first a Composer; any other type
        // makes the casts throw ClassCastException.
        int intValue = ((Integer) forceArg).intValue();
        // Ids 0 to 2 each pick a fixed target; every other id, including negatives, falls to the
        // default branch.
        switch (id) {
            case 0:
                return ThemeKt.recomposeObtatiaTheme(content, changed, composer, intValue);
            case 1:
                return ExtentionsKt.onLifecycleEventRecompose(content, changed, composer, intValue);
            case 2:
                return StripeThemeKt.e(content, changed, composer, intValue);
            default:
                return ThemingKt.a(content, changed, composer, intValue);
        }
    }
}
