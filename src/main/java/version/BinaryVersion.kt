/*
 * Stores a version as integer components, exposing the first three as major, minor and patch (-1
 * when absent) and keeping any further ones as extra components. Subclasses inherit final
 * comparison, equality, hashing and dotted text form.
 */
package version

abstract class BinaryVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrNull(0) ?: UNKNOWN
    val minor: Int = numbers.getOrNull(1) ?: UNKNOWN
    val patch: Int = numbers.getOrNull(2) ?: UNKNOWN
    /**
     * Construction throws when more than 1024 components are given.
     */
    val extraComponents: List<Int> = when {
        numbers.size > 3 -> when {
            numbers.size > 1024 -> {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${this.numbers.size}.")
            }
            else -> numbers.drop(3)
        }
        else -> emptyList()
    }


    /**
     * Compares major, then minor, then patch; extra components are ignored, so 1.4.0 passes (1, 3,
     * 9) and so does 1.3.9.5.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    /**
     * Only the same runtime class matches; since absent parts read -1, versions built from (1, 2)
     * and (1, 2, -1) are equal.
     */
    final override fun equals(other: Any?): Boolean = when {
        other == null || javaClass != other.javaClass -> false
        else -> (other as BinaryVersion).run {
            major == this@BinaryVersion.major && minor == this@BinaryVersion.minor && patch == this@BinaryVersion.patch && extraComponents == this@BinaryVersion.extraComponents
        }
    }


    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraComponents.hashCode()
        return result
    }


    /**
     * Stops at the first -1, so (1, 2, -1, 4) prints 1.2, and no components prints unknown.
     */
    final override fun toString(): String = numbers.asSequence().takeWhile { it != -1 }.toList()
        .run { if (isEmpty()) "unknown" else joinToString(separator = ".") }

    companion object {
        private const val UNKNOWN = -1
    }
}
