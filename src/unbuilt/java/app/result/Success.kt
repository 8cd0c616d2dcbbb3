/*
 * Wraps a successful value; two Success objects are equal when their values are equal, and a null
 * value hashes to 0.
 */
package app.result

class Success<T>(override val value: T) : Result<T>() {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is Success<*> -> value == other.value
        else -> false
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "[Success: $value]"
}
