package app.constraints

import app.bridge2.DialerCallback
import app.channels.komTasks
import app.flow.VideoSession
import app.trackers.LogTags
import app.tracking.ConstraintsTracker
import app.work.CallManager
import app.work.PaymentLinkRequest

/**
 * Base for controllers that decide whether a WorkSpec's constraint is met,
 * backed by a shared [ConstraintsTracker]. Subclasses tell which WorkSpecs
 * concern them and how to read one state of the tracker as pass/fail.
 *
 * The tracker is started when its first listener is added.
 */
abstract class ConstraintController(
    val tracker: ConstraintsTracker,
) : ConstraintEvaluator {

    /** Numeric code of the constraint this controller guards. */
    abstract val threshold: Int

    /**
     * True if [constraint], a state reported by the tracker, violates what
     * this controller guards (e.g. [NetworkMeteredController] treats it as
     * violated unless the network state is known and metered).
     */
    abstract fun isViolatedBy(constraint: Any?): Boolean

    /**
     * Opens a channelFlow that registers a listener on [tracker] and stays
     * open until the collector leaves. The first listener reads the initial
     * state and starts tracking; each newly added listener gets the current
     * state right away.
     */
    final override fun trackConstraints(constraints: PaymentLinkRequest) = VideoSession.channelFlow {
        // Each collector gets its own listener, so removing it on close affects only this flow.
        val listener = ConstraintListener(this@ConstraintController, this)
        // Adding the listener, checking the size and starting the tracker happen under one lock,
        // so two first collectors cannot both start tracking.
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                if (tracker.listeners.size == 1) {
                    // The state is read before startTracking, so a listener never sees an unset
                    // state while the first update is pending.
                    tracker.state = tracker.currentState()
                    CallManager.get().debug(LogTags.TAG,
                        "${tracker.javaClass.simpleName}: initial state = ${tracker.state}")
                    tracker.startTracking()
                }
                // Every newly added listener gets the current state right away, not only the first
                // one.
                listener.onInitialState(tracker.state)
            }
        }
        // This cleanup runs when the collector leaves, and takes the same lock as the add above.
        komTasks<Unit> {
            synchronized(tracker.lock) {
                // Stop tracking once the last listener is gone.
                if (tracker.listeners.remove(listener)) {
                    if (tracker.listeners.size == 0) {
                        tracker.stopTracking()
                    }
                }
            }
        }
    }

    /**
     * True if [spec]'s constraints concern this controller and the tracker's
     * current state violates them.
     */
    final override fun isWorkSpecConstrained(spec: DialerCallback): Boolean {
        // If the spec does not apply, the tracker is never queried. Otherwise this reads a fresh
        // currentState() rather than the cached tracker.state.
        return appliesTo(spec) && isViolatedBy(tracker.currentState())
    }
}
