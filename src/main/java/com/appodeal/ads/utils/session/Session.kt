/*
 * Immutable snapshot of one session: its number, random UUID, wall-clock and monotonic start,
 * uptime and resume times, and impression count.
 */
package com.appodeal.ads.utils.session

data class Session(
    val sessionId: Int,
    val sessionUuid: String,
    val sessionStartTimeMs: Long,
    val sessionStartTimeMonoMs: Long,
    val sessionUptimeMs: Long,
    val sessionUptimeMonoMs: Long,
    val resumeTimeMs: Long,
    val resumeTimeMonoMs: Long,
    val impressionsCount: Long,
)
