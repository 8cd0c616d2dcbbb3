package analytics.validation

import app.telemetry.ValidationOutcome

/**
 * Result for event name validation
 */
data class EventNameValidationResult(
    val cleanedName: String,
    val outcome: ValidationOutcome
)
