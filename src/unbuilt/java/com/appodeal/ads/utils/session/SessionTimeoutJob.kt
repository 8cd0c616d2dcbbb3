/*
 * After the configured timeout, sets the tracker state to NeedToStartNew so the next resume starts
 * a new session.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.delay

internal class SessionTimeoutJob(
    private val tracker: SessionTracker,
) {

    suspend fun run() {
        delay(tracker.sessionConfig.timeoutMs)
        tracker.state.value = SessionState.NeedToStartNew
    }
}
