/*
 * Runs the supplied action on each run call, catching any Exception it throws and writing it to
 * the SDK log instead of propagating it.
 */
package app.quatano.login

import com.quatano.sdk.Quatano
import util.OfferFormatter

class CallbackRunner(
    private val sdk: Quatano,
    private val action: () -> Unit
) {

    fun run() {
        try {
            action()
        } catch (e: Exception) {
            val msg = OfferFormatter.format(e, StringBuilder("Error in callback execution: "))
            sdk.log(msg, 6)
        }
    }
}
