/*
 * Gson model for one action, holding its display text, coin values, icon, hint and tip.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor that Gson can use;
 * absent keys then keep these defaults, e.g. a missing icon_bg_color leaves "#1A4E78FE" and a
 * missing is_hidden leaves 0.
 */
@Keep
data class ActionDetail(
    @SerializedName("label") var label: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("coins") var coins: Int? = null,
    @SerializedName("home_coins") var homeCoins: String? = null,
    @SerializedName("icon") var icon: String? = null,
    @SerializedName("hint") var hint: String? = null,
    @SerializedName("tip") var tip: String? = null,
    @SerializedName("icon_bg_color") var bgColor: String = "#1A4E78FE",
    @SerializedName("is_hidden") var isHidden: Int = 0,
    @SerializedName("game_id") var gameId: String = ""
)
