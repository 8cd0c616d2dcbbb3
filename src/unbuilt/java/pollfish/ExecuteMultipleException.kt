package pollfish

/**
 * @property t The exception
 */
internal data class ExecuteMultipleException(
    val t: Exception
) : ApiError(t)
