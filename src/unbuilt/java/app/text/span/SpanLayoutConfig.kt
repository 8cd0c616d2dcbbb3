/*
 * Holds a view, resolver and kind for the background drawer. Two static helpers give a line's top
 * and bottom, corrected for added line spacing and for the layout's top and bottom padding.
 */
package app.text.span

import android.text.Layout
import android.view.View

import expressions.LocaleInfo

class SpanLayoutConfig(
    val view: View,
    val resolver: LocaleInfo,
    val kind: Int
) {
    companion object {
        @JvmStatic
        fun getSpanBottom(layout: Layout, line: Int): Int {
            val bottom = layout.getLineBottom(line)
            val isLastLine = line == layout.lineCount - 1
            val spacingAdd = layout.spacingAdd
            val spacingMultiplier = layout.spacingMultiplier
            // && binds tighter than ||, so this branch runs when there is no extra spacing or when
            // the line is the last one; only the last line then subtracts bottomPadding.
            return if (spacingAdd == 0f && spacingMultiplier == 1f || isLastLine) {
                if (line == layout.lineCount - 1) {
                    bottom - layout.bottomPadding
                } else {
                    bottom
                }
            } else {
                val add: Float
                if (spacingMultiplier.compareTo(1f) == 0) {
                    add = spacingAdd
                } else {
                    val nextTop = layout.getLineTop(line + 1)
                    val currentTop = layout.getLineTop(line)
                    val fontHeight = (nextTop - currentTop).toFloat()
                    // Taking line height h as raw times multiplier plus spacingAdd, the removed
                    // amount is h minus raw. For h 30, spacingAdd 0 and multiplier 1.5, raw is 20,
                    // so 10 comes off the bottom.
                    add = fontHeight - (fontHeight - spacingAdd) / spacingMultiplier
                }
                val bottomWithCorrection = bottom - add
                val newBottom = bottomWithCorrection.toInt()
                if (line == layout.lineCount - 1) {
                    newBottom - layout.bottomPadding
                } else {
                    newBottom
                }
            }
        }

        @JvmStatic
        fun getSpanTop(layout: Layout, line: Int): Int {
            val top = layout.getLineTop(line)
            return if (line == 0) {
                top - layout.topPadding
            } else {
                top
            }
        }
    }
}
