/*
 * Keyframe holder whose kind picks which animation createKeyframes builds from the list passed in.
 * The constructor fixes the superclass variant at 12 for every instance.
 */
package app.animation2;

import animation.AdViewHolder;

import java.util.List;

import keyframe.FloatKeyframeAnimation;
import keyframe.KeyframeAnimation;
import keyframe.PointKeyframeAnimation;
import keyframe.TextKeyframeAnimation;

public final class KeyframeFactory extends AdViewHolder {
    public final int kind;

    public KeyframeFactory(List list, int kind) {
        super(list, 12);
        this.kind = kind;
    }

    @Override
    public final KeyframeAnimation createKeyframes() {
        // Kinds 0 and 2 give float animations with modes 0 and 1. Kinds 1, 3 and 4 give point
        // animations with modes 0, 1 and 2. Kind 5 gives a text animation. Any other kind, such as
        // 6 or -1, falls through to a float animation with mode 2.
        switch (kind) {
            case 0:
                return new FloatKeyframeAnimation((List) this.c, 0);
            case 1:
                return new PointKeyframeAnimation((List) this.c, 0);
            case 2:
                return new FloatKeyframeAnimation((List) this.c, 1);
            case 3:
                return new PointKeyframeAnimation((List) this.c, 1);
            case 4:
                return new PointKeyframeAnimation((List) this.c, 2);
            case 5:
                return new TextKeyframeAnimation((List) this.c);
            default:
                return new FloatKeyframeAnimation((List) this.c, 2);
        }
    }
}
