/*
 * Holds one membership tier read from JSON by Gson, with each field bound to its snake_case key
 * and left null when that key is absent.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming these fields, which reflection-based JSON mapping
 * relies on.
 */
@Keep
data class NextMembership(
    @SerializedName("name")
    var name:String?=null,
    @SerializedName("title")
    var title:String?=null,
    @SerializedName("coins_target")
    var coinsTarget:Int?=null,
    @SerializedName("icon")
    var icon:String?=null,
    @SerializedName("icon_bg_color")
    var iconBgColor:String?=null,
    @SerializedName("days_count")
    var daysCount:Int?=null
)
