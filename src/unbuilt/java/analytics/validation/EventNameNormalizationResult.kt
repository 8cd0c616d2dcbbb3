package analytics.validation

/**
 * Result of event name normalization
 */
data class EventNameNormalizationResult(
    val originalName: String?,
    val cleanedName: String,
    val modifications: Set<Modification>
)
