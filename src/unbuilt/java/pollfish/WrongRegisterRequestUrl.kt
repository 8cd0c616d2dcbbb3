/*
 * ApiError holding params text, with its exception passed to ApiError's constructor.
 */
package pollfish

internal data class WrongRegisterRequestUrl(
    val params: String,
    val t: Exception
) : ApiError(t)
