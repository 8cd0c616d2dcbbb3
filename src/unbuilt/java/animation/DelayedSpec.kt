/*
 * Wraps an animation spec with a start delay: toAnimation converts the inner spec and passes it to
 * DelayedAnimation with delayMillis.
 */
package animation

class DelayedSpec(
    val spec: AnimationSpec,
    val delayMillis: Long
) : AnimationWrapper {

    override fun toAnimation(converter: TypeConverter): VectorizedSpec {
        return  DelayedAnimation(spec.toAnimation(converter), delayMillis)
    }

    override fun equals(other: Any?): Boolean {

        if (other !is DelayedSpec) return false
        return other.delayMillis == delayMillis && other.spec == spec
    }

    override fun hashCode(): Int {
        // The hash is the spec hash times 31 plus the delay hash, so it covers the same two fields
        // that equals compares.
        var result = spec.hashCode()
        result *= 31
        return result + delayMillis.hashCode()
    }

}
