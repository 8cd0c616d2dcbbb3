/*
 * Pairs a LogLevel2 with an ApiError for reporting; equality compares both fields, and the hash is
 * 31 times the type's hash plus the error's hash.
 */
package pollfish

internal data class ReporterParams(val type: LogLevel2, val error: ApiError) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReporterParams) return false

        if (type != other.type) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + error.hashCode()
        return result
    }
}
