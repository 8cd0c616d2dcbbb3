/*
 * Arranges children in rows that wrap when the next child would pass the maximum width, then
 * places each row against the right end of the layout. The measure loop adds measured children to
 * a pending line. It calls flushLine when a child no longer fits, and once more after the loop.
 * flushLine files the line, its height and its top offset into parallel lists. It then resets the
 * pending line. The running totals sit in Ref.IntRef holders so flushLine can change them in
 * place, and placement reads only the filed rows and offsets.
 */
package app.ui2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

class FlowMeasurePolicy(
    val mainAxisSpacing: Dp,
    val crossAxisSpacing: Dp,
) : MeasurePolicy {

    companion object {
        // Closes the current line; every finished line is appended after the earlier ones.
        fun MeasureScope.flushLine(
            rows: MutableList<List<Placeable>>,
            totalSize: Ref.IntRef,
            spacing: Dp,
            line: MutableList<Placeable>,
            crossAxisSizes: MutableList<Int>,
            lineCross: Ref.IntRef,
            rowsSizes: MutableList<Int>,
            maxMain: Ref.IntRef,
            lineMain: Ref.IntRef,
        ) {
            // Cross-axis spacing goes only between rows, so the first row starts at 0.
            if (rows.isNotEmpty()) {
                totalSize.element += spacing.roundToPx()
            }

            // toList copies the line before it is cleared below; storing line itself would leave
            // every filed row empty.
            rows.add(line.toList())
            crossAxisSizes.add(lineCross.element)
            // rowsSizes holds each row's top offset, taken after the gap and before the row's own
            // height: rows 40 and 30 high with an 8 px gap get offsets 0 and 48, and totalSize
            // ends at 78.
            rowsSizes.add(totalSize.element)
            totalSize.element += lineCross.element

            // The widest line decides the layout width only when maxWidth is unbounded.
            maxMain.element = maxMain.element.coerceAtLeast(lineMain.element)
            line.clear()
            lineMain.element = 0
            lineCross.element = 0
        }
    }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val rows = mutableListOf<List<Placeable>>()
        val crossAxisSizes = mutableListOf<Int>()
        val rowsSizes = mutableListOf<Int>()
        val totalSize = Ref.IntRef()

        val lineCross = Ref.IntRef()
        val line = mutableListOf<Placeable>()
        val lineMain = Ref.IntRef()
        val maxMain = Ref.IntRef()

        // Children get zero minimums and unbounded height, so only their width is capped.
        val childConstraints = Constraints(maxWidth = constraints.maxWidth)
        for (i in measurables.indices) {
            val placeable = measurables[i].measure(childConstraints)
            // A line wraps only when it already holds a child, so a child wider than maxWidth
            // still gets a line of its own. With maxWidth 100, 8 px spacing and a 60 px line, a 40
            // px child needs 60 + 8 + 40 = 108 and starts a new line.
            if (line.isNotEmpty() && lineMain.element + mainAxisSpacing.roundToPx() + placeable.width > constraints.maxWidth) {
                flushLine(
                    rows,
                    totalSize,
                    crossAxisSpacing,
                    line,
                    crossAxisSizes,
                    lineCross,
                    rowsSizes,
                    maxMain,
                    lineMain
                )
            }
            if (line.isNotEmpty()) {
                lineMain.element += mainAxisSpacing.roundToPx()
            }
            line.add(placeable)
            lineMain.element += placeable.width
            lineCross.element = lineCross.element.coerceAtLeast(placeable.height)
        }

        // The last line is filed here; with no children nothing is filed and the height falls back
        // to minHeight.
        if (line.isNotEmpty()) {
            flushLine(
                rows,
                totalSize,
                crossAxisSpacing,
                line,
                crossAxisSizes,
                lineCross,
                rowsSizes,
                maxMain,
                lineMain
            )
        }

        // A bounded width is used in full, so rows line up with the constraint's right edge, not
        // with the widest row.
        val mainAxisLayoutSize = if (constraints.maxWidth != Constraints.Infinity) {
            constraints.maxWidth
        } else {
            maxOf(maxMain.element, constraints.minWidth)
        }
        val crossAxisLayoutSize = maxOf(totalSize.element, constraints.minHeight)

        return layout(mainAxisLayoutSize, crossAxisLayoutSize) {
            rows.forEachIndexed { index, placeables ->
                // Each line is aligned to the end of the main axis.
                val spacing = mainAxisSpacing.roundToPx()
                // With a 200 px layout, children of 60 and 40 px and an 8 px gap, placement starts
                // at 200 - 100 - 8 = 92, putting the children at 92 and 160; a row wider than the
                // layout starts at a negative x.
                var mainAxisPosition =
                    mainAxisLayoutSize - placeables.sumOf { it.width } - spacing * (placeables.size - 1)
                // Children are top-aligned in their row at its stored offset.
                placeables.forEach { placeable ->
                    placeable.place(mainAxisPosition, rowsSizes[index])
                    mainAxisPosition += placeable.width + spacing
                }
            }
        }
    }
}
