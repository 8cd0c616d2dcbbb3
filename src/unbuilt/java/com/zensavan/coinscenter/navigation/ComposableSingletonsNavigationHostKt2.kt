/*
 * Destination body that shows CheckInScreen and ignores its NavBackStackEntry, so its route needs
 * no arguments.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zensavan.coinscenter.ui.screens.checkIn.CheckInScreen

internal val ComposableSingletonsNavigationHostKt2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    CheckInScreen()
  }
