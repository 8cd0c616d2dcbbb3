/*
 * Builds the request body for creating a cashier order: merchant, country, reference, amount,
 * product, redirect and callback URLs, client IP, expiry, payment method and user details. Gson
 * serializes the private fields under their annotated names, and the optional ones are nullable.
 * equals, hashCode and toString are written by hand over all twelve fields, giving the value
 * semantics a data class would.
 */
package team.opay.business.cashier.sdk.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops minification from removing or renaming this class, so reflective serialization still
 * finds its fields.
 */
@Keep
class OrderInput(
        @SerializedName("merchantName")
        private val merchantName: String,
        @SerializedName("country")
        private val country: String,
        @SerializedName("reference")
        private val reference: String,
        @SerializedName("amount")
        private val amount: PaymentAmount,
        @SerializedName("product")
        private val product: Product,
        @SerializedName("returnUrl")
        private val returnUrl: String?,
        @SerializedName("callbackUrl")
        private val callbackUrl: String,
        @SerializedName("cancelUrl")
        private val cancelUrl: String?,
        @SerializedName("userClientIP")
        private val userClientIP: String,
        @SerializedName("expireAt")
        private val expireAt: Int?,
        @SerializedName("payMethod")
        private val payMethod: String?,
        @SerializedName("userInfo")
        private val userInfo: UserInfo?
) {
    /**
     * Two inputs are equal only when all twelve fields match; amount, product and userInfo are
     * compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderInput) return false
        return merchantName == other.merchantName && country == other.country &&
                reference == other.reference && amount == other.amount && product == other.product &&
                returnUrl == other.returnUrl && callbackUrl == other.callbackUrl &&
                cancelUrl == other.cancelUrl && userClientIP == other.userClientIP &&
                expireAt == other.expireAt && payMethod == other.payMethod && userInfo == other.userInfo
    }

    /**
     * Uses the same twelve fields as equals in a fixed order, multiplying by 31 at each step; a
     * null optional field contributes 0, so a missing returnUrl still hashes.
     */
    override fun hashCode(): Int {
        var result = merchantName.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + product.hashCode()
        result = 31 * result + (returnUrl?.hashCode() ?: 0)
        result = 31 * result + callbackUrl.hashCode()
        result = 31 * result + (cancelUrl?.hashCode() ?: 0)
        result = 31 * result + userClientIP.hashCode()
        result = 31 * result + (expireAt?.hashCode() ?: 0)
        result = 31 * result + (payMethod?.hashCode() ?: 0)
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderInput(merchantName=$merchantName, country=$country, reference=$reference, " +
                "amount=$amount, product=$product, returnUrl=$returnUrl, callbackUrl=$callbackUrl, " +
                "cancelUrl=$cancelUrl, userClientIP=$userClientIP, expireAt=$expireAt, payMethod=$payMethod, userInfo=$userInfo)"
    }
}
