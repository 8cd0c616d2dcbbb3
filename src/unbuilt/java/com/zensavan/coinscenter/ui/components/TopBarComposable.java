/*
 * Captures every argument of a top bar call so the call can be repeated. invoke receives a
 * Composer and an Integer changed mask and passes them, after the fourteen stored values, to
 * TopBarKt.topBar. All fields are final, so each repeat uses exactly the values given at
 * construction.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.Composer;

import com.zensavan.coinscenter.navigation.Screens;

import functions.Action0;
import functions.SuspendFunction2;

import modifiers.Modifier;

/**
 * Restart lambda that calls the top bar again with its captured arguments.
 */
public final class TopBarComposable implements SuspendFunction2 {
    public final Screens screen;
    public final boolean showBackButton;
    public final Action0 onBackClick;
    public final Action0 onActionClick;
    public final Action0 onMenuClick;
    public final Action0 onSearchClick;
    public final int titleRes;
    public final String title;
    public final Action0 actions;
    public final Modifier modifier;
    public final long containerColor;
    public final int elevation;
    public final int titleAlpha;
    /**
     * Stored as given and passed to topBar as its fourteenth argument, just before the composer
     * and the mask.
     */
    public final int flags;

    public TopBarComposable(Screens screen, boolean showBackButton, Action0 onBackClick, Action0 onActionClick, Action0 onMenuClick, Action0 onSearchClick, int titleRes, String title, Action0 actions, Modifier modifier, long containerColor, int elevation, int titleAlpha, int flags) {
        this.screen = screen;
        this.showBackButton = showBackButton;
        this.onBackClick = onBackClick;
        this.onActionClick = onActionClick;
        this.onMenuClick = onMenuClick;
        this.onSearchClick = onSearchClick;
        this.titleRes = titleRes;
        this.title = title;
        this.actions = actions;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.elevation = elevation;
        this.titleAlpha = titleAlpha;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // param1 must be a Composer and param2 an Integer or the casts throw; the argument order
        // must match topBar's parameters exactly, since neighbours such as the four click actions
        // share a type and a swap would still compile.
        return TopBarKt.topBar(this.screen, this.showBackButton, this.onBackClick, this.onActionClick, this.onMenuClick, this.onSearchClick, this.titleRes, this.title, this.actions, this.modifier, this.containerColor, this.elevation, this.titleAlpha, this.flags, (Composer) param1, (Integer) param2);
    }
}
