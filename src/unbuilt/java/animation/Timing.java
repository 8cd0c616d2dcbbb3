/*
 * A finite spec with a delay and a duration in milliseconds. Its total length in nanoseconds
 * defaults to (delay + duration) × 1,000,000, so 100 and 300 give 400,000,000.
 */
package animation;

public interface Timing extends TimingBase {
    @Override // animation.VectorizedSpec
    default long getDurationNanos(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return (getDelay() + getDuration()) * 1000000L;
    }

    int getDelay();

    int getDuration();
}
