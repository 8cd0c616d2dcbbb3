/*
 * Helpers for the coins centre's navigation. One sets back-stack options inside a navigate call,
 * and the other decides whether a screen shows the top bar.
 */
package com.zensavan.coinscenter.navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder

object Navigation {
    /** Pops every screen up to the start, so Back from the new screen leaves the coins centre. */
    fun navigateWithClearBackStack(builder: NavOptionsBuilder, navController: NavController) {
        // inclusive also removes the graph's own entry, leaving only the new destination.
        // launchSingleTop stops a second copy when the destination is already on top.
        builder.popUpTo(navController.graph.id) { inclusive = true }
        builder.launchSingleTop = true
    }

    /** Whether the screen shows the titled top bar. */
    fun showingTopBar(screen: Screens): Boolean = screen.title != null
}
