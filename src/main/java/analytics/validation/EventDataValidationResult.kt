package analytics.validation

import app.telemetry.ValidationOutcome
import org.json.JSONObject

/**
 * Result for event data validation
 */
data class EventDataValidationResult(
    val cleanedData: JSONObject,
    val outcome: ValidationOutcome
)
