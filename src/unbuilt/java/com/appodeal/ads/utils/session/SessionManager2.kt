/*
 * Process-wide singleton that owns one SessionTracker. The tracker runs on a Default-dispatcher
 * scope with ContextProvider and a SessionPolicy backed by SessionStorage over
 * SessionInfoRepository. Session info reads are delegated straight to the tracker, and callers can
 * register lifecycle callbacks that are notified on state changes.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.context.ContextProvider
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.SessionInfoRepository
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import sessionpolicy.SessionPolicy
import sessionstorage.SessionStorage

object SessionManager2 : SessionSource {

    private val tracker = SessionTracker(
        CoroutineScope(Dispatchers.Default + CoroutineName("ApdSessionManager")),
        ContextProvider,
        SessionPolicy(
            SessionStorage(SessionInfoRepository),
        )
    )

    override fun getSessionInfo() = tracker.getSessionInfo()
    /**
     * The atomic update keeps concurrent registrations from overwriting each other.
     */
    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) {
        tracker.callbacks.callbacks.update {
            it + lifecycleCallback
        }
    }
}
