/*
 * Describes one labelled entry with a target, an icon, a hint and a list of action details, read
 * from JSON by Gson.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Keep stops shrinking tools from removing or renaming this class, and actions defaults to an
 * empty list.
 */
@Keep
data class Games(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("target")
    var target: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("hint")
    var hint: String? = null,
    @SerializedName("actions")
    var actions: ArrayList<ActionDetail> = ArrayList()
)
