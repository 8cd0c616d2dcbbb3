/*
 * Offset lookups switched on kind over the HostRef held in bounds.e. Kind 0 computes word-style
 * boundaries from the layout input text and packs start and end into one long. Every other kind
 * returns HostRef.boundaryAt(index). Also holds shared static instances of OffsetProvider and
 * SwitchDelegate.
 */
package app.support2;

import app.offers.view.TextBoundaryKt;

import app.dispatch7.HostRef;
import app.dispatch7.PackedRangeKt;

public final class OffsetProvider implements OffsetSource {
	
		public final int kind;

		public static final OffsetProvider textOffsets = new OffsetProvider(0);
		public static final OffsetProvider annotatedOffsets = new OffsetProvider(1);
		public static final SwitchDelegate selectionStarts = new SwitchDelegate(0);
		public static final SwitchDelegate selectionEnds = new SwitchDelegate(1);
		public static final SwitchDelegate cursorRanges = new SwitchDelegate(2);
		public static final SwitchDelegate textCursorRanges = new SwitchDelegate(3);

    public OffsetProvider(final int sourceKind) {
        kind = sourceKind;
    }

    @Override
    public long offsetOf(androidx.datastore.preferences.protobuf.j_2 bounds, int index) {
        switch (kind) {
            // Both boundaries are computed from the same index, so the packed range contains it as
            // the boundary helpers define.
            case 0: {
                String text = ((HostRef) bounds.e).layoutInput.text.value;
               int start = TextBoundaryKt.boundaryStart(text, index);
               int endOffset = TextBoundaryKt.boundaryEnd(text, index);
               return PackedRangeKt.pack(start, endOffset);
            }

            default:
                return ((HostRef) bounds.e).boundaryAt(index);
        }
    }
}
