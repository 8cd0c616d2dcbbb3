/*
 * An error result that keeps the request body whose reporting failed, together with the exception
 * raised.
 */
package pollfish

internal data class ReportRequestBodyError(val body: String, val t: Exception) : ErrorResult(t)
