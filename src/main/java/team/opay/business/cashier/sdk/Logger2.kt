/*
 * Offers error, debug and warning logging calls taking a message and an optional throwable.
 */
package team.opay.business.cashier.sdk

object Logger2 {
    fun logError(message: Any, throwable: Throwable = Exception()) {
    }

    fun logDebug(message: Any, throwable: Throwable = Exception()) {
    }

    fun logWarn(message: Any, throwable: Throwable = Exception()) {
    }
}
