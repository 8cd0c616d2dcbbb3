/*
 * Holds the Gson-mapped result of a surprise box attempt, with gift type and amount both kept as
 * nullable strings.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurpriseBoxGiftData(
    @SerializedName("gift_type")
    var giftType: String? = null,
    @SerializedName("gift_amount")
    var giftAmount: String? = null
)
