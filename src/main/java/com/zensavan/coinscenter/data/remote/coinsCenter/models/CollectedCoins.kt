/*
 * Gson model of progress on one action: coins and times done, each beside its target, plus the
 * action's name and title.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Missing keys stay null, since no field has any other default.
 */
@Keep
data class CollectedCoins(
    @SerializedName("action_name")
    var actionName: String? = null,
    @SerializedName("action_title")
    var actionTitle: String? = null,
    @SerializedName("coins_target")
    var coinsTarget: Int? = null,
    @SerializedName("coins")
    var coins: Int? = null,
    @SerializedName("times")
    var times: Int? = null,
    @SerializedName("times_target")
    var timesTarget: Int? = null
)
