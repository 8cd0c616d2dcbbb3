/*
 * Describes an order as returned by the cashier: identifiers, cashier URL, status, amount, VAT and
 * outcome fields. Every property is nullable, so readers must handle absent values; strings
 * default to empty and the nested objects to null.
 */
package team.opay.business.cashier.sdk.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class OrderInfo(
        @SerializedName("reference") val reference: String? = "",
        @SerializedName("orderNo") val orderNo: String? = "",
        @SerializedName("cashierUrl") val cashierUrl: String? = "",
        @SerializedName("status") val status: String? = "",
        @SerializedName("amount") val amount: PaymentAmount? = null,
        @SerializedName("vat") val vat: VatInfo? = null,
        @SerializedName("failureReason") val failureReason: String? = "",
        @SerializedName("silence") val silence: String? = "",
        @SerializedName("hasRefund") val hasRefund: String? = ""
) : Serializable
