/*
 * Gson model of daily actions with the same fields as Challenges: label, target, icon and hint
 * strings plus an ActionDetail list.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep their defaults: null strings and an empty actions list.
 */
@Keep
data class DailyActions(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("target")
    var target: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("hint")
    var hint: String? = null,
    @SerializedName("actions")
    var actions: ArrayList<ActionDetail> = arrayListOf()
)
