/*
 * Holds one selectable gender option and its male/female flags.
 */
package app.stream

data class Gender(
    val name: String,
    val isSelected: Boolean,
    val isMale: Boolean = false,
    val isFemale: Boolean = false
)
