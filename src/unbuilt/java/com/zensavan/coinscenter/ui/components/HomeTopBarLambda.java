/*
 * Two-argument callback that holds every argument of CoinsCenterTopBarKt.HomeTopBarEntry so the
 * call can be made again with the same values. invoke casts the first argument to o_2, unboxes the
 * second as an int, appends both after the eleven captured fields and returns the entry's result.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.o_2;

import com.zensavan.coinscenter.navigation.Screens;

import lambdas.Action0;
import lambdas.SuspendFunction2;

import ui.Modifier;

public final class HomeTopBarLambda implements SuspendFunction2 {
    public final Screens screen;
    public final boolean showActions;
    public final Action0 onBackClick;
    public final Action0 onMenuClick;
    public final Action0 onActionClick;
    public final int coins;
    public final String title;
    public final Modifier modifier;
    public final Action0 onAvatarClick;
    public final int changed;
    public final int defaults;

    public HomeTopBarLambda(Screens screen, boolean showActions, Action0 onBackClick, Action0 onMenuClick,
            Action0 onActionClick, int coins, String title, Modifier modifier, Action0 onAvatarClick, int changed,
            int defaults) {
        this.screen = screen;
        this.showActions = showActions;
        this.onBackClick = onBackClick;
        this.onMenuClick = onMenuClick;
        this.onActionClick = onActionClick;
        this.coins = coins;
        this.title = title;
        this.modifier = modifier;
        this.onAvatarClick = onAvatarClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // The four Action0 fields and the three ints coins, changed and defaults must keep their
        // positions; exchanging onBackClick and onMenuClick would compile but wire each click to
        // the other handler.
        return CoinsCenterTopBarKt.HomeTopBarEntry(screen, showActions, onBackClick, onMenuClick, onActionClick, coins,
                title, modifier, onAvatarClick, changed, defaults, composer, intValue);
    }
}
