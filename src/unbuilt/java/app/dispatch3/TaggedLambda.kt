/*
 * Packs many unrelated callbacks into one Function1 whose behaviour is chosen by the integer kind,
 * with up to two captured values held in first and second. Each call to invoke switches on kind,
 * casts arg, first and second to the types that branch expects, and returns either Unit or a
 * computed value such as a disposable, a date state, a list of constraint pairs or a font result.
 * Some branches build further TaggedLambda, TaggedDisposable, TaggedEffect or TaggedDrawBlock
 * instances, as kind 12 does when it hands an outline and a colour source to a kind 13 instance
 * for drawing. Because the stored values are untyped, a mismatch between kind and the values given
 * at construction only shows up as a ClassCastException when invoke runs.
 */
package app.dispatch3

import actions.PaymentClick
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.h1_2
import androidx.lifecycle.x_2
import com.facebook.appevents.j_2
import com.stripe.android.paymentsheet.o_2
import compat.ListenerAdapters
import draw.TaggedDrawBlock
import drawcache.CacheScope
import drawing.DrawingScope
import effects.TaggedEffect
import focus.FocusChange
import fontcache.ResultCache
import fonts.AsyncListLoader
import fonts.AsyncResult
import fonts.CacheEntry
import fonts.CacheKey
import fonts.DefaultFamily
import fonts.FontEntry
import fonts.FontListFamily
import fonts.FontRequest
import fonts.FontResolver
import fonts.ImmutableResult
import fonts.LoadTask
import fonts.LoadedFamily
import fonts.NamedFamily
import fonts.StyleMatch
import fonts.TypefaceResult
import fonts.Weight
import fontutil.FontSynthesis
import fontutil.LoadingStrategy
import forms.FormAction
import functions.Producer
import geometry.PackedOffset
import geometry.PointerOffset
import graphics.ColorValue
import graphics.GraphicsUtils
import graphics.LayerScope
import graphics.LayerScopeImpl
import graphics.OutlineShape
import graphics.ShapeOutline
import graphics.ShapePath
import graphics.SolidBrush
import interaction.InteractionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.MeasuredItem
import layout.PlacementContext
import lazygrid.ItemMeasurer
import lazygrid.ItemSpan
import lazygrid.SpanLayout
import material.ColorSource
import material.ConverterHolder
import material.DateFilter
import material.DateSelectionState
import material.SessionManager2
import material.SheetScaling
import material.SheetValueState
import material.TooltipHandle
import material.ViewObserver
import measure.SlotMeasurer
import motion.AnimatedValue
import motion.FloatState
import navigation.Destination
import navigation.Graph
import navigation.NavHolder
import navigation.OptionsBuilder
import navigation.PopUpOptions
import nodes.LayoutDrawScope
import placement.TaggedPlacement
import platformfonts.TypefaceFactory
import semantics.SemanticsProps
import semantics.SemanticsScope
import steps.TaggedStep
import store.KeyedStore
import store.LruStore
import support.AccessibilityCompat
import support.AccessibilityListener
import support.FocusTask
import support.InsetsStateHolder
import textinput.CommitTextOp
import textinput.ComposingRegionOp
import textinput.DeleteAllOp
import textinput.DeleteCodePointsOp
import textinput.DeleteSurroundingOp
import textinput.EditOp
import textinput.FinishComposingOp
import textinput.SelectionOp
import textinput.SetComposingTextOp
import textinput.TextValue
import textlayout.LayoutResult
import textlayout.TextSpan
import textui.InlinePlacement
import textui.PathShape
import textui.SelectionController
import textui.TextController
import toggles.CheckedView
import toggles.EnabledView
import typefaces.TypefaceCache
import units.ConstraintsBox
import units.PixelOffset
import unnamed.TaggedDisposable
import viewcompat.ViewAnimationCompat
import viewcompat.ViewInsetsCompat
import java.util.Locale

/** One function object whose body is picked by [kind]; [first] and [second] hold its captured values. */
class TaggedLambda(val kind: Int, val first: Any?, val second: Any?) : Function1<Any?, Any?> {

    /**
     * Builds kind 24, so each call looks up the layout result held in state and passes the offset
     * found for the pointer position to function.
     */
    constructor(state: h1_2, function: Function1<*, *>) : this(24, state, function)

    /**
     * Builds kind 11 with scale as first and offsetState as second, so each call scales the
     * incoming offset by the scale value and writes it into offsetState.
     */
    constructor(converter: ConverterHolder, scale: FloatState, offsetState: h1_2) : this(11, scale, offsetState)

    /**
     * Builds kind 4 with sheet as first and action as second, which kind 4 wraps in a PaymentClick
     * used as the node's click action.
     */
    constructor(flag: Boolean, title: String, subtitle: String, label: String, sheet: o_2, action: FormAction) : this(4, sheet, action)

    /**
     * Branches cast their inputs without checks, so a wrong type throws ClassCastException; any
     * kind not matched by 0 through 28 runs the navigation-options branch at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 places the captured placeable at the captured x and y, each rounded to
                // whole pixels by roundToPx.
                val measureScope = arg as PlacementContext
                val data = first as OffsetNode
                val flag = data.rtlAware
                val placeable = second as MeasuredItem
                // rtlAware selects placeRelative, which mirrors the position in right-to-left
                // layouts; otherwise place uses the coordinates as given with a z-index of 0.
                if (flag) {
                    measureScope.placeRelative(placeable, measureScope.roundToPx(data.x), measureScope.roundToPx(data.y))
                } else {
                    measureScope.place(placeable, measureScope.roundToPx(data.x), measureScope.roundToPx(data.y), 0.0f)
                }
                return Unit
            }
            1 -> {
                val state = first as InsetsHolder
                val view = second as View
                // Only the call that finds accessCount at 0 registers the listener for insets,
                // attach-state changes and animation callbacks, so repeated calls for one holder
                // do not register it twice; every call still raises the count.
                if (state.accessCount == 0) {
                    val listener = state.insetsListener
                    ViewInsetsCompat.setApplyListener(view, listener)
                    // A view that is not yet attached skips the insets request here and only gets
                    // the attach-state listener added below.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewAnimationCompat.setAnimationCallback(view, listener)
                }
                state.accessCount++
                return TaggedDisposable(6, state, view)
            }
            2 -> {
                // Joins the two captured strings with ", ", so "Title" and "Subtitle" give "Title,
                // Subtitle" as the node's description.
                SemanticsProps.describe(arg as SemanticsScope, (first as String) + ", " + (second as String))
                return Unit
            }
            3 -> {
                // The list is read by position: items 0 and 1 are nullable Longs, items 2 and 3
                // are the inclusive first and last year, and item 4 is an Int; for example [null,
                // null, 1900, 2100, 0] gives no selected values and years 1900..2100, while a list
                // shorter than five items throws IndexOutOfBoundsException.
                val list = arg as List<*>
                val l = list[0] as Long?
                val l1 = list[1] as Long?
                val yearRange = IntRange(list[2] as Int, list[3] as Int)
                return DateSelectionState(l, l1, yearRange, list[4] as Int, first as DateFilter, second as Locale)
            }
            4 -> {
                val y = arg as SemanticsScope
                // The role is set first, then the click action is a PaymentClick built from the
                // captured sheet and action.
                SemanticsProps.setRole(y, 6)
                val sheet = first as o_2
                SemanticsProps.setClickAction(PaymentClick(sheet, second as FormAction), y)
                return Unit
            }
            5 -> {
                val view = first as View
                // Kind 5 ignores arg and returns a TaggedEffect of kind 8 wrapping a ViewObserver
                // over the captured view and producer.
                val value = ViewObserver(view, second as Producer)
                return TaggedEffect(value, 8)
            }
            6 -> {
                val k0 = arg as LayoutDrawScope
                // Content is drawn first so that the path fill lands on top of it.
                k0.drawContent()
                // colorAnimation must be set when this runs, since the !! throws
                // NullPointerException otherwise; the bits of its current ColorValue become a
                // solid brush for the captured path.
                val animation = (second as SessionManager2).colorAnimation!!
                val color = (animation.currentValue() as ColorValue).bits
                k0.drawPath(first as ShapePath, SolidBrush(color))
                return Unit
            }
            7 -> {
                val x = arg as LayerScope
                // Kind 7 scales the layer by the animated progress and pivots it relative to the
                // sheet offset.
                val value = (first as SheetValueState).offsetState.requireOffset()
                // The layer size packs width as float bits in the high 32 bits and height in the
                // low 32 bits; masking keeps the height.
                val height = Float.fromBits(((x as LayerScopeImpl).size and 0xffffffffL).toInt())
                // The guard avoids dividing by a zero or NaN height and skips the transform for a
                // NaN offset; in those cases no scale or origin is set on this call.
                if (!value.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = ((second as AnimatedValue).currentValue() as Number).toFloat()
                    val scaleX = SheetScaling.scaleX(x, progress)
                    x.setScaleX(scaleX)
                    x.setScaleY(SheetScaling.scaleY(x, progress))
                    // The pivot's y fraction is (offset + height) / height, so an offset of 100
                    // with a height of 400 gives 1.25, a point a quarter of the height below the
                    // layer's bottom edge; x stays centred at 0.5.
                    x.setTransformOrigin(GraphicsUtils.transformOrigin(0.5f, (value + height) / height))
                }
                return Unit
            }
            8 -> {
                val parent = arg as InsetsSpec
                val current = second as InsetsSpec
                // Kind 8 combines the captured insets with the parent's insets passed as arg.
                val value = CombinedInsets(current, parent)
                ((first as InsetsStateHolder).state as a3_2).value = value
                return Unit
            }
            9 -> {
                // Only x_2.ON_RESUME does anything; every other value returns Unit without
                // touching the manager.
                if ((arg as x_2) == x_2.ON_RESUME) {
                    val state = first as AccessibilityListener
                    val manager = second as AccessibilityManager
                    (state.enabledState as a3_2).value = manager.isEnabled
                    manager.addAccessibilityStateChangeListener(state)
                    val touchListener = state.touchListener
                    if (touchListener != null) {
                        (touchListener.enabledState as a3_2).value = manager.isTouchExplorationEnabled
                        manager.addTouchExplorationStateChangeListener(touchListener)
                    }
                    // The services listener is only read and registered on API level 33 or higher,
                    // and only when it is not null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        val servicesListener = state.servicesListener
                        if (servicesListener != null) {
                            (servicesListener.firstServiceState as a3_2).value = AccessibilityListener.firstServiceEnabled(manager)
                            (servicesListener.secondServiceState as a3_2).value = AccessibilityListener.secondServiceEnabled(manager)
                            AccessibilityCompat.addServicesListener(manager, ListenerAdapters.asServicesListener(servicesListener))
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val y = arg as FocusChange
                // The FocusTask built from the focus change and tooltip handle is launched in the
                // captured scope, and invoke returns without waiting for it.
                val task = FocusTask(y, second as TooltipHandle, null)
                (first as CoroutineScope).launch(block = task as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            11 -> {
                val offset = arg as PackedOffset
                // Kind 11 multiplies both halves of the packed offset by the captured scale value.
                val scaleFactor = ((first as FloatState).value as Number).toFloat()
                val scaledX = Float.fromBits((offset.bits shr 32).toInt()) * scaleFactor
                val scaledY = Float.fromBits((offset.bits and 0xffffffffL).toInt()) * scaleFactor
                val offsetState = second as h1_2
                // The state is written only when either scaled component differs from the stored
                // one, so an unchanged result causes no write.
                if (Float.fromBits(((offsetState.value as PackedOffset).bits shr 32).toInt()) != scaledX
                    || Float.fromBits(((offsetState.value as PackedOffset).bits and 0xffffffffL).toInt()) != scaledY
                ) {
                    // Repacks x into the high and y into the low 32 bits: an offset of (10, 20)
                    // with scale 2 becomes the bits of 20f and 40f.
                    val packed = (scaledX.toRawBits().toLong() shl 32) or (scaledY.toRawBits().toLong() and 0xffffffffL)
                    offsetState.value = PackedOffset(packed)
                }
                return Unit
            }
            12 -> {
                val scope = arg as CacheScope
                val size = scope.params.currentSize()
                val layoutDirection = scope.params.getLayoutDirection()
                // The outline is created here for the current size and layout direction and
                // captured by a kind 13 lambda, so the draw block only has to read the colour.
                val outline = (first as OutlineShape).createOutline_Pq9zytI(size, layoutDirection, scope)
                return scope.onDrawBehind(TaggedDrawBlock(TaggedLambda(13, outline, second as ColorSource), 5))
            }
            13 -> {
                val scope = arg as DrawingScope
                // The colour is read each time the draw lambda runs, while the outline stays the
                // one built in kind 12.
                val color = (second as ColorSource).color()
                GraphicsUtils.drawOutline(scope, first as ShapeOutline, color)
                return Unit
            }
            14 -> {
                val lineIndex = arg as Int
                // Kind 14 pairs each item on the given line with the constraints for the slots it
                // covers.
                val info = (first as SpanLayout).lineConfiguration(lineIndex)
                val spans = info.spans as List<*>
                val destination = ArrayList<Any?>(spans.size)
                var launchIndex = info.firstIndex
                var startIndex = 0
                // Slots accumulate across the line: spans 1, 2 and 1 with firstIndex 10 give item
                // 10 at slot 0 width 1, item 11 at slot 1 width 2 and item 12 at slot 3 width 1.
                for (i in 0 until spans.size) {
                    val span = (spans[i] as ItemSpan).packed.toInt()
                    val index = launchIndex
                    val constraints = (second as SlotMeasurer).childConstraints(startIndex, span)
                    destination.add(Pair(index, ConstraintsBox(constraints)))
                    launchIndex++
                    startIndex += span
                }
                return destination
            }
            15 -> {
                val index = arg as Int
                // Kind 15 measures one item on its own, starting at slot 0 and covering its span.
                val measurer = first as SlotMeasurer
                val spanLayout = measurer.spanLayout as SpanLayout
                val span = spanLayout.spanOf(index)
                val constraints = measurer.childConstraints(0, span)
                val provider = second as ItemMeasurer
                // The item is measured with a second argument of 0, the span looked up above and
                // the constraints for that span.
                return provider.measureItem(index, 0, span, constraints, provider.measureContext)
            }
            16 -> {
                // Kind 16 resolves a typeface for the request, returning either a finished result
                // or one that keeps loading in the background and reports through the callback
                // passed as arg.
                val resolver = first as FontResolver
                val request = second as FontRequest
                val onAsyncCompletion = arg as Function1<Any?, Any?>
                val asyncAdapter = resolver.asyncAdapter
                val loader = resolver.loader
                val fallback = resolver.fallback
                val family = request.family
                var result: Any? = null
                // Only FontListFamily goes through font matching; any other family leaves result
                // null and is handled by the platform path after this block.
                if (family is FontListFamily) {
                    val sources = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // First pass keeps fonts whose weight equals the requested one and whose style
                    // matches.
                    var matched = ArrayList<Any?>(sources.size)
                    for (i in 0 until sources.size) {
                        val item = sources[i]
                        val font = item as FontEntry
                        if (font.weight() == weight && StyleMatch.same(font.style(), style)) {
                            matched.add(item)
                        }
                    }
                    // With no exact match, candidates are the style matches, or every font in the
                    // family when none has the style, and the weight rules below pick among them.
                    if (matched.isEmpty()) {
                        val styleMatched = ArrayList<Any?>(sources.size)
                        for (i in 0 until sources.size) {
                            val item = sources[i]
                            if (StyleMatch.same((item as FontEntry).style(), style)) {
                                styleMatched.add(item)
                            }
                        }
                        val candidates: List<*> = if (!styleMatched.isEmpty()) styleMatched else sources
                        val target = weight.value
                        // Closest weight: lighter requests prefer lighter fonts, heavier ones prefer heavier fonts
                        if (weight.compareTo(Weight.LOWER) < 0) {
                            // In this branch the heaviest weight below the target wins and, if
                            // none lies below, the lightest above; an exact match ends the scan.
                            // With weights 200, 500 and 600 and a target of 400, 200 is chosen.
                            var lowerWeight: Weight? = null
                            var higherWeight: Weight? = null
                            for (i in 0 until candidates.size) {
                                val current = (candidates[i] as FontEntry).weight()
                                if (current.value < target) {
                                    if (lowerWeight == null || current.value > lowerWeight.value) {
                                        lowerWeight = current
                                    }
                                } else {
                                    if (current.value <= target) {
                                        lowerWeight = current
                                        higherWeight = current
                                        break
                                    }
                                    if (higherWeight == null || current.value < higherWeight.value) {
                                        higherWeight = current
                                    }
                                }
                            }
                            if (lowerWeight == null) {
                                lowerWeight = higherWeight
                            }
                            // All candidates with the chosen weight are kept, so two styles
                            // sharing that weight both stay in matched.
                            matched = ArrayList(candidates.size)
                            for (i in 0 until candidates.size) {
                                val item = candidates[i]
                                if ((item as FontEntry).weight() == lowerWeight) {
                                    matched.add(item)
                                }
                            }
                        } else {
                            val upperBound = Weight.UPPER
                            // Above the upper bound the preference flips: the lightest weight at
                            // or above the target wins, and the heaviest below is used only when
                            // none lies above.
                            if (weight.compareTo(upperBound) > 0) {
                                var lowerWeight: Weight? = null
                                var higherWeight: Weight? = null
                                for (i in 0 until candidates.size) {
                                    val current = (candidates[i] as FontEntry).weight()
                                    if (current.value < target) {
                                        if (lowerWeight == null || current.value > lowerWeight.value) {
                                            lowerWeight = current
                                        }
                                    } else {
                                        if (current.value <= target) {
                                            lowerWeight = current
                                            higherWeight = current
                                            break
                                        }
                                        if (higherWeight == null || current.value < higherWeight.value) {
                                            higherWeight = current
                                        }
                                    }
                                }
                                if (higherWeight != null) {
                                    lowerWeight = higherWeight
                                }
                                matched = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val item = candidates[i]
                                    if ((item as FontEntry).weight() == lowerWeight) {
                                        matched.add(item)
                                    }
                                }
                            } else {
                                // Between the bounds only candidates no heavier than Weight.UPPER
                                // are scanned, preferring the lightest at or above the target,
                                // then the heaviest below; with 300, 500 and 600 allowed and a
                                // target of 400, 500 is chosen.
                                var lowerWeight: Weight? = null
                                var higherWeight: Weight? = null
                                for (i in 0 until candidates.size) {
                                    val current = (candidates[i] as FontEntry).weight()
                                    if (current.value <= upperBound.value) {
                                        if (current.value < target) {
                                            if (lowerWeight == null || current.value > lowerWeight.value) {
                                                lowerWeight = current
                                            }
                                        } else {
                                            if (current.value <= target) {
                                                lowerWeight = current
                                                higherWeight = current
                                                break
                                            }
                                            if (higherWeight == null || current.value < higherWeight.value) {
                                                higherWeight = current
                                            }
                                        }
                                    }
                                }
                                if (higherWeight != null) {
                                    lowerWeight = higherWeight
                                }
                                matched = ArrayList(candidates.size)
                                for (i in 0 until candidates.size) {
                                    val item = candidates[i]
                                    if ((item as FontEntry).weight() == lowerWeight) {
                                        matched.add(item)
                                    }
                                }
                                // When no candidate is at or below Weight.UPPER, the same
                                // preference is applied to candidates at or above it instead.
                                if (matched.isEmpty()) {
                                    val minimum = Weight.UPPER
                                    var below: Weight? = null
                                    var above: Weight? = null
                                    for (i in 0 until candidates.size) {
                                        val current = (candidates[i] as FontEntry).weight()
                                        if (minimum == null || current.value >= minimum.value) {
                                            if (current.value < target) {
                                                if (below == null || current.value > below.value) {
                                                    below = current
                                                }
                                            } else {
                                                if (current.value <= target) {
                                                    below = current
                                                    above = current
                                                    break
                                                }
                                                if (above == null || current.value < above.value) {
                                                    above = current
                                                }
                                            }
                                        }
                                    }
                                    if (above != null) {
                                        below = above
                                    }
                                    matched = ArrayList(candidates.size)
                                    for (i in 0 until candidates.size) {
                                        val item = candidates[i]
                                        if ((item as FontEntry).weight() == below) {
                                            matched.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Walks matched in order; fontIndex only moves forward, and the loop ends by a
                    // break once an outcome is set.
                    val cache = asyncAdapter.cache
                    var pending: MutableList<FontEntry>? = null
                    var fontIndex = 0
                    // First font that resolves now wins; async fonts without a cached result are loaded later
                    while (true) {
                        val outcome: Pair<MutableList<FontEntry>?, Any?>
                        if (fontIndex < matched.size) {
                            val font = matched[fontIndex] as FontEntry
                            val strategy = font.loadingStrategy()
                            // Three loading strategies are handled by sameAs against 0, 1 and 2;
                            // each looks in the cache before calling the loader.
                            if (!LoadingStrategy.sameAs(strategy, 0)) {
                                if (LoadingStrategy.sameAs(strategy, 1)) {
                                    // The lookup holds cache.lock and checks the recent LRU store
                                    // before the permanent store for the same key.
                                    val entry = synchronized(cache.lock) {
                                        val key = CacheKey(font)
                                        (cache.recent as LruStore).get(key) as CacheEntry?
                                            ?: (cache.permanent as KeyedStore).lookup(key) as CacheEntry?
                                    }
                                    val loaded: Any?
                                    if (entry != null) {
                                        loaded = entry.value
                                    } else {
                                        // A throwing loader.g call becomes null here, and that
                                        // value, null included, is handed to TypefaceCache.store.
                                        loaded = runCatching { loader.g(font) }.getOrNull()
                                        TypefaceCache.store(cache, font, loader, loaded)
                                    }
                                    // A null result skips to the next matched font instead of
                                    // using the fallback.
                                    if (loaded == null) {
                                        fontIndex++
                                        continue
                                    }
                                    outcome = Pair(pending, FontSynthesis.apply(request.synthesis, loaded, font, request.weight, request.style))
                                } else {
                                    // A strategy other than 0, 1 or 2 throws IllegalStateException
                                    // naming the font.
                                    if (!LoadingStrategy.sameAs(strategy, 2)) {
                                        val message = "Unknown font type $font"
                                        throw IllegalStateException(message)
                                    }
                                    val entry = synchronized(cache.lock) {
                                        val key = CacheKey(font)
                                        (cache.recent as LruStore).get(key) as CacheEntry?
                                            ?: (cache.permanent as KeyedStore).lookup(key) as CacheEntry?
                                    }
                                    // An uncached font of this strategy is queued in pending and
                                    // the search moves on, so fonts before the one that resolves
                                    // become the list loaded later.
                                    if (entry == null) {
                                        if (pending == null) {
                                            pending = mutableListOf(font)
                                        } else {
                                            pending.add(font)
                                        }
                                        fontIndex++
                                        continue
                                    }
                                    val loaded = entry.value
                                    // A cached null value also skips to the next font.
                                    if (loaded == null) {
                                        fontIndex++
                                        continue
                                    }
                                    outcome = Pair(pending, FontSynthesis.apply(request.synthesis, loaded, font, request.weight, request.style))
                                }
                            } else {
                                val entry = synchronized(cache.lock) {
                                    val key = CacheKey(font)
                                    (cache.recent as LruStore).get(key) as CacheEntry?
                                        ?: (cache.permanent as KeyedStore).lookup(key) as CacheEntry?
                                }
                                val loaded: Any?
                                if (entry != null) {
                                    loaded = entry.value
                                } else {
                                    // For strategy 0 a failing loader is replaced by the fallback
                                    // for the request, and that value is what gets stored.
                                    loaded = try {
                                        loader.g(font)
                                    } catch (err: Exception) {
                                        fallback.invoke(request)
                                    }
                                    TypefaceCache.store(cache, font, loader, loaded)
                                }
                                // A null loaded value also falls back, so this path always yields
                                // an outcome for the current font.
                                val typeface = loaded ?: fallback.invoke(request)
                                outcome = Pair(pending, FontSynthesis.apply(request.synthesis, typeface, font, request.weight, request.style))
                            }
                        } else {
                            // Once every matched font is used up, the fallback typeface becomes
                            // the initial value, still paired with any queued fonts.
                            outcome = Pair(pending, fallback.invoke(request))
                        }
                        val toLoad = outcome.first
                        val initial = outcome.second
                        // With nothing queued the result is final; otherwise the initial typeface
                        // serves until the queued fonts are loaded.
                        if (toLoad == null) {
                            result = ImmutableResult(initial, true)
                            break
                        }
                        val asyncLoader = AsyncListLoader(toLoad, initial, request, asyncAdapter.cache, onAsyncCompletion, loader)
                        // CoroutineStart.UNDISPATCHED runs the LoadTask in the calling thread up
                        // to its first suspension before launch returns.
                        asyncAdapter.scope.launch(
                            start = CoroutineStart.UNDISPATCHED,
                            block = LoadTask(asyncLoader, null) as suspend CoroutineScope.() -> Unit
                        )
                        // The AsyncListLoader is given the queued fonts, the initial typeface, the
                        // cache, the completion callback and the loader.
                        result = AsyncResult(asyncLoader)
                        break
                    }
                } else {
                    result = null
                }
                if (result == null) {
                    val family2 = request.family
                    val style = request.style
                    val weight = request.weight
                    val immediate: ImmutableResult?
                    if (family2 != null && family2 !is DefaultFamily) {
                        if (family2 is NamedFamily) {
                            immediate = ImmutableResult(TypefaceFactory.create(family2.familyName, weight, style), true)
                        } else if (family2 is LoadedFamily) {
                            immediate = ImmutableResult(family2.holder.typeface as Typeface?, true)
                        } else {
                            immediate = null
                        }
                    } else {
                        immediate = ImmutableResult(TypefaceFactory.create(null, weight, style), true)
                    }
                    if (immediate == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = immediate
                }
                return result
            }
            17 -> {
                // Kind 17 records a resolved typeface against its request under the cache lock.
                val cache = first as ResultCache
                val request = second as FontRequest
                val result = arg as TypefaceResult
                synchronized(cache.lock) {
                    // A result that is not cacheable removes any entry for the request instead, so
                    // an earlier result for it is no longer returned.
                    if (result.isCacheable()) {
                        (cache.entries as LruStore).put(request, result)
                    } else {
                        (cache.entries as LruStore).remove(request)
                    }
                }
                return Unit
            }
            18 -> {
                (first as jobs.LockImpl).unlock(null)
                return Unit
            }
            19 -> {
                val builder = arg as PlacementContext
                val entries = second as ArrayList<*>
                val funcResult = TaggedPlacement(entries, 2)
                // motionPlacement is true only while the captured placement runs, so only
                // placements made inside it see the flag.
                builder.motionPlacement = true
                funcResult.invoke(builder)
                builder.motionPlacement = false
                (first as h1_2).value
                return Unit
            }
            20 -> {
                val command = arg as EditOp
                // The marker uses identity, so only the exact command instance held in first gets
                // " > "; others get three spaces so the descriptions line up.
                val config = StringBuilder(if (first === command) " > " else "   ")
                val description: String
                if (command is CommitTextOp) {
                    // Only the text length is included, not the text itself, for committed and
                    // composing text.
                    description = "CommitTextCommand(text.length=" + command.annotated.text.length + ", newCursorPosition=" + command.newCursorPosition + ')'
                } else if (command is SetComposingTextOp) {
                    description = "SetComposingTextCommand(text.length=" + command.annotated.text.length + ", newCursorPosition=" + command.newCursorPosition + ')'
                } else if (command is ComposingRegionOp) {
                    description = command.toString()
                } else if (command is DeleteSurroundingOp) {
                    description = command.toString()
                } else if (command is DeleteCodePointsOp) {
                    description = command.toString()
                } else if (command is SelectionOp) {
                    description = command.toString()
                } else if (command is FinishComposingOp) {
                    description = "FinishComposingTextCommand()"
                } else if (command is DeleteAllOp) {
                    description = "DeleteAllCommand()"
                } else {
                    // Commands of other types fall back to their class's simple name, or a fixed
                    // label for anonymous classes.
                    description = "Unknown EditCommand: " + (command::class.simpleName ?: "{anonymous EditCommand}")
                }
                return config.append(description).toString()
            }
            21 -> {
                val checked = arg as Boolean
                val cv = first as CheckedView
                val ev = second as EnabledView
                // The same boolean drives both views, so unchecking also disables the second view.
                cv.setChecked(checked)
                ev.setEnabled(checked)
                return Unit
            }
            22 -> {
                val value = arg as TextValue
                // The callback runs only when the new value is not equal to the captured one.
                if (first != value) {
                    (second as Function1<Any?, Any?>).invoke(value)
                }
                return Unit
            }
            23 -> {
                val typeobj = arg as LayoutResult
                (first as h1_2).value = typeobj
                (second as Function1<Any?, Any?>).invoke(typeobj)
                return Unit
            }
            24 -> {
                val position = arg as PointerOffset
                val value = (first as h1_2).value as LayoutResult?
                if (value != null) {
                    // With no layout stored the position is ignored; otherwise the packed position
                    // is mapped to an offset in the paragraphs and passed on.
                    val index = value.paragraphs.offsetAt(position.bits)
                    (second as Function1<Any?, Any?>).invoke(index)
                }
                return Unit
            }
            25 -> {
                val scope = arg as PlacementContext
                val parentData = (second as TextController).layoutGetter
                // InlinePlacement.measure may return null, in which case nothing is placed.
                val results = InlinePlacement.measure(first as List<*>, parentData)
                if (results != null) {
                    for (i in 0 until results.size) {
                        val item = results[i] as Pair<*, *>
                        val offset = item.second as Producer?
                        scope.placeRelativeAt(item.first as MeasuredItem, if (offset != null) (offset.invoke() as PixelOffset).bits else 0L)
                    }
                }
                return Unit
            }
            26 -> {
                val state = first as h1_2
                val tracker = second as InteractionTracker
                // Kind 26 ignores arg and returns a new TaggedDisposable of kind 7 over the
                // captured state and tracker.
                return TaggedDisposable(7, state, tracker)
            }
            27 -> {
                val layer = arg as LayerScope
                val controller = first as SelectionController
                val text = controller.text
                val state = controller.layoutState
                val current = (state as a3_2).value as LayoutResult?
                val currentText = current?.input?.text
                var path: ShapePath? = null
                // The clip path is built only when the current layout was made from the
                // controller's present text; a layout for other text leaves the layer without a
                // clip.
                if (text == currentText) {
                    val latest = (state as a3_2).value as LayoutResult?
                    if (latest != null) {
                        val range = SelectionController.rangeFor(second as TextSpan?, latest)
                        if (range != null) {
                            val start = range.start
                            val end = range.end
                            val rangePath = latest.pathForRange(start, end)
                            path = rangePath
                            val startBox = latest.boxAt(start)
                            val lastIndex = end - 1
                            val endBox = latest.boxAt(lastIndex)
                            val paragraphs = latest.paragraphs
                            // When the range starts and ends on one line the left edge is the
                            // smaller of the two box lefts; a range across lines uses 0.
                            val left = if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex)) Math.min(endBox.left, startBox.left) else 0.0f
                            // Move the path so that its top-left corner sits at the origin
                            rangePath.translate(
                                ((left.toRawBits().toLong() shl 32) or (startBox.top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L
                            )
                        }
                    }
                }
                var shape: PathShape? = null
                if (path != null) {
                    shape = PathShape(path)
                }
                // Shape and clip are set only when a path was built; otherwise the layer's shape
                // and clip are left as they are.
                if (shape != null) {
                    val layerImpl = layer as LayerScopeImpl
                    layerImpl.setShape(shape)
                    layerImpl.setClip(true)
                }
                return Unit
            }
            28 -> {
                val builder = arg as PlacementContext
                // Kind 28 places items with fixed offsets first, then items whose offsets come
                // from producers.
                val positions = first as ArrayList<*>?
                if (positions != null) {
                    for (i in 0 until positions.size) {
                        val pair = positions[i] as Pair<*, *>
                        builder.placeRelativeAt(pair.first as MeasuredItem, (pair.second as PixelOffset).bits)
                    }
                }
                val transforms = second as ArrayList<*>?
                if (transforms != null) {
                    for (i in 0 until transforms.size) {
                        val pair = transforms[i] as Pair<*, *>
                        val func = pair.second as Producer?
                        builder.placeRelativeAt(pair.first as MeasuredItem, if (func != null) (func.invoke() as PixelOffset).bits else 0L)
                    }
                }
                return Unit
            }
            else -> {
                val builder = arg as OptionsBuilder
                val options = builder.options
                // Enter and exit animations are turned off for every destination; only a Graph
                // target also gets pop settings.
                options.enterAnim = 0
                options.exitAnim = 0
                val target = first as Destination
                if (target is Graph) {
                    val iterator = j_2.j(target).iterator()
                    val holder = second as NavHolder
                    // Pop up to the start destination unless the current destination already belongs to this graph
                    while (true) {
                        if (!iterator.hasNext()) {
                            // The start destination is the last element of the sequence that
                            // begins at the controller's graph and is stepped by TaggedStep(16).
                            val startDestination = generateSequence<Any>(holder.controller.graph(), TaggedStep(16) as (Any) -> Any?).last() as Destination
                            builder.popUpToId = startDestination.info.id
                            builder.popInclusive = false
                            val popOptions = PopUpOptions()
                            popOptions.saveState = true
                            // Inclusive and save-state flags are taken from a fresh PopUpOptions
                            // whose saveState is set to true.
                            builder.popInclusive = popOptions.inclusive
                            builder.popSaveState = popOptions.saveState
                            break
                        }
                        val destination = iterator.next() as Destination
                        val current = holder.controller.currentDestination()
                        // When the current destination's parent graph is one of the iterated
                        // items, the loop stops and no pop target is set.
                        if (destination == current?.parentGraph) {
                            break
                        }
                    }
                }
                return Unit
            }
        }
    }
}
