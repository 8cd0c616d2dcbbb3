/*
 * An error result naming a server URL and a message, created without an exception or level
 * argument.
 */
package pollfish

internal data class ServerError(val url: String, val message: String) : ErrorResult()
