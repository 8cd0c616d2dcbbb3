package analytics.validation

import reporting.ValidationOutcome

/**
 * Result for event name validation
 */
data class EventNameValidationResult(
    val cleanedName: String,
    val outcome: ValidationOutcome
)
