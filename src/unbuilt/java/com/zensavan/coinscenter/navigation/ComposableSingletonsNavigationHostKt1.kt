/*
 * Destination body that shows GamesScreen and ignores its NavBackStackEntry, so its route needs no
 * arguments.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zensavan.coinscenter.ui.screens.games.GamesScreen

internal val ComposableSingletonsNavigationHostKt1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    GamesScreen()
  }
