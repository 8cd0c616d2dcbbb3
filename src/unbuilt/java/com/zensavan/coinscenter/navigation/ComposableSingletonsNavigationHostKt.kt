/*
 * Holds six destination bodies as extension lambdas on AnimatedContentScope, each taking the
 * NavBackStackEntry for its route. A navigation host can pass these to its composable routes. Each
 * field starts as the matching top-level lambda in this package. Since they are var, they can be
 * reassigned.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletonsNavigationHostKt {
  /**
   * Of the six, only lambda_5 reads its entry's arguments.
   */
  internal var lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt1

  internal var lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt2

  internal var lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt3

  internal var lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt4

  internal var lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt5

  internal var lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      ComposableSingletonsNavigationHostKt6
}
