/*
 * Gson model pairing accepted invitations with pagination, whose JSON key is its property name.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcceptedInvitationsData(
    @SerializedName("invitations")
    var invitations: List<Invitation>,
    val pagination: Pagination
)
