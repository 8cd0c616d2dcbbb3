/*
 * Destination body that shows ProfileScreen and ignores its NavBackStackEntry, so its route needs
 * no arguments.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zensavan.coinscenter.ui.screens.profile.ProfileScreen

internal val ComposableSingletonsNavigationHostKt3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    ProfileScreen()
  }
