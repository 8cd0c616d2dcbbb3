/*
 * Gson-mapped gift type and value pair, both nullable strings that stay null when absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionGiftData(
    @SerializedName("gift_type")
    var giftType: String? = null,
    @SerializedName("gift_value")
    var giftValue: String? = null,
)
