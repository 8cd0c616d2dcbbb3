/*
 * Carries a SurveyResult payload of any type, compared by payload equality, with a null payload
 * hashing to zero.
 */
package pollfish

internal data class Success(val data: Any?) : SurveyResult() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Success) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }
}
