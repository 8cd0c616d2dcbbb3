/*
 * Holds a total, rate, currency and currency symbol, serialized by Gson under the keys shown,
 * including currencySymbo.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * total and rate are nullable and default to 0. currency and currencySymbo must always be
 * supplied.
 */
data class VatInfo constructor(
        @SerializedName("total")
        val total: Long? = 0,

        @SerializedName("currency")
        val currency: String,

        @SerializedName("rate")
        val rate: Long? = 0,

        @SerializedName("currencySymbo")
        val currencySymbo: String) : Serializable
