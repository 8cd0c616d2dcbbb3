/*
 * Same fields as Others: label, target, icon, hint and ActionDetail actions, mapped from JSON.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter leave missing keys null or an empty list.
 */
@Keep
data class Premium(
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
