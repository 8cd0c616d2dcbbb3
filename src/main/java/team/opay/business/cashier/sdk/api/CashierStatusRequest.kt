/*
 * Describes a status lookup by country, order number and reference; equals, hashCode and toString
 * are hand-written over exactly these three fields, as a data class would generate them.
 */
package team.opay.business.cashier.sdk.api

import com.google.gson.annotations.SerializedName

class CashierStatusRequest(
        @SerializedName("country")
        private var country: String,
        @SerializedName("orderNo")
        private var orderNo: String,
        @SerializedName("reference")
        private var reference: String

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashierStatusRequest) return false
        return country == other.country && orderNo == other.orderNo && reference == other.reference
    }

    /**
     * Combines hashes as ((country*31)+orderNo)*31+reference, using the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = country.hashCode()
        result = 31 * result + orderNo.hashCode()
        result = 31 * result + reference.hashCode()
        return result
    }

    override fun toString(): String {
        return "CashierStatusRequest(country=$country, orderNo=$orderNo, reference=$reference)"
    }

}
