package analytics.validation

import reporting.ValidationOutcome

/**
 * Result of property key validation
 */
data class PropertyKeyValidationResult(
    val cleanedKey: String,
    val outcome: ValidationOutcome
)
