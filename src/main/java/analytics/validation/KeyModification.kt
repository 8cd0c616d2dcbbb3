package analytics.validation

import java.util.ArrayList

/**
 * A changed key with its original form and the reasons for the change
 */
data class KeyModification(
    val originalKey: String,
    val cleanedKey: String,
    val reasons: ArrayList<String>
)
