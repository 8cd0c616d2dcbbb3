/*
 * Turns the callback-based InMobiSdk.init into a suspending call, enabling debug logging in test
 * mode and passing consent built from BidonSdk's current regulation.
 */
package org.zaldetra.inmobi

import android.content.Context
import com.inmobi.sdk.InMobiSdk
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.zaldetra.sdk.BidonSdk
import org.json.JSONObject

internal class InmobiInitializer(
    private val adapter: InmobiAdapter,
    private val context: Context,
    private val params: InitParams
) {

    suspend fun initialize(): Unit = suspendCoroutine { cont ->
        if (adapter.isTestMode()) {
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
        }
        val consentObject = adapter.getConsentObject(BidonSdk.getRegulation())
        InMobiSdk.init(
            context,
            params.appId,
            consentObject
        ) { error ->
            if (error == null) {
                // A null error means success; any other value fails the suspended caller with that
                // error.
                cont.resume(Unit)
            } else {
                cont.resumeWithException(error)
            }
        }
    }
}
