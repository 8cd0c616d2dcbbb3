/*
 * Destination body that shows AcceptedInvitationsScreen and ignores its NavBackStackEntry, so its
 * route needs no arguments.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.zensavan.coinscenter.ui.screens.inviteFriends.AcceptedInvitationsScreen

internal val ComposableSingletonsNavigationHostKt4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  {
    AcceptedInvitationsScreen()
  }
