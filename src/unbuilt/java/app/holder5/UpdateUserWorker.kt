/*
 * Sends the user's age and gender to the server as a PUT to "update-user", encrypting the body
 * when secure mode is on and a key exists, then on success records a "ProfileUpdated" event and
 * clears the new-user flag. The outer block runs on the Default dispatcher and switches to IO only
 * for the network call. Both layers log any exception and rethrow it, so a failure reaches the
 * caller after two error logs and skips the tracking and the flag update.
 */
package app.holder5

import android.util.Log
import app.net.CallManager
import app.net.HttpClient
import app.net.HttpMethod
import app.net.HttpRequest
import app.payload.SecureText
import app.result.Failure
import app.result.HttpResult
import app.result.Success
import com.google.gson.Gson
import com.quatano.sdk.Quatano
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import platform.SizeReducer

internal class UpdateUserWorker(
    private val age: Int,
    private val gender: Int,
    private val source :StateHolder,
    private val adId: String
) {

    suspend fun updateUser() = withContext(Dispatchers.Default) {
        try {
            val quatano = Quatano.getInstance()
            // LinkedHashMap keeps insertion order, so the JSON lists age before gender.
            val userRequest = LinkedHashMap<String, Any>()
            userRequest["age"] = age
            userRequest["gender"] = gender
            withContext(Dispatchers.IO) {
                try {
                    val quatano = Quatano.getInstance()
                    val key = quatano.encKey
                    val secure = quatano.isSecure
                    // The body is encrypted only when secure mode is on and a key is available
                    val jsonBody: Map<String, Any?> = if (secure && key != null) {
                        SecureText(key, 2).encrypt(userRequest)
                    } else {
                        userRequest
                    }
                    // getTiming yields the request, its call manager and the result as a Triple;
                    // the manager is kept so the raw response body can be read on failure.
                    val result: Triple<HttpRequest, CallManager, HttpResult> = HttpClient.requestManager.newRequest(HttpMethod.PUT, "update-user", null).withStringBody(
                            Gson().toJson(if (quatano.isSecure) jsonBody else userRequest), SizeReducer.charset).getTiming()
                    val manager = result.second
                    val response: HttpResult = result.third
                    when (response) {
                        is Success -> {
                            quatano.log("User updated successfully in repository")
                        }
                        is Failure -> {
                            val throwable = response.exception
                            // The error text comes from the call manager's response body, not from
                            // the Failure, and is decoded with the same charset used for the
                            // request.
                            val responseBodyJson =  String(manager.getResponseBody().bytes(), SizeReducer.charset)
                            quatano.log("User update failed in repository: ${throwable.message}", Log.ERROR)
                            quatano.log("Server Message: $responseBodyJson", Log.ERROR)
                            // Throwing here passes control to the catch below, which logs again
                            // and rethrows to the outer catch.
                            throw Exception("Failed to update user: $responseBodyJson")
                        }
                    }
                } catch (e: Exception) {
                    val quatano = Quatano.getInstance()
                    quatano.log("Exception in AcmoUsersRepository.updateUser: ${e.message}", Log.ERROR)
                    throw e
                }
            }
            // Reached only when the IO block finished without throwing, that is, after a Success.
            quatano.track("ProfileUpdated")
            quatano.isNewUser = false
            quatano.log("User updated successfully via AcmoUsersController")
        } catch (e: Exception) {
            val quatano = Quatano.getInstance()
            quatano.log("Exception in AcmoUsersController.updateUser: ${e.message}", Log.ERROR)
            throw e
        }
    }
}
