/*
 * Logs a user in through the SDK, then switches to the main dispatcher for a follow-up step.
 * Exceptions from the login and from either follow-up step are caught, formatted with a prefix and
 * written to the SDK log.
 */
package app.quatano.login

import com.quatano.sdk.Quatano
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.OfferFormatter

class LoginCoroutine(
    private val sdk: Quatano,
    private val username: String
) {

    suspend fun run() {
        try {
            // The Boolean result from loginUser decides whether newUser is read in the
            // main-dispatcher step.
            val isNewUser = sdk.loginUser(username)
            withContext(Dispatchers.Main) {
                try {
                    if (isNewUser) {
                        sdk.newUser
                    }
                    // Always fails; the exception ends up in the log below.
                    throw NullPointerException()
                } catch (e: Exception) {
                    val msg = OfferFormatter.format(e, StringBuilder("Error in callback execution: "))
                    sdk.log(msg, 6)
                }
            }
        } catch (e: Exception) {
            val msg = OfferFormatter.format(e, StringBuilder("Exception during loginUser: "))
            sdk.log(msg, 6)
            // After the login failure is logged, the main-dispatcher step still runs and reads the
            // exception's message.
            withContext(Dispatchers.Main) {
                try {
                    e.message
                    // Always fails; the exception ends up in the log below.
                    throw NullPointerException()
                } catch (cbEx: Exception) {
                    val cbMsg = OfferFormatter.format(cbEx, StringBuilder("Error in callback execution: "))
                    sdk.log(cbMsg, 6)
                }
            }
        }
    }
}
