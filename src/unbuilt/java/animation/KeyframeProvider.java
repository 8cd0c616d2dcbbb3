/*
 * Returns the FloatFiniteAnimationSpec for a given integer index.
 */
package animation;

public interface KeyframeProvider {

    FloatFiniteAnimationSpec get(int index);
}
