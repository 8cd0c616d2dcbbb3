/*
 * Carries a shorter profile summary from JSON: phone number and country code, name, avatar image
 * string and coin count, all nullable and null by default.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProfileInfo(
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("phone_country_code")
    var phoneCountryCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("avatar_image")
    var avatarImage: String? = null,
    @SerializedName("collected_coins")
    var collectedCoins: Int? = null
)
