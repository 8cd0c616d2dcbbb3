/*
 * Marker type: an animation spec is an AnimationWrapper and adds no members of its own.
 */
package animation;

public interface AnimationSpec extends AnimationWrapper {
}
