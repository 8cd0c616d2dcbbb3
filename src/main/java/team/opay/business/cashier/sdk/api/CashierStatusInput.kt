/*
 * Carries merchant credentials, order identifiers and country code for a status query; each
 * property maps to the JSON key in its annotation.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CashierStatusInput(
        @SerializedName("privateKey") val privateKey: String,
        @SerializedName("merchantId") val merchantId: String,
        @SerializedName("reference") var reference: String = "",
        @SerializedName("orderNo") var orderNo: String = "",
        @SerializedName("countryCode") var countryCode: String
) : Serializable
