/*
 * Gson-mapped subscription entry with display text, an expiration string and coin progress toward
 * a target, with fields left null when missing from the JSON.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subscriptions(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("hint")
    var hint: String? = null,
    @SerializedName("expiration_time")
    var expirationTime: String? = null,
    @SerializedName("total_coins_target")
    var totalCoinsTarget: Int? = null,
    @SerializedName("total_collected_coins")
    var totalCollectedCoins: Int? = null,

    @SerializedName("collected_coins")
    var collectedCoins: ArrayList<CollectedCoins> = arrayListOf()
)
