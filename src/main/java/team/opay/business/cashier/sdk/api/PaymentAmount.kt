/*
 * Pairs an amount total with a currency code, serialized by Gson under the keys total and
 * currency.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import team.opay.business.cashier.sdk.amount.Country

/**
 * When currency is omitted, it takes the currency held by Country.NIGERIA.
 */
data class PaymentAmount(
    @SerializedName("total")
    val total: Long,

    @SerializedName("currency")
    val currency: String = Country.NIGERIA.currency
) : Serializable
