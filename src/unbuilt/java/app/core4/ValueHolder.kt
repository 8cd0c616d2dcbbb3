/*
 * Packs many unrelated roles into one object: the role is fixed by kind, and value and extra hold
 * that role's state. The roles include a weak-value cache guarded by a lock, a shared-preferences
 * store, view-to-window matrix mapping, annotation argument deserialization, media load event
 * forwarding, closed-caption track setup, slot retention and pager indicator styling in the
 * companion. Each constructor sets the pair a role expects. Every role method casts value or extra
 * to that role's type, so calling it on a holder built for another kind fails with
 * ClassCastException. The companion's style builders use no instance state.
 */
package app.core4

import analytics.AnalyticsReceiver
import anchors.HorizontalAnchor
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.lazy.layout.h0_2
import annotations.AnnotationDescriptor
import bitmaps.BitmapEncoder
import bitmaps.BitmapHolder
import builtins.BuiltInChecks
import builtins.BuiltInNames
import cache.KeyedWeakCache
import callbacks.StateListener
import collection.ObjectIntMap
import collection.ObjectIntMaps
import collection.OrderedSet
import com.applovin.impl.js_2
import com.applovin.impl.zs_2
import com.yandex.div.core.view2.divs.widgets.DivPagerIndicatorView
import constants.AnnotationValue
import constants.ArrayValue
import constants.ByteValue
import constants.CharValue
import constants.ClassLiteralValue
import constants.ConstantValue
import constants.EnumValue
import constants.ErrorValue
import constants.IntValue
import constants.LongValue
import constants.PrimitiveValue
import constants.ShortValue
import constants.StringValue
import constants.TypedArrayValue
import constants.UnsignedValue
import contexts.ContextOps
import coroutines.Dispatch
import coroutines.Scopes
import crash.BreadcrumbReceiver
import declarations.ConstructorDescriptor
import declarations.FunctionDescriptor
import declarations.NamedDescriptor
import declarations.ValueParameterDescriptor
import declarations.VariableDescriptor
import delegates.ViewPropertyDelegate
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassLookup
import descriptors.ModuleDescriptor
import descriptors.SourceElements
import div.CircleShape
import div.FixedPlacement
import div.FixedSize
import div.IndicatorAnimation
import div.PagerIndicator
import div.RoundedRectShape
import div.RoundedRectangle
import div.SizeUnit
import div.StretchPlacement
import encoding.EncodeOptions
import encoding.EncodingMode
import encoding.FileEncoder
import errors.ErrorTypes
import events.DispatchContext
import expressions.Expression
import expressions.ExpressionResolver
import extract.SampleTrack
import extract.TrackSource
import extractor.OutputTrack
import extractor.TrackProvider
import failures.Exceptions
import flows.StateFlows
import formats.FormatBuilder
import functions.Consumer
import graphics.MatrixConversions
import graphics.Matrices
import headers.HeaderBuilder
import helpers.DivHelpers
import identity.IdentityProvider
import ids.TrackIdGenerator
import indicator.AnimationType
import indicator.CircleSize
import indicator.CircleStyle
import indicator.FixedPlacementStyle
import indicator.IndicatorStyle
import indicator.PlacementStyle
import indicator.RoundedRectStyle
import indicator.StretchPlacementStyle
import indicatorbase.IndicatorShapeStyle
import java.io.File
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Objects
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KProperty
import layout.SlotIdSet
import layout.SlotRetainPolicy
import listeners.RefListener
import logging.Logger
import lookup.NotFoundClasses
import mathutil.MathHelpers
import media.LoadEventInfo
import media.MediaEventListener
import media.MediaLoadData
import media.MediaPeriodId
import metadata.Flags
import metadata.NameResolver
import naming.NameResolverExt
import notify.Notifier
import operators.SuccessHook
import org.json.JSONException
import org.json.JSONObject
import platform.MatrixOps
import platform.WindowMatrixCalculator
import playback.LoadEventTask
import playback.MediaFormat
import playback.MediaFormatBuilder
import playback.MediaSourceHolder
import playback.PlaylistTimeline
import pools.BitmapPool
import profile.ProfileValueMerger
import profileops.ProfileDeleter
import protos.AnnotationProto
import protos.ArgumentValueProto
import protos.ArgumentValueType
import providers.ValueProvider
import reactive.ResultObserver
import receivers.EventReceiver
import refs.ValueRef
import requests.RequestParts
import resolve.DescriptorChecks
import resources.Resource
import saving.SaveScope
import saving.StateSaver
import sources.DataSource
import subscriptions.Subscription
import sync.ProfileOperation
import tasks.Task
import timing.Clock
import transforms.ValueMapper
import types.KotlinType
import urls.RequestUrl
import util.Checks
import util.HandlerWrapper
import validation.Preconditions
import visitors.OperationCallback
import parser.ParsedArray
import parser.ParsedContainer
import parser.ParsedNumber
import parser.ParsedObject
import parser.ParsedString

/**
 * Holder shared by several unrelated roles; [kind] tells which role is in use,
 * [value] and [extra] keep that role's state.
 */
class ValueHolder(
    val kind: Int,
    var value: Any?,
    var extra: Any?,
) : SlotRetainPolicy, KeyedWeakCache, MediaEventListener, StateListener, ResultObserver, FileEncoder,
    AnalyticsReceiver, ViewPropertyDelegate, StateSaver, WindowMatrixCalculator {

    /**
     * Builds a holder with no state. The flag argument is not stored.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null, null)

    /**
     * Takes extra before value, so callers pass the pair in the reverse of the primary order.
     */
    constructor(extra: Any?, value: Any?, flag: Boolean, kind: Int) : this(kind, value, extra)

    /**
     * Fills value and extra from the companion's initialValue and initialExtra. Only kinds 9, 10
     * and 14 get their own pairs; every other kind gets a coroutine scope and a state flow.
     */
    constructor(kind: Int) : this(kind, initialValue(kind), initialExtra(kind))

    // kind:0
    constructor(view: View) : this(
        kind = 0,
        value = view,
        extra = null
    ) {
        // Looks up the input method service on first use only, through the stored view's context.
        // NONE mode adds no locking, so the first read should come from one thread, normally the
        // UI thread.
        extra = lazy(LazyThreadSafetyMode.NONE) {
            (value as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    // kind:1
    constructor(layout: h0_2) : this(
        kind = 1,
        value = layout,
        extra = ObjectIntMap()
    ) {
        // extra starts as an empty ObjectIntMap. retainSlots clears it and reuses it as a per-key
        // counter on each call.
        ObjectIntMaps.empty
    }

    // kind:3
    constructor(view: ParsedObject) : this(
        kind = 3,
        value = view,
        extra = "top"
    )

    // kind:5
    constructor(tracker: Task, semantic: Notifier) : this(
        kind = 5,
        value = ValueRef(),
        extra = semantic
    ) {
        // The ValueRef holds the task, and the listener registered next gets that same ref. The
        // task therefore reaches listeners through the ref and not through this holder.
        val ref = value as ValueRef
        ref.element = tracker
        // The trailing 5 passed to RefListener matches this constructor's kind.
        tracker.addListener(RefListener(ref, 5))
    }

    // kind:8
    constructor(view: Context, helper: String) : this(
        kind = 8,
        value = helper,
        extra = WeakReference(view)
    )

    // kind:12
    constructor(view: ModuleDescriptor, arg: NotFoundClasses) : this(
        kind = 12,
        value = view,
        extra = arg
    )

    // kind:18
    constructor(arg: RequestParts) : this(
        kind = 18,
        value = arg.url as RequestUrl,
        extra = HeaderBuilder(arg.headers as io.grpc.okhttp.internal.e_2)
    )

    // kind:19
    constructor(view: Context) : this(
        kind = 19,
        value = view,
        extra = null
    )

    // kind:22 keeps media3 tracks, any other kind keeps sample tracks
    constructor(formats: List<*>, kind: Int) : this(
        kind = kind,
        value = formats,
        extra = if (kind == 22) arrayOfNulls<OutputTrack>(formats.size) else arrayOfNulls<SampleTrack>(formats.size)
    )

    // kind:24
    constructor(
        arg1: ByteArray,
        arg2: ByteArray
    ) : this(
        kind = 24,
        value = Objects.requireNonNull(arg1),
        extra = Objects.requireNonNull(arg2)
    )

    // kind:25
    constructor(matrix: FloatArray) : this(
        kind = 25,
        value = matrix,
        extra = IntArray(2)
    )

    // kind:26
    constructor(view: DataSource, arg2: ValueProvider, arg3: IdentityProvider) : this(
        kind = 26,
        value = view,
        extra = com.google.firebase.messaging.r_2(arg2, arg3, Clock())
    )

    // kind:27
    constructor(arg: Logger) : this(
        kind = 27,
        value = ProfileValueMerger(),
        extra = ProfileDeleter(com.appodeal.ads.utils.reflection.a_2(3))
    )

    override fun onSubscribe(cause: Subscription) {
        (value as ResultObserver).onSubscribe(cause)
    }

    override fun onStateChanged(height: Int) {
        // Nothing to do.
    }

    override fun removeIfSame(key: Any?, oldValue: Any?): Boolean {
        // Kind 10 keeps a ReentrantLock in extra and a HashMap of weak references in value. Every
        // locked method takes this same lock.
        val lock = extra as ReentrantLock

        // get and remove below take the lock again. That works only because ReentrantLock lets the
        // holding thread re-enter it.
        lock.lock()
        try {
            // Compares by identity, so an equal but distinct object does not count as a match. A
            // null oldValue never removes anything, even when the entry's referent has been
            // cleared and get returns null.
            if (get(key) === oldValue && oldValue != null) {
                // Runs under the outer lock, so no other thread can change the entry between the
                // check and the removal.
                remove(key)
                return true
            }

            return false
        } finally {
            lock.unlock()
        }
    }

    override fun clear() {
        // Clears every entry under the cache lock, so no put or get can interleave with it.
        val lock = extra as ReentrantLock

        lock.lock()
        try {
            (value as HashMap<*, *>).clear()
        } finally {
            lock.unlock()
        }
    }

    override fun onMediaDataChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaLoadData: MediaLoadData) {
        // Converts the child's window index and period id to the playlist's coordinates. A null
        // result means the period is not one of this source's, and the event is dropped.
        val eventIds = createPair(windowIndex, mediaPeriodId)
        if (eventIds != null) {
            // extra must be a DispatchContext. Events are posted to its handler, not delivered on
            // the calling thread.
            val handler = (extra as DispatchContext).handler as HandlerWrapper
            handler.post(io.bidmachine.media3.exoplayer.x_2(this, eventIds, mediaLoadData, 11))
        }
    }

    /**
     * Always reports TRANSFORMED, whatever options are passed.
     */
    override fun encodeStrategy(key: EncodeOptions) = EncodingMode.TRANSFORMED

    override fun onLoadFailed(
        windowIndex: Int,
        mediaPeriodId: MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Same translation as the other load callbacks. The error and wasCanceled flag travel with
        // the posted task unchanged.
        val eventIds = createPair(windowIndex, mediaPeriodId)
        if (eventIds != null) {
            val handler = (extra as DispatchContext).handler as HandlerWrapper
            handler.post(zs_2(this, eventIds, loadEventInfo, mediaLoadData, error, wasCanceled, 5))
        }
    }

    override fun retainSlots(mutator: SlotIdSet) {
        // The counts map lives in extra and is reused across calls. Clearing it first makes each
        // pass count from zero.
        val counts = extra as ObjectIntMap
        counts.clear()
        val slots = mutator.ids as OrderedSet
        val entries = slots.elements
        val links = slots.links
        // The set is a linked structure: head gives the first index and each links entry encodes
        // the next index.
        var index = slots.head
        // Walk the ordered set; a content type may keep at most 7 reusable slots.
        while (index != Int.MAX_VALUE) {
            // Takes bits 31 to 61 of the link word as the next index. The loop stops when that
            // index is Int.MAX_VALUE.
            val next = (links[index] shr 31 and 0x7fffffffL).toInt()
            val entry = entries[index]
            // The key the counts are grouped by is whatever b on the layout object in value
            // returns for the entry.
            val contentType = (value as h0_2).b(entry)
            val found = counts.findIndex(contentType)
            var count = if (found >= 0) counts.values[found] else 0
            // At most seven entries per key are kept, in set order. For example, with nine entries
            // sharing one key, the first seven raise the count from 1 to 7, and the eighth and
            // ninth are removed from mutator.
            if (count == 7) {
                mutator.remove(entry)
            } else {
                count++
                counts.set(count, contentType)
            }
            index = next
        }
    }

    /**
     * Returns the referent, or null when the key is absent or its object has already been
     * collected. A null return does not show which of the two happened.
     */
    override operator fun get(key: Any?): Any? {
        val lock = extra as ReentrantLock
        lock.lock()
        try {
            val ref = (value as HashMap<*, *>).get(key) as Reference<*>?
            return ref?.get()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Works as a property delegate on a View. The value it returns is whatever extra holds, which
     * setValue keeps current.
     */
    override operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        val thisRef = thisRef as View
        return extra
    }

    override fun onEvent(id: Int, bundle: Bundle) {
        // locale is never used. The log call depends only on the tag's level.
        val locale = Locale.US
        val message = "Analytics listener received message. ID: $id, Extras: $bundle"
        // Level 2 is Log.VERBOSE, so the line is written only when verbose logging is enabled for
        // that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null as Throwable?)
        }

        // Events without a name are ignored entirely. A missing params bundle is replaced by an
        // empty one, so the receiver always gets a non-null bundle.
        val name = bundle.getString("name")
        if (name != null) {
            var extras = bundle.getBundle("params")
            if (extras == null) {
                extras = Bundle()
            }

            // Events whose params carry "_o" equal to "clx" go to the receiver in value; all
            // others go to the one in extra. A null receiver in either slot drops the event
            // silently.
            val receiver: EventReceiver? = if ("clx" == extras.getString("_o")) {
                value as NotFoundClasses?
            } else {
                extra as BreadcrumbReceiver?
            }
            receiver?.onEvent(name, extras)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun save(mutator: SaveScope, previous: Any?): Any? {
        // Delegates saving entirely to the two-argument function stored in value, passing the
        // scope and previous state through unchanged.
        return (value as Function2<SaveScope, Any?, Any?>).invoke(mutator, previous)
    }

    @Suppress("UNCHECKED_CAST")
    override fun putUnlocked(key: Any?, value: Any?) {
        (this.value as HashMap<Any?, Any?>).put(key, WeakReference(value))
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val eventIds = createPair(windowIndex, mediaPeriodId)
        if (eventIds != null) {
            val handler = (extra as DispatchContext).handler as HandlerWrapper
            // Same translation as the other load callbacks. The trailing 0 here, 1 in
            // onLoadCompleted and 2 in onLoadCanceled are passed to LoadEventTask and are the only
            // difference between the three posts.
            handler.post(LoadEventTask(this, eventIds, loadEventInfo, mediaLoadData, 0))
        }
    }

    override fun getUnlocked(key: Any?): Any? {
        // Lock-free read for use between lock() and unlock(). It has the same null behaviour as
        // get.
        val ref = (value as HashMap<*, *>).get(key) as Reference<*>?
        return ref?.get()
    }

    /**
     * Begins a manual critical section for the Unlocked methods. Each lock() must be paired with
     * exactly one unlock() on the same thread.
     */
    override fun lock() {
        val lock = extra as ReentrantLock

        lock.lock()
    }

    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val eventIds = createPair(windowIndex, mediaPeriodId)
        if (eventIds != null) {
            val handler = (extra as DispatchContext).handler as HandlerWrapper
            handler.post(LoadEventTask(this, eventIds, loadEventInfo, mediaLoadData, 1))
        }
    }

    override fun areCompatible(a: Any?, b: Any?): Boolean {
        // Two items are compatible when b on the layout object in value gives equal results for
        // both, the same key retainSlots counts by.
        val factory = value as h0_2
        return factory.b(a) == factory.b(b)
    }

    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        // The resource must hold a BitmapDrawable. Its bitmap is wrapped with the pool from value,
        // and the encoder in extra does the actual writing.
        val drawable = (data as Resource).get() as BitmapDrawable
        return (extra as BitmapEncoder).encode(
            BitmapHolder(drawable.bitmap, value as BitmapPool),
            file,
            options,
        )
    }

    override fun onError(throwable: Throwable) {
        (value as ResultObserver).onError(throwable)
    }

    override fun onSuccess(e: Any?) {
        // The local shadows the property. From here on, value means the downstream observer.
        val value = value as ResultObserver

        // The hook in extra runs before downstream sees the item. If it throws, the error goes
        // through throwIfFatal and then to onError, and onSuccess is skipped, so downstream gets
        // exactly one of the two.
        try {
            ((extra as SuccessHook).action as Consumer).accept(e)
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            value.onError(error)
            return
        }

        value.onSuccess(e)
    }

    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        // Starts from a reset matrix, so any earlier contents of the caller's array are discarded
        // before the view chain is accumulated.
        Matrices.reset(matrix)
        mapMatrixToRoot(view, matrix)
    }

    @Suppress("UNCHECKED_CAST")
    override fun put(key: Any?, value: Any?) {
        // Values are wrapped in WeakReference, so a later get can return null once the object has
        // been collected, even though the key stays in the map.
        val lock = extra as ReentrantLock

        lock.lock()
        try {
            (this.value as HashMap<Any?, Any?>).put(key, WeakReference(value))
        } finally {
            lock.unlock()
        }
    }

    override fun removeAll(keys: ArrayList<*>) {
        // Removes all listed keys under one lock hold, so other threads see either none or all of
        // them removed. Absent keys are skipped.
        val lock = extra as ReentrantLock

        lock.lock()
        try {
            for (key in keys) {
                (value as HashMap<*, *>).remove(key)
            }
        } finally {
            lock.unlock()
        }
    }

    override fun remove(key: Any?) {
        val lock = extra as ReentrantLock

        lock.lock()

        try {
            (value as HashMap<*, *>).remove(key)
        } finally {
            lock.unlock()
        }
    }

    override operator fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?
    ) {
        val thisRef = thisRef as View
        var newValue = value
        // The optional mapper in value transforms the incoming value before it is compared or
        // stored.
        val mapper = this.value as ValueMapper?
        if (mapper != null) {
            newValue = mapper.invoke(newValue)
        }
        // Equal values, compared with equals, are ignored, so layout is requested only on a real
        // change.
        if (extra == newValue) return

        extra = newValue
        // A stored change invalidates the owning View's layout, so the new value takes effect on
        // the next layout pass.
        thisRef.requestLayout()
    }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val eventIds = createPair(windowIndex, mediaPeriodId)
        if (eventIds != null) {
            val handler = (extra as DispatchContext).handler as HandlerWrapper
            handler.post(LoadEventTask(this, eventIds, loadEventInfo, mediaLoadData, 2))
        }
    }

    override fun toString(): String {
        // Only kind 18 has its own text, showing the request url. Every other kind uses the
        // default object text.
        return when (kind) {
            18 -> {
                "Request{" + "url=" + (value as RequestUrl) + '}'
            }
            else -> {
                return super.toString()
            }
        }
    }

    override fun unlock() {
        // Releases the lock taken by lock(). Calling it from a thread that does not hold the lock
        // makes ReentrantLock throw IllegalMonitorStateException.
        val lock = extra as ReentrantLock

        lock.unlock()
    }

    fun getPreferences(): SharedPreferences? {
        // Kind 8 holds the Context only weakly. Once it is collected this returns null, the
        // readers below return their defaults, and the writers do nothing.
        val ref = extra as WeakReference<*>
        val context = ref.get() as Context? ?: return null
        // value is the preferences file name. MODE_PRIVATE keeps the file readable only by this
        // app.
        return context.getSharedPreferences(
            value as String,
            Context.MODE_PRIVATE
        )
    }

    fun getPrefLong(key: String): Long {
        // Returns 0 both when the context is gone and when the key is missing.
        val prefs = getPreferences() ?: return 0L
        return prefs.getLong(key, 0L)
    }

    fun getPrefString(key: String, def: String?): String? {
        val prefs = getPreferences() ?: return def
        return prefs.getString(key, def)
    }

    fun putPrefLong(value: Long, key: String) {
        val prefs = getPreferences() ?: return
        // apply() writes asynchronously, so a read right after sees the new value in memory but
        // the file may not be written yet.
        prefs.edit().putLong(key, value).apply()
    }

    fun putPrefString(key: String, value: String) {
        val prefs = getPreferences() ?: return
        js_2.t(prefs, key, value)
    }

    fun removePref(key: String) {
        val prefs = getPreferences() ?: return
        prefs.edit().remove(key).apply()
    }

    fun linkTo(anchor: HorizontalAnchor, margin: Float = 0f) {
        // The gone margin is always written as 0; only the ordinary margin comes from the caller.
        val goneMargin = 0f
        var side = "top"
        val index = anchor.index
        // Index 0 maps to "top" and 1 to "bottom". Any other index logs an error and falls back to
        // "top".
        if (index != 0) {
            if (index != 1) {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
            } else {
                side = "bottom"
            }
        }
        // The link is a four-element array: target id, side name, margin, gone margin. For anchor
        // id 5, index 1 and margin 8 it reads 5, bottom, 8, 0.
        val link: ParsedContainer = ParsedArray(CharArray(0))
        link.add(ParsedString.from(anchor.id.toString()))
        link.add(ParsedString.from(side))
        link.add(ParsedNumber(margin))
        link.add(ParsedNumber(goneMargin))
        (value as ParsedObject).put(extra as String, link)
    }

    fun traverse(
        target: JSONObject,
        source: JSONObject?,
        prefix: String,
        changes: Map<*, *>,
        operation: ProfileOperation
    ) {
        // A null source is a no-op. Otherwise each top-level key of source is visited once, and
        // nested objects are handled by the deleter or merger.
        if (source == null) return
        val keys = source.keys()
        while (keys.hasNext()) {
            val key = keys.next()!!
            // Builds a dotted path. With prefix "user" and key "name" the path is "user.name", and
            // an empty prefix gives just "name".
            val path = if (prefix.length == 0) key else "$prefix.$key"
            try {
                val item = source.get(key)
                // DELETE goes to the deleter in extra; every other operation goes to the merger in
                // value, which also receives the operation itself.
                when (operation) {
                    ProfileOperation.DELETE -> {
                        (extra as ProfileDeleter).delete(
                            target, key, item!!, path, changes,
                            com.stripe.android.paymentsheet.verticalmode.f_2(this, 4)
                        )
                    }
                    else -> {
                        (value as ProfileValueMerger).merge(
                            target, key, item!!, path, changes, operation,
                            OperationCallback(this, operation)
                        )
                    }
                }
            } catch (e: JSONException) {
                // Failures are logged per key and the loop moves on, so one bad key does not stop
                // the rest of source from being processed.
                Logger.log("ProfileStateTraverser", "Failed to process key '$key': ${e.message}")
            } catch (e: Exception) {
                Logger.log("ProfileStateTraverser", "Unexpected error processing key '$key': ${e.message}")
            }
        }
    }

    fun mapMatrixToRoot(view: View, matrix: FloatArray) {
        // Recurses up to the root first, so ancestors' transforms are applied to matrix before
        // this view's own, giving a root-to-view order.
        val parent = view.parent
        // value and extra are scratch buffers shared by every call, so calls on one holder must
        // not overlap.
        val viewport = value as FloatArray
        if (parent is View) {
            mapMatrixToRoot(parent, matrix)
            // take the parent coordinate system into account
            val viewOffsetX = -view.scrollX.toFloat()
            val viewOffsetY = -view.scrollY.toFloat()
            Matrices.reset(viewport)
            Matrices.translate(viewport, viewOffsetX, viewOffsetY)
            MatrixOps.concat(matrix, viewport)

            // take the x/y position of this view into account
            val positionOffsetX = view.left.toFloat()
            val positionOffsetY = view.top.toFloat()
            Matrices.reset(viewport)
            Matrices.translate(viewport, positionOffsetX, positionOffsetY)
            MatrixOps.concat(matrix, viewport)
        } else {
            // we found the ViewRoot, take location in window into account
            val location = extra as IntArray
            // At the root, the window location replaces left and top, so the final matrix maps
            // into window coordinates. For a root at (0, 48) with no scroll, this adds a
            // translation of 0, 48.
            view.getLocationInWindow(location)

            val viewOffsetX = -view.scrollX.toFloat()
            val viewOffsetY = -view.scrollY.toFloat()
            Matrices.reset(viewport)
            Matrices.translate(viewport, viewOffsetX, viewOffsetY)
            MatrixOps.concat(matrix, viewport)

            val positionOffsetX = location[0].toFloat()
            val positionOffsetY = location[1].toFloat()
            Matrices.reset(viewport)
            Matrices.translate(viewport, positionOffsetX, positionOffsetY)
            MatrixOps.concat(matrix, viewport)
        }

        // take the potential view matrix into account (can include rotation, etc.)
        val displayMatrix = view.matrix
        // The view's own matrix holds rotation, scale or translation set on the view. It is
        // applied last, and only when it is not identity.
        if (!displayMatrix.isIdentity) {
            MatrixConversions.copyInto(displayMatrix, viewport)
            MatrixOps.concat(matrix, viewport)
        }
    }

    fun resolveAnnotationArgument(
        expectedType: KotlinType,
        value: ArgumentValueProto,
        nameResolver: NameResolver
    ): ConstantValue {
        // The unsigned flag decides only between the unsigned and signed wrappers for BYTE, SHORT,
        // INT and LONG.
        val isUnsigned = Flags.isUnsigned.get(value.flags)
        return when (value.type) {
            ArgumentValueType.BYTE -> {
                // The stored number is a long truncated to the target width. An intValue of 200
                // becomes the byte -56 before it is wrapped.
                val number = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedValue(number) else ByteValue(number)
            }
            ArgumentValueType.CHAR -> CharValue(value.intValue.toInt().toChar())
            ArgumentValueType.SHORT -> {
                val number = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedValue(number) else ShortValue(number)
            }
            ArgumentValueType.INT -> {
                val number = value.intValue.toInt()
                if (isUnsigned) UnsignedValue(number) else IntValue(number)
            }
            ArgumentValueType.LONG -> {
                val number = value.intValue
                if (isUnsigned) UnsignedValue(number) else LongValue(number)
            }
            ArgumentValueType.FLOAT -> PrimitiveValue(value.floatValue)
            ArgumentValueType.DOUBLE -> PrimitiveValue(value.doubleValue)
            // Any non-zero stored number counts as true.
            ArgumentValueType.BOOLEAN -> PrimitiveValue(value.intValue != 0L)
            ArgumentValueType.STRING -> StringValue(nameResolver.getString(value.stringValue))
            ArgumentValueType.CLASS -> ClassLiteralValue(
                NameResolverExt.classIdOf(nameResolver, value.classId),
                value.arrayDimensionCount
            )
            ArgumentValueType.ENUM -> EnumValue(
                NameResolverExt.classIdOf(nameResolver, value.classId),
                NameResolverExt.nameOf(nameResolver, value.enumValueId)
            )
            ArgumentValueType.ANNOTATION -> AnnotationValue(deserializeAnnotation(value.annotation, nameResolver))
            // Elements are resolved against the module's any type, while the array value itself
            // carries the caller's expectedType.
            ArgumentValueType.ARRAY -> TypedArrayValue(
                value.arrayElementList.map {
                    resolveAnnotationArgument(
                        (this.value as ModuleDescriptor).builtIns().anyType(),
                        it as ArgumentValueProto,
                        nameResolver
                    )
                },
                expectedType
            )
            else -> error("Unsupported annotation argument type: ${value.type} (expected $expectedType)")
        }
    }

    fun deserializeAnnotation(
        proto: AnnotationProto,
        nameResolver: NameResolver
    ): AnnotationDescriptor {
        // Missing classes are resolved through the NotFoundClasses in extra, so the result is
        // never null, but it may be an error class.
        val annotationClass = ClassLookup.findClass(
            value as ModuleDescriptor,
            NameResolverExt.classIdOf(nameResolver, proto.id),
            extra as NotFoundClasses
        )
        var arguments: Map<*, *> = emptyMap<Any?, Any?>()
        // Arguments are read only for a real annotation class with at least one argument.
        // Otherwise the descriptor gets an empty argument map.
        if (proto.argumentList.size != 0 && !ErrorTypes.isError(annotationClass) &&
            DescriptorChecks.isKind(annotationClass, ClassKind.ANNOTATION_CLASS)
        ) {
            // With zero or several constructors, singleOrNull yields null and all arguments are
            // dropped.
            val constructor = annotationClass.constructors().singleOrNull() as ConstructorDescriptor?
            if (constructor != null) {
                val parameters = (constructor as FunctionDescriptor).valueParameters()
                val parametersByName = parameters.associateBy { (it as NamedDescriptor).name }
                // Arguments are matched to parameters by name. Names with no matching parameter
                // are dropped, and later duplicates overwrite earlier ones in toMap.
                arguments = proto.argumentList.mapNotNull { argument ->
                    val parameter =
                        parametersByName[NameResolverExt.nameOf(nameResolver, argument.nameId)] as ValueParameterDescriptor?
                    if (parameter != null) {
                        val name = NameResolverExt.nameOf(nameResolver, argument.nameId)
                        val type = (parameter as VariableDescriptor).type
                        val value = argument.value
                        val constant = resolveAnnotationArgument(type, value, nameResolver)
                        // A value whose type does not fit the parameter is kept as an ErrorValue
                        // describing both types, not dropped.
                        val arg = (if (isValidArgument(constant, type, value)) constant else null)
                            ?: ErrorValue("Unexpected argument value: actual type " + value.type + " != expected type " + type)
                        name to arg
                    } else {
                        null
                    }
                }.toMap()
            }
        }
        return AnnotationDescriptor(
            annotationClass.defaultType(),
            arguments,
            SourceElements.NO_SOURCE
        )
    }

    fun isValidArgument(value: ConstantValue, expectedType: KotlinType, argument: ArgumentValueProto): Boolean {
        when (argument.type) {
            // A class literal fits any expected type that is not a class descriptor. When the
            // expected type is a class, it must be the built-in named kClass.
            ArgumentValueType.CLASS -> {
                val classDescriptor = expectedType.typeConstructor().declarationDescriptor() as? ClassDescriptor
                if (classDescriptor != null) {
                    BuiltInChecks.builtInsName
                    if (!BuiltInChecks.isClassNamed(classDescriptor, BuiltInNames.kClass)) return false
                }
                return true
            }
            ArgumentValueType.ARRAY -> {
                val module = this.value as ModuleDescriptor
                // The resolved array must have as many elements as the proto. Each element is then
                // checked against the element type of expectedType.
                if (value is ArrayValue && (value.value as List<*>).size == argument.arrayElementList.size) {
                    val values = value.value as List<*>
                    val elementType = module.builtIns().arrayElementType(expectedType)
                    return values.indices.all {
                        isValidArgument(
                            values[it] as ConstantValue,
                            elementType,
                            argument.arrayElementList[it] as ArgumentValueProto
                        )
                    }
                }
                // Reached when value is not an ArrayValue or the counts differ; error throws
                // IllegalStateException, so this path never returns false.
                error("Deserialized ArrayValue should have the same number of elements as the original array value: $value")
            }
            else -> return value.typeIn(this.value as ModuleDescriptor) == expectedType
        }
    }

    fun createPair(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Pair<Int, MediaPeriodId?>? {
        // Kind 22 keeps a MediaSourceHolder in value, giving the child period list, its uid and
        // the first window index.
        val holder = value as MediaSourceHolder
        var childPeriodId: MediaPeriodId? = null
        if (mediaPeriodId != null) {
            var found: MediaPeriodId? = null
            for (i in 0 until holder.mediaPeriodIds.size) {
                // A period counts as this source's when its window sequence number matches one in
                // the list. The id is then rewritten so its period uid is paired with the holder's
                // uid.
                if ((holder.mediaPeriodIds[i] as MediaPeriodId).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
                    PlaylistTimeline.emptyIndex
                    found = mediaPeriodId.copyWithPeriodUid(Pair.create(holder.uid, mediaPeriodId.periodUid))
                    break
                }
            }
            if (found == null) {
                // A non-null period id that no listed period matches yields null, and the calling
                // callbacks drop the event.
                return null
            }
            childPeriodId = found
        }
        // Offsets the window index. For windowIndex 2 and firstWindowIndex 5, the pair holds 7 and
        // the rewritten period id, or null when none was given.
        return Pair.create(windowIndex + holder.firstWindowIndex, childPeriodId)
    }

    fun inputMethodManager(): InputMethodManager {
        // The first call runs the lazy lookup set up by the kind 0 constructor; later calls return
        // the same manager.
        return (extra as Lazy<*>).value as InputMethodManager
    }

    fun initTracks(output: TrackProvider, idGenerator: TrackIdGenerator) {
        // The array was sized to the format list in the constructor, so index i in the array pairs
        // with format i.
        val tracks = extra as Array<OutputTrack?>
        for (i in tracks.indices) {
            // A new id is generated for every format, so each track gets its own track id from the
            // generator.
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (value as List<*>)[i] as androidx.media3.common.b_2
            val mimeType = format.n
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            // Only CEA-608 and CEA-708 MIME types pass. Any other type fails checkArgument before
            // its track is stored, leaving later slots unset.
            Preconditions.checkArgument("Invalid closed caption MIME type provided: $mimeType", isClosedCaption)
            var id = format.b
            // A format without its own id takes the generator's current format id.
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId as String
            }
            // Only the id, MIME type, selection flags, language, accessibility channel and
            // initialization data are copied; every other format field is left at the builder's
            // defaults.
            val builder = FormatBuilder()
            builder.id = id
            builder.sampleMimeType = mimeType
            builder.selectionFlags = format.f
            builder.language = format.d
            builder.accessibilityChannel = format.F
            builder.initializationData = format.p
            track.format(androidx.media3.common.b_2(builder))
            tracks[i] = track
        }
    }

    fun initSampleTracks(output: TrackSource, idGenerator: TrackIdGenerator) {
        // Same flow as initTracks for the sample-track form: one new id per format, only CEA-608
        // or CEA-708 allowed, and the format id falls back to the generator.
        val tracks = extra as Array<SampleTrack?>
        for (i in tracks.indices) {
            idGenerator.generateNewId()
            idGenerator.checkInitialized()
            val track = output.track(idGenerator.trackId, 3)
            val format = (value as List<*>)[i] as MediaFormat
            val mimeType = format.sampleMimeType
            val isClosedCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            Checks.checkArgument("Invalid closed caption mime type provided: $mimeType", isClosedCaption)
            var id = format.id
            if (id == null) {
                idGenerator.checkInitialized()
                id = idGenerator.formatId as String
            }
            val builder = MediaFormatBuilder()
            builder.id = id
            builder.sampleMimeType = mimeType
            builder.selectionFlags = format.selectionFlags
            builder.language = format.language
            builder.accessibilityChannel = format.accessibilityChannel
            builder.initializationData = format.initializationData
            track.format(MediaFormat(builder))
            tracks[i] = track
        }
    }

    companion object {

        /**
         * Kind 9 gets two LinkedHashMaps, kind 10 a HashMap with its lock (the weak cache), and
         * kind 14 two plain objects. Every other kind gets a scope on the default dispatcher with
         * its own job.
         */
        private fun initialValue(kind: Int): Any = when (kind) {
            9 -> LinkedHashMap<Any?, Any?>()
            10 -> HashMap<Any?, Any?>()
            14 -> Any()
            else -> Scopes.scopeOf(ContextOps.combine(Scopes.newJob(), Dispatch.defaultDispatcher))
        }

        private fun initialExtra(kind: Int): Any = when (kind) {
            9 -> LinkedHashMap<Any?, Any?>()
            10 -> ReentrantLock()
            14 -> Any()
            else -> StateFlows.create(emptyList<Any?>())
        }

        @JvmStatic
        fun scaleStyle(style: IndicatorShapeStyle, factor: Float, color: Int?): IndicatorShapeStyle {
            return when (style) {
                is RoundedRectStyle -> {
                    // A non-null color replaces the style's own; null keeps it.
                    val itemColor = color ?: style.color
                    val size = style.itemSize
                    // Width, height and corner radius pass through unchanged, with factor as the
                    // scale argument and the stroke copied as is.
                    DivHelpers.roundedRectStyle(
                        itemColor,
                        size.width,
                        size.height,
                        size.cornerRadius,
                        factor,
                        style.strokeWidth,
                        style.strokeColor,
                    )
                }
                is CircleStyle -> {
                    val itemColor = color ?: style.color
                    // Scales only the radius. A radius of 10 with factor 1.5 gives 15.
                    CircleStyle(itemColor, CircleSize(style.size.radius * factor))
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        fun createIndicatorStyle(
            style: RoundedRectangle,
            metrics: DisplayMetrics,
            resolver: ExpressionResolver,
            fallbackItemWidthValue: Expression,
            alphaFactor: Float
        ): RoundedRectStyle {
            // Without a stroke or stroke unit, the width is read as DP.
            val styleUnit = style.stroke?.unit?.evaluate(resolver) as SizeUnit? ?: SizeUnit.DP

            val stroke = style.stroke
            // The stroke width is converted from its unit to pixels and rounded. With no stroke
            // both width and color stay null.
            val strokeWidth: Int? = stroke?.width?.let { expr ->
                val width = (expr.evaluate(resolver) as Number).toDouble()
                MathHelpers.roundToInt(
                    TypedValue.applyDimension(
                        DivHelpers.toTypedValueUnit(styleUnit),
                        width.toFloat(),
                        metrics
                    )
                )
            }

            // The background color wins when set; otherwise the fallback expression gives the
            // color.
            val color = ((style.backgroundColor ?: fallbackItemWidthValue).evaluate(resolver) as Number).toInt()

            // The three sizes are converted to pixels and passed, with alphaFactor and the stroke,
            // to roundedRectStyle.
            val normalWidth = DivHelpers.toPx(style.itemWidth, metrics, resolver)
            val selectedWidth = DivHelpers.toPx(style.itemHeight, metrics, resolver)
            val itemSpacing = DivHelpers.toPx(style.cornerRadius, metrics, resolver)
            val strokeWidthValue = strokeWidth?.toFloat()
            val strokeColor = stroke?.color?.evaluate(resolver) as Int?

            return DivHelpers.roundedRectStyle(
                color,
                normalWidth,
                selectedWidth,
                itemSpacing,
                alphaFactor,
                strokeWidthValue,
                strokeColor,
            )
        }

        /**
         * Builds the indicator style of [divModel] and sets it on [view].
         *
         * The inactive shape comes from the inactive shape, else from the active shape scaled by the inverse
         * active scale, else from the minimum shape scaled by the inverse minimum scale, else from the legacy shape.
         * Active and minimum shapes fall back to the inactive one, scaled.
         */
        @JvmStatic
        fun applyPagerIndicatorStyle(
            view: DivPagerIndicatorView,
            resolver: ExpressionResolver,
            divModel: PagerIndicator
        ) {
            // All size conversions below use the view's display metrics, so results are in that
            // screen's pixels.
            val metrics = view.resources.displayMetrics

            val scalePrimary = (divModel.activeScale.evaluate(resolver) as Number).toDouble().toFloat()
            val scaleSelected = (divModel.minimumScale.evaluate(resolver) as Number).toDouble().toFloat()

            val color = divModel.inactiveColor
            val activeShape = divModel.activeShape
            val inactiveShape = divModel.inactiveShape
            val minimumShape = divModel.minimumShape

            val normalStyle: IndicatorShapeStyle = when {
                inactiveShape != null ->
                    createIndicatorStyle(inactiveShape, metrics, resolver, color, 1.0f)

                // The active shape is scaled by the inverse of the active scale. With an active
                // scale of 1.3, a 13 px item gives an inactive item of about 10 px.
                activeShape != null ->
                    createIndicatorStyle(activeShape, metrics, resolver, color, 1 / scalePrimary)

                else ->
                    (if (minimumShape != null) {
                        createIndicatorStyle(minimumShape, metrics, resolver, color, 1 / scaleSelected)
                    } else {
                        null
                    }) ?: when (val shape = divModel.shape) {
                        is RoundedRectShape ->
                            createIndicatorStyle(shape.value, metrics, resolver, color, 1.0f)
                        is CircleShape -> {
                            val radius = DivHelpers.toPx(shape.value.radius, metrics, resolver)
                            val itemColor = (color.evaluate(resolver) as Number).toInt()
                            CircleStyle(itemColor, CircleSize(radius * 1.0f))
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
            }

            val activeColor = divModel.activeColor
            val activeNormalStyle: IndicatorShapeStyle = if (activeShape != null) {
                createIndicatorStyle(activeShape, metrics, resolver, activeColor, 1.0f)
            } else {
                // Without an active shape, the inactive style is scaled up by the active scale.
                // The active color replaces its color only when it evaluates to a non-null Int.
                scaleStyle(normalStyle, scalePrimary, activeColor.evaluate(resolver) as Int?)
            }

            val minimumItemNormalStyle: IndicatorShapeStyle = if (minimumShape != null) {
                createIndicatorStyle(minimumShape, metrics, resolver, color, 1.0f)
            } else {
                // Without a minimum shape, the inactive style is scaled by the minimum scale and
                // keeps its own color.
                scaleStyle(normalStyle, scaleSelected, null)
            }

            val animation = divModel.animation.evaluate(resolver) as IndicatorAnimation
            // WORM and SLIDER map directly; every other animation value becomes SCALE.
            val indicatorStyle = if (animation == IndicatorAnimation.WORM) {
                AnimationType.WORM
            } else if (animation == IndicatorAnimation.SLIDER) {
                AnimationType.SLIDER
            } else {
                AnimationType.SCALE
            }

            // With no placement given, a fixed placement built from spaceBetweenCenters is used.
            val placement = divModel.itemsPlacement ?: FixedPlacement(FixedSize(divModel.spaceBetweenCenters))

            val sliderSize: PlacementStyle = when (placement) {
                is FixedPlacement -> {
                    FixedPlacementStyle(DivHelpers.sizeToPx(placement.value.size, metrics, resolver))
                }
                is StretchPlacement -> {
                    val settings = placement.value
                    val itemSpacing = DivHelpers.sizeToPx(settings.itemSpacing, metrics, resolver)
                    val maxVisibleItems = (settings.maxVisibleItems.evaluate(resolver) as Number).toLong()
                    // Clamp the long value into the Int range.
                    val high = maxVisibleItems shr 31
                    val visibleItems = if (high != 0L && high != -1L) {
                        if (maxVisibleItems > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        maxVisibleItems.toInt()
                    }
                    StretchPlacementStyle(itemSpacing, visibleItems)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            // The three shape styles, animation and placement are set on the view as one style
            // object.
            view.setStyle(
                IndicatorStyle(
                    indicatorStyle,
                    activeNormalStyle,
                    normalStyle,
                    minimumItemNormalStyle,
                    sliderSize,
                )
            )
        }
    }
}
