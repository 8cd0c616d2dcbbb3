/*
 * Holds a parsed daily check-in response: yesterday and today check-in values, per-day entries in
 * daysList, and the gift type with base and extra amounts as strings.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyCheckInData(
    @SerializedName("yesterday_check_in") var yesterdayCheckIn: Int? = null,
    @SerializedName("today_check_in") var todayCheckIn: Int? = null,

    @SerializedName("days_list") var daysList: ArrayList<DaysList> = arrayListOf(),

    @SerializedName("gift_type") var giftType: String? = null,
    @SerializedName("gift_amount") var giftAmount: String? = null,
    @SerializedName("extra_gift_amount") var extraGiftAmount: String? = null

)
