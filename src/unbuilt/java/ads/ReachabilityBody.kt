package ads

/**
 * A data class used to store the reachability data.
 */
data class ReachabilityBodyFields(
    val cellularConnectionType: Int?,
    val connectionTypeFromActiveNetwork: Int?,
    val detailedConnectionType: String?,
    val openRTBConnectionType: OpenRtbConnectionType,
)
