/*
 * Gathers unrelated top-level helpers. They tear down the consent form, check and pack typed
 * 64-bit values, and paint a graphics layer onto a canvas, emulating layer effects in software.
 * They also resolve styled attributes, pick a profile repository, slice text around a selection,
 * round with NaN checks, track parent elevation, strip name prefixes, read a stream and route a
 * callable source to a subscriber. The functions share no state of their own; each works only on
 * the objects passed in, apart from dismissConsentForm, which resets static fields on
 * ConsentActivity.
 */
package ui.support

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import collection.MutableLayerSet
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.form.ConsentActivity
import com.clevertap.android.sdk.CleverTapInstanceConfig
import common.BundleLandingRequest
import common.VideoSession
import compat.ContextColors
import drawing.PaintState
import drawing.PaymentLinkRequest
import editing.ValidatorHolderV
import errors.UnknownShapeException
import flow.Subscriber
import functions.ValueMapper
import graphics.ActivityResultCallback
import graphics.CanvasProvider
import graphics.ColorFactory
import graphics.CustomShape
import graphics.DrawCanvas
import graphics.PathShape
import graphics.PlayerListener
import graphics.RectShape
import graphics.StateChecks
import helpers.ResourceLoader
import layers.SizeConstants
import app.network.core.TaggedHolder
import menu.MenuSpec
import naming.NamePath
import profile.MenuHolder
import app.words.WordSetProvider
import playback.control.ResultListener
import app.telemetry.ErrorReporter
import shape.AlternateTreatment
import shape.DefaultTreatment
import shape.LayoutNode
import subscriptions.ErrorHandler
import subscriptions.ScalarSubscription
import app.dispatch7.AnnotatedText
import textlayout.TimeStamp
import unit.UnitChecks
import validation.Preconditions
import viewsupport.ViewCompatApi
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.concurrent.Callable

/**
 * The activity is read from c before c is cleared and set to null, and d is told about the error
 * before it is dropped. A second call therefore finds nothing left to finish or notify.
 */
fun dismissConsentForm(e: ConsentManagerError) {
    (ConsentActivity.c?.get() as Activity?)?.finishAndRemoveTask()
    ConsentActivity.c?.clear()
    ConsentActivity.c = null
    ConsentActivity.b?.clear()
    ConsentActivity.b = null
    ConsentActivity.d?.onConsentFormDismissed(e)
    ConsentActivity.d = null
    ConsentActivity.f.set(false)
}

/**
 * Example: (1L shl 32) passes, while any value whose bits 32..39 are all zero fails, whatever its
 * low 32 bits hold.
 */
fun requireSpecifiedType(i: Long) {
    // The type is kept in bits 32..39 of the packed value.
    if ((i and 0xff00000000L) == 0L) {
        UnitChecks.fail("Cannot perform operation for Unspecified type.")
    }
}

/**
 * Only type 1 yields AlternateTreatment; 0 and every other value yield DefaultTreatment.
 */
fun createTreatment(type: Int): BundleLandingRequest {
    if (type != 0) {
        if (type != 1) {
            return DefaultTreatment()
        }
        return AlternateTreatment()
    }
    return DefaultTreatment()
}

/**
 * Does nothing once painted is set. Otherwise it records the layer if needed, ignoring any throw
 * from record, and enables Z for a positive shadow elevation. On a canvas that is not hardware
 * accelerated it emulates the layer with save or saveLayer, a translate and the layer matrix, then
 * clips to the outline. It registers itself with the layer currently drawing, draws the content
 * and undoes its canvas changes in reverse order.
 */
fun paintNode(requester: PaymentLinkRequest, total: SizeConstants) {
    val canvas = requester.currentContext().canvas()
    val invalidator = requester.currentContext().graphicsLayer as SizeConstants?
    with(total) {
        if (!painted) {
            updateOutline()
            val layer = impl
            if (!layer.isRecorded()) {
                try {
                    layer.record(density, layoutDirection, this, drawBlock)
                } catch (_: Throwable) {
                }
            }
            val withShadow = layer.shadowElevation() > 0f
            if (withShadow) {
                canvas.enableZ()
            }
            val canvasProvider = CanvasProvider.nativeCanvas(canvas)
            val withStandardLayer = !canvasProvider.isHardwareAccelerated
            if (withStandardLayer) {
                // Both values pack x or width in the high 32 bits and y or height in the low 32
                // bits. For example, topLeft (10 shl 32) or 20 and size (100 shl 32) or 50 give
                // left 10, top 20, right 110 and bottom 70.
                val left = (topLeft shr 32).toInt().toFloat()
                val top = (topLeft and 0xffffffffL).toInt().toFloat()
                val right = (size shr 32).toInt() + left
                val bottom = top + (size and 0xffffffffL).toInt()

                val alpha = layer.alpha()
                val colorFilter = layer.colorFilter()
                val blendMode = layer.blendMode()
                // A plain save is enough unless alpha is below 1, the blend mode differs from mode
                // 3, a color filter is set or the compositing strategy is 1. Any of those needs an
                // offscreen saveLayer carrying the paint.
                val noLayer = !(alpha < 1f) &&
                        ColorFactory.sameMode(blendMode, 3) &&
                        colorFilter == null && !BundleLandingRequest.sameStrategy(layer.compositingStrategy(), 1)

                if (noLayer) {
                    canvasProvider.save()
                } else {
                    (softwarePaint ?: ColorFactory.createPaint().also { softwarePaint = it }).apply {
                        setAlpha(alpha)
                        setBlendMode(blendMode)
                        setColorFilter(colorFilter)

                        canvasProvider.saveLayer(
                            /* left = */ left,
                            /* top = */ top,
                            /* right = */ right,
                            /* bottom = */ bottom,
                            /* paint = */ nativePaint as Paint,
                        )
                    }
                }
                canvasProvider.translate(left, top)
                canvasProvider.concat(layer.matrix())
            }
            // Clipping happens only on the emulated path with clipToOutline set. The same clip
            // flag decides the matching restore near the end.
            val clip = withStandardLayer && clipToOutline
            if (clip) {
                canvas.save()
                val outline = outline()
                when (outline) {
                    is RectShape -> DrawCanvas.clipRect(canvas, outline.rect)
                    is PathShape -> {
                        // A cached outlinePath is rewound and reused; the first rounded-rect
                        // outline creates one and stores it.
                        val internalPath = outlinePath?.apply { nativePath.rewind() } ?: ActivityResultCallback.newPath()
                            .also { outlinePath = it }
                        PlayerListener.addRoundRect(internalPath, outline.roundRect)
                        canvas.clipPath(internalPath)
                    }

                    is CustomShape -> canvas.clipPath(outline.path)
                    else -> throw UnknownShapeException()
                }
            }

            // The tracker keeps either one dependency or a set. For example, drawing A sets
            // dependency to A; drawing B next moves both into a new set and clears dependency.
            if (invalidator != null) {
                // Registers this layer as a dependency of the layer currently drawing it.
                val tracker = invalidator.dependencies
                if (!tracker.tracking) {
                    StateChecks.fail("Only add dependencies during a tracking")
                }
                val dependencySet = tracker.dependencySet as MutableLayerSet?
                if (dependencySet != null) {
                    dependencySet.add(this)
                } else if (tracker.dependency as SizeConstants? != null) {
                    val newSet = MutableLayerSet()
                    newSet.add((tracker.dependency as SizeConstants?)!!)
                    newSet.add(this)
                    tracker.dependencySet = newSet
                    tracker.dependency = null
                } else {
                    tracker.dependency = this
                }
                // The layer counts as new unless it was still present in the old set or was the
                // old single dependency. Only new layers raise usageCount, so a layer drawn again
                // in the same parent is not counted twice.
                val oldSet = tracker.oldDependencySet as MutableLayerSet?
                val isNew = if (oldSet != null) {
                    !oldSet.remove(this)
                } else if (tracker.oldDependency as SizeConstants? !== this) {
                    true
                } else {
                    tracker.oldDependency = null
                    false
                }
                if (isNew) {
                    usageCount++
                }
            }
            // The cached PaintState's draw context is pointed at this layer's density, direction,
            // canvas, size and layer while drawContent runs. The finally block restores the
            // previous values and the canvas even if drawing throws, so an outer draw continues
            // with its own context.
            if (!CanvasProvider.nativeCanvas(canvas).isHardwareAccelerated) {
                val paintState = softwareScope ?: PaintState().also { softwareScope = it }
                val layerDensity = density
                val layerDirection = layoutDirection
                val layerSize = BundleLandingRequest.toSize(size)
                val context = paintState.drawContext
                val previousDensity = context.density()
                val previousDirection = context.layoutDirection()
                val previousCanvas = context.canvas()
                val previousSize = context.size()
                val previousLayer = context.graphicsLayer as SizeConstants?
                context.setDensity(layerDensity)
                context.setLayoutDirection(layerDirection)
                context.setCanvas(canvas)
                context.setSize(layerSize)
                context.graphicsLayer = this
                canvas.save()
                try {
                    drawContent(paintState)
                } finally {
                    canvas.restore()
                    context.setDensity(previousDensity)
                    context.setLayoutDirection(previousDirection)
                    context.setCanvas(previousCanvas)
                    context.setSize(previousSize)
                    context.graphicsLayer = previousLayer
                }
            } else {
                layer.draw(canvas)
            }
            // Restores run in reverse order of the saves: clip first, then Z, then the emulated
            // layer.
            if (clip) {
                canvas.restore()
            }
            if (withShadow) {
                canvas.disableZ()
            }

            if (withStandardLayer) {
                canvasProvider.restore()
            }
        }
    }
}

/**
 * Looks up the list by resource id through ContextColors first. It falls back to
 * spec.colorStateList when the attribute is absent, the id is 0 or that lookup returns null.
 */
fun resolveColorStateList(context: Context, spec: MenuSpec, index: Int): ColorStateList? {
    val attributes = spec.attributes
    if (attributes.hasValue(index)) {
        val resId = attributes.getResourceId(index, 0)
        if (resId != 0) {
            val cachedList = ContextColors.getColorStateList(context, resId)
            if (cachedList != null) {
                return cachedList
            }
        }
    }

    return spec.colorStateList(index)
}

/**
 * Follows the same order as resolveColorStateList, but reads from a plain TypedArray.
 */
fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
    if (array.hasValue(index)) {
        val resId = array.getResourceId(index, 0)
        if (resId != 0) {
            val cachedList = ContextColors.getColorStateList(context, resId)
            if (cachedList != null) {
                return cachedList
            }
        }
    }

    return array.getColorStateList(index)
}

/**
 * When the value is a theme attribute reference, its data is the attribute id, resolved against
 * the context's theme. The temporary array is recycled before returning, and defValue applies if
 * the theme lacks it.
 */
fun getDimensionAttr(context: Context, array: TypedArray, index: Int, defValue: Int): Int {
    val value = TypedValue()
    if (array.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
        val attrs = context.theme.obtainStyledAttributes(intArrayOf(value.data))
        val dimen = attrs.getDimensionPixelSize(0, defValue)
        attrs.recycle()
        return dimen
    }
    return array.getDimensionPixelSize(index, defValue)
}

/**
 * Prefers ResourceLoader.loadDrawable for a non-zero resource id and otherwise uses the array's
 * own drawable.
 */
fun getDrawableAttr(context: Context, array: TypedArray, index: Int): Drawable? {
    if (array.hasValue(index)) {
        val resId = array.getResourceId(index, 0)
        if (resId != 0) {
            val cachedDrawable = ResourceLoader.loadDrawable(context, resId)
            if (cachedDrawable != null) {
                return cachedDrawable
            }
        }
    }

    return array.getDrawable(index)
}

/**
 * 8589934592 equals 2 shl 32, so the type field reads 2. For example, 1.0 packs to 0x2_3F800000.
 */
fun packUnitTypeTwo(value: Double): Long {
    return value.toFloat().packFloatBits(8589934592L)
}

/**
 * A stored profile with an empty stored identity counts as a legacy login and gets TaggedHolder.
 * Every other case gets VideoSession wrapping the base provider.
 */
fun createProfileRepo(
    context: Context,
    config: CleverTapInstanceConfig,
    reporter: ErrorReporter
): WordSetProvider {
    val baseProvider = MenuHolder().apply {
        this.context = context
        this.config = config
    }
    val isLegacyUser = with(baseProvider) { storedProfileCount() > 0 && TextUtils.isEmpty(storedIdentity()) }
    config.g(LOG_TAG, "isLegacyProfileLoggedIn:$isLegacyUser")

    val provider: WordSetProvider = if (isLegacyUser) TaggedHolder(config)
    else VideoSession(config, baseProvider, reporter)
    config.g(LOG_TAG, "Repo provider: ${provider.javaClass.simpleName}")
    return provider
}

private const val LOG_TAG = "ON_USER_LOGIN"

/**
 * Returns the text from the selection's start up to its end.
 */
val ValidatorHolderV.selectedText: AnnotatedText
    inline get() = text.subSequence(
        TimeStamp.start(selection),
        TimeStamp.end(selection)
    )

/**
 * 4294967296 equals 1 shl 32, so the type field reads 1.
 */
fun packUnitTypeOne(value: Double): Long {
    return value.toFloat().packFloatBits(4294967296L)
}

fun packUnitTypeOne(value: Int): Long {
    return value.toFloat().packFloatBits(4294967296L)
}

/**
 * The end is clamped to the text length. For example, cursor end 8, length 10 and chars 5 give the
 * range 8..10.
 */
inline fun ValidatorHolderV.getTextAfter(chars: Int): AnnotatedText {
    val cursor = selection
    return text.subSequence(
        TimeStamp.end(cursor),
        minOf(TimeStamp.end(cursor) + chars, text.content.length)
    )
}

/**
 * The start is clamped at 0. For example, cursor start 3 and chars 5 give the range 0..3.
 */
inline fun ValidatorHolderV.getTextBefore(chars: Int): AnnotatedText {
    val cursor = selection
    return text.subSequence(
        maxOf(0, TimeStamp.start(cursor) - chars),
        TimeStamp.start(cursor)
    )
}

/**
 * A font scale of exactly 1.3 already counts as large.
 */
fun Context.isLargeFont(): Boolean {
    return resources.configuration.fontScale >= 1.3f
}

// Keeps the float's raw bits in the low 32 bits and the given type bits above them.
fun Float.packFloatBits(
    bits: Long
): Long {
    val toRawBits = this.toRawBits().toLong()
    // The mask drops sign extension. For example, -1f has raw bits 0xBF800000, which becomes
    // 0xFFFFFFFFBF800000 as a Long. Masking leaves 0xBF800000, so the type bits stay intact.
    val v = (bits or (toRawBits and 0xFFFFFFFFL))
    return v
}

/**
 * Values beyond the Int range saturate before rounding. For example, 3e9 gives Int.MAX_VALUE and
 * -3e9 gives Int.MIN_VALUE. NaN throws instead of returning 0.
 */
fun Double.roundToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return if (this > 2.147483647E09) Int.MAX_VALUE
    else if (this < -2.147483648E09) Int.MIN_VALUE
    else Math.round(this).toInt()
}

fun Float.roundToInt(): Int {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    // Math.round on a Float already returns an Int clamped to the Int range.
    return Math.round(this)
}

fun Double.roundToLong(): Long {
    if (isNaN()) {
        throw IllegalArgumentException("Cannot round NaN value.")
    }
    return Math.round(this)
}

/**
 * Returns early when the node has no enabled bounds. Otherwise it sums the elevation of every View
 * ancestor, stopping at the first parent that is not a View. It refreshes the node only when that
 * sum changed.
 */
fun updateParentOffset(view: View, node: LayoutNode) {
    val bounds = node.state.bounds
    if (bounds == null || !bounds.enabled) return

    var parentElevation = 0f

    var parent = view.parent
    while (parent is View) {
        parentElevation += ViewCompatApi.elevation(parent)
        parent = parent.parent
    }
    val parentOffset = node.state
    if (parentOffset.parentElevation != parentElevation) {
        parentOffset.parentElevation = parentElevation
        node.refresh()
    }
}

/**
 * Returns this unchanged unless it starts with prefix followed by a dot. For example, "a.b.c"
 * minus "a.b" gives "c", while "a.bc" minus "a.b" stays "a.bc". A root prefix also leaves this as
 * is, and equal paths give ROOT.
 */
fun NamePath.stripPrefix(prefix: NamePath): NamePath {
    if (this != prefix && !prefix.isRoot()) {
        val string = asString()
        val prefixString = prefix.asString()
        if (!string.startsWith(prefixString) || string[prefixString.length] != '.') {
            return this
        }
    }
    if (prefix.isRoot()) {
        return this
    }
    return if (this == prefix) {
        NamePath.ROOT
    } else {
        NamePath(asString().substring(prefix.asString().length + 1))
    }
}

/**
 * Decodes as UTF-8 in 4096-character chunks until read returns -1. Closing the reader through use
 * also closes the stream.
 */
@Throws(IOException::class)
fun FileInputStream.readStreamAsString(): String =
    InputStreamReader(this, "UTF-8").use { reader ->
        StringWriter().use { writer ->
            val buffer = CharArray(4096)
            while (true) {
                val charactersRead = reader.read(buffer)
                if (-1 == charactersRead) break
                writer.write(buffer, 0, charactersRead)
            }
            writer.toString()
        }
    }

/**
 * Returns false only when the receiver is not Callable, leaving the subscriber untouched. In every
 * other case it signals the subscriber and returns true. A thrown error is first checked by
 * throwIfFatal and then sent as an error; a null value completes. A mapped Callable delivers its
 * single value through ScalarSubscription, and any other mapped source is subscribed through
 * onResult.
 */
fun ResultListener.subscribeCallable(subscriber: Subscriber, mapper: ValueMapper): Boolean {
    if (this !is Callable<*>) return false
    val item = try {
        call()
    } catch (e: Throwable) {
        ResourceLoader.throwIfFatal(e)
        ErrorHandler.error(e, subscriber)
        return true
    }
    if (item == null) {
        ErrorHandler.complete(subscriber)
        return true
    }
    val mapped = try {
        val result = mapper.apply(item)
        Preconditions.requireNonNull(result, "The mapper returned a null Publisher")
        result as ResultListener
    } catch (e: Throwable) {
        ResourceLoader.throwIfFatal(e)
        ErrorHandler.error(e, subscriber)
        return true
    }
    if (mapped is Callable<*>) {
        val next = try {
            mapped.call()
        } catch (e: Throwable) {
            ResourceLoader.throwIfFatal(e)
            ErrorHandler.error(e, subscriber)
            return true
        }
        if (next == null) {
            ErrorHandler.complete(subscriber)
            return true
        }

        subscriber.onSubscribe(ScalarSubscription(subscriber, next))
    } else {
        mapped.onResult(subscriber)
    }
    return true
}
