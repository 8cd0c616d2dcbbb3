/*
 * Completion handler for a worker's run. When the failure is a WorkerStoppedException, it stops
 * the worker with that exception's reason. Then, if tracing is on and a section name was given, it
 * ends the async trace section keyed by the spec's hash code.
 */
package app.core

import android.os.Build
import android.os.Trace
import tracing.TraceHelper
import tracingapi.TraceApi29
import workcore.Worker

class TraceEndLambda(
    @JvmField val service: Worker,
    @JvmField val traceEnabled: Boolean,
    @JvmField val sectionName: String?,
    @JvmField val owner: WorkRunner
): (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e is WorkerStoppedException) {
            service.stop(e.reason)
        }
        if (traceEnabled) {
            val name = sectionName
            if (name != null) {
                // The cookie must equal the one used when the section began, because an async
                // section is closed only by a matching name and cookie.
                val cookie = owner.spec.hashCode()
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceApi29.endAsyncSection(cookie, TraceHelper.truncatedName(name))
                } else {
                    val truncated = TraceHelper.truncatedName(name)
                    try {
                        // Before API 29 asyncTraceEnd is hidden, so it is looked up by reflection and cached
                        if (TraceHelper.asyncTraceEndMethod == null) {
                            TraceHelper.asyncTraceEndMethod = Trace::class.java.getMethod(
                                "asyncTraceEnd",
                                Long::class.java,
                                String::class.java,
                                Int::class.java
                            )
                        }
                        // The method is static, so the receiver is null. Any failure in the lookup
                        // or the invocation goes to handleException instead of escaping the
                        // handler.
                        TraceHelper.asyncTraceEndMethod.invoke(null, TraceHelper.traceTag, truncated, cookie)
                    } catch (e1: Exception) {
                        TraceHelper.handleException(e1, "asyncTraceEnd")
                    }
                }
            }
        }
    }
}
