/*
 * Declares a decay animation: the current value and velocity give a duration, a final target, and
 * the value and velocity at any elapsed time.
 */
package animation;

public interface FloatDecayAnimation {
    float getDecayRate();

    long getDurationNanos(float velocity);

    float getTargetValue(float value, float velocity);

    float getValueAtTime(float value, float velocity, long nanos);

    float getVelocityFromNanos(float velocity, long nanos);
}
