/*
 * Gson model of a current AvailableMembership with its MemberShipGifts; gifts has no default, so
 * constructor calls must pass it.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CurrentMembership(
    @SerializedName("membership")
    var membership: AvailableMembership? = null,
    @SerializedName("gifts")
    var gifts: List<MemberShipGifts>
)
