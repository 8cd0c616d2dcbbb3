/*
 * Groups an abstract rendering contract with static helpers for tooltips, labels, fling handling,
 * networking and stored settings. Tooltip placement starts from the anchor's window location,
 * shifts it by the resolved TooltipPosition and then by a pixel offset. findTooltip walks a view
 * tree depth-first to pair a tooltip with its anchor. The label helpers count two values as the
 * same only when both are null or both are binding kinds with equal content. The remaining helpers
 * are standalone conversions and checks, plus a writer that stores three credential values in
 * shared preferences.
 */
package cloudbridge

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.InputType
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import android.widget.EditText
import app.bridge2.RenderListener
import app.filter2.Tooltip
import app.filter2.TooltipPosition
import app.geometry.PackedSize
import app.geometry.ScreenSource
import app.labels.BindingLabel
import app.labels.BindingLabelList
import app.labels.LabelList
import app.labels.LocaleInfo
import app.labels.LocalizedLabel
import app.loading.LoadErrorInfo
import app.logging.SettingsProvider
import app.metadata.MemberDescriptor
import app.metadata.jvm.FieldDescriptor
import app.metadata.jvm.MethodDescriptor
import app.metadata.key.MemberSignature
import app.net.BodyConverter
import app.net.CallManager
import app.net.RequestError
import app.overscroll.EdgeEffectApi31
import app.overscroll.FlingConstants
import app.pivot.PivotCalc
import app.render.RenderData
import app.net.HttpRequest
import app.views.wrapViewGroup
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import java.util.concurrent.ExecutionException
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import org.linphone.R

/**
 * Subclasses supply reset and the two render entry points; every helper lives in the companion and
 * needs no instance.
 */
abstract class ViewUtils {
    abstract fun reset()
    abstract fun render(
        context: Context,
        name: String,
        data: RenderData,
        externalData: LoadErrorInfo,
        listener: RenderListener
    )
    abstract fun renderDefault(
        context: Context,
        error: RenderData,
        externalData: LoadErrorInfo,
        listener: RenderListener
    )
    companion object {
        // A mutable static flag that starts false; @JvmField exposes it to Java as a plain static
        // field.
        @JvmField
        var enabled = false
        @JvmStatic
        fun computeTooltipPosition(
            tooltipView: View,
            anchorView: View,
            tooltip: Tooltip,
            resolver: LocaleInfo
        ): Point {
            // getLocationInWindow fills index 0 with x and index 1 with y, so the result is in
            // window coordinates, not screen coordinates.
            val location = IntArray(2)
            anchorView.getLocationInWindow(location)
            val point = Point(location[0], location[1])
            val position = tooltip.position.evaluate(resolver) as TooltipPosition
            // Example: anchor at (100, 200), 80x40, tooltip 60x30, BOTTOM_CENTER gives x = 100 +
            // 40 - 30 = 110 and y = 200 + 40 = 240; the LEFT variants place the tooltip's right
            // edge on the anchor's left edge.
            point.x += when (position) {
                TooltipPosition.CENTER_LEFT, TooltipPosition.TOP_LEFT, TooltipPosition.BOTTOM_LEFT ->
                    -tooltipView.width
                TooltipPosition.TOP_RIGHT, TooltipPosition.CENTER_RIGHT, TooltipPosition.BOTTOM_RIGHT ->
                    anchorView.width
                TooltipPosition.TOP_CENTER, TooltipPosition.BOTTOM_CENTER, TooltipPosition.CENTER ->
                    anchorView.width / 2 - tooltipView.width / 2
            }
            point.y += when (position) {
                TooltipPosition.CENTER_LEFT, TooltipPosition.CENTER_RIGHT, TooltipPosition.CENTER ->
                    anchorView.height / 2 - tooltipView.height / 2
                TooltipPosition.TOP_LEFT, TooltipPosition.TOP_RIGHT, TooltipPosition.TOP_CENTER ->
                    -tooltipView.height
                TooltipPosition.BOTTOM_LEFT, TooltipPosition.BOTTOM_RIGHT, TooltipPosition.BOTTOM_CENTER ->
                    anchorView.height
            }

            val metrics: DisplayMetrics = anchorView.getResources().getDisplayMetrics()
            // A missing offset, or a missing x or y inside it, adds 0; otherwise the value is
            // converted to pixels with the anchor's display metrics.
            point.x += tooltip.offset?.x?.let { PivotCalc.toPx(it, metrics, resolver) } ?: 0
            point.y += tooltip.offset?.y?.let { PivotCalc.toPx(it, metrics, resolver) } ?: 0
            return point
        }
        /** @suppress */
        @JvmStatic
        internal fun isNullOrBinding(divAction: LocalizedLabel?): Boolean {
            return divAction == null || divAction is BindingLabel
        }

        @JvmStatic
        internal fun isBindingAction(divAction: LocalizedLabel): Boolean {
            return divAction is BindingLabel
        }

        @JvmStatic
        internal fun isSameTarget(target: LabelList?, otherTarget: LabelList?): Boolean {
            // Two nulls match. A null paired with a non-null does not match, and neither do two
            // values that are not BindingLabelList, even when they are equal.
            return target == null && otherTarget == null ||
                    (target is BindingLabelList && otherTarget is BindingLabelList && target.values == otherTarget.values)
        }

        @JvmStatic
        internal fun isSameAction(action: LocalizedLabel?, otherAction: LocalizedLabel?): Boolean {
            // Same rule as isSameTarget, but binding actions are compared by rawValue() rather
            // than by their values list.
            return action == null && otherAction == null ||
                    (action is BindingLabel && otherAction is BindingLabel && action.rawValue() == otherAction.rawValue())
        }

        /**
         * Finds the tooltip with [ownerId] on [view] or on one of its descendants.
         *
         * @return A pair containing the tooltip and the anchor view, or null if none is found
         */
        @JvmStatic
        internal fun findTooltip(view: View, ownerId: String?): Pair<Tooltip, View>? {
            // The safe cast yields null when the tag is absent or is not a List, so that view adds
            // no candidates.
            val tooltips = view.getTag(R.id.div_tooltips_tag) as? List<Tooltip>
            tooltips?.forEach {
                // A null ownerId matches a tooltip whose id is null.
                if (it.id == ownerId) {
                    return Pair(it, view)
                }
            }
            // Pre-order search: the view's own tooltips are checked before its children, children
            // are visited in order, and the first match wins.
            if (view is ViewGroup) {
                for (child in view.wrapViewGroup()) {
                    val result = findTooltip(child, ownerId)
                    if (result != null) return result
                }
            }
            return null
        }

        /**
         * Lets the edge effect absorb the fling when its distance fits within the current pull
         * distance; returns the absorbed velocity, or 0 when nothing is absorbed.
         */
        @JvmStatic
        fun absorbVelocity(edgeEffect: EdgeEffect, velocity: Float, deltaDistance: Float, context: ScreenSource): Float {
            // Everything up to distance estimates how far the fling would travel under the
            // FlingConstants friction, scaled by screen density.
            val physicalCoefficient = (context.density * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity = (abs(velocity) * 0.35f).toDouble()
            val frictionCoefficient = FlingConstants.friction * physicalCoefficient
            // exp(k * ln(x)) equals x raised to k, so distance = frictionCoefficient *
            // (scaledVelocity / frictionCoefficient)^(decelerationRate / decelerationMinusOne).
            val log = ln(scaledVelocity / frictionCoefficient)
            val distance = (exp(FlingConstants.decelerationRate / FlingConstants.decelerationMinusOne * log) * frictionCoefficient).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // Below API 31 the threshold is 0, so the fling is absorbed only when the computed
            // distance is not positive.
            if (distance <= (if (sdk >= 31) EdgeEffectApi31.getDistance(edgeEffect) else 0f) * deltaDistance) {
                val roundedVelocity = velocity.roundToInt()
                if (sdk >= 31) {
                    edgeEffect.onAbsorb(roundedVelocity)
                } else if (edgeEffect.isFinished) {
                    edgeEffect.onAbsorb(roundedVelocity)
                }
                // Returns the unrounded velocity, so callers can tell an absorbed fling from the 0
                // returned otherwise.
                return velocity
            }
            return 0f
        }
        @JvmStatic
        fun toMethodSignature(descriptor: MemberDescriptor): MemberSignature = when (descriptor) {
            is MethodDescriptor -> "${descriptor.name}${descriptor.desc}"

            is FieldDescriptor -> "${descriptor.name}#${descriptor.desc}"

            else -> throw NoWhenBranchMatchedException()
        }.let(::MemberSignature)

        /** Bit 1: the upper-left 3x3 part is the identity; bit 0: elements 12..15 are (0, 0, 0, 1). */
        @JvmStatic
         fun classifyMatrix(matrix: FloatArray): Int {
            // Comparisons are exact, so a value such as 0.9999999f fails the check; arrays shorter
            // than 16 elements fail both checks.
            val identity = matrix.size >= 16 && (
                    matrix[0] == 1f &&
                            matrix[1] == 0f &&
                            matrix[2] == 0f &&
                            matrix[4] == 0f &&
                            matrix[5] == 1f &&
                            matrix[6] == 0f &&
                            matrix[8] == 0f &&
                            matrix[9] == 0f &&
                            matrix[10] == 1f)

            val pureTranslation = matrix.size >= 16 && (
                    matrix[12] == 0f &&
                            matrix[13] == 0f &&
                            matrix[14] == 0f &&
                            matrix[15] == 1f)
            // Example: a 16-element identity matrix gives 2 or 1 = 3, a matrix passing only the
            // 3x3 check gives 2, and one passing neither gives 0.
            return 0 or
                    (if (identity) 1 shl 1 else 0) or
                    (if (pureTranslation) 1 shl 0 else 0)
        }

        /** Awaits the response of this call and converts it with [adapter]. */
        @JvmStatic
        suspend operator fun <T : Any> CallManager.invoke(adapter: BodyConverter<T>): T {
            // Reuses the object stored under this key when present, otherwise builds one from the
            // receiver, and writes it back whenever it is not the receiver itself.
            val feature = enabledFeatures["mi.m"] ?: mi.m(this)
            if (this !== feature) enabledFeatures["mi.m"] = feature
            val response = (feature as mi.m).await()
            // Only failures inside convert are caught here; a failure from await propagates
            // unchanged.
            val result = runCatching {
                adapter.convert(response)
            }
            result.exceptionOrNull()?.let {
                // A conversion error is rethrown wrapped together with the response it came from.
                throw RequestError.wrap(it, response)
            }
            return result.getOrThrow()
        }

        /** @suppress */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun <T> HttpRequest<T>.awaitResult(): T? {
            // A successful request may still return null when its result is null.
            if (isSuccessful) {
                return result
            }
            throw ExecutionException(exception)
        }
        /** 9223372034707292159L packs two NaN floats. */
        @JvmStatic
        fun Long.isNotUnspecified(): Boolean = !PackedSize.areEqual(this, 9223372034707292159L)
        @JvmStatic
        internal fun EditText.hasInputType(): Boolean = inputType != InputType.TYPE_NULL

        @JvmStatic
        fun saveCloudBridgeCredentials(settings: HashMap<String, Any>) {
            val context = FacebookSdk.getApplicationContext()
            // Mode 0 is Context.MODE_PRIVATE; if no preferences object is returned, the method
            // returns without saving.
            val sharedPreferences =
                context.getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0)
                    ?: return
            val datasetIDObject = settings[BalanceApi.DATASETID.key]
            val urlObject = settings[BalanceApi.URL.key]
            val accessKeyObject = settings[BalanceApi.ACCESSKEY.key]
            // Nothing is written unless all three keys are present; values are stored through
            // toString(), whatever their type.
            if (datasetIDObject != null && urlObject != null && accessKeyObject != null) {
                val editor = sharedPreferences.edit()
                editor.putString(BalanceApi.DATASETID.key, datasetIDObject.toString())
                editor.putString(BalanceApi.URL.key, urlObject.toString())
                editor.putString(BalanceApi.ACCESSKEY.key, accessKeyObject.toString())
                // apply() commits to memory at once and writes to disk in the background, without
                // reporting failure.
                editor.apply()

                // The access key is logged as asterisks; only the dataset ID and URL appear in
                // clear text.
                SettingsProvider.log(
                    LoggingBehavior.APP_EVENTS,
                    "vg.e".toString(),
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetIDObject,
                    urlObject,
                    "********"
                )

            }
        }
    }
}
