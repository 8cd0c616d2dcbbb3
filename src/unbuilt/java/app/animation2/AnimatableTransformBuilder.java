/*
 * Groups the nine animatable parts of a transform: anchor, position, scale, rotation, skew, skew
 * angle, start and end opacity, and opacity. The no-argument constructor sets every part to null,
 * and the full constructor stores each argument as given with no checks. As a ContentModel,
 * createContent is the hook for turning this into drawable content. Here it returns null, so this
 * builder yields no content for any layer.
 */
package app.animation2;

import com.airbnb.lottie.k_2;
import com.airbnb.lottie.y_2;

import content.Content;
import layer.BaseLayer;
import model.ContentModel;

public final class AnimatableTransformBuilder implements ContentModel {
    public final io.grpc.okhttp.internal.e_2 anchor;
    public final AnimatableValue position;
    public final KeyframeFactory scale;
    public final ShapeKeyframeFactory rotation;
    public final KeyframeFactory skew;
    public final ShapeKeyframeFactory skewAngle;
    public final ShapeKeyframeFactory startOpacity;
    public final ShapeKeyframeFactory endOpacity;
    public final ShapeKeyframeFactory opacity;
    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean dirty;

    public AnimatableTransformBuilder() {
        // Every part is null, so callers must null-check each field before use.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransformBuilder(
            io.grpc.okhttp.internal.e_2 anchor,
            AnimatableValue position,
            KeyframeFactory scale,
            ShapeKeyframeFactory rotation,
            KeyframeFactory skew,
            ShapeKeyframeFactory skewAngle,
            ShapeKeyframeFactory startOpacity,
            ShapeKeyframeFactory endOpacity,
            ShapeKeyframeFactory opacity) {

        this.dirty = false;
        this.anchor = anchor;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.opacity = opacity;
    }

    @Override
    public final Content createContent(y_2 lottieDrawable, k_2 layer, BaseLayer baseLayer) {
        // Returns null whatever the arguments.
        return null;
    }
}
