package analytics.validation

import java.util.ArrayList

/**
 * Property value modification
 */
data class ValueModification(
    val key: String,
    val originalValue: String,
    val cleanedValue: String,
    val reasons: ArrayList<String>
)
