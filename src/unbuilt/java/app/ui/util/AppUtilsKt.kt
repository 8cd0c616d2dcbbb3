/*
 * Provides app-wide helpers: Compose widgets for a two-option gender picker and a pulsing skeleton
 * placeholder, a global Context holder, view-model lookup, two extension-field readers, a
 * lazy-item builder, and a tagged binary codec for key/value data. The codec is the part with
 * shared rules: writeValue emits a one-byte type tag, the payload and then the key; toByteArray
 * wraps all entries of data.a in a header and an entry count; readValue decodes one payload for a
 * tag the caller has already read. appContext must be assigned before getAppContext is called.
 * createViewModelFromClass delegates to createViewModel.
 */
package app.ui.util

import animation.e0_2
import android.content.Context
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.layout.q0_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.descriptor.DescriptorUtils
import app.stream.Gender
import ca.k_2
import com.quatano.sdk.Quatano
import e0.p1_2
import app.dispatch3.l_2
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import app.util4.b_2
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.protobuf.n
import kotlin.reflect.jvm.internal.impl.protobuf.p_2
import app.localization.LocalizationService
import unnamed.ThemeColors
import app.collections.y_2

@JvmField
var appContext: Context? = null

/**
 * Builds the two options from localized labels and marks one as selected by comparing
 * selectedGender with 1 and 2, so a null or any other value leaves both unselected. Tapping an
 * option reports its list position plus one, which is the same value that marks it selected on the
 * next composition.
 */
@Composable
fun showGenderPicker(
    selectedGender: Int?,
    onGenderSelected: (Int) -> Unit
) {
    val localization = LocalizationService.current

    val maleText = localization.translate("data.initialization.userInfo.gender.male", null)
    val maleChecked = selectedGender == 1
    val male = Gender(maleText, maleChecked, 8)

    val femaleText = localization.translate("data.initialization.userInfo.gender.female", null)
    val femaleChecked = selectedGender == 2

    val genders = listOf(male, Gender(femaleText, femaleChecked, 4))

    b_2.d(
        Modifier.fillMaxWidth(1.0f),
        null,
        PaddingValues(horizontal = 16.dp),
        l_2.e,
        null,
        null,
        false,
        null
    ) {
        // Gender values are 1 for male and 2 for female, matching the list order
        items(genders.size) { index ->
            showGenderOption(genders[index]) { onGenderSelected(index + 1) }
        }
    }
}

/**
 * Draws a box whose color eases back and forth between a light and a darker gray, one second each
 * way, for as long as it stays in composition. With startPadding = 48.dp and height = 16.dp the
 * box is 48×16 dp. endPadding is the corner radius, and null gives square corners.
 */
@Composable
fun showSkeletonLoader(
    modifier: Modifier = Modifier,
    height: Dp,
    startPadding: Dp?,
    endPadding: Dp? = null
) {
    val infiniteTransition = rememberInfiniteTransition()
    val lightColor = Color(0xFFE0E2E7)
    val grayColor = Color(0xFFC2C6CE)

    val colorAnimation = infiniteTransition.animateColor(
        initialValue = lightColor,
        targetValue = grayColor,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = e0_2.d
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "skeleton_color_animation"
    )

    // Reading value during composition subscribes this composable to the transition, so it
    // recomposes with the current color as the animation runs.
    val onGray = colorAnimation.value

    // startPadding is used as the width; without it the loader fills the available width
    Box(
        modifier = when {
            startPadding == null -> modifier.fillMaxWidth(1f).height(height)
            else -> modifier.size(startPadding, height)
        }
            .clip(RoundedCornerShape(endPadding ?: 0.dp))
            .background(onGray)
    )
}

/**
 * Renders one option as a card; only the selected option gets the configured main color.
 */
@Composable
fun showGenderOption(
    gender: Gender,
    onClick: () -> Unit
) {
    val containerColor = if (gender.isSelected) {
        // Falls back to the default theme color when the SDK instance has no main color set.
        Quatano.getInstance().mainColor?.let { DescriptorUtils.parseColor(it) } ?: Color(ThemeColors.defaultMainColor)
    } else {
        Color.f
    }
    // Padding comes before clickable in the chain, so the 8 dp side margins stay outside the tap
    // area.
    Card(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Text(text = gender.name)
    }
}

/**
 * A null argument is a no-op; only IOException from close is swallowed, and any other exception
 * reaches the caller.
 */
fun closeQuietly(androidCloseable: dl.m?) {
    if (androidCloseable != null) {
        try {
            androidCloseable.close();
        } catch (e: IOException) {
            // do nothing
        }
    }
}

/**
 * Type tags written as the first byte of each value by writeValue and matched by readValue; the
 * numbers are part of the stored format, so changing one makes earlier bytes decode as another
 * type or fail.
 */
private const val NULL: Byte = 0
private const val BOOLEAN: Byte = 1
private const val BYTE: Byte = 2
private const val INT: Byte = 3
private const val LONG: Byte = 4
private const val FLOAT: Byte = 5
private const val DOUBLE: Byte = 6
private const val STRING: Byte = 7
private const val BOOLEAN_ARRAY: Byte = 8
private const val BYTE_ARRAY: Byte = 9
private const val INT_ARRAY: Byte = 10
private const val LONG_ARRAY: Byte = 11
private const val FLOAT_ARRAY: Byte = 12
private const val DOUBLE_ARRAY: Byte = 13
private const val STRING_ARRAY: Byte = 14

// Stands in for null elements of string arrays
private const val NULL_DATA_KEY = "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"

/**
 * Decodes only the payload for a tag the caller has already read; it does not read the key that
 * writeValue writes after the payload, so the caller must read that next. Arrays come back as
 * boxed arrays such as Array<Int?> rather than primitive arrays, each preceded by its int length.
 * An unknown tag throws IllegalStateException, and truncated input throws the stream's
 * EOFException.
 */
@Throws(IOException::class)
fun readValue(input: DataInputStream, valueType: Byte): Serializable? {
    return if (valueType == NULL) {
        null
    } else if (valueType == BOOLEAN) {
        input.readBoolean()
    } else if (valueType == BYTE) {
        input.readByte()
    } else if (valueType == INT) {
        input.readInt()
    } else if (valueType == LONG) {
        input.readLong()
    } else if (valueType == FLOAT) {
        input.readFloat()
    } else if (valueType == DOUBLE) {
        input.readDouble()
    } else if (valueType == STRING) {
        input.readUTF()
    } else if (valueType == BOOLEAN_ARRAY) {
        val length = input.readInt()
        // A negative length read from corrupted input makes arrayOfNulls throw
        // NegativeArraySizeException.
        val booleanElements = arrayOfNulls<Boolean>(length)
        for (i in 0 until length) {
            booleanElements[i] = input.readBoolean()
        }
        booleanElements
    } else if (valueType == BYTE_ARRAY) {
        val length = input.readInt()
        val byteElements = arrayOfNulls<Byte>(length)
        for (i in 0 until length) {
            byteElements[i] = input.readByte()
        }
        byteElements
    } else if (valueType == INT_ARRAY) {
        val length = input.readInt()
        val integerElements = arrayOfNulls<Int>(length)
        for (i in 0 until length) {
            integerElements[i] = input.readInt()
        }
        integerElements
    } else if (valueType == LONG_ARRAY) {
        val length = input.readInt()
        val longElements = arrayOfNulls<Long>(length)
        for (i in 0 until length) {
            longElements[i] = input.readLong()
        }
        longElements
    } else if (valueType == FLOAT_ARRAY) {
        val length = input.readInt()
        val floatElements = arrayOfNulls<Float>(length)
        for (i in 0 until length) {
            floatElements[i] = input.readFloat()
        }
        floatElements
    } else if (valueType == DOUBLE_ARRAY) {
        val length = input.readInt()
        val doubleElements = arrayOfNulls<Double>(length)
        for (i in 0 until length) {
            doubleElements[i] = input.readDouble()
        }
        doubleElements
    } else if (valueType == STRING_ARRAY) {
        val length = input.readInt()
        val stringElements = arrayOfNulls<String?>(length)
        for (i in 0 until length) {
            val string = input.readUTF()
            // Restores nulls that writeValue replaced with NULL_DATA_KEY; a stored string equal to
            // that key also comes back as null.
            stringElements[i] = if (string == NULL_DATA_KEY) null else string
        }
        stringElements
    } else {
        throw IllegalStateException("Unsupported type $valueType")
    }
}

/**
 * Chooses the factory in this order: the explicit factory, then the owner's default factory when
 * it has one, otherwise ViewModelProvider.create(owner), which does not receive extras. With a
 * key, the instance stored under that key is returned, so calls with the same key and class share
 * one view model; a null key uses the provider's class-based default key.
 */
fun <VM : ViewModel> createViewModel(
    owner: ViewModelStoreOwner,
    modelClass: KClass<VM>,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    val viewModelProvider = if (factory != null) {
        ViewModelProvider(owner.viewModelStore, factory, extras)
    } else if (owner is HasDefaultViewModelProviderFactory) {
        ViewModelProvider(
            owner.viewModelStore, owner.defaultViewModelProviderFactory, extras
        )
    } else {
        ViewModelProvider.create(owner)
    }
    return if (key != null) {
        viewModelProvider[key, modelClass]
    } else {
        viewModelProvider[modelClass]
    }
}

/**
 * Builds an m0.h_2 for itemIndex from handler.c's result and a list obtained from
 * placeablesCache.b. Only when that lookup returns null is each element of b(itemIndex) passed
 * through Y(constraints) and the new list handed to placeablesCache.h under the same index. The
 * lookup is keyed by itemIndex alone, so constraints do not affect whether the stored list is
 * reused.
 */
fun q0_2.createLazyItem(
    itemIndex: Int,
    constraints: Long,
    handler: m0.r_2,
    lastDirtyModifiers: Long,
    modifier: p1_2,
    modelClassList: x1.i_2,
    onLineClicked: w3.m,
    authStateChangedExecutor: Int,
    placeablesCache: y_2,
): m0.h_2 {
    val key = handler.c(itemIndex)
    var placeables = placeablesCache.b(itemIndex)
    if (placeables == null) {
        val measurables = b(itemIndex)
        val size = measurables.size
        val measured = ArrayList<Any?>(size)
        for (i in 0 until size) {
            measured.add(measurables[i].Y(constraints))
        }
        placeablesCache.h(itemIndex, measured)
        placeables = measured
    }
    // Argument order differs from the parameter list: authStateChangedExecutor goes second and key
    // fifth, so edits must follow m0.h_2's positional order.
    return m0.h_2(
        itemIndex,
        authStateChangedExecutor,
        placeables,
        lastDirtyModifiers,
        key,
        modifier,
        modelClassList,
        onLineClicked
    )
}

/**
 * Throws NullPointerException until appContext is assigned; binding the when subject to a local
 * reads the mutable global once for both the check and the return.
 */
fun getAppContext(): Context {
    return when (val context = appContext) {
        null -> throw NullPointerException("Context is null , must init first!")
        else -> context
    }
}

/**
 * Returns the value of [extension] if the message has it, otherwise null.
 */
fun <MessageType : n<MessageType>, T> n<MessageType>.getExtensionOrNull(
    extension: p_2<MessageType, T>
): T? {
    return if (this.j(extension)) this.i(extension) else null
}

/**
 * Returns the element at [index] of the repeated [extension], or null when [index] is
 * past the end of the repeated field.
 */
@Suppress("UNCHECKED_CAST")
fun <MessageType : n<MessageType>, T> n<MessageType>.getRepeatedExtension(
    extension: p_2<MessageType, List<T>>,
    index: Int
): T? {
    this.m(extension)
    val fields = b.a
    val descriptor = extension.d
    if (!descriptor.d) {
        throw IllegalArgumentException(
            "getRepeatedField() can only be called on repeated fields."
        )
    }
    val value = fields.get(descriptor)
    // A missing field counts as zero elements, and any index at or past the count yields null.
    // With three stored elements, index 3 returns null and index 2 returns the element converted
    // by extension.a. A negative index passes this check and reaches List.get, which throws
    // IndexOutOfBoundsException.
    return if (index >= (value?.let { (it as List<*>).size } ?: 0)) {
        null
    } else {
        m(extension)
        if (!descriptor.d) {
            throw IllegalArgumentException(
                "getRepeatedField() can only be called on repeated fields."
            )
        }
        // The field is read again before indexing; if it is absent at this point,
        // IndexOutOfBoundsException is thrown instead of returning null.
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        extension.a((repeated as List<*>)[index]) as T
    }
}

fun bb.n.putString(key: String, value: String?) {
    d(key, sa0.o_2.c(value))
}

/**
 * Writes a header, an int entry count, then each entry through writeValue. For the single entry
 * "a" to 5 the output is 16 bytes: 4 of header, 4 of count, 1 tag byte, 4 for the int payload and
 * 3 for the UTF key (a 2-byte length plus one byte).
 */
fun toByteArray(data: ca.j_2): ByteArray {
    return try {
        val outputStream = ByteArrayOutputStream()
        DataOutputStream(outputStream).use { output ->
            // Header: magic number followed by the format version
            output.writeShort(-21521)
            output.writeShort(1)
            val values = data.a
            output.writeInt(values.size)
            for ((key, value) in values) {
                writeValue(output, key as String, value)
            }
            output.flush()
            // The limit is checked only after everything has been written; this
            // IllegalStateException, like writeValue's IllegalArgumentException, is not an
            // IOException, so it escapes the catch and reaches the caller.
            if (output.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            }
            outputStream.toByteArray()
        }
    } catch (e: IOException) {
        // Any IOException, including writeUTF's UTFDataFormatException for a string over 65535
        // encoded bytes, is logged and yields a zero-length array instead of an exception.
        ca.y_2.d().c(k_2.a, "Error in Data#toByteArray: ", e)
        ByteArray(0)
    }
}

/**
 * Writes the tag byte, then the payload, then the key, and a reader must consume them in that
 * order; a null value is just the NULL tag followed by the key. Unsupported types throw
 * IllegalArgumentException, including primitive arrays such as IntArray, which are not Array<*>.
 */
@Throws(IOException::class)
fun writeValue(output: DataOutputStream, key: String, value: Any?) {
    if (value == null) {
        output.writeByte(NULL.toInt())
    } else if (value is Boolean) {
        output.writeByte(BOOLEAN.toInt())
        output.writeBoolean(value)
    } else if (value is Byte) {
        output.writeByte(BYTE.toInt())
        output.writeByte(value.toInt())
    } else if (value is Int) {
        output.writeByte(INT.toInt())
        output.writeInt(value)
    } else if (value is Long) {
        output.writeByte(LONG.toInt())
        output.writeLong(value)
    } else if (value is Float) {
        output.writeByte(FLOAT.toInt())
        output.writeFloat(value)
    } else if (value is Double) {
        output.writeByte(DOUBLE.toInt())
        output.writeDouble(value)
    } else if (value is String) {
        output.writeByte(STRING.toInt())
        output.writeUTF(value)
    } else if (value is Array<*>) {
        // The match uses the array's runtime class, so an Array<Int?> is treated as an int array,
        // while an Array<Any> holding ints is rejected.
        val arrayType: Byte = when (value::class) {
            Array<Boolean>::class -> BOOLEAN_ARRAY
            Array<Byte>::class -> BYTE_ARRAY
            Array<Int>::class -> INT_ARRAY
            Array<Long>::class -> LONG_ARRAY
            Array<Float>::class -> FLOAT_ARRAY
            Array<Double>::class -> DOUBLE_ARRAY
            Array<String>::class -> STRING_ARRAY
            else -> throw IllegalArgumentException(
                "Unsupported value type ${value::class.qualifiedName}"
            )
        }
        output.writeByte(arrayType.toInt())
        output.writeInt(value.size)
        // Elements of the wrong type, including nulls, are written as false or zero. For example,
        // arrayOf<Int?>(1, null) writes length 2 and then 1 and 0, and it reads back with no null.
        for (element in value) {
            when (arrayType) {
                BOOLEAN_ARRAY -> output.writeBoolean(
                    if (element is Boolean) element else false
                )
                BYTE_ARRAY -> output.writeByte(
                    if (element is Byte) element.toInt() else 0
                )
                INT_ARRAY -> output.writeInt(if (element is Int) element else 0)
                LONG_ARRAY -> output.writeLong(if (element is Long) element else 0)
                FLOAT_ARRAY -> output.writeFloat(if (element is Float) element else 0f)
                DOUBLE_ARRAY -> output.writeDouble(
                    if (element is Double) element else 0.0
                )
                STRING_ARRAY -> {
                    val stringElement = if (element is String) element else null
                    output.writeUTF(stringElement ?: NULL_DATA_KEY)
                }
            }
        }
    } else {
        throw IllegalArgumentException("Unsupported value type ${value::class.simpleName}")
    }
    output.writeUTF(key)
}

/**
 * Create ViewModel using class type.
 * Helper method for when type token for the ViewModel is not statically available.
 *
 * @param modelClass a Class object of ViewModel type.
 * @param owner The owner whose store holds the view model.
 * @param factory The factory that will be used to instantiate the view model.
 * @param extras A set of extras passed to the factory.
 */
@Composable
fun <VM : ViewModel> createViewModelFromClass(
    modelClass: Class<VM>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras
): VM {
    // Passes a null key, so the class-based default key is used and the instance is shared with
    // any keyless createViewModel call for the same class and owner.
    return createViewModel(owner, modelClass.kotlin, null, factory, extras)
}
