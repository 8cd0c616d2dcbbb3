/*
 * Collects standalone helpers for text hit-testing and selection, Bundle building, annotation
 * proxies, width measurement, camera choice, notification delegation setup and code point
 * classification. The text helpers share one packed-Long convention: x in the high 32 bits and y
 * in the low 32 bits as raw float bits, which toPackedOffset writes and hitTestLine reads.
 * getOffsetForPosition relies on hitTestLine, and getSelectionRange calls getLineBounds once per
 * end. Both reach the layout through TextLayoutHolder.textLayout and coordinates and give up with
 * -1 or SelectionConstants.unspecified when either is null. The other helpers keep no state
 * between calls.
 */
package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PointF
import android.hardware.Camera
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Log
import android.util.Size
import android.util.SizeF

import app.dispatch7.DialerCallback
import app.dispatch7.HostRef
import app.dispatch7.LayoutKeys
import app.dispatch7.SelectionConstants
import app.dispatch7.packRange

import app.continuation.Builders

import app.render.MeasureUtils

import app.scope.DispatchLambda

import app.touch.JsonSource

import app.ui2.AnchorState
import app.ui2.AnimateToBlock
import app.ui2.DialerClickListener
import app.ui2.VideoSession

import actions.Action0
import actions.SuspendFunction2

import interaction.Priority

import com.applovin.impl.jt_2
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import unnamed.CollectionUtils

import core.Pair2

import geometry.Positioner
import geometry.SelectionDrawScope

import java.io.Serializable
import java.lang.reflect.Proxy

import kotlin.reflect.jvm.internal.calls.d_2
import kotlin.reflect.jvm.internal.calls.f_2

import math.fitInRange

import measure.isMaxWidthDefined
import measure.maxWidth
import measure.minWidth
import measure.mode

import payment.PaymentLinkRequest

import platform.OpenRtbConnectionType

import storage.ScopeHolder
import storage.ThreadPolicy

import typemodel.TypeVariance

import types.Variance

import app.offers.view.TextLayoutHolder
import util.roundToPx

import workers.BackgroundDispatcher

/**
 * Returns -1 when there is no text layout, no coordinates, or the hit test misses every line;
 * otherwise it returns the offset nearest the touch.
 */
public fun getOffsetForPosition(state: TextLayoutHolder, position: Long, slop: OpenRtbConnectionType?): Int {
    val textLayout = state.textLayout ?: return -1
    val doc = textLayout.layout
    val layout = doc.lines
    val coords = state.coordinates ?: return -1
    val local = coords.localPositionOf(position)
    val line = hitTestLine(layout, local, slop)
    if (line == -1) return -1
    // The y is moved to the middle of the hit line so that a touch accepted inside the slop band
    // above or below still resolves within that line; with top 20 and bottom 40, midY is 30.
    val midY = (layout.lineTop(line) + layout.lineBottom(line)) / 2f
    // Mask 1 keeps the x coordinate of local and only replaces y.
    val midPos = SelectionDrawScope.makePoint(local, 0f, midY, 1)
    return layout.offsetForPoint(midPos)
}

/**
 * Each end's bounds come from getLineBounds, and if either is unspecified the whole result is
 * unspecified.
 */
public fun getSelectionRange(state: TextLayoutHolder, startOffset: Positioner, endOffset: Positioner, granularity: Int): Long {
    val startBound = getLineBounds(state, startOffset, granularity)
    if (SelectionConstants.isUnspecified(startBound)) return SelectionConstants.unspecified

    val endBound = getLineBounds(state, endOffset, granularity)
    if (SelectionConstants.isUnspecified(endBound)) return SelectionConstants.unspecified

    // The range runs from the smaller high half to the larger low half of the two bounds.
    val rangeStart = (startBound shr 32).toInt()
    val rangeEnd = (endBound and 0xffffffffL).toInt()

    // With start bounds (5, 10) and end bounds (2, 8), the packed result is (min(5, 2), max(8,
    // 10)) = (2, 10).
    return packRange(
        minOf(rangeStart, (endBound shr 32).toInt()),
        maxOf(rangeEnd, (startBound and 0xffffffffL).toInt())
    )
}

/**
 * Compares the value of runLevelAt at offset with a neighbour, and reports true when they differ.
 */
public fun isBoundaryAt(descriptor: HostRef, offset: Int): Boolean {
    val docLayout = descriptor.lines
    val lineIndex = docLayout.lineForOffset(offset)
    val lineStart = descriptor.lineStart(lineIndex)
    val lineEnd = docLayout.lineEnd(lineIndex, visibleEnd = false)
    // At the line's start or end there is no usable previous character in the line, so
    // trailingRunLevelAt is compared instead of offset - 1.
    val isAtBoundary = if (offset == lineStart || offset == lineEnd) {
        descriptor.trailingRunLevelAt(offset) != descriptor.runLevelAt(offset)
    } else {
        descriptor.runLevelAt(offset) != descriptor.runLevelAt(offset - 1)
    }
    return isAtBoundary
}

/**
 * Runs block through Builders.withContext, and a VideoSession thrown from it is caught here, so
 * the caller returns normally in that case.
 */
public suspend fun Action0.invokeSuspending(block: SuspendFunction2) {
    try {
        Builders.withContext(DialerClickListener(this, block, null))
    } catch (e: VideoSession) {
    }
}

/**
 * The float bits are copied unchanged, so 1f is stored as 0x3F800000 in the high half. The mask
 * stops a negative y from sign-extending into x.
 */
public fun PointF.toPackedOffset(): Long {
    // x goes into the high 32 bits, y into the low 32 bits.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Hands an AnimateToBlock carrying velocity to drag at Priority.Default.
 */
public suspend fun AnchorState.animateToTarget(target: Any?, velocity: Float) {
    drag(target, Priority.Default, AnimateToBlock(this, velocity, null, 0))
}

/**
 * Creates and returns a [Bundle] with the given array of [Pair2] mappings as its contents.
 * It supports primitives, arrays of primitives, `IBinder`, `Size`, and `SizeF` values.
 *
 * @param pairs A vararg parameter with [Pair2] values relating [String] keys to their corresponding values:
 * in those [Pair2] objects, the value must have one of the supported types.
 * @return A [Bundle] which contains mappings from all the given [Pair2]s of key/values.
 */
public fun bundleOf(vararg pairs: Pair2<String?, Any?>): Bundle {
    // pairs.size only sizes the Bundle up front; an empty vararg yields an empty Bundle, and a
    // repeated key keeps the last value put.
    val result = Bundle(pairs.size)
    for (entry in pairs) {
        val (key, value) = entry
        // Branch order matters: Bundle is matched before Parcelable so it goes through putBundle,
        // and arrays are matched before Serializable so typed array puts are tried first.
        when (value) {
            // A null value is stored as a null String under the key.
            null -> result.putString(key, null)
            is Boolean -> result.putBoolean(key, value)
            is Byte -> result.putByte(key, value)
            is Char -> result.putChar(key, value)
            is Double -> result.putDouble(key, value)
            is Float -> result.putFloat(key, value)
            is Int -> result.putInt(key, value)
            is Long -> result.putLong(key, value)
            is Short -> result.putShort(key, value)
            is Bundle -> result.putBundle(key, value)
            is CharSequence -> result.putCharSequence(key, value)
            is Parcelable -> result.putParcelable(key, value)
            is BooleanArray -> result.putBooleanArray(key, value)
            is ByteArray -> result.putByteArray(key, value)
            is CharArray -> result.putCharArray(key, value)
            is DoubleArray -> result.putDoubleArray(key, value)
            is FloatArray -> result.putFloatArray(key, value)
            is IntArray -> result.putIntArray(key, value)
            is LongArray -> result.putLongArray(key, value)
            is ShortArray -> result.putShortArray(key, value)
            is Array<*> -> {
                // Dispatch uses the runtime component type, so an Array<Any?> holding only strings
                // still fails the String check and falls through to Serializable.
                val componentType = value::class.java.componentType
                @Suppress("UNCHECKED_CAST")
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        result.putParcelableArray(key, value as Array<out Parcelable?>)
                    }
                    // String is tested before CharSequence so String arrays get putStringArray
                    // rather than putCharSequenceArray.
                    String::class.java.isAssignableFrom(componentType) -> {
                        result.putStringArray(key, value as Array<out String?>)
                    }
                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        result.putCharSequenceArray(key, value as Array<out CharSequence?>)
                    }
                    Serializable::class.java.isAssignableFrom(componentType) -> {
                        // The whole array is stored as a single Serializable value, not element by
                        // element.
                        result.putSerializable(key, value as Serializable)
                    }
                    else -> {
                        val valueType = componentType.canonicalName
                        throw IllegalArgumentException(
                            "Illegal value array type $valueType for key \"$key\"")
                    }
                }
            }
            is Serializable -> result.putSerializable(key, value)
            is IBinder -> result.putBinder(key, value)
            is Size -> result.putSize(key, value)
            is SizeF -> result.putSizeF(key, value)
            else -> {
                val valueType = value::class.java.canonicalName
                throw IllegalArgumentException(
                    "Illegal value type $valueType for key \"$key\"")
            }
        }
    }
    return result
}

/**
 * The when is exhaustive over the three Variance constants, so a new constant makes it stop
 * compiling rather than fall through.
 */
public fun Variance.toVariance(): TypeVariance {
    val projectionKind = when (this) {
        Variance.INVARIANT -> TypeVariance.INV
        Variance.IN_VARIANCE -> TypeVariance.IN
        Variance.OUT_VARIANCE -> TypeVariance.OUT
    }
    return projectionKind
}

/**
 * Builds a dynamic proxy implementing annotationClass. The two lazy values are handed to the
 * handler and are only computed when first read.
 */
public fun createAnnotationInstance(annotationClass: Class<*>, values: Map<String, Any?>?, methods: List<*>): Any {
    val lazyFromValues = lazy(DispatchLambda(values, 11))
    val lazyFromClassAndValues = lazy(f_2(annotationClass, values))
    val proxy = Proxy.newProxyInstance(
        /* loader = */ annotationClass.classLoader,
        /* interfaces = */ arrayOf(annotationClass),
        /* handler = */ d_2(annotationClass, values, lazyFromClassAndValues, lazyFromValues, methods)
    )
    return proxy
}

public fun computeBoundedWidth(
    requestedWidth: Float,
    widthMode: Int,
    deviceDensity: Long,
    isDecorFitsSystemWindow: Boolean
): Long {
    // Width is unbounded (Int.MAX_VALUE) when no max width is defined, or when the decor doesn't
    // fit system windows and widthMode is not 2, 4 or 5.
    val maxWidth = if (!isDecorFitsSystemWindow && widthMode != 2 && widthMode != 4 && widthMode != 5 ||
        !deviceDensity.isMaxWidthDefined()
    ) {
        Int.MAX_VALUE
    } else {
        deviceDensity.maxWidth
    }

    // When min and max width are equal the requested width is ignored and that single value is
    // used.
    val minExcludingPaddingWidth = if (deviceDensity.minWidth != maxWidth) {
        requestedWidth.roundToPx().fitInRange(deviceDensity.minWidth, maxWidth)
    } else maxWidth

    return MeasureUtils.resolveSize(
        minimum = 0,
        preferred = minExcludingPaddingWidth,
        allowedMin = 0,
        sizeMode = deviceDensity.mode
    )
}

/**
 * Returns the requested id if it is below the camera count, -1 for an out-of-range request, and
 * picks a camera itself when cameraId is negative.
 */
public fun findCameraId(cameraId: Int): Int {
    val numCameras = Camera.getNumberOfCameras()
    var targetCameraId = cameraId
    if (numCameras == 0) {
        Log.w("a.a", "No cameras!")
        return -1
    }
    val hasCameraId = targetCameraId >= 0
    if (!hasCameraId) {
        // Select a camera if no explicit camera requested
        var index = 0
        // With three cameras and only index 2 back-facing, the loop stops at 2. With none
        // back-facing it ends at numCameras, and that case returns 0 below.
        while (index < numCameras) {
            val cameraInfo = Camera.CameraInfo()
            Camera.getCameraInfo(index, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break
            }
            index++
        }
        targetCameraId = index
    }
    if (targetCameraId < numCameras) {
        return targetCameraId
    } else if (!hasCameraId) {
        // No back-facing camera found; fall back to the first
        return 0
    } else {
        return -1
    }
}

public fun hitTestLine(
    layout: DialerCallback,
    position: Long,
    slop: OpenRtbConnectionType?
): Int {
    // A null slop means no padding, so only points exactly within the line and the layout width
    // hit.
    val touchSlop = slop?.lineMargin() ?: 0f
    val positionY = Float.fromBits((position and 0xffffffffL).toInt())
    val line = layout.lineForY(positionY)

    // Check vertical bounds (padded by the slop).
    if (positionY < layout.lineTop(line) - touchSlop ||
        positionY > layout.lineBottom(line) + touchSlop) {
        return -1
    }

    // Check horizontal bounds.
    val positionX = Float.fromBits((position shr 32).toInt())
    // x is checked against 0 and layout.width, each widened by the slop.
    if (positionX <  -touchSlop||
        positionX > layout.width + touchSlop) {
        return -1
    }

    return line
}

public fun getLineBounds(
    state: TextLayoutHolder,
    offset: Positioner,
    granularity: Int
): Long {
    // Coordinates are checked before the layout, so a missing layout still returns unspecified,
    // only later.
    val lineKey = LayoutKeys.lineKey
    val layout = state.textLayout?.layout
        .let { it?.lines }
    val coords = state.coordinates
        ?: return SelectionConstants.unspecified
    if (layout != null) {
        // Position 0L packs x = 0f and y = 0f, so the line lookup uses the coordinates' local
        // origin.
        return layout.boundsFor(offset.lineAt(coords.localPositionOf(0L)), granularity, lineKey)
    }
    return SelectionConstants.unspecified
}

public fun setupNotificationDelegation(context: Context) {
    // Skip once proxy notifications have been initialized.
    if (!JsonSource.getPrefs(context)
            .getBoolean("proxy_notification_initialized", false)
    ) {
        // Delegation defaults to enabled, and stays so when the metadata or key is absent or the
        // package lookup fails; only an explicit false disables it.
        var isProxyNotificationsEnabled = true
        try {
            val appContext = context.applicationContext
            val packageManager = appContext.packageManager
            if (packageManager != null) {
                val appInfo =
                    packageManager.getApplicationInfo(
                        appContext.packageName, PackageManager.GET_META_DATA)
                if (appInfo != null) {
                    isProxyNotificationsEnabled = appInfo.metaData == null ||
                            !appInfo.metaData.containsKey(
                                "firebase_messaging_notification_delegation_enabled") ||
                            appInfo.metaData.getBoolean(
                                "firebase_messaging_notification_delegation_enabled")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Keep the default value when the package can't be found.
        }
        // Below Android Q nothing is run and an already completed task is produced; from Q on,
        // jt_2 runs synchronously with the completion source. Neither task is returned.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void?>(null)
        } else {
            val taskCompletionSource = TaskCompletionSource<Void?>()
            jt_2(
                context,
                isProxyNotificationsEnabled,
                taskCompletionSource,3)
                .run()
            taskCompletionSource.task
        }
    }
}

public fun isPunctuation(codePoint: Int): Boolean {
    val type = Character.getType(codePoint)
    // Covers the seven Unicode punctuation categories; getType yields Int, so the Byte constants
    // are widened to compare.
    return type == Character.CONNECTOR_PUNCTUATION.toInt() ||
            type == Character.DASH_PUNCTUATION.toInt() ||
            type == Character.END_PUNCTUATION.toInt() ||
            type == Character.START_PUNCTUATION.toInt() ||
            type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
            type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
            type == Character.OTHER_PUNCTUATION.toInt()
}

public fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
    // Character.isWhitespace excludes no-break space U+00A0, so it is added explicitly.
    return Character.isWhitespace(codePoint) || codePoint == 0x00A0
}

public fun isBreakingWhitespace(codePoint: Int): Boolean {
    // A space or U+00A0 passes, while paragraph separators, line separators and line feed U+000A
    // are rejected.
    return isWhitespaceOrNbsp(codePoint) &&
            Character.getType(codePoint).let {
                it != Character.PARAGRAPH_SEPARATOR.toInt() && it != Character.LINE_SEPARATOR.toInt()
            } &&
            codePoint != 0x000A
}

/**
 * Every holder built here gets ThreadPolicy.Default and a fresh scope on BackgroundDispatcher with
 * its own job.
 */
public fun create(
    name: String,
    request: PaymentLinkRequest?
): ScopeHolder = ScopeHolder(
    name,
    request,
    ThreadPolicy.Default,
    Builders.CoroutineScope(BackgroundDispatcher + Builders.supervisorJob()),
)

/**
 * Only 0 and 1 map; any other value, such as 2, throws IllegalArgumentException.
 */
public fun Int.intToBoolean(): Boolean {
    return when (this) {
        0 -> false
        1 -> true
        else -> throw IllegalArgumentException(
            CollectionUtils.buildMessage(this, "Unable to convert ", " to boolean"), )
    }
}

public fun resolveClass(loader: ClassLoader?, fqName: String): Class<*>? {
    return try {
        // Passing false for initialize loads the class without running its static initializers. A
        // missing class gives null instead of throwing.
        Class.forName(fqName, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }
}
