package app.descriptor

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Holds no state; each function works only from its arguments.
 */
object TextNormalizer {



    /**
     * Orientation 0 on a LinearLayoutManager selects the horizontal offset; any other orientation,
     * another manager type or a missing manager falls back to the vertical offset.
     */
    fun getScrollOffset(recyclerView: RecyclerView): Int {
        val linearLayoutManager = getLinearLayoutManager(recyclerView)
        return if (linearLayoutManager != null && linearLayoutManager.getOrientation() == 0) recyclerView.computeHorizontalScrollOffset() else recyclerView.computeVerticalScrollOffset()
    }

    fun setSingleSpan(spannableStringBuilder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Spans of this class with other bounds or flags stay in place.
        for (existingSpan in spannableStringBuilder.getSpans(start, end, span.javaClass)) {
            // Only a span of the same class with the exact range and SPAN_EXCLUSIVE_EXCLUSIVE
            // flags is replaced, so repeated calls don't stack duplicates.
            if (spannableStringBuilder.getSpanStart(existingSpan) == start && spannableStringBuilder.getSpanEnd(existingSpan) == end && spannableStringBuilder.getSpanFlags(existingSpan) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
                spannableStringBuilder.removeSpan(existingSpan)
            }
        }
        spannableStringBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun createLinearGradient(angle: Float, colors: IntArray, width: Int, height: Int): LinearGradient {
        // Integer halves give the centre, e.g. 100x50 gives (50, 25); the gradient runs through it
        // at the given angle in degrees.
        val centerX = (width / 2).toFloat()
        val centerY = (height / 2).toFloat()
        val radians = (angle * 3.141592653589793 / 180.0f).toFloat().toDouble()
        // Cosine scales by half the width and sine by half the height: angle 45 on 100x50 runs
        // from about (14.6, 42.7) to (85.4, 7.3).
        val cos = Math.cos(radians).toFloat() * centerX
        // Y is subtracted because screen y grows downward: angle=90 on 100x50 runs from (50, 50) up to
        // (50, 0); angle=0 runs from (0, 25) to (100, 25).
        val sin = Math.sin(radians).toFloat() * centerY
        // Null positions space the colours evenly, and CLAMP extends the edge colours past the
        // endpoints.
        return LinearGradient(centerX - cos, centerY + sin, centerX + cos, centerY - sin, colors, null, Shader.TileMode.CLAMP)
    }

    /**
     * Returns the outermost view on the parent chain that is unsized or awaiting layout, or null
     * if there is none; a pending child under a zero-sized grandparent yields the grandparent.
     */
    fun findLayoutRequestedAncestor(view: View?): View? {
        var view = view
        var ancestor: View? = null
        while (view != null) {
            if (!view.hasSize() || view.isLayoutRequested()) {
                ancestor = view
            }
            // The walk ends at the first parent that is not a View.
            view = if (view.parent is View) view.parent as View else null
        }
        return ancestor
    }



    fun getLinearLayoutManager(recyclerView: RecyclerView): LinearLayoutManager? {
        val layoutManager = recyclerView.getLayoutManager()
        return if (layoutManager is LinearLayoutManager) layoutManager else null
    }

    fun View.hasSize(): Boolean {
        // Either dimension counts, so a 0x50 view has size.
        return width > 0 || height > 0
    }

    fun View.isRtl(): Boolean {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }




    fun toLowerCaseSafe(text: String?): String {
        if (text == null) return ""
        // Locale.US keeps the result independent of the device locale.
        return text.lowercase(Locale.US)
    }

    fun computeScrollRemaining(recyclerView: RecyclerView): Int {
        val linearLayoutManager = getLinearLayoutManager(recyclerView)
        // Chosen by the same orientation rule as getScrollOffset: range 1000, height 400 and top
        // and bottom padding of 10 each give 1000 - 400 + 20 = 620.
        return if (linearLayoutManager != null && linearLayoutManager.getOrientation() == 0) {
            recyclerView.computeHorizontalScrollRange() - recyclerView.getWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight()
        } else {
            recyclerView.computeVerticalScrollRange() - recyclerView.getHeight() + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom()
        }
    }

}
