package analytics.validation

/**
 * An entry that was removed, with the reason and its original value
 */
data class RemovedItem(
    val key: String,
    val reason: ServiceDefaults,
    val originalValue: Any?
)
