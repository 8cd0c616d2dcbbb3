/*
 * Describes a path value whose x and y are animated separately. createKeyframes combines one
 * animation built from each dimension into a SplitDimensionAnimation. It offers no keyframe list
 * of its own.
 */
package app.animation2;

import java.util.List;

import keyframe.KeyframeAnimation;
import keyframe.SplitDimensionAnimation;

public final class SplitDimensionPathValue implements AnimatableValue {
    public final ShapeKeyframeFactory xValue;
    public final ShapeKeyframeFactory yValue;

    public SplitDimensionPathValue(ShapeKeyframeFactory xValue, ShapeKeyframeFactory yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        return new SplitDimensionAnimation(this.xValue.createKeyframes(), this.yValue.createKeyframes());
    }

    @Override
    public final List getKeyframes() {
        // The value has no single keyframe list, so callers must use createKeyframes instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isAnimated() {
        // True only when both dimensions animate. An animated x with a static y gives false.
        return this.xValue.isAnimated() && this.yValue.isAnimated();
    }
}
