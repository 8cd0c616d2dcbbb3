/*
 * Gson-mapped surprise box status, with flags as Int rather than Boolean and progress as collected
 * versus target coins, all null when absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurpriseBox(
    @SerializedName("enabled")
    var enable: Int? = null,
    @SerializedName("coins_collected")
    var coinsCollected: Int? = null,
    @SerializedName("coins_target")
    var coinsTarget: Int? = null,
    @SerializedName("has_claimed_gift_today")
    var hasClaimedGiftToday: Int? = null,
    @SerializedName("target_reached")
    var targetReached: Int? = null,
)
