/*
 * Measures text for a layout node: it reads the last layout in LayoutCache without recording a
 * snapshot read, reuses its paragraphs when every input that shapes them is unchanged, and
 * otherwise lays out fresh paragraphs from the delegate's intrinsics. A changed result is stored
 * back, reported to the callback and notified, and a line offset in Dp is written on every pass.
 * The delegate's layoutIntrinsics must run before its metrics are read.
 */
package app.offers.view

import androidx.compose.runtime.a3_2
import constraints.ConstraintsBuilder
import input.FieldValue
import input.OffsetMap
import measure.AlignLines
import measure.IntrinsicItem
import measure.IntrinsicScope
import measure.MeasurableItem
import measure.MeasureRule
import measure.MeasuredResult
import measure.MeasuringScope
import overflow.OverflowKinds
import placement.PlacementBlock
import ranges.IntRanges
import snapshotutil.SnapshotThread
import textlayout.LayoutInput
import textlayout.LayoutResult
import textlayout.ParagraphStack
import units.ConstraintsMath
import units.DpValue
import units.ScreenDensity
import units.SizeConstraints

class LayoutMeasurePolicy(
    private val state: LayoutCache,
    private val onTextLayout: (LayoutResult) -> Unit,
    private val style: FieldValue,
    private val spanStyle: OffsetMap,
    private val density: ScreenDensity,
    private val overflow: Int
) : MeasureRule {
    override fun maxIntrinsicWidth(
        scope: IntrinsicScope,
        list: List<IntrinsicItem>,
        i: Int
    ): Int {
        // The list and i are not used; the width is the ceiling of the intrinsic maximum, e.g.
        // 120.3 gives 121.
        state.delegate.layoutIntrinsics(scope.getLayoutDirection())
        val paragraph = state.delegate.metrics
            ?: throw IllegalStateException("layoutIntrinsics must be called first")
        return ServiceRequest.ceilToInt(paragraph.maxWidth())
    }

    override fun measure_3p2s80s(
        measureScope: MeasuringScope,
        list: List<MeasurableItem>,
        j: Long
    ): MeasuredResult {
        // Read the previous layout without recording a snapshot read
        val snapshot = SnapshotThread.current()
        // The observer is saved so the finally block can restore it even when layoutResult()
        // throws.
        val readObserver = snapshot?.readObserver()
        val previous = SnapshotThread.makeCurrentUnobserved(snapshot)
        val result = try {
            state.layoutResult()
        } finally {
            SnapshotThread.restoreUnobserved(snapshot, previous, readObserver)
        }
        // Without a stored result, the full layout path below runs.
        val oldLayout = result?.result
        val intrinsics = state.delegate
        val layoutDirection = measureScope.getLayoutDirection()
        val overflowKind = intrinsics.overflow
        val softWrap = intrinsics.softWrap
        val maxLines = intrinsics.maxLines

        // Reuse the previous paragraphs when nothing that affects them changed
        val textLayout = if (oldLayout != null &&
            !oldLayout.paragraphs.metrics.needsRelayout() &&
            oldLayout.input.text == intrinsics.text &&
            oldLayout.input.style.sameLayoutAs(intrinsics.style) &&
            oldLayout.input.placeholders == intrinsics.placeholders &&
            oldLayout.input.maxLines == maxLines &&
            oldLayout.input.softWrap == softWrap &&
            OverflowKinds.same(oldLayout.input.overflow, overflowKind) &&
            oldLayout.input.density == intrinsics.density &&
            oldLayout.input.layoutDirection == layoutDirection &&
            oldLayout.input.fontResolver == intrinsics.fontResolver &&
            ConstraintsMath.minWidth(j) == ConstraintsMath.minWidth(oldLayout.input.constraints) &&
            (!softWrap && !OverflowKinds.same(overflowKind, 2) ||
                ConstraintsMath.maxWidth(j) == ConstraintsMath.maxWidth(oldLayout.input.constraints) &&
                ConstraintsMath.maxHeight(j) == ConstraintsMath.maxHeight(oldLayout.input.constraints))
        ) {
            val old = oldLayout.input
            val paragraphs = oldLayout.paragraphs
            // Takes the new style and constraints j; the other fields equal the current ones by
            // the check above.
            val m0_ = LayoutInput(
                old.text,
                intrinsics.style,
                old.placeholders,
                old.maxLines,
                old.softWrap,
                old.overflow,
                old.density,
                old.layoutDirection,
                old.fontResolver,
                j
            )
            // Packs ceil(width) in the high 32 bits and ceil(height) in the low 32, e.g. 10.2 by
            // 20.0 gives 11 shl 32 or 20, then constrains it to j.
            val size = SizeConstraints.constrain(
                j,
                ServiceRequest.ceilToInt(paragraphs.width).toLong().shl(32) or
                    ServiceRequest.ceilToInt(paragraphs.height).toLong().and(4294967295L)
            )
            LayoutResult(m0_, paragraphs, size)
        } else {
            // Metrics are read below and throw if this has not produced them.
            intrinsics.layoutIntrinsics(layoutDirection)
            val i2 = ConstraintsMath.minWidth(j)
            // Width limit: unbounded when text neither soft-wraps nor uses kind 2, or when j has
            // no bounded width; otherwise the max width of j.
            var i3 = if (!softWrap && !OverflowKinds.same(overflowKind, 2) || !ConstraintsMath.hasBoundedWidth(j)) {
                Int.MAX_VALUE
            } else {
                ConstraintsMath.maxWidth(j)
            }
            // Without soft wrap, kind 2 limits the layout to one line.
            val j3 = if (!softWrap && OverflowKinds.same(overflowKind, 2)) {
                1
            } else {
                maxLines
            }

            // With differing bounds, width becomes the intrinsic max clamped to them, e.g. min 0,
            // max 200, intrinsic 350.4 gives 200; with equal bounds i3 stays the fixed width.
            if (i2 != i3) {
                i3 = IntRanges.clamp(
                    ServiceRequest.ceilToInt(
                        (intrinsics.metrics
                            ?: throw IllegalStateException("layoutIntrinsics must be called first"))
                            .maxWidth()
                    ), i2, i3
                )
            }
            val j4 = intrinsics.metrics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            // Paragraphs get min width and height 0, max width i3 and the max height of j.
            val p_ = ParagraphStack(
                j4,
                ConstraintsBuilder.create(0, i3, 0, ConstraintsMath.maxHeight(j)),
                j3,
                intrinsics.overflow
            )
            val size = SizeConstraints.constrain(
                j,
                ServiceRequest.ceilToInt(p_.width).toLong().shl(32) or
                    ServiceRequest.ceilToInt(p_.height).toLong().and(4294967295L)
            )
            LayoutResult(
                LayoutInput(
                    intrinsics.text,
                    intrinsics.style,
                    intrinsics.placeholders,
                    intrinsics.maxLines,
                    intrinsics.softWrap,
                    intrinsics.overflow,
                    intrinsics.density,
                    layoutDirection,
                    intrinsics.fontResolver,
                    j
                ),
                p_,
                size
            )
        }

        val width = textLayout.size.shr(32).toInt()
        val height = (textLayout.size and 4294967295L).toInt()
        // Compared with equals, so a reused result counts as a change only if LayoutResult
        // equality says so; on change the previous coordinates are kept in the new holder and the
        // stale flag is cleared before the callback and notification.
        if (oldLayout != textLayout) {
            val value = result?.coordinates
            (state.layoutResultState as a3_2<LayoutResultHolder?>).setValue(LayoutResultHolder(textLayout, value))
            state.layoutStale = false
            onTextLayout.invoke(textLayout)
            ServiceRequest.notifyLayoutChanged(state, style, spanStyle)
        }
        // With overflow 1 the offset is the ceiling of the first line's bottom, else 0; it is
        // written every pass, changed layout or not.
        val intOffset = if (overflow == 1) ServiceRequest.ceilToInt(textLayout.paragraphs.lineBottom(0)) else 0
        val dp = density.toDp(intOffset)
        (state.lineHeightState as a3_2<DpValue>).setValue(DpValue(dp))
        // Baselines are rounded to the nearest Int, e.g. 12.5 gives 13, and reported as the first
        // and last alignment lines.
        return measureScope.layout(
            width, height, mapOf(
                AlignLines.first to Math.round(textLayout.firstBaseline),
                AlignLines.last to Math.round(textLayout.lastBaseline)
            ), PlacementBlock(25)
        )
    }
}
