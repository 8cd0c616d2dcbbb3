package analytics.validation

import reporting.ValidationOutcome
import org.json.JSONObject

/**
 * Result for event data validation
 */
data class EventDataValidationResult(
    val cleanedData: JSONObject,
    val outcome: ValidationOutcome
)
