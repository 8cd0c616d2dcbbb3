/*
 * Two-argument callback that stores the eleven arguments of ViewsKt.progressContent and passes
 * them again on invoke. The o_2 cast from the first argument and the int unboxed from the second
 * come after the stored fields.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import lambdas.Action0;
import lambdas.SuspendFunction2;

import ui.Modifier;

public final class ProgressLambda implements SuspendFunction2 {
    public final Modifier modifier;
    /**
     * The three slots share the type SuspendFunction2 and the three actions share Action0, so
     * slotOne to slotThree and actionOne to actionThree are matched to progressContent by position
     * alone.
     */
    public final SuspendFunction2 slotOne;
    public final SuspendFunction2 slotTwo;
    public final SuspendFunction2 slotThree;
    public final Action0 actionOne;
    public final Action0 actionTwo;
    public final Action0 actionThree;
    public final StepModel stepModel;
    public final long delay;
    public final int changed;
    public final int defaults;

    public ProgressLambda(Modifier modifier, SuspendFunction2 slotOne, SuspendFunction2 slotTwo,
            SuspendFunction2 slotThree, Action0 actionOne, Action0 actionTwo, Action0 actionThree, StepModel stepModel,
            long delay, int changed, int defaults) {
        this.modifier = modifier;
        this.slotOne = slotOne;
        this.slotTwo = slotTwo;
        this.slotThree = slotThree;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.stepModel = stepModel;
        this.delay = delay;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // A null second argument throws NullPointerException on unboxing, before progressContent
        // runs.
        int intValue = (Integer) obj2;
        return ViewsKt.progressContent(modifier, slotOne, slotTwo, slotThree, actionOne, actionTwo, actionThree,
                stepModel, delay, changed, defaults, composer, intValue);
    }
}
