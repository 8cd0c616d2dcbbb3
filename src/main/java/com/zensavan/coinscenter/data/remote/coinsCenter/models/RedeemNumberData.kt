/*
 * Pairs a phone number with a collected coin count, both nullable, for JSON bound by Gson.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RedeemNumberData(
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("collected_coins")
    var collectedCoins: Int? = null
)
