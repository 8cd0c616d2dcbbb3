/*
 * Gives several unrelated helpers two untyped slots, target and store, whose contents depend on
 * which constructor ran: a bit-field decoder, a Context, a receiver host, an observer set, a slot
 * list or integer arrays. Each concrete method casts a slot to the type its matching constructor
 * stored, so calling it on an instance built another way throws ClassCastException. The row
 * methods draw lengths from the abstract nextLength, and registerReceiver gets its filter from
 * createIntentFilter.
 */
package app.transition

import android.content.Context
import android.content.IntentFilter
import android.util.SparseIntArray
import android.view.MenuItem
import androidx.appcompat.app.g0_2
import bits.BitSequence
import callbacks.ValueCallback
import decoding.FieldDecoder
import disposables.Subscription
import dorrarix.DivHostView
import errors.ErrorCollectors
import failures.DecodeException
import failures.ReadException
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import kotlin.jvm.internal.d0_2
import lambdas.VariableSyncLambda
import maps.SmallMap
import observers.ObserverList
import parsing.EncodingMode
import parsing.ParsingState
import paths.StatePath
import providers.RuntimeProvider
import receivers.HelperReceiver
import runtimes.RuntimeLookup
import v4.CompatMenuItem
import variables.BindingCallbacks
import variables.VariableStore
import wrappers.MenuItemWrapper

abstract class BaseHelper {

    @JvmField
    var target: Any? = null

    @JvmField
    var store: Any? = null

    companion object {
        /**
         * Float division, so an end of 0 gives Infinity or NaN rather than throwing; e.g. (10, 4,
         * 3) gives 2.0.
         */
        @JvmStatic
        fun computeRatio(length: Int, start: Int, end: Int): Float =
            (length - start).toFloat() / end
    }

    // Constructors

    constructor(value: BitSequence) : super() {
        this.target = value
        val decoder = FieldDecoder()
        val state = ParsingState('\u0000', 0)
        state.position = 0
        state.encoding = EncodingMode.NUMERIC
        decoder.state = state
        decoder.buffer = StringBuilder()
        decoder.bits = value
        this.store = decoder
    }

    constructor(context: Context) : super() {
        this.target = context
    }

    constructor() : super()

    constructor(delegate: g0_2) : super() {
        this.store = delegate
    }

    constructor(values: Set<*>) : super() {
        this.store = ObserverList()
        Objects.requireNonNull(values)
        // target is a read-only view, so later changes to the caller's set still show through it.
        this.target = Collections.unmodifiableSet(values)
    }

    constructor(size: Int) : super() {
        this.store = ArrayList<Any>()
        for (i in 0..<size) {
            (this.store as ArrayList<Any>).add(Slot())
        }
    }

    /**
     * Only maxTextRows 8 sets up the two-element array that setRange needs; any other value sets
     * the SparseIntArrays that clearCache uses.
     */
    constructor(maxTextRows: Int, withText: Boolean) : super() {
        when (maxTextRows) {
            8 -> {
                this.store = IntArray(2)
            }

            else -> {
                this.target = SparseIntArray()
                this.store = SparseIntArray()
            }
        }
    }

    abstract fun createIntentFilter(): IntentFilter
    abstract fun prepare()
    abstract fun invalidate()
    abstract fun setListener(listener: AnimationCallback?)
    abstract fun release()
    abstract fun refresh()
    abstract fun pause()
    abstract fun resume()
    abstract fun nextLength(): Int
    abstract fun formatValue(value: Any): String
    abstract fun getCount(): Int
    abstract fun getOffsets(line: Int): IntArray?
    abstract fun getIndices(line: Int): IntArray?

    @Throws(DecodeException::class, ReadException::class)
    abstract fun loadText(): String

    fun clearCache() {
        (target as SparseIntArray).clear()
    }

    fun getText(): String {
        val text = target as String?
        if (text == null) {
            throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
        }
        return text
    }

    /**
     * The same array is filled and returned on every call, so a later call overwrites a range
     * already handed out; start > end is accepted, e.g. (7, 3) gives [7, 3].
     */
    fun setRange(start: Int, end: Int): IntArray? {
        if (start < 0 || end < 0 || start == end) return null
        val range = (store as IntArray)
        range[0] = start
        range[1] = end
        return range
    }

    // Weight left on the last row after laying out maxRows lengths, or 0 if the first length no longer fits beside it.
    fun getLeftover(maxRows: Int, maxWeightPerRow: Int): Int {
        // With max 10 and lengths 4, 3, 3 for maxRows 2, the weight reaches 6 and 6 + 4 ≤ 10
        // returns 6; a length that overflows starts its new row alone.
        val firstWeight = nextLength()
        if (firstWeight == maxWeightPerRow) return 0

        var weight = 0

        for (i in 0..<maxRows) {
            val next = nextLength()
            weight += next
            if (weight == maxWeightPerRow) {
                weight = 0
            } else if (weight > maxWeightPerRow) {
                weight = next
            }
        }
        return if (weight + firstWeight <= maxWeightPerRow) weight else 0
    }

    fun countRows(maxRows: Int, maxWeightPerRow: Int): Int {
        // With max 10 and lengths 4, 6, 5, 7 for maxRows 3: 6 fits, 11 breaks (rows 1, weight 5),
        // 12 breaks (rows 2, weight 7), and 7 + 4 > 10 adds one, giving 3.
        val firstWeight = nextLength()
        var rows = 0
        var weight = 0

        for (i in 0..<maxRows) {
            val next = nextLength()
            weight += next
            if (weight == maxWeightPerRow) {
                rows++
                weight = 0
            } else if (weight > maxWeightPerRow) {
                rows++
                weight = next
            }
        }
        return if (weight + firstWeight > maxWeightPerRow) rows + 1 else rows
    }

    fun wrapMenuItem(item: MenuItem): MenuItem {
        // Wrappers are cached per item in a SmallMap created lazily in store, so the same
        // CompatMenuItem always gets the same wrapper.
        if (item is CompatMenuItem) {
            val asSupportMenuItem = item
            if (this.store == null) {
                this.store = SmallMap<Any?, Any?>(0)
            }
            var wrapper = (this.store as SmallMap<Any?, Any?>).get(asSupportMenuItem) as MenuItem?
            if (wrapper == null) {
                wrapper = MenuItemWrapper(this.target as Context, asSupportMenuItem)
                (this.store as SmallMap<Any?, Any?>).put(asSupportMenuItem, wrapper)
            }
            return wrapper
        }
        return item
    }

    fun bindVariable(
        dorraRix: DivHostView,
        variableName: String,
        oldExpressionResolver: BindingCallbacks?,
        path: StatePath
    ): Subscription {
        val div = dorraRix.divData ?: return Subscription.NONE
        val valueRef = d0_2<Any?>()
        val div2Tag = dorraRix.dataTag
        val variableRef = d0_2<Any?>()
        val pathText = path.pathText
        // The variable controller comes from a runtime found along the path, or else from the
        // RuntimeProvider in store for this tag and data.
        val inputExpressionResolver = RuntimeLookup.findRuntime(dorraRix, path.segments, pathText, null)

        val resolver: VariableStore
        if (inputExpressionResolver != null) {
            resolver = inputExpressionResolver.variableController
        } else {
            resolver = (this.store as RuntimeProvider).getOrCreate(div2Tag, div, dorraRix).variableController
        }

        // The same valueRef and variableRef go to both the change listener and the subscription
        // callback, so both directions share them; a null oldExpressionResolver throws here.
        oldExpressionResolver!!.setChangeListener(
            VariableSyncLambda(valueRef, variableRef, resolver, variableName, this, 10)
        )

        return resolver.subscribe(variableName, (this.target as ErrorCollectors)
            .getOrCreate(div2Tag, div), ValueCallback(5, valueRef, oldExpressionResolver))
    }

    fun registerReceiver() {
        // Unregistering first stops repeated calls from registering twice, and an empty filter
        // leaves nothing registered.
        unregisterReceiver()
        val filter = createIntentFilter()
        if (filter.countActions() != 0) {
            if (this.target as HelperReceiver? == null) {
                this.target = HelperReceiver(this, 1)
            }
            (this.store as g0_2).m.registerReceiver(this.target as HelperReceiver, filter)
        }
    }

    fun unregisterReceiver() {
        val br = this.target as HelperReceiver?
        if (br != null) {
            // Context.unregisterReceiver throws IllegalArgumentException for a receiver that isn't
            // registered, which is ignored; target is cleared either way so the next registration
            // builds a new receiver.
            try {
                (this.store as g0_2).m.unregisterReceiver(br)
            } catch (e: IllegalArgumentException) {
            }
            this.target = null
        }
    }
}
