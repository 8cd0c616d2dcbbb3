/*
 * Packs three unrelated app-state jobs into one Runnable. The job is fixed by kind when the task
 * is built and chosen only in run. Each job reaches a global: the SIP core through
 * LinphoneManager, preferences through PrefsManager, ads through AdsManager, and the VoIP switch
 * through VoipGate. run returns nothing and redoes its job each time it is called.
 */
package com.amazon.device.ads

import android.util.Log
import ads.AdsManager
import com.zensavan.coinscenter.data.local.PrefsManager
import numero.velnovan.MyApplication
import numero.velnovan.VoipGate
import org.linphone.LinphoneManager
import org.linphone.core.LinphoneCore

/**
 * A single Runnable whose behavior is picked by kind: 27 resets the SIP network state, 28 reloads the
 * app preference store, and any other value disables VoIP unless a call is in progress.
 */
class AppStateTask(@JvmField val kind: Int) : Runnable {

    /**
     * Selects task 28, which reloads the app preference store and refreshes ads; the application
     * argument is ignored.
     */
    constructor(application: MyApplication?) : this(28)

    override fun run() {
        when (kind) {
            27 -> {
                // Without a created manager there is no core to reset, so the job ends quietly.
                if (LinphoneManager.isInstanciated()) {
                    val lc = LinphoneManager.getLc()
                    // Reachability is toggled only when no calls are active, so calls in progress
                    // are not dropped.
                    if (lc.callsNb == 0) {
                        // Toggle reachability to reset the network state while idle
                        lc.setNetworkReachable(false)
                        // Set back on at once, so within this branch the core always ends up
                        // reachable.
                        lc.setNetworkReachable(true)
                    }
                }
            }

            28 -> {
                PrefsManager.customPreference(
                    MyApplication.appContext,
                    "APP_PREFERENCE",
                )
                AdsManager.refresh()
            }

            else -> {
                // Failing to read the call state is logged and does not stop the disable; only a
                // confirmed current call stops it.
                try {
                    // A destroyed or missing manager gives null, which counts as no current call,
                    // so the disable goes ahead.
                    val lc: LinphoneCore? = LinphoneManager.getLcIfManagerNotDestroyedOrNull()
                    if (lc?.currentCall != null) {
                        Log.d("VoipGate", "Skip disable: has current call")
                        return
                    }
                } catch (t: Throwable) {
                    Log.w("VoipGate", "hasCurrentCallSafe error", t)
                }

                // Reached when there is no current call, the core is null, or reading it threw.
                VoipGate.setVoipEnabled(false)
            }
        }
    }
}
