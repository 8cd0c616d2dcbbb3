/*
 * Describes one friend invitation parsed by Gson, storing the friend_avatar key as friendImage;
 * every field is nullable, status is a raw Int code, and both dates stay unparsed strings.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Invitation(
    @SerializedName("friend_name")
    var friendName: String? = null,

    @SerializedName("friend_avatar")
    var friendImage: String? = null,

    @SerializedName("phone_number")
    var phoneNumber: String? = null,

    @SerializedName("coins_amount")
    var coinsAmount: Int? = null,

    @SerializedName("status")
    var status: Int? = null,

    @SerializedName("expiration_date")
    var expirationDate: String? = null,

    @SerializedName("start_date")
    var startDate: String? = null
)
