/*
 * Top-level helpers for several subsystems. Two suspend functions build an endpoint URL and run a
 * timed fetch on the IO dispatcher, the first one only after waiting for readiness. Others build
 * types from descriptor-backed classifiers and check call arguments, throwing OverloadError with
 * readable messages. The rest size bitmaps, keep pooling listener holders in view tags, copy sets
 * in insertion order, and turn Firebase multi-factor records into MultiFactorInfo objects.
 */
package app.util6

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import app.bridge2.ReferenceCleaner
import app.builders.Container
import app.descriptors.ClassRef
import app.descriptors.ClassSet
import app.expressions.ArgumentCountResult
import app.expressions.ArgumentResultOk
import app.expressions.ArgumentType
import app.expressions.ArgumentTypeResult
import app.expressions.OverloadError
import app.ui.util.BaseFunction
import app.layout.LayoutInfo
import app.names.FqName
import app.pooling.PoolingContainerListenerHolder
import app.reflect.Classifier
import app.reflect.TypeArgument
import app.reflect.TypeVariance
import app.reflectimpl.ClassifierRef
import app.reflectimpl.SimpleType
import app.runtime.UnsupportedClassifierException
import app.types.KotlinTypeFactory
import app.types.TypeAttributes
import app.types.TypeProjection
import app.types.Variance
import app.views.queue
import com.appodeal.ads.a5_2
import com.appodeal.ads.l_2
import com.appodeal.ads.m1_2
import com.appodeal.ads.network.AppodealEndpoints
import com.appodeal.ads.network.NetworkStatus
import com.appodeal.ads.utils.session.o_2
import com.appodeal.ads.y5_2
import com.appodeal.ads.z_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzagz
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.linphone.R

/**
 * Starts null, so readers must handle that case.
 */
var sharedInstance: ReferenceCleaner? = null

/**
 * Waits for readiness, then fetches baseUrl/e() on the IO dispatcher and returns the outcome as a
 * Result.
 */
suspend fun z_2.fetchEndpointData(): Result<Any?> {
    // Only l_2 receivers wait for a non-null session value; every receiver waits for connectivity
    // below.
    if (this is l_2) {
        // Wait until the session is available
        o_2.b.a.j.first { it != null }
    }

    // Wait for network connectivity
    NetworkStatus.networkStateFlow.first { it.isConnected() }

    // The 10,000 ms limit applies only to an m1_2 whose a() is non-null; everything else,
    // including an m1_2 with null a(), gets 20,000 ms.
    val cto = when (this is m1_2 && this.a() != null) {
        true -> 10_000L
        else -> 20_000L
    }

    // An a5_2 whose c() is non-null supplies the base; otherwise the active endpoint is used.
    val baseUrl = (this as? a5_2)?.c()
        ?: AppodealEndpoints.getActiveEndpoint()
    val endpoint = "$baseUrl/${this.e()}"

    // The blocking work runs on Dispatchers.IO, and the caller resumes on its own context with the
    // Result.
    return withContext(Dispatchers.IO) {
        fetchWithTimeout(cto, this@fetchEndpointData, this@fetchEndpointData, endpoint)
    }
}

/**
 * Unlike fetchEndpointData, there is no readiness wait and no timeout choice; the path is always l
 * under the active endpoint.
 */
suspend fun y5_2.fetchEndpointResponse(): Result<Any?> {
    val endpoint = "${AppodealEndpoints.getActiveEndpoint()}/$l"
    return withContext(Dispatchers.IO) {
        fetchWithTimeout(this@fetchEndpointResponse, this@fetchEndpointResponse, endpoint)
    }
}

/**
 * Finalizes the backing items and returns [Container.EMPTY] when they hold nothing.
 */
inline fun Container.clearIfEmpty(): Container {
    val items = items
    // build() runs before the size check, and it runs even when EMPTY is returned.
    items.build()
    return if (items.size <= 0) Container.EMPTY
    else this
}

/**
 * Walks each holder's listeners from last to first; a view without a holder gets an empty one
 * stored in its tag as a side effect.
 */
fun View.notifyPoolingContainersDetached() {
    for (child in this.queue()) {
        val listeners = child.getPoolingContainerListener().listeners
        for (i in listeners.lastIndex downTo 0) {
            listeners[i].owner.release()
        }
    }
}

/**
 * Throws UnsupportedClassifierException unless the classifier is backed by a descriptor, and
 * IllegalArgumentException on an argument-count mismatch, e.g. 2 type parameters but 1 argument.
 */
fun Classifier.createSimpleType(
    arguments: List<TypeArgument>,
    nullable: Boolean,
    annotations: List<Annotation>,
): SimpleType {
    val cd = (this as? ClassifierRef)?.getDescriptor()
        ?: throw UnsupportedClassifierException("Cannot create type for an unsupported classifier: $this (${this.javaClass})")

    val constructor = cd.typeConstructor()
    if (constructor.parameters.size != arguments.size) {
        throw IllegalArgumentException("Class declares ${constructor.parameters.size} type parameters, but ${arguments.size} were provided.")
    }

    val descriptorAnnotations = when (annotations.isEmpty()) {
        true -> TypeAttributes.EMPTY
        else -> TypeAttributes.EMPTY
    }

    return SimpleType(
        KotlinTypeFactory.simpleType(
            arguments.mapIndexed { index, it ->
                val type = (it.type as SimpleType?)?.kotlinType
                // With a variance, the argument's type must be non-null or !! throws; with null
                // variance, the projection is built from the constructor parameter at the same
                // index.
                val typeProjection = it.variance?.let { variance ->
                    TypeProjection(
                        type!!,
                        when (variance) {
                            TypeVariance.INVARIANT -> Variance.INVARIANT
                            TypeVariance.IN -> Variance.IN_VARIANCE
                            TypeVariance.OUT -> Variance.OUT_VARIANCE
                        }
                    )
                } ?: TypeProjection(
                    constructor.parameters[index]
                )

                typeProjection
            },
            descriptorAnnotations,
            constructor,
            nullable
        ),
        null
    )
}

/**
 * Linear scan that returns the first class whose fqName() equals fqName, or null when none does.
 */
fun ClassSet.findClassByFqName(fqName: FqName): ClassRef? =
    find { it.fqName() == fqName }

fun Bitmap.getBitmapSize(): Int {
    check(!isRecycled) { "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config" }
    // If allocationByteCount throws, the size is estimated as width × height × bytes per pixel,
    // e.g. a 100×50 RGB_565 bitmap gives 10,000; configs not listed count as 4.
    return try {
        allocationByteCount
    } catch (e: Exception) {
        // Estimate from the dimensions and the bytes per pixel of the config.
        width * height * when {
            config === Bitmap.Config.ALPHA_8 -> 1
            config === Bitmap.Config.RGB_565 || config === Bitmap.Config.ARGB_4444 -> 2
            config === Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
    }
}

/**
 * Returns the error without throwing it; argument types A and B end the message with "A, B.".
 */
fun noMatchingOverloadError(functionName: String, argumentTypes: ArrayList<ArgumentType>): OverloadError =
        if (argumentTypes.isEmpty()) {
            OverloadError(null, "Function requires non empty argument list.")
        } else {
            OverloadError(
                    null,
                    "Function has no matching overload for given argument types: " +
                            argumentTypes.joinToString(separator = ", ") { it.toString() } + "."
            )
        }

/**
 * Duplicates collapse into one entry, and insertion order is not kept.
 */
fun <T> newHashSetOf(vararg elements: T): HashSet<T> = elements.toCollection(HashSet(mapCapacity(elements.size)))

fun View.getPoolingContainerListener(): PoolingContainerListenerHolder {
    // The holder is stored under a fixed tag id, so repeated calls on one view return the same
    // holder.
    val getTag = this.getTag(R.id.pooling_container_listener_holder_tag)
    var holder = getTag as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        this.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

operator fun ClassSet.contains(fqName: FqName): Boolean = findClass(fqName) != null

/**
 * Returns a copy without the element; the flag stops matching after one hit, and the receiver is
 * left unchanged.
 */
infix fun <T> Set<T>.minusElement(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size))
    var removed = false
    return this.filterTo(result) { if (!removed && it == element) { removed = true; false } else true }
}

fun <T> setOfElements(vararg elements: T): Set<T> {
    // Keeps first-seen order, e.g. (b, a, b) yields b, a.
    return elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))
}

operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    val elementCount = if (elements is Collection<*>) elements.size else null
    // Without a known size, capacity assumes twice the receiver: a 3-element set plus a 2-element
    // list sizes for 5, but plus a non-Collection Iterable it sizes for 6.
    val result = LinkedHashSet<T>(mapCapacity(if (elementCount != null) this.size + elementCount else this.size * 2))
    // Receiver elements go in first and keep their order; duplicates in elements are skipped.
    result.addAll(this)
    result.addAll(elements)
    return result
}

operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

fun <T> setOfSingle(element: T): Set<T> = java.util.Collections.singleton(element)

/**
 * Integer average of the item sizes plus spacing: sizes 3 and 4 with spacing 2 give 7 / 2 + 2 = 5;
 * empty items throw ArithmeticException.
 */
fun LayoutInfo.averageValue(): Int =
        items.indices.sumBy { items[it].size } / items.size +
                spacing

/**
 * Returns only when the arguments match; otherwise throws OverloadError for a count mismatch or a
 * type mismatch that casting cannot resolve.
 */
fun BaseFunction.validateArguments(arguments: ArrayList<ArgumentType>) {
    val result = matchArguments(arguments) { expected, actual -> expected == actual }

    when (result) {
        is ArgumentResultOk -> return
        is ArgumentCountResult -> {
            // A variadic last parameter turns the expected count into a minimum.
            val extra = if (declaredArguments().lastOrNull()?.isVariadic == true) "At least" else "Exactly"
            val expected = result.expected
            throw OverloadError(null, "$extra $expected argument(s) expected.")
        }
        is ArgumentTypeResult -> {
            // A cast-aware retry gets a second chance; the error still reports the expected and
            // actual types from the exact match.
            when (matchArgumentsWithCast(arguments)) {
                ArgumentResultOk -> return
                else -> throw OverloadError(null, "Invalid argument type: expected ${result.expected}, got ${result.actual}.")
            }
        }
    }
}

/** Returns the [MultiFactorInfo] that corresponds to the given [zzagz].  */
fun toMultiFactorInfo(mfaInfo: zzagz?): MultiFactorInfo? {
    // A non-empty zze() is checked first, so a record with both zze() and zzb() becomes a
    // PhoneMultiFactorInfo; a record with neither becomes null.
    return if (mfaInfo == null) {
        null
    } else if (!TextUtils.isEmpty(mfaInfo.zze())) {
        PhoneMultiFactorInfo(
                mfaInfo.zzd(),
                mfaInfo.zzc(),
                mfaInfo.zza(),
                Preconditions.checkNotEmpty(mfaInfo.zze())
        )
    } else if (mfaInfo.zzb() != null) {
        TotpMultiFactorInfo(
                mfaInfo.zzd(),
                mfaInfo.zzc(),
                mfaInfo.zza(),
                Preconditions.checkNotNull(mfaInfo.zzb(), "totpInfo cannot be null.")
        )
    } else null
}

/** Converts a list of [zzagz] to a list of [MultiFactorInfo]  */
fun toMultiFactorInfoList(mfaInfos: List<zzagz>?): ArrayList<MultiFactorInfo> {
    val multiFactorInfos = ArrayList<MultiFactorInfo>()
    // Null or empty input gives an empty list; records that convert to null are skipped, and the
    // rest keep their order.
    if (mfaInfos != null && mfaInfos.isNotEmpty()) {
        for (mfaInfo in mfaInfos) {
            val multiFactorInfo = toMultiFactorInfo(mfaInfo)
            if (multiFactorInfo != null) {
                multiFactorInfos.add(multiFactorInfo)
            }
        }
    }
    return multiFactorInfos
}
