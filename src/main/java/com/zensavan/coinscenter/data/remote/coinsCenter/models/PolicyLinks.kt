/*
 * Holds the privacy policy and terms link strings read from JSON.
 */
package com.zensavan.coinscenter.data.remote.coinsCenter.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * termsOfUse is filled from the key tems_conditions.
 */
@Keep
data class PolicyLinks(
    @SerializedName("privacy_policy")
    var privacyPolicy: String? = null,
    @SerializedName("tems_conditions")
    var termsOfUse: String? = null
)
