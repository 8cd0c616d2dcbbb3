/*
 * Holds the mutable progress of one running animation; every field is public and changed directly
 * by callers, and toString prints every field for debugging.
 */
package animation;

public final class AnimationState {
    public long progressNanos;
    public StateAnimationSpec animationSpec;
    public long animationSpecDuration;
    public boolean complete;
    public long durationNanos;
    public DialogClickListener initialVelocity;
    /**
     * The start reference is final and built with 0.0f, so its contents may change but the
     * reference never does.
     */
    public final DialogClickListener start = new DialogClickListener(0.0f);
    public float value;

    @Override
    public final String toString() {
        return "progress nanos: " + this.progressNanos + ", animationSpec: " + this.animationSpec + ", isComplete: " + this.complete + ", value: " + this.value + ", start: " + this.start + ", initialVelocity: " + this.initialVelocity + ", durationNanos: " + this.durationNanos + ", animationSpecDuration: " + this.animationSpecDuration;
    }
}
