/*
 * Holds one shared fade animation config, a tween built from 300 and 0 with the standard easing
 * curve.
 */
package app.ui2;

import animation.AnimationConfig;
import animation.AnimationSpecKt;
import animation.MaterialEasings;

public abstract class AnimationSpecs {
    public static final AnimationConfig fadeSpec = AnimationSpecKt.createTween(300, 0, MaterialEasings.Standard, 2);
}
