package pollfish

/**
 * @property endpoint The endpoint used
 * @property params The parameters send
 * @property t The exception
 */
internal data class EndpointRequestEncode(
    val endpoint: String,
    val params: String,
    val t: Exception
) : ApiError(t)
