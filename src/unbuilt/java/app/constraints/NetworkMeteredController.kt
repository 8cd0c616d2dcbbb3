package app.constraints

import app.bridge2.DialerCallback
import app.network.ServiceDefaults
import app.tracking.ConstraintsTracker
import app.work.CallManager
import app.work.SuccessHandling

/**
 * SuccessHandling.METERED: requires the connection be reported as metered —
 * i.e. only treats a WorkSpec as satisfied when the network state is known
 * and metered.
 */
class NetworkMeteredController(
    tracker: ConstraintsTracker,
) : ConstraintController(tracker) {

    /**
     * Uses the same threshold 7 as the connected and unmetered kinds in NetworkController.
     */
    override val threshold: Int = 7

    override fun appliesTo(spec: DialerCallback): Boolean =
        spec.constraints.requiredNetworkType == SuccessHandling.METERED

    override fun isViolatedBy(constraint: Any?): Boolean {
        // The tracker must report ServiceDefaults. Any other state makes the cast throw.
        val defaults = constraint as ServiceDefaults
        // This is the inverse of the unmetered check. An unmetered or unknown network violates,
        // and only a known metered one passes.
        return !defaults.isKnown || !defaults.isMetered
    }

    private companion object {
        private val LOG = CallManager.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
