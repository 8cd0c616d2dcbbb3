/*
 * Same JSON shape as Gift: a string type and value, each null when absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GiftDetails(
    @SerializedName("gift_type") var giftType: String? = null,
    @SerializedName("gift_value") var giftValue: String? = null
)
