/*
 * Destination body for notification details. It reads the string argument stored under
 * NOTIFICATION_KEY and parses it with Gson into a Notification. It then passes that Notification
 * to NotificationDetailsScreen. It pairs with navigateToNotificationDetails, which puts that JSON
 * into the route.
 */
package com.zensavan.coinscenter.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.google.gson.reflect.TypeToken
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Notification
import com.zensavan.coinscenter.ui.notifications.views.NotificationDetailsScreen
import com.zensavan.coinscenter.utils.GsonUtil
import com.zensavan.common.utils.Constants

/**
 * The !! throws if the entry has no arguments or no value under the key, so this route must be
 * reached with its notification segment.
 */
internal val ComposableSingletonsNavigationHostKt5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
  { navBackStackEntry ->
    val nowInString: String =
        navBackStackEntry.arguments?.getString(Constants.NOTIFICATION_KEY)!!

    val notification: Notification = GsonUtil.gson.fromJson(nowInString, object : TypeToken<Notification>() {
    }
        .getType())
    com.zensavan.coinscenter.ui.notifications.views.NotificationDetailsScreen(notification)
  }
