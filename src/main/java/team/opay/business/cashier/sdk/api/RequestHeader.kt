/*
 * Holds a merchant ID and public key. Both are mutable and empty strings by default.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

data class RequestHeader constructor(
        @SerializedName("merchantId")
        var merchantId: String = "",

        @SerializedName("publicKey")
        var publicKey: String = ""
)
