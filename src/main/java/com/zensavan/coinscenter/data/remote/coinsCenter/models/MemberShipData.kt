/*
 * Gson model for a membership response, grouping the current membership, profile info and policy
 * links with the memberships on offer, each read from its snake_case JSON key.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberShipData(
    @SerializedName("current_membership")var currentMembership: CurrentMembership? = null,
    @SerializedName("profile_info") var profileInfo: ProfileInfo?= null,
    @SerializedName("policy_links")var policyLinks: PolicyLinks ?= null,
    @SerializedName("available_membership")var availableMembership: ArrayList<AvailableMembership> = arrayListOf()
)
