/*
 * Places the measured records of a text-field row inside a width by height area. Start and end are
 * centered vertically at the left and right edges. The center record is mixed by fraction between
 * its resting row and minus half its height. Prefix and suffix sit at the start record's width,
 * and trailing is placed last.
 */
package app.ui2;

import app.dispatch3.PaddingValues;
import numero.notify.image.Formatter2;
import common.Unit;
import interpolation.Lerp;
import kotlin.jvm.functions.Function1;
import layout.BaseRecord;
import layout.MeasureScope;
import layout.Notification;
import ui.support.ViewHelper;
import unit.LayoutDirection;

public final class RowLayoutLambda implements Function1 {
    public final BaseRecord center;
    public final BaseRecord end;
    public final int height;
    public final RowLayoutParams layoutParams;
    public final BaseRecord prefix;
    public final MeasureScope scope;
    public final BaseRecord start;
    public final BaseRecord suffix;
    public final BaseRecord trailing;
    public final int width;

    public RowLayoutLambda(int height, int width, BaseRecord start, BaseRecord end, BaseRecord prefix, BaseRecord center, BaseRecord suffix, BaseRecord trailing, RowLayoutParams layoutParams, MeasureScope scope) {
        this.height = height;
        this.width = width;
        this.start = start;
        this.end = end;
        this.prefix = prefix;
        this.center = center;
        this.suffix = suffix;
        this.trailing = trailing;
        this.layoutParams = layoutParams;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        Notification notification = (Notification) obj;
        float centerOffset;
        int prefixY;
        int suffixY;
        int centerY;
        RowLayoutParams rowLayoutParams = this.layoutParams;
        float fraction = rowLayoutParams.fraction;
        MeasureScope measureScope = this.scope;
        float density = measureScope.density();
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        float spacing = TextFieldMetrics.spacing;
        PaddingValues paddingValues = rowLayoutParams.padding;
        // Paddings are scaled by density and rounded to pixels; the start padding comes from a_2.f
        // for the current layout direction.
        int topPadding = ViewHelper.roundFloatToInt(paddingValues.top * density);
        int startPadding = ViewHelper.roundFloatToInt(androidx.compose.foundation.layout.a_2.f(paddingValues, layoutDirection) * density);
        float iconPadding = TextFieldSizes.iconPadding * density;
        int height = this.height;
        BaseRecord start = this.start;
        if (start != null) {
            // The value passed to align is half the spare height, e.g. height 56 and a 24 px icon
            // give 16.
            Notification.placeRecordAt(notification, start, 0, Formatter2.align(1, 0.0f, (height - start.height) / 2.0f));
        }
        BaseRecord end = this.end;
        if (end != null) {
            // End is right-aligned, e.g. width 300 and a 24 px icon give x 276.
            Notification.placeRecordAt(notification, end, this.width - end.width, Formatter2.align(1, 0.0f, (height - end.height) / 2.0f));
        }
        BaseRecord center = this.center;
        boolean centered = rowLayoutParams.centered;
        if (center != null) {
            // With centered off, the center record rests at the top padding instead of mid-height.
            if (centered) {
                centerY = Formatter2.align(1, 0.0f, (height - center.height) / 2.0f);
            } else {
                centerY = topPadding;
            }
            // Lerp.lerp mixes the resting row and minus half the center's height by fraction, so
            // the record rises above the top edge as fraction changes.
            int y = Lerp.lerp(fraction, centerY, -(center.height / 2));
            if (start == null) {
                centerOffset = 0.0f;
            } else {
                // The horizontal shift shrinks toward 0 as fraction nears 1; e.g. start width 40,
                // iconPadding 16 px and fraction 0.25 give 0.75 * 24 = 18, before startPadding is
                // added.
                centerOffset = (1 - fraction) * (TextFieldSizes.widthOrZero(start) - iconPadding);
            }
            Notification.placeRecordAt(notification, center, ViewHelper.roundFloatToInt(centerOffset) + startPadding, y);
        }
        BaseRecord prefix = this.prefix;
        // When centered is on, prefix.height is read without a null check, so prefix must then be
        // non-null.
        if (centered) {
            prefixY = Formatter2.align(1, 0.0f, (height - prefix.height) / 2.0f);
        } else {
            prefixY = topPadding;
        }
        // Prefix is kept no higher than half the center's height; e.g. prefixY 12 with center
        // height 30 gives max(12, 15) = 15.
        Notification.placeRecordAt(notification, prefix, TextFieldSizes.widthOrZero(start), Math.max(prefixY, TextFieldSizes.heightOrZero(center) / 2));
        BaseRecord suffix = this.suffix;
        if (suffix != null) {
            if (centered) {
                suffixY = Formatter2.align(1, 0.0f, (height - suffix.height) / 2.0f);
            } else {
                suffixY = topPadding;
            }
            // Suffix shares prefix's x and the same floor on its y.
            Notification.placeRecordAt(notification, suffix, TextFieldSizes.widthOrZero(start), Math.max(suffixY, TextFieldSizes.heightOrZero(center) / 2));
        }
        // Trailing is placed after every other record, layered with offset 0.
        Notification.placeRecordLayered(notification, this.trailing, 0L);
        return Unit.instance;
    }
}
