/*
 * Adapts a Kotlin two-argument function into Layout's inclusion test. The function gets the
 * segment and line rectangles and must return a Boolean, because its result is cast and unboxed.
 */
package app.text;

import kotlin.jvm.functions.Function2;

import android.graphics.RectF;
import android.text.Layout;

public final class InclusionStrategy implements Layout.TextInclusionStrategy {

    public final Function2 predicate;

    public InclusionStrategy(Function2 predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean isSegmentInside(RectF segmentRectF, RectF lineRectF) {
        return (Boolean) predicate.invoke(segmentRectF, lineRectF);
    }
}
