/*
 * Provides float tensor kernels and a set of unrelated helpers. The kernels are matrix multiply,
 * 1-D convolution, max pooling, column concatenation, row softmax, ReLU, a linear layer, embedding
 * lookup, broadcast add and transposes. Each works on SizeReducer values whose data is a flat
 * row-major FloatArray read through its shape. The kernels chain through their results:
 * linearForward feeds matMul's output into a bias add, and callers pass outputs such as
 * convolve3d's into maxPool1d or flattenToMatrix. The helpers resolve protobuf metadata types from
 * flag bits, compose a snapping number picker and its items, cast JSON encoders and decoders,
 * compute a pager offset, clear push preferences, check intents and launch a future.
 */
package app.support4

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.k3_2
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import app.animation.DecaySpecs
import app.animationspec.AnimationSpecs
import app.builtins.BuiltIns
import app.colors.ColorParser
import app.concurrent.ResultFuture
import app.crash.ExceptionGuard
import app.descriptor.CallableMemberDescriptor
import app.descriptorutils.DescriptorNames
import app.drawing.Clipping
import app.fonts.FontWeights
import app.futures.FutureAdapter
import app.graphics.Colors
import app.layout.BoxMeasurePolicies
import app.lazylist.ListStates
import app.lists.ItemRows
import app.material.Labels
import app.metadata.ProtoFunction
import app.metadata.ProtoProperty
import app.metadata.ProtoType
import app.metadata.ProtoValueParameter
import app.metadatatables.TypeTable
import app.node.NodeCompanion
import app.node.UiNode
import app.pager.PageScrollState
import app.platform.Locals
import app.prefs.PreferenceStore
import app.push.PushPreferenceStores
import app.securelog.SecureLog
import app.shapes.RoundedShapes
import app.snapping.ListSnapInfo
import app.snapping.SnapAnchor
import app.snapping.SnapDefaults
import app.snapping.SnapFling
import app.snapping.SnapInfo
import app.specialnames.SpecialPropertyNames
import app.stream.CenteredItemIndex
import app.stream.CenteredValueEffect
import app.stream.InitialScrollEffect
import app.stream.NumberPickerRecomposer
import app.stream.PickerItemRecomposer
import app.stream.PickerItemsContent
import app.stream.ScrollStopEffect
import app.textstyle.TextAlignment
import app.ui.Alignments
import app.ui.Modifier
import app.ui.ModifierCompanion
import app.ui.ModifierMaterializer
import app.units.UnitMath
import app.work.FutureLaunchResolver
import com.huawei.secure.android.common.intent.SafeIntent
import com.quatano.sdk.Quatano
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import unnamed.NodeSetup

/**
 * Every tensor method here returns null (or leaves its input untouched) once ExceptionGuard tracks
 * this class, and reports any Throwable before returning null instead of propagating it.
 */
object TensorUtils {

    /**
     * Multiplies a (m×k) by b (k×n) into a new m×n tensor. k comes from b's first dimension, and
     * a's data is read with row stride k, so a's second dimension has to equal it. Example: a 2×3
     * times b 3×4 gives 2×4, and c[1*4+2] sums a[3]*b[2] + a[4]*b[6] + a[5]*b[10].
     */
    @JvmStatic
    fun matMul(a: SizeReducer, b: SizeReducer): SizeReducer? {
        // When the class is tracked, the method returns before allocating anything, so callers
        // must handle a null result even for valid shapes.
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            // A shape that is too short throws here. The catch below turns that into a reported
            // crash and a null result.
            val m = a.shape[0]; val k = b.shape[0]; val n = b.shape[1]
            val c = SizeReducer(intArrayOf(m, n))
            val aD = a.data; val bD = b.data; val cD = c.data
            for (i in 0 until m) for (j in 0 until n) {
                // The new cell is zeroed before accumulating because += adds onto whatever is
                // already stored there.
                cD[i * n + j] = 0f
                for (p in 0 until k) cD[i * n + j] += aD[i * k + p] * bD[p * n + j]
            }
            return c
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Valid 1-D convolution along the sequence axis, with stride 1 and no padding. The input is
     * [batch, seqLen, inC], the filter is [kernelSize, inC, outC] and the result is [batch,
     * outLen, outC].
     */
    @JvmStatic
    fun convolve3d(input: SizeReducer, filter: SizeReducer): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val batchSize = input.shape[0]; val seqLen = input.shape[1]; val inC = input.shape[2]
            // filter.shape[1] is never read. The input's channel count takes its place in the
            // filter index, so the two must agree.
            val kernelSize = filter.shape[0]; val fOutC = filter.shape[2]
            // Only positions where the whole kernel fits are kept. Example: seqLen 128 with
            // kernelSize 3 gives 126.
            val outLen = seqLen - kernelSize + 1
            val output = SizeReducer(intArrayOf(batchSize, outLen, fOutC))
            val inD = input.data; val outD = output.data; val flD = filter.data
            // Each output cell is written exactly once with a fresh sum, so the order of the three
            // loops does not affect the result.
            for (b in 0 until batchSize) for (oc in 0 until fOutC) for (t in 0 until outLen) {
                var sum = 0f
                for (k in 0 until kernelSize) for (c in 0 until inC) {
                    // Input index is ((b*seqLen + t + k)*inC + c) and filter index is ((k*inC +
                    // c)*outC + oc), matching the layouts above.
                    sum = inD[(k + t) * inC + seqLen * inC * b + c] * flD[(k * inC + c) * fOutC + oc] + sum
                }
                // The output index is (b*outLen + t)*outC + oc. Example: outLen 126, outC 8, b 1,
                // t 0, oc 2 gives 1010.
                outD[t * fOutC + outLen * fOutC * b + oc] = sum
            }
            return output
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Stride-1 sliding maximum over the sequence axis, with each channel pooled on its own.
     * Example: seqLen 126 with poolSize 126 gives outLen 1, a single maximum per channel.
     */
    @JvmStatic
    fun maxPool1d(input: SizeReducer, poolSize: Int): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val batchSize = input.shape[0]; val seqLen = input.shape[1]; val channels = input.shape[2]
            val outLen = seqLen - poolSize + 1
            val output = SizeReducer(intArrayOf(batchSize, outLen, channels))
            val inD = input.data; val outD = output.data
            for (b in 0 until batchSize) for (c in 0 until channels) for (t in 0 until outLen) {
                // The window's k-th element is k*channels further on, because channels are the
                // innermost axis.
                val oi = (b * outLen + t) * channels + c; val ii = (b * seqLen + t) * channels + c
                // Starting at negative infinity lets the first window element always replace the
                // start value. maxOf on floats follows Math.max, so a NaN anywhere in the window
                // makes the result NaN.
                outD[oi] = Float.NEGATIVE_INFINITY
                for (k in 0 until poolSize) { outD[oi] = maxOf(outD[oi], inD[ii + k * channels]) }
            }
            return output
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Joins 2-D tensors side by side. The row count comes from the first tensor, and every other
     * tensor must have at least that many rows. An empty array throws at tensors[0], which is
     * caught, so the result is null.
     */
    @JvmStatic
    fun concatColumns(tensors: Array<SizeReducer>): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val rows = tensors[0].shape[0]
            var totalCols = 0
            // The total width is the sum of every tensor's column count and fixes the output row
            // stride.
            for (ti in tensors.indices) totalCols += tensors[ti].shape[1]
            val output = SizeReducer(intArrayOf(rows, totalCols))
            val outD = output.data
            for (row in 0 until rows) {
                // Each output row starts at row*totalCols. Example: 2×3 joined with 2×5 gives 2×8,
                // with row 1 starting at 8 and the second tensor's part at 11.
                var offset = row * totalCols
                for (ti in tensors.indices) {
                    val t = tensors[ti]; val tCols = t.shape[1]; val tD = t.data
                    // Copies one whole source row, tCols floats starting at row*tCols, into the
                    // next free span of the output row.
                    System.arraycopy(tD, row * tCols, outD, offset, tCols)
                    offset += tCols
                }
            }
            return output
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Normalises each row in place and returns nothing. A failure is reported, and any rows
     * already processed stay changed.
     */
    @JvmStatic
    fun softmaxRows(tensor: SizeReducer) {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return
        try {
            val rows = tensor.shape[0]; val cols = tensor.shape[1]; val d = tensor.data
            for (r in 0 until rows) {
                val s = r * cols; val e = s + cols
                var mx = Float.MIN_VALUE
                for (j in s until e) if (d[j] > mx) mx = d[j]
                var sum = 0f
                // Subtracting the row maximum before exp keeps the exponent at or below zero, so
                // exp cannot overflow. It does not change the normalised result.
                for (j in s until e) { d[j] = Math.exp((d[j] - mx).toDouble()).toFloat(); sum += d[j] }
                // Dividing by the row sum makes each row add up to 1. Example: row [1, 2] becomes
                // exponents 0.368 and 1, with sum 1.368, giving 0.269 and 0.731.
                for (j in s until e) d[j] /= sum
            }
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
        }
    }

    /**
     * Clamps every element of the data array to at least zero, whatever the shape. NaN values stay
     * unchanged because NaN < 0 is false.
     */
    @JvmStatic
    fun reluInPlace(tensor: SizeReducer) {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return
        try {
            val d = tensor.data; val sz = d.size
            for (i in 0 until sz) if (d[i] < 0f) d[i] = 0f
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
        }
    }

    /**
     * Computes input·weight + bias. input is [seqLen, inDim], weight is [inDim, outDim] and bias
     * has outDim entries, which must equal weight's second dimension because it sets the row
     * stride below.
     */
    @JvmStatic
    fun linearForward(input: SizeReducer, weight: SizeReducer, bias: SizeReducer): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val seqLen = input.shape[0]; val outDim = bias.shape[0]
            val result = matMul(input, weight)
            // If matMul returns null, the !! throws here. It is caught below, so the caller gets
            // null.
            val resD = result!!.data; val biasD = bias.data
            // Adds the same bias vector to every row. Example: outDim 3 adds bias[0..2] to
            // elements 3, 4 and 5 for row 1.
            for (t in 0 until seqLen) for (o in 0 until outDim) resD[t * outDim + o] += biasD[o]
            return result
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Reshapes in place to [shape[0], product of the remaining dimensions]. Example: [2, 3, 4]
     * becomes [2, 12] with the elements in the same order.
     */
    @JvmStatic
    fun flattenToMatrix(tensor: SizeReducer) {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return
        try {
            // Tensors with zero or one dimension are left unchanged.
            if (tensor.shape.size <= 1) return
            var featureDim = 1
            for (i in 1 until tensor.shape.size) featureDim *= tensor.shape[i]
            // The new shape is assigned before newSize is computed, so shapeSize is given the
            // two-dimensional shape.
            tensor.shape = intArrayOf(tensor.shape[0], featureDim)
            val newSize = PlacementHelper.shapeSize(tensor.shape)
            val newData = FloatArray(newSize)
            // The element count stays the same, so the whole old buffer is copied into a new array
            // of the same size.
            System.arraycopy(tensor.data, 0, newData, 0, minOf(tensor.size, newSize))
            tensor.data = newData; tensor.size = newSize
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
        }
    }

    /**
     * Builds a [batch, 128, embDim] tensor by copying one row of embW for each token index that
     * PlacementHelper.tokenIndices produces from each string.
     */
    @JvmStatic
    fun lookupEmbeddings(tokens: Array<String>, embW: SizeReducer): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val batchSize = tokens.size; val embDim = embW.shape[1]
            // The sequence length is fixed at 128 regardless of the token string's length.
            val seqLen = 128
            val output = SizeReducer(intArrayOf(batchSize, seqLen, embDim))
            val oD = output.data; val eD = embW.data
            for (b in 0 until batchSize) {
                // indices needs at least 128 entries, each below embW's row count. Otherwise
                // indices[i] or the array copy throws, and the method returns null.
                val indices = PlacementHelper.tokenIndices(tokens[b])
                for (i in 0 until seqLen) {
                    // Copies one embedding row. Example: index 5 with embDim 64 copies elements
                    // 320 to 383.
                    val src = indices[i] * embDim; val dst = (b * seqLen + i) * embDim
                    System.arraycopy(eD, src, oD, dst, embDim)
                }
            }
            return output
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Adds a bias vector of length dim to every (batch, seq) position in place. Example: seq 5,
     * dim 4, element (1, 2, 3) is at (1*5+2)*4+3 = 31 and gets b[3].
     */
    @JvmStatic
    fun addBroadcastInPlace(tensor: SizeReducer, bias: SizeReducer) {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return
        try {
            val batch = tensor.shape[0]; val seq = tensor.shape[1]; val dim = tensor.shape[2]
            val d = tensor.data; val b = bias.data
            for (bIdx in 0 until batch) for (sIdx in 0 until seq) for (dIdx in 0 until dim) {
                d[(bIdx * seq + sIdx) * dim + dIdx] += b[dIdx]
            }
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
        }
    }

    /**
     * Reverses all three axes, so [b, m, n] becomes [n, m, b] and element (bi, mi, ni) moves to
     * (ni, mi, bi). Example: with shape [2, 3, 4], input index 6 at (0, 1, 2) goes to (2*3+1)*2+0
     * = 14.
     */
    @JvmStatic
    fun transpose3D(tensor: SizeReducer): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val b = tensor.shape[0]; val m = tensor.shape[1]; val n = tensor.shape[2]
            val out = SizeReducer(intArrayOf(n, m, b))
            val inD = tensor.data; val outD = out.data
            for (bi in 0 until b) for (mi in 0 until m) for (ni in 0 until n) {
                outD[(ni * m + mi) * b + bi] = inD[(bi * m + mi) * n + ni]
            }
            return out
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Swaps the two axes of a rows×cols tensor. Element (r, c) moves from r*cols+c to c*rows+r.
     * Example: in a 2×3 tensor, element (0, 2) moves from index 2 to index 4.
     */
    @JvmStatic
    fun transpose2d(tensor: SizeReducer): SizeReducer? {
        if (ExceptionGuard.isTracked(TensorUtils::class.java)) return null
        try {
            val rows = tensor.shape[0]; val cols = tensor.shape[1]
            val t = SizeReducer(intArrayOf(cols, rows))
            val src = tensor.data
            val dst = t.data
            for (r in 0 until rows) for (c in 0 until cols) dst[c * rows + r] = src[r * cols + c]
            return t
        } catch (e: Throwable) {
            ExceptionGuard.reportCrash(TensorUtils::class.java, e)
            return null
        }
    }

    /**
     * Flag bit 4 means the type is embedded and bit 8 means it is a type-table id. The embedded
     * type wins when both bits are set. This helper has no guard or catch, so the exception for
     * neither bit reaches the caller.
     */
    @JvmStatic
    fun valueParameterType(valueParameter: ProtoValueParameter, typeTable: TypeTable): ProtoType {
        val flags = valueParameter.flags
        val type: ProtoType
        if ((flags and 4) == 4) {
            type = valueParameter.type
        } else {
            if ((flags and 8) != 8) {
                throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
            type = typeTable.get(valueParameter.typeId)
        }
        return type
    }

    /**
     * Horizontal picker over the values 13..109. Remembered slots are created only on the first
     * composition and reused afterwards.
     */
    @JvmStatic
    fun numberPicker(
        modifier: Modifier,
        selected: Int,
        maxValue: Int,
        onValueChange: (Int) -> Unit,
        composer: Composer,
        changed: Int
    ) {
        // A Composer that is not a ComposerImpl makes this cast throw.
        val impl = composer as ComposerImpl
        impl.c0(1940681286)
        // changed and dirty hold one three-bit group per parameter: 0xe, 0x70, 0x380, 0x1c00 and
        // 0xe000. Only groups left at zero in changed are filled in here.
        var dirty = if ((changed and 0xe) == 0) (if (impl.f(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.d(selected)) 32 else 16)
        }
        val dirtyWithMin = (if ((changed and 0x380) == 0) dirty or (if (impl.d(13)) 256 else 128) else dirty) or 0xc00
        // Starts as the caller's maxValue, so when the body is skipped the recomposer receives
        // that value unchanged.
        var lastValue = maxValue
        // Skips the body when no input changed since the last composition
        if (((if ((changed and 0xe000) == 0) dirtyWithMin or (if (impl.h(onValueChange)) 16384 else 8192) else dirtyWithMin) and 0xb6db) == 9362 && impl.D()) {
            impl.U()
        } else {
            var selectedSlot = impl.O()
            val empty: a1_2 = androidx.compose.runtime.n.a
            if (selectedSlot === empty) {
                selectedSlot = b_2.v(selected)
                impl.l0(selectedSlot)
            }
            val selectedState = selectedSlot as g1_2
            // Both sizes go to every item. itemHeight also goes into the box modifier, and
            // itemWidth sets the list padding.
            val itemWidth = 70f
            val itemHeight = 60f
            var valuesSlot = impl.O()
            if (valuesSlot === empty) {
                // 97 values, 13 through 109 inclusive. The list index of a value is value - 13.
                valuesSlot = (13..109).toList()
                impl.l0(valuesSlot)
            }
            val values = valuesSlot as List<Int>
            var snapIndexSlot = impl.O()
            if (snapIndexSlot === empty) {
                snapIndexSlot = b_2.v(0)
                impl.l0(snapIndexSlot)
            }
            val snapIndexState = snapIndexSlot as g1_2
            // The initial scroll position puts the selected value first in the list. Example:
            // selected 20 gives index 7.
            val listState = ListStates.rememberScrollState(selected - 13, impl, 2)
            var centeredSlot = impl.O()
            if (centeredSlot === empty) {
                // The centred-index holder is built once from listState and the initial selected
                // value.
                centeredSlot = b_2.p(CenteredItemIndex(listState, selected, 1))
                impl.l0(centeredSlot)
            }
            val centeredIndex = centeredSlot as k3_2
            val keys = arrayOf<Any?>(selectedState, selected, onValueChange, listState, 13, snapIndexState)
            var keysChanged = false
            // Uses or rather than ||, so every one of the six keys is passed to impl.f even after
            // one has reported a change.
            for (i in 0 until 6) {
                keysChanged = keysChanged or impl.f(keys[i])
            }
            var initialEffect = impl.O()
            // The initial-scroll effect is rebuilt and restarted whenever any of the six keys
            // changes.
            if (keysChanged || initialEffect === empty) {
                val effect = InitialScrollEffect(selected, onValueChange, listState, selectedState, snapIndexState, null)
                impl.l0(effect)
                initialEffect = effect
            }
            // Three effects are registered in this order: the initial scroll keyed on Unit, the
            // centred-value effect, and the scroll-stop effect keyed on listState.
            b_2.f(impl, Unit, initialEffect as Function2<Any?, Any?, Any?>)
            // This effect is keyed on the centred item's index, so it restarts each time a
            // different item becomes centred.
            b_2.f(
                impl, (centeredIndex.value as Number).toInt(),
                CenteredValueEffect(values, selected, onValueChange, snapIndexState, centeredIndex, selectedState, null)
            )
            b_2.f(impl, listState, ScrollStopEffect(listState, values, selected, onValueChange, snapIndexState, centeredIndex, selectedState, null))
            val boxModifier = androidx.compose.foundation.layout.c_2.f(modifier, itemHeight)
            val measurePolicy = BoxMeasurePolicies.policyFor(Alignments.contentAlignment, false)
            val keyHash = impl.T.hashCode()
            val localMap = impl.l()
            val materialized = ModifierMaterializer.materialize(impl, boxModifier)
            val nodeCompanion = UiNode.companion
            val factory = NodeCompanion.factory
            impl.e0()
            // A new layout node is created only while inserting; otherwise the existing node is
            // reused.
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.o0()
            }
            val update = NodeSetup.applyPolicies(nodeCompanion, impl, measurePolicy, impl, localMap)
            if (impl.S || impl.O() != keyHash) {
                NodeSetup.applyKeyHash(keyHash, impl, keyHash, update)
            }
            b_2.D(impl, materialized, NodeCompanion.setModifier)
            val anchor = SnapAnchor.instance
            // The snap info is rebuilt when listState differs from the previous composition.
            val stateChanged = impl.f(listState)
            var snapInfoSlot = impl.O()
            if (stateChanged || snapInfoSlot === empty) {
                snapInfoSlot = ListSnapInfo(listState, anchor)
                impl.l0(snapInfoSlot)
            }
            val snapInfo = snapInfoSlot as SnapInfo
            val snapThreshold = SnapDefaults.threshold
            val density = impl.j(Locals.density)
            val decay = DecaySpecs.rememberDecay(impl)
            val infoOrDecayChanged = impl.f(snapInfo) or impl.f(decay)
            // Non-short-circuit or ensures density, snap info and decay are all passed to impl.f
            // on every composition.
            val anyChanged = impl.f(density) or infoOrDecayChanged
            var flingSlot = impl.O()
            // The snapping fling is rebuilt when the snap info, decay spec or density changes.
            if (anyChanged || flingSlot === empty) {
                val spring = AnimationSpecs.spring(0.0f, 400.0f, null, 5)
                flingSlot = SnapFling(snapInfo, decay, spring)
                impl.l0(flingSlot)
            }
            val fling = flingSlot as SnapFling
            // 2 × 70 = 140 of padding.
            val padding = androidx.compose.foundation.layout.a_2.a(itemWidth * 2, 2)
            // Lays out the values as a row driven by listState, using the snapping fling and the
            // side padding. PickerItemsContent draws each value with the shared selected state.
            ItemRows.itemRow(
                androidx.compose.foundation.layout.c_2.c, listState, padding, null, null, fling, false, null,
                PickerItemsContent(values, itemWidth, itemHeight, selectedState), impl, 390, 440
            )
            impl.p(true)
            // This value is handed to the recompose scope below and used as maxValue when the
            // picker recomposes.
            lastValue = 109
        }
        // When no scope is returned, no recomposer is registered and the function ends here.
        val scope = impl.t() ?: return
        // Registers how to recompose this picker with its inputs when only this scope is
        // invalidated.
        scope.d = NumberPickerRecomposer(modifier, selected, lastValue, onValueChange, changed)
    }

    /**
     * Wraps a single hint string into a one-element set.
     */
    @JvmStatic
    fun contentTypeOf(contentHint: String): AndroidContentType {
        return AndroidContentType(setOf(contentHint))
    }

    /**
     * Selected items are drawn at 30sp bold on a light fill. Other items are drawn at 17sp regular
     * on the default background.
     */
    @JvmStatic
    fun pickerItem(
        value: Int,
        selected: Boolean,
        width: Float,
        height: Float,
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val impl = composer as ComposerImpl
        impl.c0(267266200)
        var dirty = if ((changed and 0xe) == 0) (if (impl.d(value)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (impl.g(selected)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (impl.c(width)) 256 else 128)
        }
        val usedModifier: Modifier
        // Skips the body when no input changed since the last composition
        if ((((if ((changed and 0x1c00) == 0) dirty or (if (impl.c(height)) 2048 else 1024) else dirty) or 0x6000) and 0xb6db) == 9362 && impl.D()) {
            impl.U()
            // On a skip, the caller's modifier is kept for the recomposer.
            usedModifier = modifier
        } else {
            val defaultModifier = ModifierCompanion.instance
            // The box is sized from ModifierCompanion.instance with width and height, not from the
            // modifier parameter.
            val sized = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.s(defaultModifier, width), height)
            val corner = 8f
            // The same 8-unit rounded shape is used for both the clip and the background, followed
            // by 4 of padding.
            val background = androidx.compose.foundation.layout.a_2.m(
                androidx.compose.foundation.a_2.b(
                    Clipping.clip(sized, RoundedShapes.rounded(corner)),
                    if (selected) ColorParser.parse("#F6F6F6") else Colors.background,
                    RoundedShapes.rounded(corner)
                ), 4
            )
            val measurePolicy = BoxMeasurePolicies.policyFor(Alignments.contentAlignment, false)
            val keyHash = impl.T.hashCode()
            val localMap = impl.l()
            val materialized = ModifierMaterializer.materialize(impl, background)
            val nodeCompanion = UiNode.companion
            val factory = NodeCompanion.factory
            impl.e0()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.o0()
            }
            val update = NodeSetup.applyPolicies(nodeCompanion, impl, measurePolicy, impl, localMap)
            if (impl.S || impl.O() != keyHash) {
                NodeSetup.applyKeyHash(keyHash, impl, keyHash, update)
            }
            b_2.D(impl, materialized, NodeCompanion.setModifier)
            val text = value.toString()
            val fontSize = UnitMath.sp(if (selected) 30 else 17)
            val weight = if (selected) FontWeights.bold else FontWeights.regular
            val color: Long
            if (selected) {
                // The SDK's configured mainColor wins when it is set; otherwise the highlight
                // colour is used.
                val mainColor = Quatano.Companion.a().mainColor
                color = if (mainColor != null) ColorParser.parse(mainColor) else Colors.highlight
            } else {
                color = Colors.foreground
            }
            Labels.text(text, null, color, fontSize, weight, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, impl, 0, 0, 261034)
            impl.p(true)
            // The recomposer then receives ModifierCompanion.instance rather than the modifier
            // that was passed in.
            usedModifier = defaultModifier
        }
        val scope = impl.t()
        if (scope != null) {
            scope.d = PickerItemRecomposer(value, selected, width, height, usedModifier, changed)
        }
    }

    /**
     * Returns the same decoder as a JsonDecoder. Any other Decoder causes an IllegalStateException
     * that names its actual class.
     */
    @JvmStatic
    fun asJsonDecoder(decoder: Decoder): JsonDecoder {
        val jsonDecoder = decoder as? JsonDecoder
        if (jsonDecoder == null) {
            throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " + decoder::class
            )
        }
        return jsonDecoder
    }

    /**
     * Returns the same encoder as a JsonEncoder. Any other Encoder causes an IllegalStateException
     * that names its actual class.
     */
    @JvmStatic
    fun asJsonEncoder(encoder: Encoder): JsonEncoder {
        val jsonEncoder = encoder as? JsonEncoder
        if (jsonEncoder == null) {
            throw IllegalStateException(
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " + encoder::class
            )
        }
        return jsonEncoder
    }

    /**
     * Adds the whole pages before the current one to the rounded part-page offset. Example: page
     * 2, stride 300, fraction 0.25 gives 600 + 75 = 675. The page index is widened to Long before
     * multiplying.
     */
    @JvmStatic
    fun absoluteScrollOffset(pageState: PageScrollState): Long {
        val pagesOffset = pageState.currentPage().toLong() * pageState.pageStride()
        return UnitMath.roundToLong(pageState.scrollPosition.offsetFraction() * pageState.pageStride()) + pagesOffset
    }

    /**
     * Removes every stored key except the two named ones. When the store has no preferences, an
     * empty map is used and nothing is removed.
     */
    @JvmStatic
    fun clearPushPreferences(context: Context) {
        val store = PushPreferenceStores.open(context)
        val preferences: SharedPreferences? = store.preferences
        val all: Map<String, *> = preferences?.all ?: HashMap<String, Any>()
        if (!all.isEmpty() && !all.keys.isEmpty()) {
            for (key in all.keys) {
                if ("push_kit_auto_init_enabled" == key || "_proxy_init" == key) {
                    continue
                }
                store.remove(key)
            }
        }
    }

    /**
     * A null argument or one that is not an AndroidContentType makes the cast throw.
     */
    @JvmStatic
    fun contentHintArray(contentType: ContentType?): Array<String> {
        return (contentType as AndroidContentType).b.toTypedArray()
    }

    /**
     * Accepts a descriptor whose short name is listed when its qualified name is also listed and
     * it has no value parameters. Otherwise only built-in descriptors can pass, by recursing until
     * some overridden descriptor qualifies. Non-built-ins return false.
     */
    @JvmStatic
    fun hasSpecialPropertyName(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
        if (!SpecialPropertyNames.shortNames.contains(callableMemberDescriptor.name)) {
            return false
        }
        if (!SpecialPropertyNames.qualifiedNames.contains(DescriptorNames.qualifiedNameOrNull(callableMemberDescriptor))
            || !callableMemberDescriptor.valueParameters.isEmpty()
        ) {
            if (!BuiltIns.isBuiltIn(callableMemberDescriptor)) {
                return false
            }
            return callableMemberDescriptor.overriddenDescriptors.any { hasSpecialPropertyName(it) }
        }
        return true
    }

    /**
     * Starts from true, so a null intent or one whose extras throw when read is reported as a
     * bomb. A SafeIntent takes its answer from intent.e().
     */
    @JvmStatic
    fun hasIntentBomb(intent: Intent?): Boolean {
        var bomb = true
        if (intent == null) {
            SecureLog.log("IntentUtils", "intent is null")
        } else if (intent is SafeIntent) {
            val pattern = SecureLog.pattern
            if (!TextUtils.isEmpty("safe intent")) {
                Log.i("SecurityComp10200303: " + "IntentUtils", SecureLog.sanitize("safe intent", false))
            }
            bomb = intent.e()
        } else {
            try {
                // Reading any extra forces the extras bundle to be unpacked, which throws for
                // malformed content.
                intent.getStringExtra("ANYTHING")
                bomb = false
            } catch (e: Throwable) {
                // reading an extra from a malformed intent throws
            }
        }
        // Logged for every true result, including the null-intent case.
        if (bomb) {
            SecureLog.log("IntentUtils", "hasIntentBomb")
        }
        return bomb
    }

    /**
     * Passes context, the DEFAULT start mode and block to a FutureLaunchResolver, and returns
     * FutureAdapter's future for it.
     */
    @JvmStatic
    fun launchFuture(context: CoroutineContext, block: Function2<*, *, *>): ResultFuture {
        val start = CoroutineStart.DEFAULT
        return FutureAdapter.getFuture(FutureLaunchResolver(context, start, block))
    }

    /**
     * Flag 0x100 selects the embedded outer type and 0x200 selects a type-table id, with the
     * embedded type taking precedence. With neither flag the result is null, not an exception.
     */
    @JvmStatic
    fun outerType(type: ProtoType, typeTable: TypeTable): ProtoType? {
        val flags = type.flags
        return if ((flags and 0x100) == 256) type.outerType
        else if ((flags and 0x200) == 512) typeTable.get(type.outerTypeId)
        else null
    }

    /**
     * An embedded receiver is checked first, then flag 0x40 for a type-table id. A function with
     * neither has no receiver and gets null.
     */
    @JvmStatic
    fun receiverType(function: ProtoFunction, typeTable: TypeTable): ProtoType? {
        return if (function.hasReceiverType()) function.receiverType
        else if ((function.flags and 0x40) == 64) typeTable.get(function.receiverTypeId)
        else null
    }

    @JvmStatic
    fun reluInPlaceUnused() = Unit

    /**
     * Flag 8 means an embedded return type and 0x10 means a type-table id, with the embedded type
     * taking precedence. When neither is set, the function throws instead of returning null.
     */
    @JvmStatic
    fun functionReturnType(function: ProtoFunction, typeTable: TypeTable): ProtoType {
        val flags = function.flags
        val returnType: ProtoType
        if ((flags and 8) == 8) {
            returnType = function.returnType
        } else {
            if ((flags and 0x10) != 16) {
                throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
            returnType = typeTable.get(function.returnTypeId)
        }
        return returnType
    }

    /**
     * Uses the same flag bits as the function case, 8 for embedded and 0x10 for a table id, and
     * throws when neither is set.
     */
    @JvmStatic
    fun propertyReturnType(property: ProtoProperty, typeTable: TypeTable): ProtoType {
        val flags = property.flags
        val returnType: ProtoType
        if ((flags and 8) == 8) {
            returnType = property.returnType
        } else {
            if ((flags and 0x10) != 16) {
                throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
            returnType = typeTable.get(property.returnTypeId)
        }
        return returnType
    }
}
