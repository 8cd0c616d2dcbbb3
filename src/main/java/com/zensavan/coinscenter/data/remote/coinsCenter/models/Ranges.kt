/*
 * Describes one range from JSON, bounded by rangeMin and rangeMax, with its type, display text and
 * a gift amount and type; giftAmount arrives as a string, not a number.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Ranges(
    @SerializedName("range_min")
    var rangeMin: Int? = null,
    @SerializedName("range_max")
    var rangeMax: Int? = null,
    @SerializedName("range_type")
    var rangeType: String? = null,
    @SerializedName("range_txt")
    var rangeTxt: String? = null,
    @SerializedName("gift_amount")
    var giftAmount: String? = null,
    @SerializedName("gift_type")
    var giftType: String? = null
)
