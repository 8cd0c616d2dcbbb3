package analytics.validation

/**
 * Property key normalization result
 */
data class PropertyKeyNormalizationResult(
    val originalKey: String,
    val cleanedKey: String,
    val modifications: Set<Modification>,
    val wasRemoved: Boolean,
    val removalReason: ServiceDefaults?
)
