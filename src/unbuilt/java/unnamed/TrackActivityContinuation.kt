package unnamed

/**
 * Resets isTracking after track returns or throws, so another tracking request can start.
 */
class TrackActivityContinuation(private val activityName: String, private val owner: BalanceCallback) {
    suspend fun run() {
        try {
            val params = hashMapOf("activity" to activityName)
            owner.trackingRepository.track(params)
        } catch (e: Exception) {
            // A failed tracking call is ignored; the flag is reset either way.
        }
        owner.isTracking = false
    }
}
