/*
 * Bundles tracking status with optional identifiers, uuid, GAID, set ID and scope.
 */
package ads

data class IdentityBodyFields(
    val trackingState: TrackingStatus,
    val identifiers: String?,
    val uuid: String?,
    val gaid: String?,
    val setId: String?,
    val setIdScope: Int?,
)
