/*
 * Carries a user profile that Gson reads from JSON, with each property bound to a snake_case key.
 * Scalar fields default to null, and availableAvatars defaults to an empty list.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming these fields, which Gson matches by reflection.
 */
@Keep
data class ProfileData(
    @SerializedName("phone_number")
    var phoneNumber: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email_address")
    var emailAddress: String? = null,
    @SerializedName("avatar_id")
    var avatarId: Int? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("birth_date")
    var birthDate: String? = null,
    @SerializedName("is_profile_completed")
    var isProfileCompleted: Int? = null,
    @SerializedName("collected_coins")
    var collectedCoins: Int? = null,
    @SerializedName("available_avatars")
    var availableAvatars: ArrayList<Avatar> = arrayListOf()
)
