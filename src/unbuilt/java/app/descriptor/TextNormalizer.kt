package app.descriptor

import android.database.Cursor
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch7.ParagraphSearch
import app.dispatch7.SelectionConstants
import app.filter2.ConverterHolderDf
import app.support2.HandleReferenceSource
import app.support2.SelectionGestureHandler
import app.support2.TextFieldState
import app.support2.TrackingBodyBuilder
import app.util4.EventConverter
import collect.ListHelpers
import com.huawei.hms.support.log.HMSLog
import com.huawei.hms.utils.HEX
import compat.ViewCompatRegistry
import core.ClassReference
import core.UnitConversions
import db.Database
import direction.ActivityResultCallback
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.TreeMap
import modifiers.DisplayMeasurement
import pointer.PointerInputModifiers
import ranges.Progression
import schema.ForeignKeyColumn
import schema.IndexInfo
import scrolling.ScrollDirection
import type.kinds.BoundDescriptor
import type.kinds.TypeDescriptor
import ui.support.ViewHelper
import util.MathUtils
import wrapping.WrappedDescriptor

/**
 * Members need no setup and share no fields, so they can be called in any order.
 */
object TextNormalizer {
    @Composable
    fun SelectionHandle(z: Boolean, anchor: ActivityResultCallback, textFieldState: TextFieldState) {
        // Both objects are remembered on z and the state object, so recomposition keeps the same
        // instances until the handle side or the field changes.
        val positioner = remember(z, textFieldState) { TrackingBodyBuilder(textFieldState, z) }
        val handleReference = remember(z, textFieldState) { HandleReferenceSource(textFieldState, z) }
        val collapsed = SelectionConstants.isCollapsed(textFieldState.value().selection)
        // The value is read again here for the packed offsets; both reads come from the same state
        // object.
        val value = textFieldState.value()
        // The selection is packed into one Long, with the start in the high 32 bits and the end in
        // the low 32 bits; z picks the start.
        val section = (if (z) (value.selection shr 32) else (value.selection and 4294967295L)).toInt()
        val beatVersion = textFieldState.layoutState
        val layoutResult = beatVersion?.layoutResult()
        // Height of the line holding the handle's offset, or 0 when it cannot be resolved.
        val height = if (beatVersion != null && layoutResult != null) {
            val layoutData = layoutResult.value
            // A negative offset or empty text gives height 0f, like a missing layout.
            if (section >= 0 && layoutData.input.text.content.length != 0) {
                val paragraphs = layoutData.paragraphs
                // Clamps to the last line that is actually laid out, so an offset in text cut off
                // by maxLines maps to the last visible line.
                val line = kotlin.math.min(
                    paragraphs.lineForOffset(section),
                    kotlin.math.min(paragraphs.maxLines - 1, paragraphs.lineCount - 1)
                )
                // An offset past the end of that clamped line lies in truncated text, so the
                // handle gets no line height.
                if (section <= paragraphs.lineEnd(line, false)) {
                    paragraphs.checkLineIndex(line)
                    val infos = paragraphs.paragraphInfos
                    val entry = infos[ParagraphSearch.indexForLine(line, infos)]
                    val lineLayout = entry.paragraph.lineLayout
                    // Paragraph line layouts count from their own first line, so the global line
                    // index is made local first.
                    val localLine = line - entry.startLine
                    // The handle height is the vertical extent of that single line, bottom minus
                    // top.
                    lineLayout.lineBottom(localLine) - lineLayout.lineTop(localLine)
                } else {
                    0f
                }
            } else {
                0f
            }
        } else {
            0f
        }
        val base = DisplayMeasurement.base
        // Keyed on positioner, so the gesture handler is rebuilt exactly when positioner is.
        val gestureHandler = remember(positioner) { SelectionGestureHandler(positioner, 1) }
        // The handle gets a zero offset and the line height from above, where 0f stands for no
        // layout, empty text, a negative offset or a truncated offset.
        HandleComposables.selectionHandle(
            handleReference,
            z,
            anchor,
            collapsed,
            0L,
            height,
            PointerInputModifiers.pointerInput(base, positioner, gestureHandler)
        )
    }

    /**
     * Hashes the UTF-8 bytes of the input and hex-encodes the 32-byte digest, giving 64
     * characters; an empty input still yields a hash. If the algorithm or charset is unavailable,
     * it logs under the SHACoder tag and returns null.
     */
    fun sha256(paramString: String): String? {
        val instance: MessageDigest
        try {
            val bytes = paramString.toByteArray(charset("UTF-8"))
            TextUtils.isEmpty("SHA-256")
            instance = MessageDigest.getInstance("SHA-256")
            instance.update(bytes)
            // The false flag is passed to the hex encoder, whose meaning is not shown here.
            return HEX.encodeHexString(instance.digest(), false)
        } catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            HMSLog.e("SHACoder", "encrypt failed .")
        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            HMSLog.e("SHACoder", "trans failed .")
        }
        // Reached only after one of the two logged failures.
        return null
    }

    /**
     * Returns the adapter position at the viewport edge in the given direction. Fully visible
     * items are preferred, partly visible ones are the fallback, and the result is -1 when neither
     * exists.
     */
    fun findEdgeItemPosition(recyclerView: RecyclerView, direction: ScrollDirection): Int {
        val linearLayoutManager = getLinearLayoutManager(recyclerView)
        var i: Int = -1
        val firstCompletelyVisibleItemPosition = if (linearLayoutManager == null) -1 else when (direction) {
            ScrollDirection.PREVIOUS -> linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            // Once the list can't scroll further forward, the last fully visible item is the edge
            // instead of the first.
            ScrollDirection.NEXT -> {
                // The manager is looked up again to read its orientation; 0 is horizontal and 1
                // vertical, as LinearLayoutManager defines them.
                val linearLayoutManager2 = getLinearLayoutManager(recyclerView)
                val orientation = linearLayoutManager2?.getOrientation()
                val canScrollForward = if (orientation == 0) {
                    recyclerView.canScrollHorizontally(1)
                } else if (orientation == 1) {
                    recyclerView.canScrollVertically(1)
                } else {
                    false
                }
                if (canScrollForward) linearLayoutManager.findFirstCompletelyVisibleItemPosition() else linearLayoutManager.findLastCompletelyVisibleItemPosition()
            }
        }
        // -1 means no item is fully visible, so partly visible items are used below.
        val integer = if ((firstCompletelyVisibleItemPosition == -1)) null else firstCompletelyVisibleItemPosition
        if (integer != null) {
            return integer
        }
        val linearLayoutManager2 = getLinearLayoutManager(recyclerView)
        if (linearLayoutManager2 != null) {
            // The fallback is reversed: PREVIOUS takes the last partly visible item and NEXT the
            // first, e.g. with items 3 to 7 partly shown and none whole, PREVIOUS gives 7 and NEXT
            // gives 3.
            i = when (direction) {
                ScrollDirection.PREVIOUS -> linearLayoutManager2.findLastVisibleItemPosition()
                ScrollDirection.NEXT -> linearLayoutManager2.findFirstVisibleItemPosition()
            }
        }
        // Stays -1 when there is no LinearLayoutManager.
        return i
    }

    /**
     * Returns how far the list has scrolled along its main axis, as RecyclerView reports it.
     */
    fun getScrollOffset(recyclerView: RecyclerView): Int {
        val linearLayoutManager = getLinearLayoutManager(recyclerView)
        // Anything other than a horizontal LinearLayoutManager is treated as vertical.
        return if (linearLayoutManager != null && linearLayoutManager.getOrientation() == 0) recyclerView.computeHorizontalScrollOffset() else recyclerView.computeVerticalScrollOffset()
    }

    fun setSingleSpan(spannableStringBuilder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // getSpans also returns spans that only overlap the range; those are left in place because
        // the exact-match test below skips them.
        for (obj in spannableStringBuilder.getSpans(start, end, span.javaClass)) {
            // Only a span of the same class with the exact range and SPAN_EXCLUSIVE_EXCLUSIVE
            // flags (33) is replaced, so repeated calls don't stack duplicates.
            if (spannableStringBuilder.getSpanStart(obj) == start && spannableStringBuilder.getSpanEnd(obj) == end && spannableStringBuilder.getSpanFlags(obj) == 33) {
                spannableStringBuilder.removeSpan(obj)
            }
        }
        // The new span uses flags 33 as well, so the next call on the same range recognises and
        // replaces it.
        spannableStringBuilder.setSpan(span, start, end, 33)
    }

    /**
     * The angle is in degrees. Because positions is null, the colours are spread evenly, and CLAMP
     * repeats the end colours beyond the line's ends.
     */
    fun createLinearGradient(angle: Float, colors: IntArray, width: Int, height: Int): LinearGradient {
        // Integer halves give the centre, e.g. 100x50 gives (50, 25); the gradient runs through it
        // at the given angle in degrees.
        val f2 = (width / 2).toFloat()
        val f3 = (height / 2).toFloat()
        // Degrees become radians, e.g. 90 gives about 1.5708.
        val radians = (angle * 3.141592653589793 / 180.0f).toFloat().toDouble()
        // x scales by the half-width and y by the half-height, so the ends lie on the ellipse
        // inside the box rather than at its corners: at 45 degrees on 100x50 the line runs from
        // about (14.6, 42.7) to (85.4, 7.3).
        val cos = Math.cos(radians).toFloat() * f2
        // Y is subtracted because screen y grows downward: angle=90 on 100x50 runs from (50, 50) up to
        // (50, 0); angle=0 runs from (0, 25) to (100, 25).
        val sin = Math.sin(radians).toFloat() * f3
        return LinearGradient(f2 - cos, f3 + sin, f2 + cos, f3 - sin, colors, null, Shader.TileMode.CLAMP)
    }

    /**
     * The walk starts with view itself, so a single unsized view whose parent is not a View
     * returns itself; a null input returns null.
     */
    fun findLayoutRequestedAncestor(view: View?): View? {
        var view = view
        var view2: View? = null
        while (view != null) {
            // Keeps overwriting, so the outermost unsized or layout-requested ancestor wins; null
            // when none match.
            if (!view.hasSize() || view.isLayoutRequested()) {
                view2 = view
            }
            // The walk stops at the first parent that is not a View.
            view = if (view.parent is View) view.parent as View else null
        }
        return view2
    }

    /**
     * Follows WrappedDescriptor sources recursively until a BoundDescriptor supplies its classRef;
     * any other descriptor kind ends the chain with null.
     */
    fun TypeDescriptor.unwrapSource(): ClassReference? {
        if (this is BoundDescriptor) {
            return classRef
        }
        if (this is WrappedDescriptor) {
            return source.unwrapSource()
        }
        return null
    }

    /**
     * Both branches cover the same size items, starting at start; only the walking order depends
     * on the view's layout direction.
     */
    fun getItemRange(start: Int, size: Int, view: View): Progression {
        return if (view.isRtl()) {
            // RTL walks the same items in reverse, e.g. start 2, size 3 gives 4, 3, 2; size 0
            // gives an empty progression.
            Progression(start + size - 1, start, -1)
        } else
            MathUtils.rangeUntil(start, start + size)
    }

    /**
     * Any other layout manager, or none, yields null, which each RecyclerView helper here handles
     * with its own fallback.
     */
    fun getLinearLayoutManager(recyclerView: RecyclerView): LinearLayoutManager? {
        val layoutManager = recyclerView.getLayoutManager()
        return if (layoutManager is LinearLayoutManager) layoutManager else null
    }

    /**
     * True when either dimension is positive, so a view 0 wide but 10 tall counts as sized.
     */
    fun View.hasSize(): Boolean {
        return width > 0 || height > 0
    }

    fun View.isRtl(): Boolean {
        val viewMap = ViewCompatRegistry.viewMap
        // 1 is View.LAYOUT_DIRECTION_RTL.
        return layoutDirection == 1
    }

    /**
     * Reports whether the chosen handle's position lies inside the bounds of the laid-out text. It
     * returns false when the layout state or its coordinates are missing.
     */
    fun isPositionInBounds(textFieldState: TextFieldState, z: Boolean): Boolean {
        val beatVersion = textFieldState.layoutState
        if (beatVersion != null) {
            val coordinates = beatVersion.coordinates()
            if (coordinates != null) {
                val rectSortable = BoundsHelper.boundsOf(coordinates)
                val s = textFieldState.handlePosition(z)
                // The handle position packs x float bits in the high 32 bits and y in the low 32;
                // both bounds checks are inclusive.
                val x = Float.fromBits((s shr 32).toInt())
                if (rectSortable.left <= x && x <= rectSortable.right) {
                    val top = Float.fromBits((s and 4294967295L).toInt())
                    if ((rectSortable.top <= top) && (top <= rectSortable.bottom)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Turns rows with id, seq, from and to columns into ForeignKeyColumn values. Reading starts
     * from the cursor's current position, and the cursor is left open for the caller.
     */
    fun readForeignKeyInfo(cursor: Cursor): List<ForeignKeyColumn> {
        val i = cursor.getColumnIndex("id")
        val i2 = cursor.getColumnIndex("seq")
        val i3 = cursor.getColumnIndex("from")
        val i4 = cursor.getColumnIndex("to")
        // A set, so duplicate rows collapse before sorting.
        val hashSet = EventConverter.newSetBuilder()
        while (cursor.moveToNext()) {
            val int = cursor.getInt(i)
            val int2 = cursor.getInt(i2)
            val string = cursor.getString(i3)
            val string2 = cursor.getString(i4)
            hashSet.add(ForeignKeyColumn(int, int2, string, string2))
        }
        // Sorting uses ForeignKeyColumn's own ordering, so the result does not depend on set or
        // row order; no rows give an empty list.
        return ListHelpers.toSortedList(EventConverter.build(hashSet))
    }

    fun readIndexInfo(database: Database, str: String, z: Boolean): IndexInfo? {
        val cursor =
            database.query("PRAGMA index_xinfo(`" + str + "`)") as Cursor
        cursor.use {
            val columnIndex = cursor.getColumnIndex("seqno")
            val columnIndex2 = cursor.getColumnIndex("cid")
            val columnIndex3 = cursor.getColumnIndex("name")
            val columnIndex4 = cursor.getColumnIndex("desc")
            // Any missing column makes the index unreadable, so null is returned rather than
            // partial data.
            if ((columnIndex == -1 || columnIndex2 == -1 || columnIndex3 == -1 || columnIndex4 == -1)) {
                return null
            }
            val sortedMapOf = TreeMap<Int, String>()
            val sortedMapOf2 = TreeMap<Int, String>()
            while (cursor.moveToNext()) {
                // Negative cid marks a rowid or expression entry, which has no named column.
                if ((cursor.getInt(columnIndex2)) < 0) {
                    continue
                } else {
                    val int = cursor.getInt(columnIndex)
                    val string = cursor.getString(columnIndex3)
                    // desc is 1 for a descending key column, so any positive value maps to DESC
                    // and 0 to ASC.
                    val order = if ((cursor.getInt(columnIndex4)) > 0) "DESC" else "ASC"
                    // Keyed by seqno in TreeMaps so names and orders come out in index order.
                    sortedMapOf.put(int, string)
                    sortedMapOf2.put(int, order)
                }
            }
            // Both lists come from maps with the same keys, so the n-th name pairs with the n-th
            // order; an index with only rowid entries gives two empty lists.
            val columns = ListHelpers.toList(sortedMapOf.values)
            val arrayList = ListHelpers.toList(sortedMapOf2.values)
            return IndexInfo(str, columns, arrayList, z)
        }
    }

    /**
     * null and the empty string both return an empty string.
     */
    fun toLowerCaseSafe(string: String?): String {
        if (string == null) return ""
        // Locale.US keeps the result independent of the device locale, e.g. the Turkish dotless i.
        return string.lowercase(Locale.US)
    }

    fun computeScrollRemaining(recyclerView: RecyclerView): Int {
        val linearLayoutManager = getLinearLayoutManager(recyclerView)
        return if (linearLayoutManager != null && linearLayoutManager.getOrientation() == 0) {
            // Scrollable extent beyond the viewport, e.g. range 1000, width 300, padding 10+10
            // gives 720.
            recyclerView.computeHorizontalScrollRange() - recyclerView.getWidth() + recyclerView.getPaddingLeft() + recyclerView.getPaddingRight()
        } else {
            // Any layout other than horizontal uses the vertical formula, with height and top and
            // bottom padding.
            recyclerView.computeVerticalScrollRange() - recyclerView.getHeight() + recyclerView.getPaddingTop() + recyclerView.getPaddingBottom()
        }
    }

    /**
     * Converts i from the given unit to pixels, then smooth-scrolls along the layout orientation
     * by the gap between that value and the current scroll offset.
     */
    fun smoothScrollByUnit(recyclerView: RecyclerView, i: Int, unit: ConverterHolderDf, displayMetrics: DisplayMetrics) {
        val i2 = when (unit) {
            ConverterHolderDf.PX -> i
            ConverterHolderDf.DP -> UnitConversions.dpToPx(i, displayMetrics)
            // SP is converted to a float and then rounded to whole pixels, while DP goes straight
            // through dpToPx.
            ConverterHolderDf.SP -> ViewHelper.roundFloatToInt(UnitConversions.spToPx(i, displayMetrics))
        }
        // Without a LinearLayoutManager no scroll happens, though the unit is still converted.
        val linearLayoutManager = getLinearLayoutManager(recyclerView) ?: return
        if (linearLayoutManager.getOrientation() == 0) {
            // i is a target position, not a delta: the current offset is subtracted so the list
            // ends at i pixels.
            recyclerView.smoothScrollBy(i2 - recyclerView.computeHorizontalScrollOffset(), 0)
        } else if (linearLayoutManager.getOrientation() == 1) {
            recyclerView.smoothScrollBy(0, i2 - recyclerView.computeVerticalScrollOffset())
        }
    }
}
