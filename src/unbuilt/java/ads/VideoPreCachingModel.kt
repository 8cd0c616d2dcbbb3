/*
 * Pre-caching settings: byte cap, unit limits and time windows with cellular variants, TTL, buffer
 * size and player type.
 */
package ads

data class VideoPreCachingModel(
    val maxBytes: Long,
    val maxUnitsPerTimeWindow: Int,
    val maxUnitsPerTimeWindowCellular: Int,
    val timeWindow: Long,
    val timeWindowCellular: Long,
    val ttl: Long,
    val bufferSize: Int,
    val videoPlayer: PlayerType
)
