/*
 * Paints backgrounds for the DivBackgroundSpan objects in spans beneath their text ranges on a
 * Canvas. For each span the start and end offsets are mapped to layout lines. A range on one line
 * uses the lazily built kind 1 config and gets one rectangle. A range across lines uses the kind 0
 * config and gets a first, middle and last piece. Vertical bounds come from the SpanLayoutConfig
 * helpers, and ComponentContext draws each piece.
 */
package app.text.span

import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.view.View

import com.yandex.div.core.util.text.DivBackgroundSpan

import drawing.ComponentContext

import expressions.LocaleInfo

import java.util.ArrayList

class SpanBackgroundDrawer(
    val view: View,
    val resolver: LocaleInfo
) {
    /**
     * Spans are painted in list order, so where backgrounds overlap a later span is drawn over an
     * earlier one.
     */
    val spans = ArrayList<DivBackgroundSpan>()

    /**
     * Each lazy builds its SpanLayoutConfig once, on first use, and reuses it for later draws;
     * index 1 yields kind 1 and index 0 yields kind 0.
     */
    val singleLineCache = lazy(LayoutCacheFactory(this, 1))
    val multiLineCache = lazy(LayoutCacheFactory(this, 0))

    fun drawBackgroundSpans(canvas: Canvas, spanned: Spanned, layout: Layout) {
        spans.forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            val lineStart = layout.getLineForOffset(start)
            val lineEnd = layout.getLineForOffset(end)

            // Offsets become x positions truncated to whole pixels, and in right-to-left text
            // right can be less than left.
            val left = layout.getPrimaryHorizontal(start).toInt()
            val right = layout.getPrimaryHorizontal(end).toInt()

            val cacheEntry = if (lineStart == lineEnd) singleLineCache.value else multiLineCache.value
            val borderStyle = span.b
            val cornerStyle = span.c

            when (cacheEntry.kind) {
                0 -> {
                    // Paragraph direction -1 means right-to-left, so there the first piece ends at
                    // the line's left edge, and otherwise at its right edge.
                    val direction = layout.getParagraphDirection(lineStart)
                    val midLeft = if (direction == -1) layout.getLineLeft(lineStart) else layout.getLineRight(lineStart)
                    val bottom = SpanLayoutConfig.getSpanBottom(layout, lineStart)
                    val top = SpanLayoutConfig.getSpanTop(layout, lineStart)
                    val displayMetrics = cacheEntry.view.resources.displayMetrics
                    val sides = ComponentContext(displayMetrics, borderStyle, cornerStyle, canvas, cacheEntry.resolver)
                    val radii = sides.radii
                    // The first line keeps only the left-hand corner radii
                    val firstRadii = if (radii != null) {
                        floatArrayOf(radii[0], radii[1], 0f, 0f, 0f, 0f, radii[6], radii[7])
                    } else {
                        FloatArray(8)
                    }
                    sides.drawRect(firstRadii, left.toFloat(), top.toFloat(), midLeft.toInt().toFloat(), bottom.toFloat())
                    (lineStart + 1 until lineEnd).forEach { line ->
                        val top = SpanLayoutConfig.getSpanTop(layout, line)
                        // Lines strictly between the first and last are filled edge to edge with
                        // all-zero radii; a range covering exactly two lines has no middle lines.
                        val bottom = SpanLayoutConfig.getSpanBottom(layout, line)
                        val left = layout.getLineLeft(line).toInt().toFloat()
                        val right = layout.getLineRight(line).toInt().toFloat()
                        sides.drawRect(FloatArray(8), left, top.toFloat(), right, bottom.toFloat())
                    }
                    // On the last line the piece starts at the right edge for right-to-left text
                    // and at the left edge otherwise, and it ends at the end offset's x.
                    val midRight = if (direction == -1) layout.getLineRight(lineEnd) else layout.getLineLeft(lineEnd)
                    val bottomRight = SpanLayoutConfig.getSpanBottom(layout, lineEnd)
                    val topRight = SpanLayoutConfig.getSpanTop(layout, lineEnd)
                    // The last line keeps only the right-hand corner radii
                    val lastRadii = if (radii != null) {
                        floatArrayOf(0f, 0f, radii[2], radii[3], radii[4], radii[5], 0f, 0f)
                    } else {
                        FloatArray(8)
                    }
                    sides.drawRect(lastRadii, midRight.toInt().toFloat(),
                        topRight.toFloat(), right.toFloat(), bottomRight.toFloat())
                }
                else -> {
                    val top = SpanLayoutConfig.getSpanTop(layout, lineStart)
                    val bottom = SpanLayoutConfig.getSpanBottom(layout, lineStart)
                    // Sorting the two x values keeps the width non-negative; left 120 and right 40
                    // give l 40 and r 120.
                    val l = left.coerceAtMost(right)
                    val r = left.coerceAtLeast(right)
                    val displayMetrics = cacheEntry.view.resources.displayMetrics
                    val sides = ComponentContext(displayMetrics, borderStyle, cornerStyle, canvas, cacheEntry.resolver)
                    // A one-line span is a single piece, so it is drawn with sides.radii
                    // unchanged.
                    sides.drawRect(sides.radii, l.toFloat(), top.toFloat(), r.toFloat(), bottom.toFloat())
                }
            }
        }
    }
}
