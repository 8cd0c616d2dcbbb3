/*
 * Describes one offer as Gson maps it from JSON, covering its coin target, expiration time,
 * conditions and gift. Every field is nullable with a null default, so any missing key leaves that
 * field null.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Offers(
    @SerializedName("id")
    var id:Int?=null,
    @SerializedName("title")
    var title:String?=null,
    @SerializedName("icon")
    var icon:String?=null,
    @SerializedName("hint")
    var hint:String?=null,
    @SerializedName("total_coins_target")
    var totalCoinsTarget:Int?=null,
    @SerializedName("expiration_time")
    var expirationTime:String?=null,
    @SerializedName("conditions")
    var conditions: Conditions?=null,
    @SerializedName("gift")
    var gift: Gift?=null
)
