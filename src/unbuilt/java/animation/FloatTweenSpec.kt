/*
 * Holds a damping ratio, a duration value and an optional target, and turns them into a
 * spring-based vectorized form when toAnimation is called. The secondary constructor fixes damping
 * at 1.0 and duration at 1500, and can drop the target through a flag. equals and hashCode use all
 * three fields.
 */
package animation

import com.google.firebase.messaging.r_2
import hashing.HashMixer
import holders.BundleDetailsHolder
import physics.ScalarSpring
import spring.VectorSpring

class FloatTweenSpec(
    dampingRatio: Float,
    durationMillis: Float,
    target: Any?
) : AnimationSpec {

    // Bit 4 of flags marks the target as left out.
    constructor(target: Any?, flags: Int) : this(
        1.0f, 1500.0f, if ((flags and 4) != 0) null else target
    )

    val target = target.takeIf { target != null }

    val dampingRatio = dampingRatio

    val durationMillis = durationMillis

    override fun toAnimation(converter: TypeConverter): VectorizedSpec {

        val initialVelocity = target?.let { converter.toVector.invoke(it) as MotionVector? }
        val f = dampingRatio
        val velocity = durationMillis

        // If the target converts to a vector, VectorSpring is used; with no target, or a null
        // conversion, ScalarSpring gets the same two numbers.
        val createFloat: SpringModel = initialVelocity?.let { VectorSpring(it, f, velocity) } ?: ScalarSpring(f, velocity)



        val d = BundleDetailsHolder()
        d.spec = r_2(createFloat)
        return d
    }

    override fun equals(other: Any?): Boolean {
        return other is FloatTweenSpec && other.dampingRatio == dampingRatio &&
                other.durationMillis == durationMillis && other.target == target
    }

    override fun hashCode(): Int {
        // A null target adds 0 before dampingRatio is mixed in and the duration hash is added.
        var result = target?.hashCode() ?.let { it * 31  } ?: 0
        return HashMixer.mixFloat(dampingRatio, result, 31).let { it + durationMillis.hashCode() }


    }
}
