/*
 * Captures a dialog's activity, texts, positive and negative callbacks, result function, and
 * changed and defaults flags. On invoke, it hands them, together with the composer and integer
 * argument, to one of two ExtentionsKt composables chosen by lambdaId.
 */
package com.zensavan.coinscenter.utils;

import android.app.Activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import functions.ActionCallback;
import functions.SuspendFunction2;

public final class ComposeContentLambda implements SuspendFunction2 {
    public final ActionCallback onPositive;
    // Selects which composable this lambda recomposes
    public final int lambdaId;
    public final Activity activity;
    public final String title;
    public final String message;
    public final String buttonText;
    public final ActionCallback onNegative;
    public final Function1 onResult;
    public final int changed;
    public final int defaults;

    /**
     * lambdaId comes last in the parameter list even though it decides which target invoke calls.
     */
    public ComposeContentLambda(Activity activity, String title, String message, String buttonText, ActionCallback onPositive, ActionCallback onNegative, Function1 onResult, int changed, int defaults, int lambdaId) {
        this.lambdaId = lambdaId;
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.onPositive = onPositive;
        this.onNegative = onNegative;
        this.onResult = onResult;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        // Id 0 calls facebookShareRetry and every other id calls facebookShareRecompose. Both
        // receive the same arguments in the same order, so only the target differs.
        switch (this.lambdaId) {
            case 0:
                // composerArg must be a Composer and forceArg a boxed Integer, or the casts throw
                // ClassCastException before the target runs.
                return ExtentionsKt.facebookShareRetry(this.activity, this.title, this.message, this.buttonText, this.onPositive, this.onNegative, this.onResult, this.changed, this.defaults, (Composer) composerArg, ((Integer) forceArg).intValue());
            default:
                return ExtentionsKt.facebookShareRecompose(this.activity, this.title, this.message, this.buttonText, this.onPositive, this.onNegative, this.onResult, this.changed, this.defaults, (Composer) composerArg, ((Integer) forceArg).intValue());
        }
    }
}
