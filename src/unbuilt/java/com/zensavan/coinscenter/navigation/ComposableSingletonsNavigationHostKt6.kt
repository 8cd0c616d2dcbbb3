/*
 * Destination body that shows ProfileTermsScreen and ignores its NavBackStackEntry, so its route
 * needs no arguments.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zensavan.coinscenter.ui.screens.profile.ProfileTermsScreen

internal val ComposableSingletonsNavigationHostKt6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    ProfileTermsScreen()
  }
