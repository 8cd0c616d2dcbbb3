/*
 * Describes a float animation that runs for a finite, computable duration from its initial value,
 * target value and initial velocity, with default wrapping into a vectorized spec.
 */
package animation;

public interface FloatFiniteAnimationSpec extends AnimationWrapper {
    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    @Override
    default VectorizedSpec vectorize(TypeConverter typeConverter) {
        // A new wrapper is built around this spec on each call; the type converter argument is not
        // used.
        return new com.google.firebase.messaging.r_2(this);
    }

    /**
     * Evaluates the value at the end of the duration, so it returns the value at which the
     * animation settles for these inputs.
     */
    default float getValue(float initialValue, float targetValue, float initialVelocity) {
        return getValueFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }
}
