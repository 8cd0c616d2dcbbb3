/*
 * Gson model naming an action with its title and coin and times targets.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null, so any key absent from the JSON stays null.
 */
@Keep
data class Actions(
    @SerializedName("action_name") var actionName: String? = null,
    @SerializedName("action_title") var actionTitle: String? = null,
    @SerializedName("coins_target") var coinsTarget: Int? = null,
    @SerializedName("times_target") var timesTarget: Int? = null
)
