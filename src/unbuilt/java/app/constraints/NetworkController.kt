/*
 * Evaluates one work constraint, selected by pageType, against the state a shared tracker reports.
 * The charging and battery-not-low kinds read a Boolean, the two network kinds read
 * ServiceDefaults, and every other pageType reads a Boolean for storage-not-low. appliesTo picks
 * the WorkSpecs that ask for that constraint, and isViolatedBy judges one tracker state; both
 * switch on the same pageType.
 */
package app.constraints

import android.os.Build
import app.bridge2.DialerCallback
import app.network.ServiceDefaults
import app.trackers.DeviceIdleTracker
import app.tracking.ConstraintsTracker
import app.work.SuccessHandling

/**
 * Guards one constraint chosen by [pageType]: 0 requiresCharging,
 * 1 requiresBatteryNotLow, 2 a connected network, 3 an unmetered network,
 * anything else requiresStorageNotLow.
 *
 * For the network kinds, [isViolatedBy] treats "not known yet" as a
 * violation, so a WorkSpec is held back until connectivity is both known
 * AND good.
 */
class NetworkController private constructor(
    tracker: ConstraintsTracker,
    val pageType: Int,
    override val threshold: Int,
) : ConstraintController(tracker) {

    /**
     * threshold comes from pageType: 2 and 3 give 7, 4 gives 9, and 0, 1 or any other value give
     * 6.
     */
    constructor(tracker: ConstraintsTracker, pageType: Int) : this(
        tracker,
        pageType,
        when (pageType) {
            2 -> 7
            3 -> 7
            4 -> 9
            else -> 6
        },
    )

    /**
     * This form fixes pageType at 1 and threshold at 5.
     */
    constructor(tracker: DeviceIdleTracker) : this(tracker, 1, 5)

    override fun appliesTo(spec: DialerCallback): Boolean {
        return when (pageType) {
            0 -> spec.constraints.requiresCharging
            1 -> spec.constraints.requiresBatteryNotLow
            2 -> spec.constraints.requiredNetworkType == SuccessHandling.CONNECTED
            3 -> {
                val type = spec.constraints.requiredNetworkType
                type == SuccessHandling.UNMETERED ||
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // TEMPORARILY_UNMETERED also counts, but only on Android R or later; below
                        // that only UNMETERED matches.
                        type == SuccessHandling.TEMPORARILY_UNMETERED
                    } else {
                        false
                    }
            }
            else -> spec.constraints.requiresStorageNotLow
        }
    }

    override fun isViolatedBy(constraint: Any?): Boolean {
        return when (pageType) {
            0, 1 -> {
                // A null or non-Boolean state makes the cast throw.
                !(constraint as Boolean)
            }
            2 -> {
                val defaults = (constraint as ServiceDefaults)
                // For the connected kind, an unknown state counts as a violation just as a
                // disconnected one does.
                !defaults.isKnown || !defaults.isConnected
            }
            3 -> {
                val defaults = (constraint as ServiceDefaults)
                !defaults.isKnown || defaults.isMetered
            }
            else -> {
                !(constraint as Boolean)
            }
        }
    }
}
