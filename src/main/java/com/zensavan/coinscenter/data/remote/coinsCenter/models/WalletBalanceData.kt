/*
 * Holds the wallet balance response, pairing the coin count with a nested surprise box object,
 * each nullable when absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletBalanceData(
    @SerializedName("coins_balance")
    var coinsBalance: Int? = null,
    @SerializedName("surprise_box")
    var surpriseBox: SurpriseBox? = null,
)
