package analytics.validation

import app.telemetry.ValidationOutcome

/**
 * Result of property key validation
 */
data class PropertyKeyValidationResult(
    val cleanedKey: String,
    val outcome: ValidationOutcome
)
