/*
 * Suspends until IdleTimer reports ready, then sets the session config's phase to Idle.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.IdleTimer
import com.appodeal.ads.SessionConfig

internal class IdleStateJob(
    private val sessionConfig: SessionConfig,
) {
    suspend fun run() {
        IdleTimer.awaitReady()
        sessionConfig.phase.value = SessionPhase.Idle
    }
}
