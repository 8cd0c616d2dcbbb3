/*
 * Single-argument callback whose kind picks one of two navigation calls; both calls receive the
 * stored NavigationActions.
 */
package com.zensavan.coinscenter.navigation;

import kotlin.jvm.functions.Function1;

import navgraph.BalanceApi;
import navgraph.NavigationOptions;

public final class NavigationDispatcher implements Function1 {
    public final int kind;
    public final NavigationActions actions;

    public NavigationDispatcher(NavigationActions actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object obj) {
        NavigationActions navigationActions = this.actions;
        // Every nonzero kind casts the argument to BalanceApi and builds the nav graph, so kind 1
        // and kind 5 behave the same; only kind 0 treats the argument as NavigationOptions.
        if (this.kind != 0) {
            return NavigationHostKt.buildNavGraph(navigationActions, (BalanceApi) obj);
        }
        return NavigationActions.coinsCenterNavigation(navigationActions, (NavigationOptions) obj);
    }
}
