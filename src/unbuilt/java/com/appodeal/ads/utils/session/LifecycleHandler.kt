/*
 * Updates session tracking on each activity lifecycle change. When an activity is resumed, it
 * stamps the resume time on the active session. If the timeout job has set the state to
 * NeedToStartNew, it also moves the active session into history, starts a fresh session and stores
 * it in the background. When no activity is resumed, it refreshes the session info through the
 * policy and starts a timeout job, kept in jobRef so the next call can cancel it. Finally it
 * publishes the resumed flag and notifies callbacks on the main thread.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LifecycleHandler(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val tracker: SessionTracker,
    private val skipNext: Ref.BooleanRef
) {

    suspend fun onState(state: ActivityProvider.State) {
        // Cancelling the pending timeout first means a return within the timeout keeps the current
        // session, because the old job can no longer set NeedToStartNew.
        jobRef.element?.cancel()
        // Whether the app is resumed comes from the provider's current resumed activity, not from
        // the state argument.
        val resumed = tracker.contextProvider.getResumedActivity() != null

        val policy = tracker.sessionPolicy
        if (resumed) {
            // skipNext is a one-shot flag: while it is set, a resume leaves the resume times
            // unchanged and the flag is cleared.
            if (!skipNext.element) {
                tracker.getSessionFlow().updateAndGet {
                    it.copy(
                        activeSession = it.activeSession.copy(
                            resumeTimeMs = System.currentTimeMillis(),
                            resumeTimeMonoMs = SystemClock.elapsedRealtime(),
                        )
                    )
                }
            } else {
                skipNext.element = false
            }
            // The state always ends as ReadyToUse; a new session is built only when it was
            // NeedToStartNew.
            tracker.state.update { s ->
                if (s == SessionState.NeedToStartNew) {

                    tracker.getSessionFlow().update {
                        val maxSessionsAmount = tracker.sessionConfig.maxSessions.value
                        val nowMs = System.currentTimeMillis()
                        val monoMs = SystemClock.elapsedRealtime()
                        val st = it
                        val amount = st.appTimes.sessionsAmount
                        // Session numbers start at 1: with sessionsAmount 4, the new session gets
                        // id 5 and the amount becomes 5.
                        val newSession = Session(
                            sessionId = amount + 1,
                            sessionUuid = UUID.randomUUID().toString(),
                            sessionStartTimeMs = nowMs,
                            sessionStartTimeMonoMs = monoMs,
                            sessionUptimeMs = 0L,
                            sessionUptimeMonoMs = 0L,
                            resumeTimeMs = nowMs,
                            resumeTimeMonoMs = monoMs,
                            impressionsCount = 0L
                        )
                        // The outgoing active session is appended to history and only the last
                        // maxSessions are kept, so with a limit of 3, history [a,b,c] plus d
                        // becomes [b,c,d].
                        val newSessionInfo = st.copy(
                            appTimes = st.appTimes.copy(
                                sessionsAmount = amount + 1
                            ),
                            activeSession = newSession,
                            previousSessions = (st.previousSessions
                                    + listOf(st.activeSession))
                                .takeLast(maxSessionsAmount)
                        )
                        // Persist the new session info in the background
                        CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch {
                            // The stored value is the session info built in this update.
                            StoreSessionJob(policy, newSessionInfo).run()
                        }
                        newSessionInfo
                    }
                    // Checked after the update, so the limit callback fires on every new session
                    // once history holds maxSessions entries.
                    if (tracker.getSessionFlow().value.previousSessions.size >= tracker.sessionConfig.maxSessions.value) tracker.sessionConfig.onSessionsLimitReached()
                    logInternal(
                        "SessionTracker",
                        "New session started: ${tracker.getSessionFlow().value.activeSession.sessionUuid}"
                    )
                }
                SessionState.ReadyToUse
            }

        } else {
            // Before the tracker is started, losing the resumed activity leaves the session info
            // unchanged.
            if (tracker.started.get()) {
                tracker.getSessionFlow().updateAndGet {
                    policy.refreshSessionInfo(
                        it,
                        true
                    )
                }
            }

            // The timeout runs in the tracker's scope, and its Job is saved so the next state
            // change cancels it.
            jobRef.element = tracker.scope.launch { SessionTimeoutJob(tracker).run() }
        }

        // The flag is set only after the session updates above have been applied.
        tracker.resumed.value = resumed

        // Callbacks run on the main thread, and onState suspends until they have all been
        // notified.
        withContext(Dispatchers.Main + CoroutineName("ApdLifecycleCallbacks")) {
            Notification(tracker.callbacks, state).run()
        }
    }
}
