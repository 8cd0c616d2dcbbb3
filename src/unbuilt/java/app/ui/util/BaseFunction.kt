/*
 * Defines an abstract base for expression-language functions and a companion of unrelated static
 * helpers. A subclass supplies invoke, its declared argument list, variadic flag, name and return
 * type. Callers first check a call's argument types with matchArgs or matchArgsLenient, then run
 * the function through validateResult, which rejects results whose runtime type differs from
 * returnType. The companion holds stateless helpers for Compose cards and placeholder rows, a
 * bounded thread pool, type-descriptor manipulation, legacy Camera focus, flash and metering
 * settings, value bucketing, and parsing of a "slots" JSON array. The only per-instance state is
 * the variant field read by toString.
 */
package app.ui.util

import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import annotations.Annotations
import builtins.BuiltIns
import ca.SizeReducer
import app.scanner.FocusMode
import app.scanner.FrameSize
import app.scanner.IntRect
import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.ClassifierDescriptor
import descriptors.TypeParameterDescriptor
import descriptors.TypeParameterHolder
import expression.ArgMismatch
import expression.CountMismatch
import expression.FunctionArgument
import expression.FunctionContext
import expression.OkValue
import expression.ValueType
import expression.ValueTypeException
import app.support4.DialerClickListener
import app.quatano.login.ConfigSource
import od.PrefsHolder
import org.zaldetra.amazon.k_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import types.FlexibleType
import types.KotlinType
import types.KotlinTypeFactory
import types.SimpleType
import types.TypeConstructor
import types.TypeProjectionImpl
import types.TypeSubstitutor
import types.TypeUtils
import types.UnwrappedType
import types.Variance
import values.ColorValue
import values.DateTimeValue
import values.UrlValue
import xz.WidgetCardContent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class BaseFunction {
    // Selects which string form toString produces.
    @JvmField
    val variant: Int = 9

    /**
     * Computes the raw result from the already-evaluated argument values; validateResult wraps it
     * with a runtime type check.
     */
    abstract fun invoke(prefsHolder: PrefsHolder, context: FunctionContext, list: List<Any?>): Any?
    open fun validateResult(prefsHolder: PrefsHolder, context: FunctionContext, list: List<Any?>): Any? {
        // The result type is taken from the runtime class, so integral results must be Long: a
        // function returning an Int fails with "Unable to find type for java.lang.Integer" even
        // when returnType is INTEGER.
        val result = invoke(prefsHolder, context, list)
        val resultType = when (result) {
            is Long -> ValueType.INTEGER
            is Double -> ValueType.NUMBER
            is Boolean -> ValueType.BOOLEAN
            is String -> ValueType.STRING
            is DateTimeValue -> ValueType.DATETIME
            is ColorValue -> ValueType.COLOR
            is UrlValue -> ValueType.URL
            is JSONObject -> ValueType.DICT
            is JSONArray -> ValueType.ARRAY
            null -> throw ValueTypeException(null, "Unable to find type for null")
            else -> throw ValueTypeException(null, "Unable to find type for " + result.javaClass.name)
        }
        // No widening is applied here, so a Long result for a NUMBER function is rejected even
        // though matchArgsLenient accepts INTEGER where NUMBER is declared.
        if(resultType != returnType) {
            throw ValueTypeException(null, "Function returned $resultType, but $returnType was expected")
        }
        return result
    }
    abstract val argTypes: List<FunctionArgument>
    abstract fun isVariadic(): Boolean
    abstract fun getName2(): String
    abstract val returnType: ValueType
    override fun toString(): String {
        return when (variant) {
            // Produces a signature string from each declared argument type's toString, joined with
            // ", ", for example name(A, B) for two arguments, or name() when argTypes is empty.
            9 -> argTypes.joinToString(prefix = getName2() + "(", postfix = ")") { it.type.toString() }
            else -> super.toString()
        }
    }

    /**
     * Returns CountMismatch when the count is out of range, otherwise ArgMismatch for the first
     * argument that fails matcher(actual, declared), otherwise OkValue.
     */
    open fun matchArgsWith(list: ArrayList<ValueType>, matcher: (ValueType, ValueType) -> Boolean): ArgResult {
        val minSize = argTypes.size
        // Only the last declared argument can make the function variadic; the minimum still counts
        // it, so a variadic function with two declared arguments needs at least two values.
        val maxSize = if(argTypes.lastOrNull()?.isVariadic ?: false) Int.MAX_VALUE else argTypes.size
        if(list.size < minSize || list.size > maxSize) {
            // The count check also keeps the indexing below in range: with empty argTypes only an
            // empty list reaches the loop, and then it does not run.
            return CountMismatch(argTypes.size)
        }
        for(i in 0 until list.size) {
            // Arguments past the declared list reuse the last declared type.
            val argType = argTypes[minOf(i, argTypes.lastIndex)]
            if(!matcher(list[i], argType.type)) {
                return ArgMismatch(argType.type, list[i])
            }
        }
        return OkValue
    }
    open fun matchArgs(list: ArrayList<ValueType>): ArgResult {
        // Exact matching: every actual type must equal its declared type.
        return matchArgsWith(list) { type, declaredType -> type == declaredType }
    }
    open fun matchArgsLenient(list: ArrayList<ValueType>): ArgResult {
        // Adds one widening, INTEGER to NUMBER; nothing is accepted in the other direction.
        return matchArgsWith(list) { type, declaredType ->
            type == declaredType || (type == ValueType.INTEGER && declaredType == ValueType.NUMBER)
        }
    }

    companion object {
        @Composable
        @JvmStatic
        fun RenderSwitch(modifier: Modifier = Modifier, onChanged: (Boolean) -> Unit, assetHash: Int) {
            // Forwards to DialerClickListener.Content with a fixed 0 as its third argument.
            DialerClickListener.Content(modifier, assetHash, 0, onChanged)
        }
        @Composable
        @JvmStatic
        fun RenderWidgetStyle(modifier: Modifier = Modifier, widgetStyle: ConfigSource, height: Float = 200.0f) {
            // A full-width white card with 16dp corners and 4dp elevation whose body is drawn by
            // WidgetCardContent at the given height.
            Card(
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
            ) {
                WidgetCardContent(widgetStyle, height)
            }
        }
        @Composable
        @JvmStatic
        fun RenderLayoutRow() {
            // Draws a skeleton row: a 54dp square on the left, a weighted column of two 16dp-tall
            // bars (130dp and 65dp wide) in the middle, and an 80x42dp block on the right,
            // separated by 16dp spacers.
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PlaceholderBlock(height = 54.dp, width = 54.dp, cornerRadius = 4.dp)
                Spacer(Modifier.width(16.dp))
                // Weight 1 makes the column take all width left over after the fixed-size blocks
                // and spacers.
                Column(
                    modifier = Modifier.weight(1.0f),
                    verticalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    PlaceholderBlock(height = 16.dp, width = 130.dp)
                    PlaceholderBlock(height = 16.dp, width = 65.dp)
                }
                Spacer(Modifier.width(16.dp))
                PlaceholderBlock(height = 42.dp, width = 80.dp, cornerRadius = 8.dp)
            }
        }
        @JvmStatic
        fun createThreadPool(daemon: Boolean): ExecutorService {
            // The SizeReducer built from the daemon flag is passed to the pool as its thread
            // factory.
            val factory: SizeReducer = SizeReducer(daemon)
            val availableProcessors: Int = Runtime.getRuntime().availableProcessors()
            val executor: ExecutorService =
                Executors.newFixedThreadPool(maxOf(2, minOf(availableProcessors - 1, 4)), factory)
            return executor
        }

        @JvmStatic
        fun createProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
            // When the parameter's declared variance equals the requested kind, the projection is
            // stored as INVARIANT, so for an out parameter an out projection becomes a plain
            // argument; a null parameter keeps projectionKind.
            val variance = if((typeParameter?.variance) == projectionKind) {
                Variance.INVARIANT
            } else {
                projectionKind
            }
            return TypeProjectionImpl(type, variance)
        }

        @JvmStatic
        fun approximateFlexible(type: KotlinType): UnwrappedType {
            // Each bound whose constructor has type parameters and a declaration gets its
            // arguments replaced by projections built from the constructor's own parameters; other
            // bounds are returned unchanged.
            val unwrapped = type.unwrap()
            val kotlinTypeFactory = when (unwrapped) {
                is SimpleType -> {
                    unwrapped.let {
                        if(it.constructor.parameters.isEmpty() || it.constructor.declarationDescriptor == null) {
                            it
                        } else {
                            TypeSubstitutor.replaceArguments(it, it.constructor.parameters.map { parameter -> TypeProjectionImpl(parameter) })
                        }
                    }
                }
                is FlexibleType -> {
                    // For a flexible type both bounds are rebuilt the same way and recombined into
                    // a new flexible type.
                    val lowerBound = unwrapped.lowerBound.let {
                        if(it.constructor.parameters.isEmpty() || it.constructor.declarationDescriptor == null) {
                            it
                        } else {
                            TypeSubstitutor.replaceArguments(it, it.constructor.parameters.map { parameter -> TypeProjectionImpl(parameter) })
                        }
                    }
                    val upperBound = unwrapped.upperBound.let {
                        if(it.constructor.parameters.isEmpty() || it.constructor.declarationDescriptor == null) {
                            it
                        } else {
                            TypeSubstitutor.replaceArguments(it, it.constructor.parameters.map { parameter -> TypeProjectionImpl(parameter) })
                        }
                    }
                    KotlinTypeFactory.flexible(lowerBound, upperBound)
                }
            }
            // Annotations of the original unwrapped type are restored on the rebuilt type.
            return TypeSubstitutor.restoreAnnotations(kotlinTypeFactory, unwrapped)
        }

        @JvmStatic
        fun setFocusArea(parameters: Camera.Parameters, rect: IntRect, width: Int, height: Int, rotation: Int) {
            // A single area is built and reused for both focus and metering.
            val list = ArrayList<Camera.Area>(1)
            val matrix = Matrix()
            val point = floatArrayOf(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
            // Rotating by the negative rotation about the frame centre turns the screen rectangle
            // back into sensor orientation.
            matrix.postRotate(-rotation.toFloat(), width / 2.0f, height / 2.0f)
            matrix.mapPoints(point)
            var box = Triple(point[0].toInt(), point[1].toInt(), point[2].toInt())
            var bottom = point[3].toInt()
            // Rotation can leave the corners reversed: with a 1000x1000 frame and rotation 180,
            // (250,250,750,750) maps to (750,750,250,250), so left/right and top/bottom are
            // swapped back into order.
            if (box.first > box.third) {
                box = box.copy(third = box.first, first = box.third)
            }
            if (box.second > bottom) {
                val top = bottom
                bottom = box.second
                box = box.copy(second = top)
            }
            var area = IntRect(box.first, box.second, box.third, bottom)
            // The rectangle is clipped to 0..width and 0..height so the scaled values stay within
            // -1000..1000.
            if (area.left < 0 || area.top < 0 || area.right > width || area.bottom > height) {
                area = IntRect(maxOf(area.left, 0), maxOf(area.top, 0), minOf(area.right, width), minOf(area.bottom, height))
            }
            // Camera areas are expressed in a -1000..1000 coordinate space.
            list.add(
                Camera.Area(
                    Rect(
                        ((area.left * 2000) / width) - 1000,
                        ((area.top * 2000) / height) - 1000,
                        ((area.right * 2000) / width) - 1000,
                        ((area.bottom * 2000) / height) - 1000
                    ), 1000
                )
            )
            // Areas are set only when the camera reports support for at least one; the 1000 passed
            // above is the area weight.
            if (parameters.maxNumFocusAreas > 0) {
                parameters.focusAreas = list
            }
            if (parameters.maxNumMeteringAreas > 0) {
                parameters.meteringAreas = list
            }
        }
        @JvmStatic
        fun mapRectToPreview(width: Int, height: Int, rect: IntRect, sourceSize: FrameSize, cropSize: FrameSize): IntRect {
            // dx and dy are half of the source-minus-crop difference, so a centred crop's
            // coordinates move back into source coordinates before scaling.
            val dx = (sourceSize.width - cropSize.width) / 2
            val dy = (sourceSize.height - cropSize.height) / 2
            val scaleX = width.toFloat() / sourceSize.width
            val scaleY = height.toFloat() / sourceSize.height
            // Example: source 1920x1080, crop 1080x1080, preview width 540 gives dx 420 and scaleX
            // 0.28125, so left 0 maps to round(118.125) = 118; each edge is then clipped to the
            // preview bounds.
            return IntRect(
                maxOf(Math.round((rect.left + dx) * scaleX), 0),
                maxOf(Math.round((rect.top + dy) * scaleY), 0),
                minOf(Math.round((rect.right + dx) * scaleX), width),
                minOf(Math.round((rect.bottom + dy) * scaleY), height)
            )
        }
        @JvmStatic
        fun setFlashMode(parameters: Camera.Parameters, flashMode: String) {
            // Returns early when the mode is already set, so the parameters are not rewritten.
            if(flashMode == parameters.flashMode) {
                return
            }
            // A null supported-mode list counts as unsupported, and an unsupported mode is ignored
            // without error.
            if(parameters.supportedFlashModes?.contains(flashMode) == true) {
                parameters.flashMode = flashMode
            }
        }
        @JvmStatic
        fun setFocusMode(parameters: Camera.Parameters, focusMode: FocusMode) {
            // Does nothing when the camera reports no focus modes.
            val supportedFocusModes = parameters.supportedFocusModes ?: return
            if(supportedFocusModes.isEmpty()) {
                return
            }
            // CONTINUOUS prefers continuous-picture focus; when that is unsupported it falls
            // through to the auto branch, which every other requested mode uses too.
            if(focusMode == FocusMode.CONTINUOUS) {
                if(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE == parameters.focusMode) {
                    return
                }
                if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    return
                }
            }
            if(Camera.Parameters.FOCUS_MODE_AUTO == parameters.focusMode) {
                return
            }
            if(supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
        }
        // Takes the low 32 bits of the packed size for vertical layouts, the high 32 bits otherwise.
        @JvmStatic
        fun toIntAxis(layoutInfo: m0.t_2): Int {
            val value = if(layoutInfo.e == e0.p1_2.Vertical) {
                layoutInfo.e() and 0xffffffff
            } else {
                layoutInfo.e() shr 32
            }
            return value.toInt()
        }
        @JvmStatic
        fun asTypeProjection(type: KotlinType): TypeProjectionImpl = TypeProjectionImpl(type)
        @JvmStatic
        fun containsTypeConstructor(type: KotlinType, typeConstructor: TypeConstructor, set: Set<TypeParameterDescriptor>?): Boolean {
            // Recursion stops at the first type whose constructor matches.
            if(type.constructor == typeConstructor) {
                return true
            }
            val parameters = (type.constructor.declarationDescriptor as? TypeParameterHolder)?.declaredTypeParameters
            // Arguments are searched recursively, except star projections and arguments whose
            // declared parameter is in set; when the parameters are unknown nothing is excluded by
            // set.
            return type.arguments.withIndex().any { (index, argument) ->
                val parameter: TypeParameterDescriptor? = parameters?.getOrNull(index)
                (parameter == null || set == null || !set.contains(parameter)) && !argument.isStarProjection
                        && containsTypeConstructor(argument.type, typeConstructor, set)
            }
        }
        @JvmStatic
        fun getSuperClassBound(typeParameter: TypeParameterDescriptor): KotlinType {
            // Picks the first upper bound declared by a class that is neither an interface nor an
            // annotation class, otherwise the first bound; first() throws NoSuchElementException
            // when there are no bounds.
            val classBound: KotlinType? = if(typeParameter.upperBounds.isEmpty()) {
                null
            } else {
                typeParameter.upperBounds.firstOrNull { (it.constructor.declarationDescriptor as? ClassDescriptor).let {
                    it != null && it.kind != ClassKind.INTERFACE && it.kind != ClassKind.ANNOTATION_CLASS
                } }
            }
            return classBound ?: typeParameter.upperBounds.first()
        }
        // Rounds down to a step that grows with the value; 50000 and above map to 50000.
        @JvmStatic
        fun roundToBucket(value: Long): Long {
            return when {
                value < 0 -> {
                    0
                }
                // Example: 57 becomes 40, 1234 becomes 1200, 7999 becomes 7000, and any negative
                // value becomes 0.
                value < 100 -> {
                    (value / 20) * 20
                }
                value < 1000 -> {
                    (value / 100) * 100
                }
                value < 2000 -> {
                    (value / 200) * 200
                }
                value < 5000 -> {
                    (value / 500) * 500
                }
                value < 10000 -> {
                    (value / 1000) * 1000
                }
                value < 20000 -> {
                    (value / 2000) * 2000
                }
                value < 50000 -> {
                    (value / 5000) * 5000
                }
                else -> {
                    50000
                }
            }
        }
        @JvmStatic
        fun hasMatchingUpperBound(typeParameter: TypeParameterDescriptor, typeConstructor: TypeConstructor?, set: Set<TypeParameterDescriptor>?): Boolean {
            // True when some upper bound refers back to the parameter's original constructor, as
            // in T : Comparable<T>, and, when typeConstructor is given, that bound's constructor
            // is exactly it.
            return typeParameter.upperBounds.any {
                containsTypeConstructor(it, typeParameter.original.constructor, set)
                        && (typeConstructor == null || it.constructor == typeConstructor)
            }
        }

        @JvmStatic
        fun getBuiltIns(type: KotlinType): BuiltIns = type.constructor.builtIns
        @JvmStatic
        fun replaceAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
            // When neither side has annotations the same type is returned without unwrapping.
            if(type.annotations.isEmpty() && annotations.isEmpty()) {
                return type
            }
            // The new annotations are combined with the type's existing attributes instead of
            // replacing them.
            return type.unwrap().replaceAnnotations(TypeSubstitutor.composeAnnotations(type.attributes, annotations))
        }
        @JvmStatic
        fun collectTypeParameters(type: KotlinType, baseType: SimpleType, set: LinkedHashSet<ClassifierDescriptor>, excluded: Set<TypeParameterDescriptor>?) {
            // Adds to set, in first-seen order, every type parameter reached from type; baseType's
            // own parameter is not added but its upper bounds are searched instead.
            val descriptor = type.constructor.declarationDescriptor
            if (descriptor is TypeParameterDescriptor) {
                if (type.constructor != baseType.constructor) {
                    set.add(descriptor)
                } else {
                    for(bound in descriptor.upperBounds) {
                        collectTypeParameters(bound, baseType, set, excluded)
                    }
                }
            } else {
                val parameters = (type.constructor.declarationDescriptor as? TypeParameterHolder)?.declaredTypeParameters
                for((index, argument) in type.arguments.withIndex()) {
                    val parameter: TypeParameterDescriptor? = parameters?.getOrNull(index)
                    // Arguments are skipped when they are star projections, excluded by their
                    // declared parameter, already collected, or baseType itself, which also stops
                    // the recursion from revisiting the same parameter.
                    if((parameter == null || excluded == null || !excluded.contains(parameter)) && !argument.isStarProjection
                        && !set.contains(argument.type.constructor.declarationDescriptor) && argument.type.constructor != baseType.constructor) {
                        collectTypeParameters(argument.type, baseType, set, excluded)
                    }
                }
            }
        }
        @JvmStatic
        fun makeNullable2(type: KotlinType): UnwrappedType = TypeUtils.makeNullableAsSpecified(type, true)
        @JvmStatic
        @Throws(JSONException::class)
        fun parseSlots(obj: JSONObject): Map<k_2, List<String>> {
            return buildMap {
                // A missing "slots" array throws JSONException to the caller, but errors inside a
                // single element do not.
                val jsonArray: JSONArray = obj.getJSONArray("slots")
                for (i in 0 until jsonArray.length()) {
                    // Each element is parsed inside runCatching, so a malformed entry, a missing
                    // field or an unknown format is skipped silently and parsing moves on.
                    runCatching {
                        val jsonObject = jsonArray.getJSONObject(i)
                        val format = jsonObject.getString("format")
                        // The key is the first k_2 value whose format field equals the element's
                        // "format" string.
                        val slotType: k_2? = k_2.values().find { it.format == format }
                        if (slotType == null) {
                            throw IllegalStateException("Unknown slot type $format")
                        }
                        val slotUuid = jsonObject.getString("slot_uuid")
                        val slots = this[slotType] ?: emptyList()
                        // Slots of the same format collect in array order; two entries with one
                        // format yield a two-item list under that key.
                        put(slotType, slots + slotUuid)
                    }
                }
            }
        }
    }
}
