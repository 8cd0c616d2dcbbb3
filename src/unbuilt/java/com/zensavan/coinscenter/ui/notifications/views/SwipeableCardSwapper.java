/*
 * Turns two Actions into a two-argument drag callback. Each call forwards both Actions, the
 * DragChange and the unboxed drag amount to SwipeableCardKt$SwappableCard$1$3$1.onDrag and returns
 * its result.
 */
package com.zensavan.coinscenter.ui.notifications.views;

import functions.Action;
import functions.SuspendFunction2;

import input.DragChange;

public final class SwipeableCardSwapper implements SuspendFunction2 {
    public final Action first;
    public final Action second;

    public SwipeableCardSwapper(Action first, Action second) {
        this.first = first;
        this.second = second;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Float, because it is unboxed before the call.
        return SwipeableCardKt$SwappableCard$1$3$1.onDrag(this.first, this.second, (DragChange) obj, ((Float) obj2).floatValue());
    }
}
