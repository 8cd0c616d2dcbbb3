/*
 * Holds the welcome-back gift response, where the integer flag and coin amount both stay null if
 * missing.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WelcomeBackGift(
    @SerializedName("has_gift")
   var hasGift: Int? = null,
    @SerializedName("coins_amount")
   var coinsAmount: Int? = null
)
