/*
 * Calls showOffers on the given Quatano instance. Any Exception it throws is logged at error
 * level, formatted after a fixed prefix, so it does not reach the caller.
 */
package app.quatano.login

import android.util.Log
import com.quatano.sdk.Quatano
import e0.OfferFormatter

internal class ShowOffersSafely(
    private val quatano: Quatano,
    private val placement: String?,
    private val subId: Int?,
) {
    suspend fun run() {
        try {
            quatano.showOffers(placement, subId)
        } catch (e:Exception) {
            quatano.log(OfferFormatter.format(e, StringBuilder("Exception during showOffers: ")), Log.ERROR)
        }
    }
}
