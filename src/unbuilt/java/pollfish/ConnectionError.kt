/*
 * Wraps an exception as an ApiError whose equality, hash and string form all come from the wrapped
 * exception alone.
 */
package pollfish

internal data class ConnectionError(val error: Exception) : ApiError(error) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionError) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "ConnectionError(t=$error)"
    }
}
