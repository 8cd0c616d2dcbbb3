/*
 * Bundles app-wide totals, the active session and the bounded session history. It computes the
 * average session length as stored app uptime plus the active session's time since its last
 * resume, divided by the session count. One variant uses the monotonic clock and the other uses
 * wall-clock time.
 */
package com.appodeal.ads.utils.session

import android.os.SystemClock

data class SessionInfo(
    val appTimes: AppTimes,
    val activeSession: Session,
    val previousSessions: List<Session>
) {

    /**
     * Returns 0 when no sessions are counted, and a zero resume time adds nothing. Example: uptime
     * 9000 plus 1000 since resume over 2 sessions gives 5000.
     */
    fun getAverageMonoTime(): Long {
        return appTimes.takeIf { it.sessionsAmount != 0 }?.let {
            val activeSessionUptime = activeSession.takeIf { it.resumeTimeMonoMs != 0L }
                ?.let { SystemClock.elapsedRealtime() - it.resumeTimeMonoMs } ?: 0L
            return (it.appUptimeMonoMs + activeSessionUptime) / it.sessionsAmount
        } ?: 0L
    }

    fun getAverageTime(): Long {
        return appTimes.takeIf { it.sessionsAmount != 0 }?.let {
            val activeSessionUptime = activeSession.takeIf { it.resumeTimeMs != 0L }
                ?.let { System.currentTimeMillis() - it.resumeTimeMs } ?: 0L
            return (it.appUptimeMs + activeSessionUptime) / it.sessionsAmount
        } ?: 0L
    }
}
