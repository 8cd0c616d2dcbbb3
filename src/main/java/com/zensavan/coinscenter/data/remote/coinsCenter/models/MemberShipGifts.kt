/*
 * Gson model pairing a day count from days_count with the per-day gift entries read from
 * day_gifts.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberShipGifts(
    @SerializedName("days_count") var daysCount: Int?= null,
    @SerializedName("day_gifts")var dayGifts: List<DayGifts>
)
