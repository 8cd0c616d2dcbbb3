/*
 * ApiError holding a URL, and a message that overrides the inherited property.
 */
package pollfish

internal data class WrongOrBadArguments(val url: String, override val message: String) : ApiError()
