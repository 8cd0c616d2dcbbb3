/*
 * Groups a list of notifications with its Pagination details.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

@Keep
data class NotificationsData(
    val notifications: List<Notification>,
    val pagination: Pagination
)
