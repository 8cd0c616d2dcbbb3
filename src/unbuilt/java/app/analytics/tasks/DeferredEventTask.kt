/*
 * Runs one deferred analytics step as a Runnable. Type 0 hands the event to EventPublisher. Any
 * other type converts it with EventConverter and sends the result to EventLogger as custom app
 * events. Before each helper runs, ExceptionGuard is asked whether that helper's class is flagged;
 * if it is, run returns early. Any Throwable goes to ExceptionGuard and never escapes run.
 */
package app.analytics.tasks

import com.facebook.appevents.e_2

import conversion.EventConverter

import crashguard.ExceptionGuard

import eventprocessing.AppEventsTask
import eventprocessing.EventLogger
import eventprocessing.EventType

/**
 * Only type 0 is singled out, so every other integer takes the conversion path with the same
 * applicationId and event.
 */
class DeferredEventTask(
    @JvmField val applicationId: String,
    @JvmField val event: e_2,
    @JvmField val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                if (ExceptionGuard.isCrashing(EventPublisher::class.java)) {
                    return
                }
                try {
                    EventPublisher.publish(applicationId, event)
                } catch (th: Throwable) {
                    ExceptionGuard.handleThrowable(EventPublisher::class.java, th)
                }
            }
            else -> {
                if (ExceptionGuard.isCrashing(AppEventsTask::class.java)) {
                    return
                }
                try {
                    val events = EventConverter.convert(event)
                    if (ExceptionGuard.isCrashing(EventLogger::class.java)) {
                        return
                    }
                    try {
                        // A send failure is handled under EventLogger here, so the outer handler
                        // below only gets failures from EventConverter.convert.
                        EventLogger.send(EventType.CUSTOM_APP_EVENTS, applicationId, events)
                    } catch (th2: Throwable) {
                        ExceptionGuard.handleThrowable(EventLogger::class.java, th2)
                    }
                } catch (th3: Throwable) {
                    ExceptionGuard.handleThrowable(AppEventsTask::class.java, th3)
                }
            }
        }
    }
}
