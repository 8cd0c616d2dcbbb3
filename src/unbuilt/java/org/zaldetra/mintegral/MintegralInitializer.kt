/*
 * Starts the Mintegral SDK from a suspending call, storing the context on the adapter and building
 * the configuration from the app id and key.
 */
package org.zaldetra.mintegral

import android.app.Application
import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlin.coroutines.suspendCoroutine

internal class MintegralInitializer(
    private val adapter: MintegralAdapter,
    private val context: Context,
    private val params: InitParams
) {

    suspend fun initialize(): Unit = suspendCoroutine { ctn ->
        adapter.context = context
        val sdk = MBridgeSDKFactory.getMBridgeSDK()
        val map = sdk.getMBConfigurationMap(params.appId, params.appKey)
        // Only MintegralInitCallback holds the continuation, so it alone resumes the caller.
        sdk.init(map, context.applicationContext as Application, MintegralInitCallback(ctn, adapter))
    }
}
