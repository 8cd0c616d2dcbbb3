/*
 * Shared state for session tracking: config, callback registry, started flag, session state,
 * resumed flag and a lazily created session flow. LifecycleHandler and the timeout job read and
 * change these fields directly. getSessionInfo returns null until started; after that it refreshes
 * the info through the policy and returns the current value.
 */
package com.appodeal.ads.utils.session

import ca0.b2_2
import com.appodeal.ads.SessionConfig
import com.appodeal.ads.context.ContextProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import java.util.concurrent.atomic.AtomicBoolean
import sessionpolicy.SessionPolicy

internal class SessionTracker(
    val scope: CoroutineScope,
    val contextProvider: ContextProvider,
    val sessionPolicy: SessionPolicy,
) : SessionSource {

    val sessionConfig = SessionConfig(scope)
    val callbacks = CallbackRegistry()
    val started = AtomicBoolean(false)

    val state = MutableStateFlow<SessionState>(SessionState.ReadyToUse)

    /**
     * The policy builds the flow in this scope on first access, so every caller shares one
     * instance.
     */
    private val sessionFlow = lazy { sessionPolicy.createSessionFlow(scope) }

    val resumed = MutableStateFlow(true)
    var job: b2_2? = null

    fun getSessionFlow(): MutableStateFlow<SessionInfo> = sessionFlow.value
    override fun getSessionInfo(): SessionInfo? {
        // Nothing is refreshed or created before start; callers get null instead.
        if (!started.get()) return null
        if (started.get()) {
            getSessionFlow().updateAndGet {
                sessionPolicy.refreshSessionInfo(it, false)
            }
        }

        return getSessionFlow().value
    }
}
