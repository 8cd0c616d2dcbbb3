/*
 * An animation spec that can build a Timing when given a CallbackPair.
 */
package animation;

public interface SpecProvider extends AnimationSpec {
    Timing createTiming(CallbackPair callbackPair);
}
