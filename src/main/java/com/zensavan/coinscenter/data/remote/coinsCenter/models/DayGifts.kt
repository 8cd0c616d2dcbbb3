/*
 * Holds one gift as a type and a value, both read as nullable strings.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DayGifts(

    @SerializedName("gift_type") var giftType: String? = null,

    @SerializedName("gift_value") var giftValue: String? = null

)
