/*
 * An error result holding a Google services status code and an optional message, created with
 * level INFO.
 */
package pollfish

internal data class GoogleServicesError(val code: Int, val message: String?) :
    ErrorResult(level = LogLevel2.INFO)
