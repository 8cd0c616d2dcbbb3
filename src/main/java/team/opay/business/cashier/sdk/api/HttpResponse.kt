/*
 * Wraps a server reply as a generic payload with optional code and message, which default to empty
 * strings when a Kotlin caller omits them.
 */
package team.opay.business.cashier.sdk.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class HttpResponse<T>(
        @SerializedName("data") val data: T,
        @SerializedName("code") val code: String? = "",
        @SerializedName("message") val message: String? = ""
) : Serializable {
    override fun toString(): String {
        return "{\"code\": \"$code\",\"message\":\"$message\",\"data\":$data}"
    }
}
