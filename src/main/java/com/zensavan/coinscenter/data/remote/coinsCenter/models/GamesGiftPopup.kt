/*
 * Gson model; a key missing from the JSON leaves its field at the null default.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GamesGiftPopup(
    @SerializedName("gift_interval") var giftInterval: Int? = null,
    @SerializedName("gift_value") var giftValue: Int? = null
)
