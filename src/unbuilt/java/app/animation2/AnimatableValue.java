/*
 * Contract for a value that builds keyframe animations and reports animation.
 */
package app.animation2;

import java.util.List;

import keyframe.KeyframeAnimation;

public interface AnimatableValue {
    KeyframeAnimation createKeyframes();

    List getKeyframes();

    boolean isAnimated();
}
