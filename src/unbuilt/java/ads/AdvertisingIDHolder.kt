/*
 * Pairs a tracking status with an advertising ID, which may be null.
 */
package ads

data class AdvertisingIDHolder(
    val advertisingIDState: TrackingStatus,
    val advertisingID: String?
)
