/*
 * Gson model pairing an avatar id with a collected coin count, read from the avatar_id and
 * collected_coins keys.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ClaimAvatarData(
    @SerializedName("avatar_id")
    var avatarId: Int? = null,
    @SerializedName("collected_coins")
    var collectedCoins: Int? = null
)
