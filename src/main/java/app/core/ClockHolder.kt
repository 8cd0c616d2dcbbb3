/*
 * Wraps a WorkManager Clock as a plain field that Java code can read directly.
 */
package app.core

import androidx.work.Clock

class ClockHolder(
    @JvmField val clock: Clock,
)
