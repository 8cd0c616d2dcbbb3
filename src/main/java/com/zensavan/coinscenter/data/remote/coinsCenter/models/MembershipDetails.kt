/*
 * Gson model of membership progress; current_membership and next_membership both decode as
 * NextMembership, beside today's collected coin count.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembershipDetails(
    @SerializedName("current_membership")var currentMembership: NextMembership? = null,
    @SerializedName("next_membership")var nextMembership: NextMembership? = NextMembership(),
    @SerializedName("coins_collected_today")var coinsCollectedToday: Int? = null,
    var popups: List<MemberShipPopups>
)
