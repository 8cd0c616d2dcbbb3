/*
 * One day of the check-in list: its date, day number, gift details, and Int markers for check-in
 * and today.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and giftDetails stays an
 * empty GiftDetails when its key is absent.
 */
@Keep
data class DaysList(
    @SerializedName("date") var date: String? = null,
    @SerializedName("day") var day: Int? = null,
    @SerializedName("gift_details") var giftDetails: GiftDetails? = GiftDetails(),
    @SerializedName("has_check_in") var hasCheckIn: Int? = null,
    @SerializedName("is_today") var isToday: Int? = null,
)
