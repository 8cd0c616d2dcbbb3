/*
 * One function object whose kind picks the work done on each call. Kinds 0 and 3 center a
 * BaseRecord inside an x by y box, and kinds 1 and 2 place it at x, y. Any other kind treats x and
 * y as selection bounds on a SelectionInfo: it builds that paragraph's selection path, shifts it
 * to the paragraph's top and appends it to the target PathHolder. Every branch returns Unit.
 */
package app.ui2;

import android.graphics.Path;

import app.dispatch7.ParagraphInfo;
import app.dispatch7.SelectionInfo;
import app.text.ParagraphLayout;
import checks.Preconditions;
import common.Unit;
import graphics.PathHolder;
import graphics.PathUtils;
import kotlin.jvm.functions.Function1;
import layout.BaseRecord;
import layout.Notification;
import ui.support.ViewHelper;
import util.PathBuilder;

public final class PlaceOrDrawLambda implements Function1 {
    public final int kind;
    public final Object target;
    public final int x;
    public final int y;

    /**
     * target must be a BaseRecord for kinds 0 to 3 and a PathHolder for any other kind.
     */
    public PlaceOrDrawLambda(int x, int y, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.x = x;
        this.y = y;
    }

    /**
     * The record goes between x and y here, unlike the first constructor.
     */
    public PlaceOrDrawLambda(int x, BaseRecord record, int y, int kind) {
        this.kind = kind;
        this.x = x;
        this.target = record;
        this.y = y;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0:
                Notification notification = (Notification) o;
                // Offset is half the spare space, rounded; for example box 48 and width 30 give 9,
                // and a record 60 wide gives -6, so it overflows evenly on both sides.
                int roundFloatToInt = ViewHelper.roundFloatToInt((this.x - ((BaseRecord) this.target).width) / 2.0f);
                Notification.placeRecord(notification, (BaseRecord) this.target, roundFloatToInt, ViewHelper.roundFloatToInt((this.y - ((BaseRecord) this.target).height) / 2.0f));
                return Unit.instance;
            case 1:
                Notification notification2 = (Notification) o;
                Notification.placeRecord(notification2, (BaseRecord) this.target, this.x, this.y);
                return Unit.instance;
            case 2:
                Notification notification3 = (Notification) o;
                Notification.placeRecord(notification3, (BaseRecord) this.target, this.x, this.y);
                return Unit.instance;
            case 3:
                Notification notification4 = (Notification) o;
                int roundFloatToInt2 = ViewHelper.roundFloatToInt((this.x - ((BaseRecord) this.target).width) / 2.0f);
                Notification.placeRecord(notification4, (BaseRecord) this.target, roundFloatToInt2, ViewHelper.roundFloatToInt((this.y - ((BaseRecord) this.target).height) / 2.0f));
                return Unit.instance;
            default:
                SelectionInfo selectionInfo = (SelectionInfo) o;
                ParagraphInfo paragraphInfo = selectionInfo.paragraph;
                // x and y are mapped through toOffset to get the start and end offsets within this
                // paragraph.
                int offset = selectionInfo.toOffset(this.x);
                int offset2 = selectionInfo.toOffset(this.y);
                CharSequence charSequence = paragraphInfo.text;
                int length = charSequence.length();
                // Offsets must satisfy 0 <= start <= end <= text length; otherwise fail receives a
                // message naming both offsets and the length.
                if (offset < 0 || offset > offset2 || offset2 > length) {
                    Preconditions.fail(PathBuilder.build(offset, offset2, "start(", ") or end(", ") is out of range [0..").append(length).append("], or start > end!").toString());
                }
                Path path = new Path();
                ParagraphLayout paragraphLayout = paragraphInfo.layout;
                paragraphLayout.textLayout.getSelectionPath(offset, offset2, path);
                int topPadding = paragraphLayout.topPadding;
                // The path is moved down by topPadding only when the padding is nonzero and the
                // path has content.
                if (!(topPadding == 0 || path.isEmpty())) {
                    path.offset(0.0f, (float) topPadding);
                }
                PathHolder pathHolder = new PathHolder(path);
                // Packed offset: x = 0 in the high 32 bits, the top in the low 32 bits
                pathHolder.translate(((long) Float.floatToRawIntBits(selectionInfo.top)) & 4294967295L | (((long) Float.floatToRawIntBits(0.0f)) << 32));
                // Adds the shifted selection to the PathHolder held as target.
                PathUtils.addPath((PathHolder) this.target, pathHolder);
                return Unit.instance;
        }
    }
}
