/*
 * Builds a ShapeKeyframeAnimation from the inherited c, which must be a List or the cast throws.
 */
package app.animation2;

import animation.AdViewHolder;

import java.util.List;

import keyframe.ShapeKeyframeAnimation;

public final class ShapeKeyframeFactory extends AdViewHolder {

    public ShapeKeyframeFactory(Object value, int variant) {
        super(value, variant);
    }

    @Override
    public final ShapeKeyframeAnimation createKeyframes() {
        return new ShapeKeyframeAnimation((List) this.c);
    }
}
