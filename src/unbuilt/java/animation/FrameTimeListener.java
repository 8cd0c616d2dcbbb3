/*
 * Receives frame timestamps in nanoseconds for an AnimationController and, depending on kind,
 * records them or advances the controller's animations. Kind 0 only stores the timestamp in
 * lastFrameTimeNanos, which gives every other kind the baseline it subtracts from. Any other kind
 * advances the controller's list of animation states and its current animation by the scaled
 * elapsed time, then updates the controller's fraction and values.
 */
package animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FrameTimeListener implements Function1 {

    public final int kind;
    public final AnimationController owner;

    public FrameTimeListener(AnimationController animationController, int kind) {
        this.kind = kind;
        this.owner = animationController;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                this.owner.lastFrameTimeNanos = ((Long) obj).longValue();
                return Unit.INSTANCE;
            default:
                long frameTimeNanos = ((Long) obj).longValue();
                AnimationController animationController = this.owner;
                // Elapsed time is measured from the stored timestamp, which is then replaced, so
                // each frame counts only its own interval; for example, 16,000,000 ns at a
                // durationScale of 2.0 gives 8,000,000.0 before t.
                long elapsedNanos = frameTimeNanos - animationController.lastFrameTimeNanos;
                animationController.lastFrameTimeNanos = frameTimeNanos;
                long scaledNanos = n70.a_2.t((double) elapsedNanos / animationController.durationScale);
                x.f0_2 animations = animationController.animations;
                if (animations.h()) {
                    Object[] items = animations.a;
                    int size = animations.b;
                    int removed = 0;
                    for (int index = 0; index < size; index++) {
                        AnimationState animationState = (AnimationState) items[index];
                        AnimationController.advanceAnimation(animationState, scaledNanos);
                        // Every listed state is advanced and then flagged complete before
                        // frameSource.onFrame runs, so only entries whose flag is cleared again
                        // before compaction stay in the list.
                        animationState.complete = true;
                    }
                    FrameCallbackSource frameCallbackSource = animationController.frameSource;
                    if (frameCallbackSource != null) {
                        frameCallbackSource.onFrame();
                    }
                    int count = animations.b;
                    Object[] remaining = animations.a;
                    r70.e_2 range = th.a_2.A(0, count);
                    int current = range.b;
                    int last = range.c;
                    // Compact the list, dropping the animations that have completed
                    if (current <= last) {
                        while (true) {
                            Object item = remaining[current];
                            // Each item moves left by the number already dropped: with flags true,
                            // false, true, false, the item at index 1 moves to 0, the one at index
                            // 3 moves to 1, and removed ends at 2.
                            remaining[current - removed] = item;
                            if (((AnimationState) item).complete) {
                                removed++;
                            }
                            if (current == last) {
                                break;
                            }
                            current++;
                        }
                    }
                    // The tail slots from count minus removed up to count are handed to J with
                    // null before the size shrinks, so those slots stop holding the dropped
                    // states.
                    y60.l_2.J(remaining, (Object) null, count - removed, count);
                    animations.b -= removed;
                }
                AnimationState currentAnimation = animationController.currentAnimation;
                if (currentAnimation != null) {
                    // The duration is copied in on every frame, so a change to totalDurationNanos
                    // takes effect on the next advance.
                    currentAnimation.durationNanos = animationController.totalDurationNanos;
                    AnimationController.advanceAnimation(currentAnimation, scaledNanos);
                    animationController.setFraction(currentAnimation.value);
                    // The current animation is dropped only when its value reaches exactly 1.0f,
                    // and updateValues still runs on that final frame.
                    if (currentAnimation.value == 1.0f) {
                        animationController.currentAnimation = null;
                    }
                    animationController.updateValues();
                }
                return Unit.INSTANCE;
        }
    }
}
