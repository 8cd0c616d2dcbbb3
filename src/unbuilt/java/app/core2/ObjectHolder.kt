/*
 * Packs many unrelated roles into one class. Whichever constructor runs fixes kind, and the five
 * untyped slots first to fifth then hold that role's state. Each method casts the slots back to
 * the types its own constructor stored, so calling a method on a holder built for another role
 * fails with a ClassCastException or a null dereference. The roles include a paragraph and bidi
 * index over a text Layout, styled-paragraph intrinsics, range-decoder length tables, TTML cue
 * tables, a deep-link task-stack builder, per-view trigger bindings, a keyed value store with
 * flows, a preferences-backed queue, a server-response cache and an analytics upload pipeline.
 * Companion functions are stateless helpers for storage tables, cursors, layout params and input
 * views.
 */
package app.core2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View

import androidx.fragment.app.FragmentActivity

import analytics.AnalyticsContext
import analytics.AnalyticsEvent
import analytics.AnalyticsLog
import analytics.AnalyticsUtils
import analytics.BackupTask
import analytics.Collector
import analytics.ConfigStore
import analytics.DeviceIdType
import analytics.IdEntry
import analytics.LogPrinter
import analytics.PublicKeyTask
import analytics.RequestHeader
import analytics.RsaCipher
import analytics.SendTask
import analytics.TaskQueues
import analytics.WorkKeyManager
import annotations.AnnotationCollector
import appodealtasks.InitFailureTask
import attrs.AttributesFactory
import bidi.BidiRun
import bidi.LineUtils
import binaryreader.ArgumentVisitor
import binaryreader.ArrayVisitor
import borders.SubscriberLookup
import checks.TextChecks
import coilreg.ComponentSet
import components.InstanceFactory
import components.Qualified
import constants.ClassConstant
import constants.ClassLiteral
import continuations.ResponseContinuation
import ctcore.ActivityTracker
import ctcore.IntentSupport
import ctutil.SdkUtils
import density.DensityScale
import divbinding.ActionExecutor
import divbinding.BindScope
import divbinding.DetachListener
import divbinding.HostView
import divbinding.TriggerBinding
import divcache.IdResolver
import divcache.LoadTracker
import divmodel.DivElement
import divmodel.DivInputModel
import divmodel.DivModel
import divmodel.DivSpanOwner
import divmodel.DivTrigger
import divmodel.HorizontalAlign
import divmodel.VerticalAlign
import divmodel.WeightKind
import divparse.ParsingSettings
import divutil.GravityUtils
import errors.ErrorCollectors
import expr.ValueExpression
import expr.ValueResolver
import fbcore.AppInstance
import fetch.FetcherFactory
import flows.ValueFlow
import flows.ValueFlowImpl
import fonts.FontResolver
import grsprefs.GrsPreferences
import grsresp.GrsResponse
import hashes.Hashes
import heartbeat.HeartBeatCode
import heartbeat.HeartBeatImpl
import heartbeat.HeartBeatSource
import iid.IidExecutors
import iid.TokenEntry
import inputbinding.AlignmentWhenMappings
import inputbinding.LabelLayoutListener
import installations.InstallationsApi
import installations.InstallationsImpl
import installations.TokenResult
import javaresolve.ResolverComponents
import javaresolve.TypeParamLookup
import keydecode.KeyDecoder
import labels.LabelSpec
import literals.ClassLiteralValue
import lockstore.LockedCache
import lottiefont.FontKeyPair
import lottielog.LottieLog
import lzma.LzmaDecoder
import lzmadec.RangeDecoder
import mapping.DataMapper
import messagejoin.MessageJoin
import names.ClassIdentifier
import names.SimpleName
import navgraph.DeepLinkDestination
import navgraph.DestinationNode
import navgraph.GraphNode
import navgraph.NavDriver
import navres.DestinationNames
import navsteps.ContextStep
import observe.ValueObserver
import params.NotificationParams
import params.UserAgentSource
import platformtext.PlatformIntrinsics
import predicates.IdFilter
import providers.LazyProvider
import pushlog.PushLogger
import pushperm.PermissionManager
import randomkeys.RandomKeys
import rawjson.RawJsonEntry
import resolve.TypeMapperState
import rules.RuleSource
import savedstate.StateProvider
import scheduling.DefaultScheduler
import sequences.SequenceOps
import shared.SharedState
import stateupdate.UpdaterTarget
import storagedb.CursorHolder
import storagedb.DbConnectionTracker
import storagedb.DbHandle
import storagedb.DbOpenHelper
import storagetasks.StorageTask
import stringjoin.StringJoin
import subscribers.SubscriberView
import subtitles.CaptionSource
import successhandlers.TokenSuccessHandler
import support.AdCallbackConfig
import support.GrsJsonParser
import support.GrsRequestQueue
import support.PermissionCallback
import taskstack.TaskStack
import textjoin.TextJoin
import textlayout.IntrinsicWidthInit
import textlayout.IntrinsicsSource
import textlayout.ParaStyle
import textlayout.ParagraphInfo
import textlayout.RangeComparator
import textlayout.Ranged
import textlayout.StyledText
import textlayout.StyledTextUtils
import textlayout.TextStyleSpec
import textunits.DirectionValues
import tokenlisteners.TokenListener
import transport.Event
import transport.EventTransport
import transport.PayloadEncoding
import transport.PayloadTransformer
import transport.ScheduleCallback
import transportruntime.EncodedBytes
import transportruntime.EventBuilder
import transportruntime.RuntimeRef
import transportruntime.SendContext
import typefaces.TypefaceResolver
import unnamed.StringBuilding
import unnamed.TriggerCallback
import updaters.ValueUpdater
import vars.VariableSetter
import viewcompat.ViewStateRegistry

import com.appodeal.ads.AdNetworkInitializationListener
import com.appodeal.ads.b3_2
import com.appodeal.ads.b5_2
import com.appodeal.ads.h4_2
import com.appodeal.ads.networking.LoadingError
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuthRegistrar
import com.google.firebase.iid.FirebaseInstanceId
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import com.yandex.div.core.view2.divs.widgets.DivInputView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.internal.widget.DivLayoutParams

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.Bidi
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledThreadPoolExecutor

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared holder whose role is chosen by [kind]; each constructor fills the five slots
 * for one role and the matching methods read them back.
 */
class ObjectHolder : EventTransport, AdNetworkInitializationListener, ValueObserver, IntrinsicsSource,
    InstanceFactory, UpdaterTarget, ArgumentVisitor, CaptionSource {
    /**
     * Role tag fixed at construction. Each constructor writes its own constant, except the
     * six-argument form, which takes kind from the caller. Only the caption methods read it: 20
     * selects the ttml types, and every other value selects the ttmlalt types.
     */
    @JvmField val kind: Int
    /**
     * Untyped role slots. Their meaning changes with the constructor, and every method casts them
     * to what its own constructor stored, so the slot layout of a role must not change without
     * updating all its readers.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    @JvmField var fourth: Any? = null
    @JvmField var fifth: Any? = null

    /**
     * Role 13 leaves every slot null.
     */
    constructor() {
        kind = 13
    }

    /**
     * Role 3 keeps the arguments for later replay. onInitializationFinished passes first to fourth
     * to the callbacks object in fifth. onInitializationFailed uses third and second together with
     * the error.
     */
    constructor(
        callbacks: b3_2,
        adContext: com.appodeal.ads.context.h_2,
        network: b5_2,
        params: NotificationParams,
        callbackConfig: AdCallbackConfig
    ) {
        kind = 3
        fifth = callbacks
        first = adContext
        second = network
        third = params
        fourth = callbackConfig
    }

    /**
     * Role 9 is a response cache. first maps a parameter key to the parsed result and second maps
     * it to the server time as a Long; updateCache fills both. third and fourth are the two
     * preference stores and fifth is the request queue.
     */
    constructor(preferences: GrsPreferences, geoPreferences: GrsPreferences, requestQueue: GrsRequestQueue) {
        kind = 9
        first = ConcurrentHashMap<Any?, Any?>(16)
        second = ConcurrentHashMap<Any?, Any?>(16)
        fourth = geoPreferences
        third = preferences
        fifth = requestQueue
        // The holder registers itself on the queue as the last step, after every slot is set, so
        // the queue never sees a half-filled cache.
        requestQueue.cacheManager = this
    }

    /**
     * General form for roles whose slots the caller fills directly. For example, schedule expects
     * a SendContext, transport name, PayloadEncoding, PayloadTransformer and RuntimeRef in slot
     * order. requestToken expects an instance id, two strings, a scope and a TokenEntry.
     * sendEvents expects tag, type, an extra string, an event list and a request id. onChanged
     * reads a current id, a path, an element and a HostView. setUpdater reads a DivStateLayout
     * from fifth, and create reads five Qualified values.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Role 17 holds the length-coder probability tables. first holds two choice entries, second
     * and third hold 16 arrays of 8 entries each (indexed by position state), and fourth holds one
     * 256-entry table. All entries are zero until reset passes each table to
     * RangeDecoder.initProbs.
     */
    constructor(decoder: LzmaDecoder) {
        kind = 17
        fifth = decoder
        first = ShortArray(2)
        second = Array(16) { ShortArray(8) }
        third = Array(16) { ShortArray(8) }
        fourth = ShortArray(256)
    }

    /**
     * Role 25 gathers what createTaskStack needs. first is the driver's context and second is a
     * DestinationNames built from it. third is the target intent, fourth is the navigation graph
     * from the driver's state, and fifth is the destination list, which starts empty.
     */
    constructor(navDriver: NavDriver) {
        kind = 25
        val context = navDriver.context
        first = context
        second = DestinationNames(context, 1)
        // Walk the context chain to find the hosting activity
        val activity = SequenceOps.firstOrNull(
            SequenceOps.filterBy(SequenceOps.generate(context, ContextStep(13)), ContextStep(14))
        ) as Activity?
        val intent: Intent
        // An explicit intent for the activity found in the context chain is preferred. Otherwise
        // the package's launch intent is used, or an empty Intent when the package manager returns
        // none.
        if (activity != null) {
            intent = Intent(context, activity.javaClass)
        } else {
            intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        // addFlags ORs into the existing flags, so any flags already on the launch intent stay
        // set.
        intent.addFlags(268468224)
        third = intent
        fifth = ArrayList<Any?>()
        fourth = navDriver.state.graph()
    }

    /**
     * Role 2 tracks triggers per view. third maps each view to its current trigger set, and fourth
     * maps each trigger to its live TriggerBinding. fifth records views that already carry a
     * DetachListener. Views are weak keys in third and fifth, so dropped views do not stay
     * reachable through this holder.
     */
    constructor(executor: ActionExecutor, disposer: ActionExecutor) {
        kind = 2
        first = executor
        second = disposer
        third = WeakHashMap<Any?, Any?>()
        fourth = HashMap<Any?, Any?>()
        fifth = WeakHashMap<Any?, Any?>()
    }

    /**
     * Role 26: promptPushPrimer uses the PermissionManager in third, and openUrl falls back to the
     * Context in first when no activity is passed.
     */
    constructor(context: Context, config: CleverTapInstanceConfig, permissionManager: PermissionManager) {
        kind = 26
        val sdkUtils = SdkUtils(13)
        first = context
        second = config
        third = permissionManager
        fourth = sdkUtils
        fifth = config.c()
    }

    /**
     * Role 11 is a keyed value store. toMutableMap copies the initial values into a new
     * LinkedHashMap, so setValue never writes into the caller's map. third and fourth map keys to
     * ValueFlow instances that setValue notifies. second is another keyed map, and fifth is a
     * StateProvider bound to this holder.
     */
    constructor(initialState: Map<*, *>) {
        kind = 11
        first = initialState.toMutableMap()
        second = LinkedHashMap<Any?, Any?>()
        third = LinkedHashMap<Any?, Any?>()
        fourth = LinkedHashMap<Any?, Any?>()
        fifth = StateProvider(this, 1)
    }

    /**
     * Role 16 holds font lookup state. first is a reusable FontKeyPair, second and third are empty
     * hash maps, and fifth is the file suffix. fourth is the AssetManager of the callback's view
     * context. When the callback is not a View, which includes a null callback, fourth is null and
     * a warning is logged.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 16
        first = FontKeyPair()
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fifth = ".ttf"
        if (callback !is View) {
            LottieLog.warning("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    /**
     * Role 12 indexes paragraphs of a layout. second lists the offset just past each newline, plus
     * a final entry at the text length. third and fourth are per-paragraph caches of Bidi results
     * and computed flags, filled lazily by analyzeBidi. fifth stays null until analyzeBidi keeps a
     * scratch char buffer there.
     */
    constructor(layout: Layout) {
        kind = 12
        first = layout
        // Offsets just past each paragraph's end
        val list = ArrayList<Int>()
        var i1 = 0
        var i2 = 0
        // Each pass searches from the previous end. The loop runs at least once, so empty text
        // yields [0]. Text ending in a newline adds no empty final paragraph: "ab\n" gives [3],
        // and "ab\ncd" gives [3, 5].
        do {
            i2 = (first as Layout).text.indexOf('\n', i2)
            if (i2 < 0) {
                i2 = (first as Layout).text.length
            } else {
                i2++
            }
            list.add(i2)
        } while (i2 < (first as Layout).text.length)
        second = list
        val size = list.size
        // One null slot per paragraph. The matching flag in fourth stays false until analyzeBidi
        // fills the slot, so a cached null is not mistaken for work still to do.
        val list1 = ArrayList<Bidi?>(size)
        while (i1 < size) {
            list1.add(null)
            i1++
        }
        third = list1
        fourth = BooleanArray((second as ArrayList<*>).size)
        (second as ArrayList<*>).size
    }

    /**
     * Role 20 keeps the ttml root, the region and image maps, and an unmodifiable view of the
     * global styles in fourth. second becomes the array of event times that the root adds to the
     * set; getCues and the event-time methods read it.
     */
    constructor(root: ttml.TtmlRoot, globalStyles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
        kind = 20
        first = root
        third = regionMap
        fifth = imageMap
        fourth = Collections.unmodifiableMap(globalStyles)
        // TreeSet sorts ascending and drops duplicates. second is therefore strictly increasing,
        // which the binary search in getNextEventTimeIndex depends on.
        val set = TreeSet<Long>()
        var i1 = 0
        root.collectEventTimes(set, false)
        val ls = LongArray(set.size)
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            ls[i1] = iterator.next()
            i1++
        }
        second = ls
    }

    /**
     * Role 27 has the same slot layout as role 20, but for the ttmlalt types. The caption methods
     * take this branch for any kind other than 20.
     */
    constructor(root: ttmlalt.TtmlRoot, globalStyles: HashMap<*, *>, regionMap: HashMap<*, *>, imageMap: HashMap<*, *>) {
        kind = 27
        first = root
        third = regionMap
        fifth = imageMap
        fourth = Collections.unmodifiableMap(globalStyles)
        val set = TreeSet<Long>()
        var i1 = 0
        root.collectEventTimes(set, false)
        val ls = LongArray(set.size)
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            ls[i1] = iterator.next()
            i1++
        }
        second = ls
    }

    /**
     * Role 10 splits styled text into paragraphs with their own intrinsics. first is the text and
     * second is the placeholders. third and fourth are the min and max intrinsic widths, computed
     * lazily by IntrinsicWidthInit in NONE mode, with no thread synchronisation, so they are meant
     * for one thread. fifth is the ParagraphInfo list built below; hasStaleFonts reads it.
     */
    constructor(
        text: StyledText,
        style: TextStyleSpec,
        placeholders: List<*>,
        density: DensityScale,
        fontResolver: FontResolver
    ) {
        kind = 10
        first = text
        second = placeholders
        val mode = LazyThreadSafetyMode.NONE
        third = lazy(mode, IntrinsicWidthInit(this, 0))
        fourth = lazy(mode, IntrinsicWidthInit(this, 1))
        StyledTextUtils.EMPTY
        val paragraphStyles = text.paragraphStyles
        val emptyList = emptyList<Any?>()
        // Paragraph styles are sorted with RangeComparator(1) so the sweep below can handle gaps
        // and nested ranges in one ordered pass. With no styles the sweep sees an empty list and
        // only the base style remains.
        val list: List<*> = if (paragraphStyles != null) {
            paragraphStyles.sortedWith(RangeComparator(1))
        } else {
            emptyList
        }
        // Split the text into non-overlapping paragraph ranges, merging nested styles
        val list1 = ArrayList<Ranged>()
        // stack holds the open style ranges, innermost last. i2 is the end of the text already
        // written to list1 as non-overlapping pieces.
        val stack = ArrayDeque<Ranged>()
        val size = list.size
        var i1 = 0
        var i2 = 0
        var b2: ParaStyle = style.paragraphStyle
        while (true) {
            b2 = style.paragraphStyle
            if (i1 >= size) {
                break
            }
            val f_ = list[i1] as Ranged
            // Each range's style is passed through merge with the base paragraph style of the text
            // style before the sweep uses it.
            val f_1 = Ranged.copy(f_, b2.merge(f_.item as ParaStyle), 0, 14)
            var b3: Int
            // Closes open ranges that end before the new range starts, writing the covered text
            // under the innermost open style. An open range that reaches past the new start is
            // written only up to that start and stays open.
            while (true) {
                b3 = f_1.start
                if (i2 >= b3 || stack.isEmpty()) {
                    break
                }
                val f_3 = stack.last()
                val c2 = f_3.end
                val a2 = f_3.item
                if (b3 < c2) {
                    list1.add(Ranged(a2, i2, b3))
                    i2 = b3
                    continue
                }
                list1.add(Ranged(a2, i2, c2))
                // Pops the finished range together with any enclosing ranges that end at the same
                // offset, so each shared end produces one piece, not one per nesting level.
                while (true) {
                    val empty = stack.isEmpty()
                    i2 = f_3.end
                    if (empty || i2 != stack.last().end) {
                        break
                    }
                    stack.removeLast()
                }
            }
            // Text between the last written end and the new range's start that no open range
            // covers gets the base paragraph style.
            if (i2 < b3) {
                list1.add(Ranged(b2, i2, b3))
                i2 = b3
            }
            val f_3 = stack.lastOrNull()
            val a2 = f_1.item
            val c2 = f_1.end
            // Compares the new range with the innermost open one. Identical bounds merge the two
            // styles in place. An open range whose start equals its end is flushed and replaced.
            // Otherwise the new range must nest inside the open one: if the open range ends before
            // the new one, IllegalArgumentException is thrown, so partly overlapping paragraph
            // styles are rejected.
            if (f_3 != null) {
                val c3 = f_3.end
                val a3 = f_3.item
                val b4 = f_3.start
                if (b4 == b3 && c3 == c2) {
                    stack.removeLast()
                    val u_ = (a3 as ParaStyle).merge(a2 as ParaStyle)
                    stack.addLast(Ranged(u_, b3, c2))
                } else if (b4 == c3) {
                    list1.add(Ranged(a3, b4, c3))
                    stack.removeLast()
                    stack.addLast(Ranged(a2, b3, c2))
                } else {
                    if (c3 < c2) {
                        throw IllegalArgumentException()
                    }
                    val u_ = (a3 as ParaStyle).merge(a2 as ParaStyle)
                    stack.addLast(Ranged(u_, b3, c2))
                }
            } else {
                stack.addLast(Ranged(a2, b3, c2))
            }
            i1++
        }
        // Flushes the ranges still open once every style has been seen. For example, with style A
        // on [0,10), B on [2,5) and text of length 12, list1 becomes A [0,2), A merged with B on
        // [2,5), A [5,10), then base [10,12).
        var c2: String = text.text
        while (true) {
            c2 = text.text
            if (i2 > c2.length || stack.isEmpty()) {
                break
            }
            val f_ = stack.last()
            val a2 = f_.item
            val c3 = f_.end
            list1.add(Ranged(a2, i2, c3))
            while (!stack.isEmpty() && c3 == stack.last().end) {
                stack.removeLast()
            }
            i2 = c3
        }
        // Text after the end of the last style range falls back to the base style.
        if (i2 < c2.length) {
            val length = c2.length
            list1.add(Ranged(b2, i2, length))
        }
        // Empty, unstyled text still yields one empty paragraph, so fifth always holds at least
        // one ParagraphInfo.
        if (list1.isEmpty()) {
            list1.add(Ranged(b2, 0, 0))
        }
        val size1 = list1.size
        val list2 = ArrayList<ParagraphInfo>(size1)
        val size2 = list1.size
        for (i4 in 0 until size2) {
            val f_ = list1[i4]
            val b3 = f_.start
            val c3 = f_.end
            val s1: String = if (b3 != c3) c2.substring(b3, c3) else ""
            // Span styles are cut to this paragraph's range; a null result becomes an empty list.
            var list3: List<*>? = StyledTextUtils.stylesInRange(text, b3, c3, com.stripe.android.view.o_2(8))
            if (list3 == null) {
                list3 = emptyList
            }
            val h_ = StyledText(s1, list3)
            var a2 = f_.item as ParaStyle
            // A paragraph whose text direction equals Int.MIN_VALUE takes the base style's
            // direction and keeps its other attributes. The result is then merged onto the base
            // style again.
            if (DirectionValues.same(a2.textDirection, Int.MIN_VALUE)) {
                val b4 = b2.textDirection
                val h1 = a2.hyphens
                val i5 = a2.textMotion
                val a3 = a2.textAlign
                val c4 = a2.lineHeight
                val d2 = a2.textIndent
                val e2 = a2.platformStyle
                val f3 = a2.lineHeightStyle
                val g1 = a2.lineBreak
                a2 = ParaStyle(a3, b4, c4, d2, e2, f3, g1, h1, i5)
            }
            TextStyleSpec.DEFAULT
            val u_ = b2.merge(a2)
            val a3 = style.spanStyle
            val r0_1 = TextStyleSpec(a3, u_)
            val b4 = h_.spanStyles
            val list4 = b4 ?: emptyList
            val d3 = second as List<*>
            val size3 = d3.size
            val list5 = ArrayList<Ranged>(size3)
            val size4 = d3.size
            var i5 = 0
            var b5: Int = f_.start
            // Placeholders that intersect the paragraph must lie fully inside it, and they are
            // rebased to paragraph-relative offsets. For example, [12,13) in a paragraph starting
            // at 10 becomes [2,3). One that crosses a paragraph edge goes to TextChecks.fail.
            while (true) {
                b5 = f_.start
                if (i5 >= size4) {
                    break
                }
                val f_1 = d3[i5] as Ranged
                val b6 = f_1.start
                val c4 = f_1.end
                if (StyledTextUtils.intersects(b5, c3, b6, c4)) {
                    val b7 = f_1.start
                    if (b5 > b7 || c4 > c3) {
                        TextChecks.fail("placeholder can not overlap with paragraph.")
                    }
                    val i6 = b7 - b5
                    val i7 = c4 - b5
                    val a4 = f_1.item
                    list5.add(Ranged(a4, i6, i7))
                }
                i5++
            }
            // Each paragraph gets its own PlatformIntrinsics. ParagraphInfo keeps its absolute
            // start and end within the whole text.
            val c_1 = PlatformIntrinsics(s1, r0_1, list4, list5, fontResolver, density)
            list2.add(ParagraphInfo(c_1, b5, c3))
        }
        fifth = list2
    }

    /**
     * Role 0 sets up the div storage database. The file name comes from the prefix: "cards" gives
     * "cards-div-storage.db", and an empty prefix gives "div-storage.db". first holds the object
     * whose b field carries the DbConnectionTracker that readRawJson uses. second is a LoadTracker
     * over a StorageTask, and third is an IdResolver over that tracker.
     */
    constructor(context: Context, settings: ParsingSettings, prefix: String) {
        kind = 0
        val name = if (prefix.length == 0) "div-storage.db" else prefix + "-div-storage.db"
        val createCallback = CreateCallback(this)
        val upgradeCallback = UpgradeCallback(this)
        val a_ = com.facebook.applinks.a_2()
        a_.c = Any()
        a_.d = HashMap<Any?, Any?>()
        val helper = DbOpenHelper(context, name, createCallback, a_, upgradeCallback)
        // The tracker starts with empty thread sets. readRawJson adds the calling thread to
        // activeThreads each time it opens the readable database.
        val tracker = DbConnectionTracker()
        tracker.helper = helper
        tracker.activeThreads = LinkedHashSet<Any?>()
        tracker.closingThreads = LinkedHashSet<Any?>()
        a_.b = tracker
        first = a_
        val task = StorageTask(this, 5)
        val loadTracker = LoadTracker(task)
        second = loadTracker
        third = IdResolver(loadTracker, 2)
        // Schema migration from version 2 to 3
        val versions = 2 to 3
        val migration = Migration()
        // fourth maps a (from, to) schema version pair to the Migration that handles it. Here only
        // the pair 2 to 3 exists. fifth holds the StorageOperations bound to this holder.
        fourth = mapOf(versions to migration)
        fifth = StorageOperations(this)
    }

    /**
     * Role 5 is a preferences-backed string queue. first is the preference store, second is the
     * key, third is the separator, fourth is the in-memory deque (also used as its lock) and fifth
     * is the executor. This constructor leaves the deque empty; fromPreferences also loads the
     * saved entries.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 5
        fourth = java.util.ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    /**
     * Role 14: third and fourth both hold the same lazy default qualifiers. fifth is a
     * TypeMapperState that points back at this holder and the type parameter resolver, with a
     * LockedCache over AttributesFactory(19) as its store.
     */
    constructor(components: ResolverComponents, typeParameterResolver: TypeParamLookup, defaultQualifiers: Lazy<*>) {
        kind = 14
        first = components
        second = typeParameterResolver
        third = defaultQualifiers
        fourth = defaultQualifiers
        val mapper = TypeMapperState()
        mapper.owner = this
        mapper.resolver = typeParameterResolver
        val factory = AttributesFactory(19)
        mapper.store = LockedCache(factory)
        fifth = mapper
    }

    /**
     * Role 22: each component list is copied with toMutableList, so the add methods change this
     * builder and not the source ComponentSet. addMapper appends to second and addFetcherFactory
     * appends to fourth.
     */
    constructor(components: ComponentSet) {
        kind = 22
        first = (components.interceptors as Collection<*>).toMutableList()
        second = (components.mappers as Collection<*>).toMutableList()
        third = (components.keyers as Collection<*>).toMutableList()
        fourth = (components.fetcherFactories as Collection<*>).toMutableList()
        fifth = (components.decoderFactories as Collection<*>).toMutableList()
    }

    /**
     * Role 21 forwards the visit calls to the delegate, which is stored in both first and second.
     * visitEnd later finishes the delegate and stores one class literal from fifth under the name
     * in fourth on the collector in third.
     */
    constructor(delegate: AnnotationCollector, collector: AnnotationCollector, name: SimpleName, elements: ArrayList<*>) {
        kind = 21
        second = delegate
        third = collector
        fourth = name
        fifth = elements
        first = delegate
    }

    /**
     * Role 4 reads notification fields from the "gcm.n." keys. first holds the title, second the
     * body, third the icon, fourth the color and fifth the channel id. thirdString and
     * fourthString return the icon and the color.
     */
    constructor(params: NotificationParams) {
        kind = 4
        first = params.getString("gcm.n.title")
        params.localizationKey("gcm.n.title")
        val titleArgs = params.localizationArgs("gcm.n.title")
        var i1 = 0
        if (titleArgs != null) {
            val ss = arrayOfNulls<String>(titleArgs.size)
            for (i2 in titleArgs.indices) {
                ss[i2] = titleArgs[i2].toString()
            }
        }
        second = params.getString("gcm.n.body")
        params.localizationKey("gcm.n.body")
        val bodyArgs = params.localizationArgs("gcm.n.body")
        if (bodyArgs != null) {
            val ss = arrayOfNulls<String>(bodyArgs.size)
            while (i1 < bodyArgs.size) {
                ss[i1] = bodyArgs[i1].toString()
                i1++
            }
        }
        third = params.getString("gcm.n.icon")
        if (TextUtils.isEmpty(params.getString("gcm.n.sound2"))) {
            params.getString("gcm.n.sound")
        }
        params.getString("gcm.n.tag")
        fourth = params.getString("gcm.n.color")
        params.getString("gcm.n.click_action")
        fifth = params.getString("gcm.n.android_channel_id")
        var link = params.getString("gcm.n.link_android")
        // The Android-specific link key is read first; the generic link key is read only when that
        // one is empty.
        if (TextUtils.isEmpty(link)) {
            link = params.getString("gcm.n.link")
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link)
        }
        params.getString("gcm.n.image")
        params.getString("gcm.n.ticker")
        params.getInteger("gcm.n.notification_priority")
        params.getInteger("gcm.n.visibility")
        params.getInteger("gcm.n.notification_count")
        params.getBoolean("gcm.n.sticky")
        params.getBoolean("gcm.n.local_only")
        params.getBoolean("gcm.n.default_sound")
        params.getBoolean("gcm.n.default_vibrate_timings")
        params.getBoolean("gcm.n.default_light_settings")
        params.lightSettings()
        params.vibrateTimings()
        params.eventTime()
    }

    /**
     * Role 18 stores the rule source in first, with empty hash maps in second and fourth and an
     * empty hash set in third; fifth stays null.
     */
    constructor(source: RuleSource) {
        kind = 18
        first = source
        second = HashMap<Any?, Any?>()
        third = HashSet<Any?>()
        fourth = HashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        fun databaseException(holder: ObjectHolder, e: RuntimeException, message: String): StorageException {
            val text = StringJoin.join("Unexpected exception on database access: ", message)
            return StorageException(text, e)
        }

        @JvmStatic
        fun columnIndex(holder: ObjectHolder, cursor: Cursor, column: String): Int {
            val columnIndex = cursor.getColumnIndex(column)
            if (columnIndex < 0) {
                throw IllegalStateException(TextJoin.join("Column '", column, "' not found in cursor"))
            }
            return columnIndex
        }

        @JvmStatic
        fun bindLabel(
            holder: ObjectHolder,
            label: LabelSpec,
            id: String,
            view: DivInputView,
            hostView: HostView,
            resolver: ValueResolver
        ) {
            val a1 = label.matcher.matches(id)
            val s2 = a1.toString()
            VariableSetter.set(hostView, label.variableName, s2, resolver)
            val c1 = label.labelId
            // The exception is built ahead of time so the same instance can be logged now or
            // passed to the deferred listener.
            val e2 = IllegalArgumentException(
                StringBuilding.appendAndBuild(StringBuilder("Can't find label with id '"), c1, '\'')
            )
            val dataTag = hostView.getDataTag()
            val divData = hostView.getDivData()
            val c_1 = (holder.fifth as ErrorCollectors).forView(dataTag, divData)
            val b_ = hostView.`getViewComponent$div_release`().idResolver()
            ViewStateRegistry.views
            // Ids can be resolved only once the view is laid out. Before that, LabelLayoutListener
            // repeats the lookup on the next layout change.
            if (view.isLaidOut && !view.isLayoutRequested) {
                val o = b_.resolveId(c1)
                val i1 = -1
                if (o != -1) {
                    val view1 = view.rootView.findViewById<View>(o)
                    if (view1 != null) {
                        view1.labelFor = if (!a1) view.id else i1
                    } else {
                        c_1.log(e2)
                    }
                } else {
                    c_1.log(e2)
                }
            } else {
                view.addOnLayoutChangeListener(LabelLayoutListener(b_, label, view, a1, c_1, e2))
            }
        }

        @JvmStatic
        fun applySpans(view: View, owner: DivSpanOwner, resolver: ValueResolver) {
            val e_ = owner.columnSpan()
            val layoutParams = view.layoutParams
            val params1 = if (layoutParams is DivLayoutParams) layoutParams else null
            if (params1 != null) {
                val i1: Int
                if (e_ != null) {
                    val longValue = (e_.evaluate(resolver) as Number).toLong()
                    // Clamp to the Int range
                    val l = longValue shr 31
                    // Shifting right by 31 leaves 0 or -1 exactly when the value fits in an Int.
                    // For example, 3000000000 shifts to 1 and becomes Int.MAX_VALUE, while -5
                    // shifts to -1 and stays -5.
                    if (l != 0L && l != -1L) {
                        i1 = if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        i1 = longValue.toInt()
                    }
                } else {
                    i1 = 1
                }
                if (params1.a() != i1) {
                    DivLayoutParams.i[0]
                    val number: Number = i1
                    val delegate = params1.e
                    // A value of zero or less is replaced by the delegate's fallback, so a 0,
                    // negative or clamped Int.MIN_VALUE span never reaches the params.
                    delegate.value = if (number.toDouble() <= 0.0) delegate.fallback as Number else number
                    view.requestLayout()
                }
            }
            val e_1 = owner.rowSpan()
            val layoutParams1 = view.layoutParams
            val params = if (layoutParams1 is DivLayoutParams) layoutParams1 else null
            if (params != null) {
                val i1: Int
                if (e_1 != null) {
                    val longValue = (e_1.evaluate(resolver) as Number).toLong()
                    // Row span uses the same clamping, default of 1 and fallback as the column
                    // span above.
                    val l = longValue shr 31
                    if (l != 0L && l != -1L) {
                        i1 = if (longValue > 0L) Int.MAX_VALUE else Int.MIN_VALUE
                    } else {
                        i1 = longValue.toInt()
                    }
                } else {
                    i1 = 1
                }
                if (params.c() != i1) {
                    DivLayoutParams.i[1]
                    val number: Number = i1
                    val delegate = params.f
                    delegate.value = if (number.toDouble() <= 0.0) delegate.fallback as Number else number
                    view.requestLayout()
                }
            }
        }

        @JvmStatic
        fun applyAlignment(view: DivInputView, horizontal: HorizontalAlign?, vertical: VerticalAlign?) {
            view.gravity = GravityUtils.gravityOf(horizontal, vertical)
            val i1 = if (horizontal == null) -1 else AlignmentWhenMappings.`$EnumSwitchMapping$0`[horizontal.ordinal]
            var i2 = 5
            if (i1 != 1) {
                if (i1 != 2) {
                    if (i1 == 3 || i1 != 4 && i1 == 5) {
                        i2 = 6
                    }
                } else {
                    i2 = 4
                }
            }
            view.textAlignment = i2
        }

        @JvmStatic
        fun fromPreferences(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): ObjectHolder {
            val holder = ObjectHolder(preferences, executor)
            val queue = holder.fourth as java.util.ArrayDeque<String>
            synchronized(queue) {
                (holder.fourth as java.util.ArrayDeque<String>).clear()
                val string = (holder.first as SharedPreferences).getString(holder.second as String, "")
                if (!TextUtils.isEmpty(string) && string!!.contains(holder.third as String)) {
                    val ss = string.split((holder.third as String).toRegex())
                    if (ss.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (s1 in ss) {
                        if (!TextUtils.isEmpty(s1)) {
                            (holder.fourth as java.util.ArrayDeque<String>).add(s1)
                        }
                    }
                }
            }
            return holder
        }

        @JvmStatic
        fun createTables(handle: DbHandle) {
            val b1 = handle.db
            try {
                b1.execSQL("\n    CREATE TABLE IF NOT EXISTS cards(\n    layout_id TEXT NOT NULL PRIMARY KEY,\n    card_data BLOB NULLABLE,\n    metadata BLOB NULLABLE,\n    group_id TEXT NOT NULL)")
                b1.execSQL("\n    CREATE TABLE IF NOT EXISTS template_references(\n    group_id TEXT NOT NULL,\n    template_id TEXT NOT NULL,\n    template_hash TEXT NOT NULL,\n    PRIMARY KEY(group_id, template_id))")
                b1.execSQL("\n    CREATE TABLE IF NOT EXISTS templates(\n    template_hash TEXT NOT NULL PRIMARY KEY,\n    template_data BLOB NULLABLE)")
                b1.execSQL("\n    CREATE TABLE IF NOT EXISTS raw_json(\n    raw_json_id TEXT NOT NULL PRIMARY KEY,\n    raw_json_data BLOB NULLABLE)")
                return
            } catch (e2: SQLException) {
                throw SQLException("Create tables", e2)
            }
        }
    }

    /**
     * Builds the back stack for a deep link. A graph and at least one destination are required,
     * otherwise IllegalStateException is thrown. Each destination is expanded into an id path
     * relative to the previously resolved destination. The ids and their arguments are stored as
     * extras on the intent in third, and the TaskStack then gets the intent's parent activities
     * plus a copy of that intent.
     */
    fun createTaskStack(): TaskStack {
        val g1 = fourth as GraphNode?
        if (g1 == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        val h1 = fifth as ArrayList<DeepLinkDestination>
        if (h1.isEmpty()) {
            throw IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link")
        }
        val list = ArrayList<Int>()
        val list1 = ArrayList<Bundle?>()
        val iterator = h1.iterator()
        var u_: DestinationNode? = null
        var i1 = 0
        // i1 is reset to 0 on every pass, including the one that breaks out, so the final loop
        // over the stack's intents starts at index 0.
        while (true) {
            val hasNext = iterator.hasNext()
            i1 = 0
            if (!hasNext) {
                break
            }
            val s_ = iterator.next()
            val a1 = s_.id
            val u_1 = findDestination(a1)
            if (u_1 == null) {
                DestinationNode.defaultId
                val s1 = com.facebook.appevents.j_2.i(second as DestinationNames, a1)
                throw IllegalArgumentException(
                    "Navigation destination " + s1 + " cannot be found in the navigation graph " + g1
                )
            }
            // Each destination adds the id chain returned for it given the previous destination.
            // Its arguments are repeated once per id so the two lists stay the same length; for
            // example, ids [1, 4] with args X add two entries of X.
            val ids = u_1.buildDeepLinkIds(u_)
            val length = ids.size
            while (i1 < length) {
                list.add(ids[i1])
                list1.add(s_.args)
                i1++
            }
            u_ = u_1
        }
        val ids = list.toIntArray()
        val f2 = third as Intent
        f2.putExtra("android-support-nav:controller:deepLinkIds", ids)
        f2.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", list1)
        val k0_ = TaskStack(first as Context)
        // A copy of the intent is added after its parent stack. When the intent has no explicit
        // component, the package manager's resolution is used to find the parents; if nothing
        // resolves, only the copy is added.
        val intent2 = Intent(f2)
        var component = intent2.component
        if (component == null) {
            component = intent2.resolveActivity(k0_.context.packageManager)
        }
        if (component != null) {
            k0_.addParentStack(component)
        }
        val b1 = k0_.intents
        b1.add(intent2)
        val size = b1.size
        while (i1 < size) {
            val intent3 = b1[i1] as Intent?
            if (intent3 != null) {
                // Every intent in the stack, including the parents, carries the original deep-link
                // intent as an extra.
                intent3.putExtra("android-support-nav:controller:deepLinkIntent", f2)
            }
            i1++
        }
        return k0_
    }

    @Throws(IOException::class)
    fun decodeLength(posState: Int): Int {
        val h1 = fifth as LzmaDecoder
        val n1 = h1.rangeDecoder
        val c1 = first as ShortArray
        if (n1.decodeBit(c1, 0) == 0) {
            return h1.rangeDecoder.decodeBitTree((second as Array<ShortArray>)[posState]) + 2
        }
        if (h1.rangeDecoder.decodeBit(c1, 1) == 0) {
            return h1.rangeDecoder.decodeBitTree((third as Array<ShortArray>)[posState]) + 10
        }
        return h1.rangeDecoder.decodeBitTree(fourth as ShortArray) + 18
    }

    /**
     * Like visitEnum, visit, visitClassLiteral and visitAnnotation, this forwards unchanged to the
     * collector held in first.
     */
    override fun visitArray(name: SimpleName?): ArrayVisitor? {
        return (first as AnnotationCollector).visitArray(name)
    }

    /**
     * Breadth-first search of the graph in fourth for the node with this id, starting with the
     * graph itself. Nested graphs are expanded by iterating their children. Returns null when
     * nothing matches, and throws NullPointerException when no graph is set.
     */
    fun findDestination(destinationId: Int): DestinationNode? {
        val queue = ArrayDeque<DestinationNode>()
        val g1 = fourth as GraphNode?
        queue.addLast(g1!!)
        while (!queue.isEmpty()) {
            val u_ = queue.removeFirst()
            if (u_.info.id == destinationId) {
                return u_
            }
            if (u_ is GraphNode) {
                val iterator = u_.iterator()
                while (true) {
                    val n1 = iterator as androidx.navigation.internal.n
                    if (!n1.hasNext()) {
                        break
                    }
                    queue.addLast(n1.next() as DestinationNode)
                }
            }
        }
        return null
    }

    fun fourthString(): String? {
        return fourth as String?
    }

    /**
     * Clamps the offset to the end of its line before asking the layout, so an offset past the
     * line end is measured at that end. primary selects the primary or the secondary horizontal.
     */
    fun horizontalPosition(offset: Int, primary: Boolean): Float {
        var i1 = offset
        val c1 = first as Layout
        val lineEnd = c1.getLineEnd(c1.getLineForOffset(i1))
        if (i1 > lineEnd) {
            i1 = lineEnd
        }
        return if (primary) c1.getPrimaryHorizontal(i1) else c1.getSecondaryHorizontal(i1)
    }

    /**
     * Returns the caret x position for an offset. Only an upstream query at a line edge, somewhere
     * inside the text, needs extra work. There the answer depends on the line's bidi runs: they
     * are put in visual order, and the edge next to the run that starts or ends at the offset is
     * chosen. Every other case uses horizontalPosition.
     */
    fun getHorizontalPosition(offset: Int, primary: Boolean, upstream: Boolean): Float {
        var i1 = offset
        if (!upstream) {
            return horizontalPosition(i1, primary)
        }
        val c1 = first as Layout
        val d1 = LineUtils.lineForOffset(c1, i1, upstream)
        val lineStart = c1.getLineStart(d1)
        val lineEnd = c1.getLineEnd(d1)
        // An offset strictly inside a line has only one caret position, so the plain lookup is
        // enough.
        if (i1 != lineStart && i1 != lineEnd) {
            return horizontalPosition(i1, primary)
        }
        // At the very start or end of the text there is no neighbouring line to disambiguate, so
        // these offsets fall through to the plain lookup.
        if (i1 != 0 && i1 != c1.text.length) {
            val i2 = getParagraphForOffset(i1, upstream)
            // z2 starts out as whether the paragraph is right-to-left;
            // Layout.getParagraphDirection returns -1 for right-to-left.
            var z2 = c1.getParagraphDirection(c1.getLineForOffset(getParagraphStart(i2))) == -1
            // Trailing whitespace is left out of the line range, and both line bounds are made
            // relative to the paragraph start as createLineBidi expects.
            val i4 = lineEndExcludingWhitespace(lineEnd, lineStart)
            val i5 = getParagraphStart(i2)
            val i6 = lineStart - i5
            val i7 = i4 - i5
            val bidi = analyzeBidi(i2)
            val bidi1: Bidi? = bidi?.createLineBidi(i6, i7)
            // With no bidi or a single run, the line has one direction; that case is handled after
            // this block using the line's first character.
            if (bidi1 != null && bidi1.runCount != 1) {
                val runCount = bidi1.runCount
                // Run bounds are shifted back to absolute offsets, and odd embedding levels mark
                // right-to-left runs.
                val runs = Array(runCount) { i8 ->
                    BidiRun(
                        bidi1.getRunStart(i8) + lineStart,
                        bidi1.getRunLimit(i8) + lineStart,
                        bidi1.getRunLevel(i8) % 2 == 1
                    )
                }
                val runCount1 = bidi1.runCount
                val bs = ByteArray(runCount1)
                for (i8 in 0 until runCount1) {
                    bs[i8] = bidi1.getRunLevel(i8).toByte()
                }
                // Order the runs as they appear on screen
                Bidi.reorderVisually(bs, 0, runs, 0, runCount)
                // At the line start, this finds the visual run that begins at the offset. z2 flips
                // for a primary request or when the run direction equals the paragraph direction.
                // The caret then takes the line's left or right edge for the first or last visual
                // run, or the start of the neighbouring run.
                if (i1 == lineStart) {
                    var i8 = 0
                    while (true) {
                        if (i8 >= runCount) {
                            i8 = -1
                            break
                        }
                        if (runs[i8].start == i1) {
                            break
                        }
                        i8++
                    }
                    val d_ = runs[i8]
                    if (primary || z2 == d_.rtl) {
                        z2 = !z2
                    }
                    if (i8 == 0 && z2) {
                        return c1.getLineLeft(d1)
                    }
                    if (i8 == runCount - 1 && !z2) {
                        return c1.getLineRight(d1)
                    }
                    if (z2) {
                        return c1.getPrimaryHorizontal(runs[i8 - 1].start)
                    }
                    return c1.getPrimaryHorizontal(runs[i8 + 1].start)
                }
                // At the line end, offsets in trailing whitespace are pulled back to the last
                // visible character so they can match a run end.
                if (i1 > i4) {
                    i1 = lineEndExcludingWhitespace(i1, lineStart)
                }
                var i8 = 0
                while (true) {
                    if (i8 >= runCount) {
                        i8 = -1
                        break
                    }
                    if (runs[i8].end == i1) {
                        break
                    }
                    i8++
                }
                val d_ = runs[i8]
                // Here z2 flips only for a secondary request whose run direction differs from the
                // paragraph direction; the neighbour's end offset is used in place of its start.
                if (!primary && z2 != d_.rtl) {
                    z2 = !z2
                }
                if (i8 == 0 && z2) {
                    return c1.getLineLeft(d1)
                }
                if (i8 == runCount - 1 && !z2) {
                    return c1.getLineRight(d1)
                }
                if (z2) {
                    return c1.getPrimaryHorizontal(runs[i8 - 1].end)
                }
                return c1.getPrimaryHorizontal(runs[i8 + 1].end)
            }
            // For a uniform line, the direction of its first character decides whether the start
            // or the end of the line maps to the left edge.
            val rtlCharAt = c1.isRtlCharAt(lineStart)
            if (primary || z2 == rtlCharAt) {
                z2 = !z2
            }
            return if (if (i1 == lineStart) z2 else !z2) c1.getLineLeft(d1) else c1.getLineRight(d1)
        }
        return horizontalPosition(i1, primary)
    }

    fun thirdString(): String? {
        return third as String?
    }

    /**
     * Finds the paragraph holding the offset in the list of exclusive ends. A hit on an end moves
     * to the next paragraph, and a miss uses the insertion point. With upstream, an offset equal
     * to the previous paragraph's end steps back. For example, with ends [3, 5], offset 1 gives 0
     * and offset 3 gives 1, or 0 when upstream.
     */
    fun getParagraphForOffset(offset: Int, upstream: Boolean): Int {
        val d1 = second as ArrayList<Int>
        var i2 = d1.binarySearch(offset)
        if (i2 < 0) {
            i2++
            i2 = -i2
        } else {
            i2++
        }
        if (upstream && i2 > 0) {
            val i4 = i2 - 1
            if (offset == d1[i4]) {
                return i4
            }
        }
        return i2
    }

    /**
     * A paragraph starts where the previous one ends, and paragraph 0 starts at 0; with ends [3,
     * 5], paragraph 1 starts at 3.
     */
    fun getParagraphStart(paragraphIndex: Int): Int {
        return if (paragraphIndex == 0) 0 else (second as ArrayList<Int>)[paragraphIndex - 1]
    }

    /**
     * Requests notification permission from the current foreground activity through the
     * PermissionManager in third and returns its answer. When no activity is tracked, it logs
     * setup steps and returns false without asking.
     */
    fun promptPushPrimer(fallbackToSettings: Boolean): Boolean {
        val p_ = com.google.firebase.messaging.p_2(this, fallbackToSettings)
        val activity = ActivityTracker.currentActivity()
        val z1: Boolean
        if (activity == null) {
            PushLogger.log("CurrentActivity reference is null. SDK can't prompt the user with Notification Permission! Ensure the following things:\n1. Calling ActivityLifecycleCallback.register(this) in your custom application class before super.onCreate().\n   Alternatively, register CleverTap SDK's Application class in the manifest using com.clevertap.android.sdk.Application.\n2. Ensure that the promptPushPrimer() API is called from the onResume() lifecycle method, not onCreate().")
            z1 = false
        } else {
            val e_ = PermissionCallback(p_, activity, false)
            z1 = (third as PermissionManager).requestPermission(activity, fallbackToSettings, e_)
        }
        return z1
    }

    /**
     * Steps back from end while the previous character is whitespace, never going below start.
     * Space, newline, U+1680, codes 8192 to 8202 except U+2007, U+205F and U+3000 count as
     * whitespace. For example, "ab  " with start 0 and end 4 gives 2.
     */
    fun lineEndExcludingWhitespace(end: Int, start: Int): Int {
        var i1 = end
        while (i1 > start) {
            val charAt = (first as Layout).text[i1 - 1]
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680' && (charAt.code < 8192
                        || charAt.code > 8202 || charAt == '\u2007') && charAt != '\u205f'
                && charAt != '\u3000'
            ) {
                break
            }
            i1--
        }
        return i1
    }

    /**
     * Reconciles a view's bound triggers with the new list. Bindings for triggers that are no
     * longer listed are closed and removed, new triggers get a fresh subscription to their enabled
     * expression, and triggers in both lists keep their current binding. The first call for a view
     * also adds a DetachListener, recorded in fifth so it is added only once.
     */
    fun bindTriggers(view: View, div2View: HostView, div: DivModel, list: ArrayList<*>, resolver: ValueResolver) {
        val h1 = fifth as WeakHashMap<View, Unit>
        if (!h1.containsKey(view) && view is SubscriberView) {
            view.addSubscription(DetachListener(0, this, view))
            h1[view] = Unit
        }
        val f2 = third as WeakHashMap<View, Set<DivTrigger>>
        var set = f2[view]
        if (set == null) {
            set = emptySet()
        }
        // set1 holds the triggers kept from the previous bind. set2 starts as a copy of it,
        // collects the new triggers, and is stored as the view's set at the end.
        val set1 = (list as List<DivTrigger>).intersect(set)
        val set2 = set1.toMutableSet()
        val iterator = set.iterator()
        var g1: HashMap<DivTrigger, TriggerBinding>
        while (true) {
            val hasNext = iterator.hasNext()
            g1 = fourth as HashMap<DivTrigger, TriggerBinding>
            if (!hasNext) {
                break
            }
            val te_ = iterator.next()
            if (!set1.contains(te_)) {
                val p0_ = g1.remove(te_)
                if (p0_ != null) {
                    p0_.subscription.close()
                }
            }
        }
        for (te_ in list) {
            if (!set1.contains(te_)) {
                set2.add(te_)
                // clearTrigger first drops any binding the trigger still has, possibly on another
                // view, so each trigger has at most one live subscription.
                clearTrigger(te_)
                val c_ = te_.isEnabled().observe(resolver, TriggerCallback(this, div2View, resolver, view, div, te_, 1))
                g1[te_] = TriggerBinding(c_, view)
            }
        }
        f2[view] = set2
    }

    fun openUrl(activity: FragmentActivity?, url: String): Boolean {
        var context: Context? = activity
        try {
            val uri = Uri.parse(url.replace("\n", "").replace("\r", ""))
            val queryParameterNames = uri.queryParameterNames
            val bundle = Bundle()
            val collection: Collection<String>? = queryParameterNames
            if (collection != null && !collection.isEmpty()) {
                for (s1 in queryParameterNames) {
                    bundle.putString(s1, uri.getQueryParameter(s1))
                }
            }
            val intent = Intent("android.intent.action.VIEW", uri)
            if (!bundle.isEmpty) {
                intent.putExtras(bundle)
            }
            if (activity == null) {
                intent.flags = 268435456
                context = first as Context
            }
            IntentSupport.prepare(context, intent)
            context!!.startActivity(intent)
            return true
        } catch (e2: Exception) {
            if (url.startsWith("wzrk://", false)) {
                return true
            }
            val s1 = "No activity found to open url: " + url
            PushLogger.log(s1)
            return false
        }
    }

    /**
     * Passes each role-17 probability table to RangeDecoder.initProbs, so decodeLength starts from
     * the initial model. The mid-table loop reuses the low-table array count; both arrays were
     * built with 16 entries.
     */
    fun reset() {
        RangeDecoder.initProbs(first as ShortArray)
        var i1 = 0
        var i2 = 0
        var d1 = second as Array<ShortArray>
        while (true) {
            d1 = second as Array<ShortArray>
            if (i2 >= d1.size) {
                break
            }
            RangeDecoder.initProbs(d1[i2])
            i2++
        }
        while (i1 < d1.size) {
            RangeDecoder.initProbs((third as Array<ShortArray>)[i1])
            i1++
        }
        RangeDecoder.initProbs(fourth as ShortArray)
    }

    /**
     * Builds a transport event and hands it to the scheduler's executor. The send context takes
     * the event's priority, the two timestamps come from the runtime's event and uptime clocks,
     * and the payload is transformed to bytes and paired with the encoding in third. A null
     * transformer in fourth throws NullPointerException before anything is built.
     */
    fun schedule(event: Event, callback: ScheduleCallback) {
        val c1 = first as SendContext
        val d1 = second as String
        val g1 = fourth as PayloadTransformer?
        if (g1 == null) {
            throw NullPointerException("Null transformer")
        }
        val f2 = third as PayloadEncoding
        val h1 = fifth as RuntimeRef
        val j_ = c1.withPriority(event.priority)
        val builder = EventBuilder()
        builder.metadata = HashMap<Any?, Any?>()
        builder.eventMillis = h1.eventClock.getTime()
        builder.uptimeMillis = h1.uptimeClock.getTime()
        builder.transportName = d1
        builder.encodedPayload = EncodedBytes(f2, g1.apply(event.payload) as ByteArray)
        builder.code = null
        val c2 = event.productData
        if (c2 != null) {
            builder.productId = c2.code
        }
        val i_ = builder.build()
        val c3 = h1.scheduler as DefaultScheduler
        val a_1 = com.amazon.aps.shared.util.a_2(c3, j_, callback, i_, 27)
        c3.executor.execute(a_1)
    }

    /**
     * Stores the value first, then emits it to the flows registered for the key in third and
     * fourth. A collector that reads the map during the emit therefore already sees the new value.
     * Keys without flows are only stored.
     */
    fun setValue(value: Any?, key: String) {
        (first as LinkedHashMap<String, Any?>)[key] = value
        val a1_ = (third as LinkedHashMap<String, ValueFlow?>)[key]
        if (a1_ != null) {
            (a1_ as ValueFlowImpl).emit(value)
        }
        val a1_1 = (fourth as LinkedHashMap<String, ValueFlow?>)[key]
        if (a1_1 != null) {
            (a1_1 as ValueFlowImpl).emit(value)
        }
    }

    /**
     * Builds the token request bundle: scope, sender, app ids, services and OS versions, app
     * version, hashed app name, installation auth token and heartbeat header. The bundle is sent
     * over the RPC channel. The response passes through ResponseContinuation and
     * TokenSuccessHandler, and TokenListener receives the result.
     */
    fun requestToken(): Task<*> {
        val c1 = first as FirebaseInstanceId
        val d1 = second as String
        val f2 = third as String
        val g1 = fourth as String
        val h1 = fifth as TokenEntry
        val d2 = c1.d
        val bundle = Bundle()
        bundle.putString("scope", g1)
        bundle.putString("sender", f2)
        bundle.putString("subtype", f2)
        bundle.putString("appid", d1)
        val c3 = d2.source as AppInstance
        c3.ensureAlive()
        bundle.putString("gmp_app_id", c3.options.appId)
        val d3 = d2.header as com.google.firebase.messaging.n
        // The services version is looked up under the header's lock only while the cached value is
        // 0; afterwards the stored number is reused.
        val e2 = synchronized(d3) {
            if (d3.e == 0) {
                val info = d3.d("com.google.android.gms")
                if (info != null) {
                    d3.e = info.versionCode
                }
            }
            d3.e
        }
        bundle.putString("gmsv", Integer.toString(e2))
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT))
        bundle.putString("app_ver", (d2.header as com.google.firebase.messaging.n).a())
        val d4 = d2.header as com.google.firebase.messaging.n
        val d5 = synchronized(d4) {
            if (d4.d == null) {
                d4.f()
            }
            d4.d
        }
        bundle.putString("app_ver_name", d5)
        val c4 = d2.source as AppInstance
        c4.ensureAlive()
        val b1 = c4.name
        var s1 = "[HASH-ERROR]"
        try {
            // The app name is hashed with SHA-1 and Base64 encoded; when SHA-1 is unavailable the
            // "[HASH-ERROR]" text is sent instead.
            s1 = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(b1.toByteArray()), 11)
        } catch (e3: NoSuchAlgorithmException) {
        }
        bundle.putString("firebase-app-name-hash", s1)
        try {
            // Tasks.await blocks the calling thread until the installation token arrives. Failures
            // and an empty token are logged, and the request goes out without that header.
            val a1 = (Tasks.await((d2.key as InstallationsApi as InstallationsImpl).getToken()) as TokenResult).token
            if (!TextUtils.isEmpty(a1)) {
                bundle.putString("Goog-Firebase-Installations-Auth", a1)
            } else {
                Log.w("FirebaseInstanceId", "FIS auth token is empty")
            }
        } catch (e4: ExecutionException) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e4)
        } catch (e4: InterruptedException) {
            Log.e("FirebaseInstanceId", "Failed to get FIS auth token", e4)
        }
        bundle.putString("cliv", "fiid-21.1.0")
        val g_ = (d2.tag as LazyProvider).get() as HeartBeatSource?
        val b_ = (d2.device as LazyProvider).get() as UserAgentSource?
        if (g_ != null && b_ != null) {
            val f_ = (g_ as HeartBeatImpl).heartBeatCode()
            if (f_ != HeartBeatCode.NONE) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(f_.code()))
                bundle.putString("Firebase-Client", b_.userAgent())
            }
        }
        val task = (d2.common as Rpc).send(bundle).continueWith(IidExecutors.direct, ResponseContinuation(d2, 7))
        val a1 = c1.a
        val a_ = TokenSuccessHandler()
        a_.instanceId = c1
        a_.sender = f2
        a_.scope = g1
        return task.onSuccessTask(a1, a_).addOnSuccessListener(IidExecutors.listeners, TokenListener(c1, h1, false, 18))
    }

    /**
     * Throws IllegalArgumentException naming the first destination id that the graph lacks, and
     * returns normally when every destination is found. A missing graph throws
     * NullPointerException inside findDestination.
     */
    fun verifyDestinations() {
        for (s_ in fifth as ArrayList<DeepLinkDestination>) {
            val a1 = s_.id
            if (findDestination(a1) == null) {
                DestinationNode.defaultId
                val s1 = com.facebook.appevents.j_2.i(second as DestinationNames, a1)
                throw IllegalArgumentException(
                    TextJoin.startBuilder("Navigation destination ", s1, " cannot be found in the navigation graph ")
                        .append(fourth as GraphNode?).toString()
                )
            }
        }
    }

    /**
     * Stops at the first paragraph whose intrinsics report stale fonts; false only when none do.
     */
    override fun hasStaleFonts(): Boolean {
        val h1 = fifth as ArrayList<*>
        val size = h1.size
        var z = false
        for (i1 in 0 until size) {
            if ((h1[i1] as ParagraphInfo).intrinsics.hasStaleFonts()) {
                z = true
                break
            }
        }
        return z
    }

    /**
     * Reading value runs the lazy initializer on the first call, and later calls reuse the stored
     * width; maxWidth does the same with fourth.
     */
    override fun minWidth(): Float {
        return ((third as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Finishes the delegate, then records the argument. fifth must hold exactly one
     * ClassLiteralValue, or single throws. That value is wrapped in a ClassConstant and stored
     * under the name in fourth in the arguments map of the collector in third.
     */
    override fun visitEnd() {
        (second as AnnotationCollector).visitEnd()
        val a_ = ClassConstant((fifth as ArrayList<*>).single() as ClassLiteralValue)
        val g1 = fourth as SimpleName
        ((third as AnnotationCollector).arguments as HashMap<Any?, Any?>)[g1] = a_
    }

    override fun maxWidth(): Float {
        return ((fourth as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Reacts to a new state id. Null and the id already in first are ignored. Otherwise a path is
     * built from the path in second, the element's id (falling back to its log id, then an empty
     * string) and the new id, and the host view switches to it.
     */
    override fun onChanged(value: Any?) {
        val s1 = value as String?
        if (s1 != null && s1 != first as String?) {
            val f2 = third as DivElement
            var j1 = f2.id
            if (j1 == null) {
                j1 = f2.logId
                if (j1 == null) {
                    j1 = ""
                }
            }
            val b_ = (second as DivPath).append(j1, s1)
            (fourth as HostView).setState(b_, true)
        }
    }

    /**
     * Uploads the event batch in fourth for the tag in first and the type in second. It resolves
     * the report URL, backs the events up to preferences, makes sure a public key and work key
     * exist, builds the request and device headers, and queues a SendTask. Without an encrypted
     * work key it queues a BackupTask instead. A missing URL or an empty body only logs a warning.
     */
    fun sendEvents() {
        val c1 = first as String
        val d1 = second as String
        val p_ = AnalyticsUtils.getConfig(c1, d1)
        var s1: String? = ""
        val a1 = if (p_ != null) p_.collectUrl else ""
        val s2: String
        if (TextUtils.isEmpty(a1)) {
            if (AnalyticsLog.current.isLoggable(4)) {
                LogPrinter.print(4, "hmsSdk", MessageJoin.join("No report address,TAG : ", c1, ",TYPE: ", d1, " "))
            }
            s2 = ""
        } else {
            // Only oper, maint and diffprivacy map to an upload path. preins passes the check
            // below even with an empty URL.
            if ("oper" == d1) {
                s2 = "{url}/common/hmshioperqrt".replace("{url}", a1)
            } else if ("maint" == d1) {
                s2 = "{url}/common/hmshimaintqrt".replace("{url}", a1)
            } else if ("diffprivacy" != d1) {
                s2 = ""
            } else {
                s2 = "{url}/common/common2".replace("{url}", a1)
            }
        }
        val s3: String
        if (!TextUtils.isEmpty(s2) || "preins" == d1) {
            val equals = "_hms_config_tag" == c1
            val h1 = fifth as String
            val g1 = fourth as ArrayList<AnalyticsEvent>
            // Backup is skipped for the two config tags checked here.
            if (!equals && "_openness_config_tag" != c1) {
                // Backup is skipped once isOverLimit reports the stored backup data at the 5242880
                // limit, so new events are dropped from backup rather than letting it grow.
                if (AnalyticsUtils.isOverLimit(AnalyticsUtils.appContext(), "backup_event", 5242880)) {
                    AnalyticsLog.info("backup file reach max limited size, discard new event ")
                } else {
                    // Cache the events so they can be resent later
                    val array = JSONArray()
                    for (z_ in g1) {
                        // An event that fails to convert to JSON is skipped on its own; the rest
                        // of the batch is still backed up.
                        val obj: JSONObject = try {
                            z_.toJson()
                        } catch (e2: JSONException) {
                            AnalyticsLog.debug("hmsSdk", "handleEvents: json error,Abandon this data")
                            continue
                        }
                        array.put(obj)
                    }
                    val s4 = AnalyticsUtils.backupKey(c1, d1, h1)
                    AnalyticsLog.debug("hmsSdk", "Update data cached into backup,spKey: " + s4)
                    AnalyticsUtils.putString(AnalyticsUtils.appContext(), "backup_event", s4, array.toString())
                }
            }
            AnalyticsLog.debug("hmsSdk", "generate UploadData")
            AnalyticsLog.debug("hmsSdk", "generate UploadData EventModelHandlerBase")
            val a2 = WorkKeyManager.instance.state
            val c2 = a2.createdAt
            // The key version, keys, interval and last fetch time are read from ConfigStore first.
            // Each is loaded from preferences only when empty, then cached back.
            var l = ConfigStore.get().values.keyVersion as String?
            if (TextUtils.isEmpty(l)) {
                l = AnalyticsUtils.getString(AnalyticsUtils.appContext(), "Privacy_MY", "public_key_version")
                ConfigStore.get().values.keyVersion = l
            }
            var i1: String?
            if ("maint" == d1) {
                i1 = ConfigStore.get().values.maintKey as String?
                if (TextUtils.isEmpty(i1)) {
                    i1 = KeyDecoder.decode(
                        "HiAnalytics_Sdk_Public_Sp_Key",
                        AnalyticsUtils.getString(AnalyticsUtils.appContext(), "Privacy_MY", "public_key_maint")
                    )
                    ConfigStore.get().values.maintKey = i1
                }
            } else {
                i1 = ConfigStore.get().values.operKey as String?
                if (TextUtils.isEmpty(i1)) {
                    i1 = KeyDecoder.decode(
                        "HiAnalytics_Sdk_Public_Sp_Key",
                        AnalyticsUtils.getString(AnalyticsUtils.appContext(), "Privacy_MY", "public_key_oper")
                    )
                    ConfigStore.get().values.operKey = i1
                }
            }
            // Keep the cached public key while it is still fresh, otherwise request a new one
            run {
                // The cached public key is reused when the key, version, interval and last fetch
                // time all exist and no more than the interval in ms has passed since that time.
                // Any other case, including an unparsable number, queues a PublicKeyTask and
                // continues this call without a key.
                if (!TextUtils.isEmpty(i1) && !TextUtils.isEmpty(l)) {
                    var j1 = ConfigStore.get().values.keyInterval as String?
                    if (TextUtils.isEmpty(j1)) {
                        j1 = AnalyticsUtils.getString(AnalyticsUtils.appContext(), "Privacy_MY", "public_key_time_interval")
                        ConfigStore.get().values.keyInterval = j1
                    }
                    var k1 = ConfigStore.get().values.keyLastTime as String?
                    if (TextUtils.isEmpty(k1)) {
                        k1 = AnalyticsUtils.getString(AnalyticsUtils.appContext(), "Privacy_MY", "public_key_time_last")
                        ConfigStore.get().values.keyLastTime = k1
                    }
                    if (!TextUtils.isEmpty(j1) && !TextUtils.isEmpty(k1)) {
                        try {
                            val parseInt = Integer.parseInt(j1)
                            val parseLong = java.lang.Long.parseLong(k1)
                            if (System.currentTimeMillis() - parseLong <= parseInt) {
                                return@run
                            }
                        } catch (e2: NumberFormatException) {
                            AnalyticsLog.warn("GetPublicKey", "checkCachePubKey NumberFormatException :" + e2.message)
                        }
                    }
                }
                val t_ = PublicKeyTask()
                t_.tag = c1
                t_.type = d1
                TaskQueues.keyQueue.submit(t_)
                i1 = null
            }
            val publicKey = i1
            if (publicKey != null && !publicKey.isEmpty()) {
                val d2 = a2.manager
                var s4: String
                // A work key is made the first time, when createdAt is 0, or when the stored one
                // is older than 43200000 ms (12 hours). The new key comes from
                // RandomKeys.generate(16) and is stored along with its encryption under the public
                // key.
                if (c2 == 0L) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val s5 = RandomKeys.generate(16)
                    RsaCipher.algorithmId
                    try {
                        s4 = RsaCipher.encrypt(publicKey, s5.toByteArray(charset("UTF-8")))
                    } catch (e2: UnsupportedEncodingException) {
                        AnalyticsLog.debug("hmsSdk", "Unsupported encoding exception,utf-8")
                        s4 = ""
                    }
                    val a3 = d2.state
                    a3.createdAt = currentTimeMillis
                    a3.workKey = s5
                    a3.encryptedKey = s4
                } else if (System.currentTimeMillis() - c2 > 43200000L) {
                    val s5 = RandomKeys.generate(16)
                    RsaCipher.algorithmId
                    try {
                        s4 = RsaCipher.encrypt(publicKey, s5.toByteArray(charset("UTF-8")))
                    } catch (e2: UnsupportedEncodingException) {
                        AnalyticsLog.debug("hmsSdk", "Unsupported encoding exception,utf-8")
                        s4 = ""
                    }
                    val a3 = d2.state
                    a3.createdAt = c2
                    a3.workKey = s5
                    a3.encryptedKey = s4
                }
            } else {
                AnalyticsLog.warn("WorkKeyHandler", "get rsa pubkey config error")
            }
            val a3 = WorkKeyManager.instance.state
            var t2_: SharedState?
            if (TextUtils.isEmpty(a3.encryptedKey)) {
                AnalyticsLog.error("hmsSdk", "event chifer is empty")
                t2_ = null
            } else {
                val a4 = a3.workKey
                t2_ = SharedState(14)
                t2_.tag = ""
                t2_.key = a4
            }
            if (t2_ == null) {
                t2_ = null
            } else {
                val b1 = a3.encryptedKey
                val i_ = RequestHeader()
                i_.signature = ""
                i_.sessionKey = b1
                i_.appId = AnalyticsUtils.appId()
                i_.tag = c1
                i_.requestId = h1
                i_.serviceId = StringBuffer("hmshi").append(d1).append("qrt").toString()
                val b_ = AnalyticsContext.get()
                val p_1 = AnalyticsUtils.getConfig(c1, d1)
                val s4 = b_.uuid(if (p_1 != null) p_1.enableUuid else true)
                val currentTimeMillis = System.currentTimeMillis()
                // The request signature is a hex digest of the app id, uuid and current time. The
                // same time is written as the timestamp header.
                val s5 = Hashes.digestHex(AnalyticsUtils.appId() + s4 + currentTimeMillis)
                i_.timestamp = currentTimeMillis.toString()
                i_.signature = s5
                t2_.header = i_
                val i_1 = RequestHeader()
                i_1.appId = ""
                i_1.timestamp = ""
                i_1.tag = ""
                i_1.serviceId = ""
                i_1.requestId = ""
                i_1.sessionKey = ""
                AnalyticsContext.get()
                val s7: String?
                if (!TextUtils.isEmpty(if (AnalyticsUtils.getDeviceConfig(c1, d1) != null) null else "")) {
                    if (AnalyticsUtils.getDeviceConfig(c1, d1) != null) {
                        s7 = null
                    } else {
                        s7 = ""
                    }
                } else {
                    AnalyticsLog.debug("hmsSdk", "getAndroidId(): to getConfigByType()")
                    AnalyticsUtils.getDeviceConfig(c1, d1)
                    s7 = ""
                }
                i_1.appId = s7
                AnalyticsContext.get()
                val s8: String? = if (AnalyticsUtils.getDeviceConfig(c1, d1) != null) null else ""
                val n1: IdEntry
                if (!TextUtils.isEmpty(s8)) {
                    n1 = IdEntry(17, DeviceIdType.UDID, s8)
                } else {
                    val s9: String? = if (AnalyticsUtils.getDeviceConfig(c1, d1) != null) null else ""
                    if (!TextUtils.isEmpty(s9)) {
                        n1 = IdEntry(17, DeviceIdType.IMEI, s9)
                    } else {
                        val a4 = ConfigStore.get().values
                        if (TextUtils.isEmpty(a4.serial as String?)) {
                            a4.serial = AnalyticsUtils.readSerial()
                        }
                        val empty = TextUtils.isEmpty(a4.serial as String?)
                        val s10: String? = if (AnalyticsUtils.getDeviceConfig(c1, d1) != null) null else ""
                        if (!TextUtils.isEmpty(s10)) {
                            if (!empty) {
                                n1 = IdEntry(17, DeviceIdType.SN, s10)
                            } else {
                                n1 = IdEntry(17, DeviceIdType.UDID, Hashes.digestHex(s10))
                            }
                        } else if (!empty) {
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            n1 = IdEntry(17, DeviceIdType.EMPTY, "")
                        } else {
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            AnalyticsUtils.getDeviceConfig(c1, d1)
                            n1 = IdEntry(17, DeviceIdType.EMPTY, "")
                        }
                    }
                }
                val b_1 = AnalyticsContext.get()
                val p_3 = AnalyticsUtils.getConfig(c1, d1)
                i_1.sessionKey = b_1.uuid(if (p_3 != null) p_3.enableUuid else true)
                val p_4 = AnalyticsUtils.getConfig(c1, d1)
                i_1.requestId = if (p_4 != null) p_4.appVersion else ""
                AnalyticsContext.get()
                val p_5 = AnalyticsUtils.getConfig(c1, d1)
                i_1.signature = if (p_5 != null) p_5.deviceModel else ""
                // The device id goes into a header field chosen by the id type's ordinal: 2 sets
                // tag, 0 sets timestamp and 1 sets serviceId. Other types set none.
                val i2 = (n1.idType as DeviceIdType).ordinal
                val idValue = n1.idValue as String?
                when (i2) {
                    2 -> i_1.tag = idValue
                    0 -> i_1.timestamp = idValue
                    1 -> i_1.serviceId = idValue
                    else -> {}
                }
                t2_.device = i_1
                val c_ = com.google.android.material.datepicker.c_2()
                c_.a = ConfigStore.get().values.serial as String?
                c_.b = ConfigStore.get().values.model as String?
                c_.c = third as String?
                val appContext = AnalyticsContext.get().context as Context
                val channel: String
                // The channel comes from AnalyticsUtils only for the four known types; any other
                // type logs an error and uses an empty channel.
                if (d1 == "oper" || d1 == "maint" || d1 == "diffprivacy" || d1 == "preins") {
                    channel = AnalyticsUtils.getChannel(appContext, c1, d1)
                } else {
                    AnalyticsLog.error("hmsSdk", "getChannel(): Invalid type: " + d1)
                    channel = ""
                }
                c_.d = channel
                AnalyticsContext.get()
                ConfigStore.get()
                val s_ = ConfigStore.collectors.get(c1) as Collector?
                if (s_ != null) {
                    s_.onType(d1)
                }
                val pair = Pair("", "")
                c_.f = pair.first
                c_.g = pair.second
                // The ROM version is read from a vendor system property and falls back to
                // Build.DISPLAY when that is empty.
                var romVersion = AnalyticsUtils.systemProperty("com.huawei.android.os.SystemPropertiesEx", "ro.huawei.build.display.id")
                AnalyticsLog.debug("hmsSdk", "SystemPropertiesEx: get rom_ver: " + romVersion)
                if (TextUtils.isEmpty(romVersion)) {
                    romVersion = Build.DISPLAY
                    AnalyticsLog.debug("hmsSdk", "SystemProperties: get rom_ver: " + romVersion)
                }
                c_.h = romVersion
                AnalyticsContext.get()
                val p_6 = AnalyticsUtils.getConfig(c1, d1)
                c_.e = if (p_6 != null) p_6.channel else ""
                t2_.common = c_
                val p_7 = AnalyticsUtils.getConfig(c1, d1)
                if (p_7 != null) {
                    s1 = p_7.appId
                }
                if (s1 != null) {
                    t2_.tag = s1
                }
                t2_.source = g1
            }
            // Without a request object the events are handed to the backup queue, and nothing is
            // sent in this call.
            if (t2_ == null) {
                val q_ = BackupTask(c1, h1, d1, g1)
                TaskQueues.backupQueue.submit(q_)
                return
            }
            var s4 = "sendData(): getBytes - Unsupported coding format!!"
            // Serialises and compresses the request. A null JSON object, a JSON error or an
            // encoding failure gives an empty array, which leads to the "request body is empty"
            // warning.
            val bs: ByteArray = run {
                try {
                    val obj = t2_.toJson()
                    if (obj == null) {
                        AnalyticsLog.warn("hmsSdk", "uploadEvents is null")
                        return@run ByteArray(0)
                    }
                    return@run AnalyticsUtils.compress(obj.toString().toByteArray(charset("UTF-8")))
                } catch (e2: JSONException) {
                    s4 = "uploadEvents to json error"
                } catch (e2: UnsupportedEncodingException) {
                }
                AnalyticsLog.warn("hmsSdk", s4)
                ByteArray(0)
            }
            if (bs.size != 0) {
                val m1 = SendTask()
                // The body is cloned so the queued task owns its own copy of the bytes.
                m1.body = bs.clone()
                m1.url = s2
                m1.tag = c1
                m1.type = d1
                m1.requestId = h1
                m1.events = g1
                TaskQueues.sendQueue.submit(m1)
                return
            }
            s3 = "request body is empty"
        } else {
            s3 = "collectUrl is empty"
        }
        AnalyticsLog.warn("hmsSdk", s3)
    }

    override fun visitEnum(name: SimpleName?, enumClass: ClassIdentifier, entry: SimpleName) {
        (first as AnnotationCollector).visitEnum(name, enumClass, entry)
    }

    /**
     * Builds the cues active at timeUs. Image regions come first: each referenced Base64 image is
     * decoded to a bitmap and placed by its region style. Then each text region gives one cue,
     * after removing delete-marked spans and normalising whitespace. kind 20 uses the ttml types,
     * and every other kind runs the same logic with the ttmlalt types.
     */
    override fun getCues(timeUs: Long): List<*> {
        when (kind) {
            20 -> {
                val c1 = first as ttml.TtmlRoot
                val list = ArrayList<Pair<*, *>>()
                c1.collectImages(timeUs, c1.regionId, list)
                val map = TreeMap<Any, Any>()
                c1.collectText(timeUs, false, c1.regionId, map)
                val f2 = third as HashMap<*, *>
                c1.applyStyles(timeUs, fourth as Map<*, *>, f2, c1.regionId, map)
                val list1 = ArrayList<captions.Caption>()
                for (pair in list) {
                    val imageId = pair.second
                    // Image references missing from the image map in fifth are skipped, so they
                    // produce no cue.
                    val s1 = (fifth as HashMap<*, *>)[imageId] as String?
                    if (s1 == null) {
                        continue
                    }
                    val bs = Base64.decode(s1, 0)
                    val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                    val e_ = f2[pair.first] as ttml.RegionStyle
                    list1.add(
                        captions.Caption(
                            null, null, null, bitmap, e_.line, 0, e_.lineAnchor, e_.position, 0, Int.MIN_VALUE,
                            -3.4028235E38f, e_.width, e_.height, false, -16777216, e_.verticalType, 0.0f
                        )
                    )
                }
                for (entry in map.entries) {
                    val e_ = f2[entry.key] as ttml.RegionStyle
                    val value = entry.value as captions.CaptionBuilder
                    val a1 = value.text
                    val builder = a1 as SpannableStringBuilder
                    for (a_ in builder.getSpans(0, builder.length, ttml.DeleteTextSpan::class.java)) {
                        builder.replace(builder.getSpanStart(a_), builder.getSpanEnd(a_), "")
                    }
                    // Collapse runs of spaces
                    var i1 = 0
                    // Each run of spaces shrinks to one space; for example, "a   b" becomes "a b".
                    while (i1 < builder.length) {
                        if (builder[i1] == ' ') {
                            var i2 = i1 + 1
                            val i4 = i2
                            while (i2 < builder.length && builder[i2] == ' ') {
                                i2++
                            }
                            val i5 = i2 - i4
                            if (i5 > 0) {
                                builder.delete(i1, i5 + i1)
                            }
                        }
                        i1++
                    }
                    // Next, a leading space is removed, then spaces after newlines, a trailing
                    // space, spaces before newlines and a final newline, in that order. For
                    // example, " a \n b " becomes "a\nb".
                    if (builder.length > 0 && builder[0] == ' ') {
                        builder.delete(0, 1)
                    }
                    i1 = 0
                    while (i1 < builder.length - 1) {
                        if (builder[i1] == '\n') {
                            val i2 = i1 + 1
                            if (builder[i2] == ' ') {
                                builder.delete(i2, i1 + 2)
                            }
                        }
                        i1++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    i1 = 0
                    while (i1 < builder.length - 1) {
                        if (builder[i1] == ' ') {
                            val i2 = i1 + 1
                            if (builder[i2] == '\n') {
                                builder.delete(i1, i2)
                            }
                        }
                        i1++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    // Position, size and text-size settings are copied from the region style onto
                    // the builder before the cue is built.
                    value.line = e_.line
                    value.lineType = e_.lineType
                    value.lineAnchor = e_.lineAnchor
                    value.position = e_.position
                    value.size = e_.width
                    value.textSize = e_.textSize
                    value.textSizeType = e_.textSizeType
                    value.verticalType = e_.verticalType
                    list1.add(value.build())
                }
                return list1
            }
            else -> {
                val c1 = first as ttmlalt.TtmlRoot
                val list = ArrayList<Pair<*, *>>()
                c1.collectImages(timeUs, c1.regionId, list)
                val map = TreeMap<Any, Any>()
                c1.collectText(timeUs, false, c1.regionId, map)
                val f2 = third as HashMap<*, *>
                c1.applyStyles(timeUs, fourth as Map<*, *>, f2, c1.regionId, map)
                val list1 = ArrayList<subtitles.Caption>()
                for (pair in list) {
                    val imageId = pair.second
                    val s1 = (fifth as HashMap<*, *>)[imageId] as String?
                    if (s1 == null) {
                        continue
                    }
                    val bs = Base64.decode(s1, 0)
                    val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
                    val e_ = f2[pair.first] as ttmlalt.RegionStyle
                    list1.add(
                        subtitles.Caption(
                            null, null, null, bitmap, e_.line, 0, e_.lineAnchor, e_.position, 0, Int.MIN_VALUE,
                            -3.4028235E38f, e_.width, e_.height, false, -16777216, e_.verticalType, 0.0f
                        )
                    )
                }
                for (entry in map.entries) {
                    val e_ = f2[entry.key] as ttmlalt.RegionStyle
                    val value = entry.value as subtitles.CaptionBuilder
                    val a1 = value.text
                    val builder = a1 as SpannableStringBuilder
                    for (a_ in builder.getSpans(0, builder.length, ttmlalt.DeleteTextSpan::class.java)) {
                        builder.replace(builder.getSpanStart(a_), builder.getSpanEnd(a_), "")
                    }
                    // Same space collapsing and edge trimming as the kind 20 branch, applied to
                    // the alternate builder.
                    var i1 = 0
                    while (i1 < builder.length) {
                        if (builder[i1] == ' ') {
                            var i2 = i1 + 1
                            val i4 = i2
                            while (i2 < builder.length && builder[i2] == ' ') {
                                i2++
                            }
                            val i5 = i2 - i4
                            if (i5 > 0) {
                                builder.delete(i1, i5 + i1)
                            }
                        }
                        i1++
                    }
                    if (builder.length > 0 && builder[0] == ' ') {
                        builder.delete(0, 1)
                    }
                    i1 = 0
                    while (i1 < builder.length - 1) {
                        if (builder[i1] == '\n') {
                            val i2 = i1 + 1
                            if (builder[i2] == ' ') {
                                builder.delete(i2, i1 + 2)
                            }
                        }
                        i1++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == ' ') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    i1 = 0
                    while (i1 < builder.length - 1) {
                        if (builder[i1] == ' ') {
                            val i2 = i1 + 1
                            if (builder[i2] == '\n') {
                                builder.delete(i1, i2)
                            }
                        }
                        i1++
                    }
                    if (builder.length > 0 && builder[builder.length - 1] == '\n') {
                        builder.delete(builder.length - 1, builder.length)
                    }
                    value.line = e_.line
                    value.lineType = e_.lineType
                    value.lineAnchor = e_.lineAnchor
                    value.position = e_.position
                    value.size = e_.width
                    value.textSize = e_.textSize
                    value.textSizeType = e_.textSizeType
                    value.verticalType = e_.verticalType
                    list1.add(value.build())
                }
                return list1
            }
        }
    }

    /**
     * Both branches read the same sorted array, so index must be below getEventTimeCount.
     */
    override fun getEventTime(index: Int): Long {
        when (kind) {
            20 -> return (second as LongArray)[index]
            else -> return (second as LongArray)[index]
        }
    }

    override fun getEventTimeCount(): Int {
        when (kind) {
            20 -> return (second as LongArray).size
            else -> return (second as LongArray).size
        }
    }

    /**
     * Returns binarySearchCeil's index into the sorted times, or -1 when that index is past the
     * last element.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        when (kind) {
            20 -> {
                val d1 = second as LongArray
                val b1 = mediautil.MediaUtil.binarySearchCeil(d1, timeUs, false)
                return if (b1 >= d1.size) -1 else b1
            }
            else -> {
                val d1 = second as LongArray
                val b1 = playerutil.PlayerUtil.binarySearchCeil(d1, timeUs, false)
                return if (b1 >= d1.size) -1 else b1
            }
        }
    }

    /**
     * Ignores responses with code 2, after logging. When the mapper's store is empty, the result
     * is cached per parameter key: a not-modified response reuses the stored result, and any other
     * response overwrites it. The parsed result goes into first, the ETag (if any) and the time
     * are saved to preferences, and the time is parsed into second. A non-empty store saves the
     * result and time as the geo-IP country code instead.
     */
    fun updateCache(info: GrsBaseInfo, response: GrsResponse, context: Context, mapper: TypeMapperState) {
        if (response.code == 2) {
            Logger.w("a", "update cache from server failed")
            return
        }
        val size = (mapper.store as HashSet<*>).size
        val f2 = third as GrsPreferences
        if (size == 0) {
            val grsParasKey = info.getGrsParasKey(true, true, context)
            val b1 = response.isNotModified()
            val c1 = first as ConcurrentHashMap<Any?, Any?>
            val s1: String
            if (b1) {
                s1 = f2.get(grsParasKey, "")
            } else {
                f2.put(grsParasKey, response.result)
                s1 = response.result
            }
            c1[grsParasKey] = GrsJsonParser.parse(s1)
            if (!TextUtils.isEmpty(response.etag)) {
                f2.put(androidx.preference.d_2.q(grsParasKey, "ETag"), response.etag)
            }
            f2.put(androidx.preference.d_2.q(grsParasKey, "time"), response.time)
            (second as ConcurrentHashMap<Any?, Any?>)[grsParasKey] = java.lang.Long.parseLong(response.time)
        } else {
            f2.put("geoipCountryCode", response.result)
            f2.put("geoipCountryCodetime", response.time)
        }
    }

    /**
     * Passes the five Qualified values in slot order, plus the container, to the registrar's
     * component lambda.
     */
    override fun create(container: SharedState): Any? {
        val g1 = fourth as Qualified
        val h1 = fifth as Qualified
        return FirebaseAuthRegistrar.`_lambda$getComponents$0`(
            first as Qualified, second as Qualified, third as Qualified, g1, h1, container
        )
    }

    override fun visit(name: SimpleName?, value: Any?) {
        (first as AnnotationCollector).visit(name, value)
    }

    override fun setUpdater(updater: ValueUpdater) {
        (fifth as DivStateLayout).setValueUpdater(updater)
    }

    fun addFetcherFactory(factory: FetcherFactory, type: Class<*>) {
        (fourth as ArrayList<Any?>).add(factory to type)
    }

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral) {
        (first as AnnotationCollector).visitClassLiteral(name, value)
    }

    /**
     * Posts an InitFailureTask holding the params, network and error through h4_2.a instead of
     * running it on the calling thread.
     */
    override fun onInitializationFailed(error: LoadingError) {
        val a_ = InitFailureTask(third as NotificationParams, second as b5_2, error, 21)
        h4_2.a.post(a_)
    }

    /**
     * Replays the four arguments stored at construction into the callbacks object in fifth.
     */
    override fun onInitializationFinished() {
        val g1 = fourth as AdCallbackConfig
        val f2 = third as NotificationParams
        (fifth as b3_2).c(first as com.appodeal.ads.context.h_2, second as b5_2, f2, g1)
    }

    fun addMapper(mapper: DataMapper, type: Class<*>) {
        (second as ArrayList<Any?>).add(mapper to type)
    }

    /**
     * Computes and caches one paragraph's Bidi. fourth marks which paragraphs are done and third
     * holds the result, which is null when the paragraph needs no bidi or forms a single run. The
     * paragraph's characters are copied into a scratch buffer. For example, with ends [3, 5],
     * paragraph 1 copies offsets 3 to 5, which is 2 chars.
     */
    fun analyzeBidi(paragraphIndex: Int): Bidi? {
        val g1 = fourth as BooleanArray
        val z = g1[paragraphIndex]
        val f2 = third as ArrayList<Bidi?>
        if (z) {
            return f2[paragraphIndex]
        }
        val d1 = second as ArrayList<Int>
        val i2: Int
        if (paragraphIndex == 0) {
            i2 = 0
        } else {
            i2 = d1[paragraphIndex - 1]
        }
        val intValue = d1[paragraphIndex]
        val i4 = intValue - i2
        val h1 = fifth as CharArray?
        // Reuse the cached char buffer when it is large enough
        val chars: CharArray = if (h1 == null || h1.size < i4) CharArray(i4) else h1
        val c1 = first as Layout
        TextUtils.getChars(c1.text, i2, intValue, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, i4)) {
            // Right-to-left paragraphs, reported as -1 by the layout, pass base direction 1 to
            // Bidi; all others pass 0.
            val i5 = if (c1.getParagraphDirection(c1.getLineForOffset(getParagraphStart(paragraphIndex))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, i4, i5)
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        f2[paragraphIndex] = bidi
        g1[paragraphIndex] = true
        // When a Bidi was created, the buffer it came from is not kept. If that buffer was the
        // cached one, the cache is cleared; otherwise the older cached buffer stays. With no Bidi,
        // the buffer just used becomes the cache.
        var kept: CharArray? = chars
        if (bidi != null) {
            val h2 = fifth as CharArray?
            if (chars === h2) {
                kept = null
            } else {
                kept = h2
            }
        }
        fifth = kept
        return bidi
    }

    /**
     * Tints the view's native background with the evaluated native interface color. A missing or
     * zero color, or a missing background, leaves the drawable null so no tint is passed on. The
     * view, scope, both divs, the subscriber found for the view and the drawable then go to the
     * object in first and to the static y.
     */
    fun applyBackground(view: DivInputView, scope: BindScope, newDiv: DivInputModel, oldDiv: DivInputModel?) {
        val b1 = scope.resolver
        val t9_ = newDiv.nativeInterface
        val a1 = t9_?.color
        val intValue: Int
        if (t9_ != null && a1 != null) {
            intValue = (a1.evaluate(b1) as Number).toInt()
        } else {
            intValue = 0
        }
        var drawable: Drawable? = null
        if (intValue != 0) {
            drawable = view.`getNativeBackground$div_release`()
        }
        if (intValue != 0 && drawable != null) {
            drawable.setTint(intValue)
        } else {
            drawable = null
        }
        val d_ = SubscriberLookup.find(view)
        (first as com.facebook.applinks.a_2).w(view, scope, newDiv, oldDiv, d_, drawable)
        com.facebook.applinks.a_2.y(view, newDiv, oldDiv, b1, d_)
    }

    /**
     * Evaluates the optional family, the required weight and the optional numeric weight, then
     * lets the TypefaceResolver in second pick the typeface.
     */
    fun applyTypeface(view: DivInputView, div: DivInputModel, resolver: ValueResolver) {
        val k1 = div.fontFamily
        val s1 = if (k1 != null) k1.evaluate(resolver) as String? else null
        val u7_ = div.fontWeight.evaluate(resolver) as WeightKind
        val o = div.fontWeightValue
        val l = if (o != null) o.evaluate(resolver) as Long? else null
        view.typeface = (second as TypefaceResolver).resolve(s1, u7_, l)
    }

    /**
     * Closes and forgets a trigger's binding, then removes the trigger from its view's set if that
     * view is still reachable. A trigger without a binding is ignored.
     */
    fun clearTrigger(trigger: DivTrigger) {
        val p0_ = (fourth as HashMap<Any?, Any?>).remove(trigger) as TriggerBinding?
        if (p0_ == null) {
            return
        }
        p0_.subscription.close()
        val view = p0_.viewRef.get() as View?
        if (view == null) {
            return
        }
        val set = (third as WeakHashMap<Any?, Any?>)[view] as MutableSet<Any?>?
        if (set != null) {
            set.remove(trigger)
        }
    }

    /**
     * Reads raw_json rows for the given ids. The readable database is opened under the tracker's
     * lock, which counts the open and records the calling thread. The cursor built from the id
     * filter is then walked, and each row becomes a RawJsonEntry. The cursor holder goes to c_2.d
     * with the error on failure, after which the error is rethrown, or with null on success.
     */
    fun readRawJson(ids: Set<*>): ArrayList<RawJsonEntry> {
        val list = ArrayList<RawJsonEntry>(ids.size)
        val h_ = IdFilter(ids, 23)
        val c1 = first as com.facebook.applinks.a_2
        val b1 = c1.b as DbConnectionTracker
        val f2: SQLiteDatabase = synchronized(b1) {
            b1.db = (b1.helper as DbOpenHelper).readableDatabase
            b1.openCount++
            val d1 = b1.activeThreads as LinkedHashSet<Thread>
            val thread = Thread.currentThread()
            d1.add(thread)
            (b1.db as SQLiteDatabase?)!!
        }
        val b_ = app.ui2.Q(f2)
        val j_ = CursorHolder(QueryCloser(b_, 1), CursorFactory(b_, h_))
        try {
            val cursor = j_.openCursor()
            if (cursor.count != 0 && cursor.moveToFirst()) {
                do {
                    val g_ = RawJsonRow(this, cursor)
                    list.add(RawJsonEntry(g_.id, g_.getData()))
                    // Each row object is marked closed once its id and data have been copied.
                    g_.closed = true
                } while (cursor.moveToNext())
            }
        } catch (e2: Throwable) {
            try {
                throw e2
            } finally {
                com.bumptech.glide.c_2.d(j_, e2)
            }
        }
        com.bumptech.glide.c_2.d(j_, null)
        return list
    }

    override fun visitAnnotation(name: SimpleName?, classId: ClassIdentifier): ArgumentVisitor? {
        return (first as AnnotationCollector).visitAnnotation(name, classId)
    }
}
