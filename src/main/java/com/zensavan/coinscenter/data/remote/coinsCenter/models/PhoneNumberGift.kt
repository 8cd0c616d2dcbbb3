/*
 * JSON-mapped gift entry: name, title, description, icon text and an integer coin target.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * coinsTarget starts at 0, not null, when coins_target is absent.
 */
@Keep
data class PhoneNumberGift(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("icon")
    var icon: String? = null,
    @SerializedName("coins_target")
    var coinsTarget: Int? = 0
)
