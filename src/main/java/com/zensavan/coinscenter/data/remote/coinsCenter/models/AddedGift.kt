/*
 * Gson model for an added gift, reading amount and type as nullable strings.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AddedGift(
    @SerializedName("amount")
    val giftAmount: String?,
    @SerializedName("type")
    val giftType: String?
)
