/*
 * Carries the registration fields sent as JSON, and Gson maps email, avatarId and birthDate to
 * snake_case keys.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegisterCoinCenterRequestBody(

    val name: String,
    @SerializedName("email_address")
    val email: String,
    @SerializedName("avatar_id")
    val avatarId: Int,
    val gender: String,
    @SerializedName("birth_date")
    val birthDate: String
)
