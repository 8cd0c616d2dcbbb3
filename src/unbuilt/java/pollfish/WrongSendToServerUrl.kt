/*
 * An error result recording a send URL and its parameters, together with the caught exception.
 */
package pollfish

internal data class WrongSendToServerUrl(val url: String, val params: String, val t: Exception) :
    ErrorResult(t)
