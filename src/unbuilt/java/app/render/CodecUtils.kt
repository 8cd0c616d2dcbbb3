/*
 * Groups a decoder base class with unrelated static helpers. The instance methods send each
 * indexed element read to the matching plain read, so a subclass supplies only B, h, i and q. The
 * plain reads j, k, l, r, t and x throw through throwUnsupportedDecode unless overridden. c
 * returns this instance and b does nothing, so nested reads reuse the same decoder. The companion
 * holds helpers for view alpha and flags with reflective fallbacks, composition setup for a
 * back-stack entry, ad type names, hex writing, model config parsing and file preparation,
 * drawable rasterising and RSA encryption.
 */
package app.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.navigation.compose.BackStackEntryIdViewModel

import com.appodeal.ads.modules.common.internal.adtype.AdType

import fh.l_2

import java.io.File
import java.lang.reflect.Field
import java.security.GeneralSecurityException
import java.security.PublicKey
import java.security.interfaces.RSAPublicKey
import java.util.ArrayList

import javax.crypto.Cipher

import kotlin.math.roundToInt

import org.json.JSONException
import org.json.JSONObject

/**
 * Abstract because B, h, i and q have no body; everything else has a default, most of which either
 * forwards or throws.
 */
abstract class CodecUtils : qa0.c_2, qa0.a_2 {
    /**
     * Ignores descriptor and index and delegates to t, so this read throws unless a subclass
     * overrides t.
     */
    override fun A(descriptor: pa0.g_2, index: Int): Float = t()
    abstract override fun B(): Byte
    override fun C(descriptor: pa0.g_2, index: Int): Long = h()
    /**
     * Takes the element's own descriptor from d(index) and passes it to w, which returns this
     * instance, so the element is read by the same decoder.
     */
    override fun D(descriptor: ra0.c1_2, index: Int): qa0.c_2 =
        w(descriptor.d(index))
    /**
     * Ignores index and previousValue and decodes afresh with e, so any earlier value is replaced
     * rather than merged.
     */
    override fun <T> E(
        descriptor: pa0.g_2,
        index: Int,
        deserializer: na0.b_2<T>,
        previousValue: T?
    ): T = e(deserializer)
    /**
     * The Nothing return type lets each unsupported read below use this call as its whole body;
     * the message names the runtime class of the concrete decoder.
     */
    fun throwUnsupportedDecode(): Nothing =
        throw na0.i_2("${this::class} can't retrieve untyped values")
    override fun b(descriptor: pa0.g_2) {}
    override fun c(descriptor: pa0.g_2): qa0.a_2 = this

    /**
     * The first NoSuchMethodError clears the shared flag, so later calls on any instance go
     * straight to View.getAlpha without retrying t9.a0_2.
     */
    fun getViewAlpha(view: View): Float {
        if (sViewAlphaSupported) {
            try {
                return t9.a0_2.a(view)
            } catch (e: NoSuchMethodError) {
                sViewAlphaSupported = false
            }
        }
        return view.getAlpha()
    }
    /**
     * Shares the flag with getViewAlpha, so a NoSuchMethodError in either the getter or the setter
     * switches both to the plain View methods.
     */
    fun setViewAlpha(view: View, alpha: Float) {
        if (sViewAlphaSupported) {
            try {
                t9.a0_2.b(view, alpha)
                return
            } catch (e: NoSuchMethodError) {
                sViewAlphaSupported = false
            }
        }
        view.setAlpha(alpha)
    }
    /**
     * The reflective lookup runs at most once: the looked-up flag is set even when the field is
     * missing, after which sViewFlagsField stays null and every call does nothing.
     */
    fun setViewFlags(view: View, flags: Int) {
        if (!sViewFlagsFieldLooked) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags");
                sViewFlagsField?.setAccessible(true);
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            sViewFlagsFieldLooked = true;
        }
        if (sViewFlagsField != null) {
           try {
               // Example: current flags 0x1C and flags 0x8 give 0x1C and not 0xC = 0x10, then or
               // 0x8 = 0x18; any bits of flags outside 0xC are ORed in as well.
               val curFlags: Int = (sViewFlagsField?.getInt(view) ?: 0);
               // Replaces the visibility bits (0xC) of the view's flags.
               sViewFlagsField!!.setInt(view, curFlags and 12.inv() or  flags);
           } catch (e: IllegalAccessException) {}
        }
    }

    companion object {
        /**
         * Shared by all instances; starts true and is only ever set to false.
         */
        @JvmField
        var sViewAlphaSupported: Boolean = true
        @JvmField
        var sViewFlagsField: Field? = null
        @JvmField
        var sViewFlagsFieldLooked = false

        /**
         * The second argument is fixed at 1.0f, so 0.5f gives w3.d_2(0.5f, 1.0f).
         */
        @JvmStatic
        fun pairWithOne(value: Float): w3.d_2 = w3.d_2(value, 1.0f)

        @Composable
        @JvmStatic
        fun ProvideLocalsAndContent(
            navEntry: x8.i_2,
            stateHolder: u1.d_2,
            content: @Composable () -> Unit
        ) {
            // Each of the three provided values is built from the same navEntry, and they are in
            // place before BackStackEntryContent runs.
            CompositionLocalProvider(
                j6.a_2.a.b(navEntry),
                g6.a_2.a.b(navEntry),
                l9.a_2.a.b(navEntry),
            ) {
                BackStackEntryContent(stateHolder, content)
            }
        }

        @Composable
        @JvmStatic
        fun BackStackEntryContent(
            stateHolder: u1.d_2,
            content: @Composable () -> Unit
        ) {
            // remember keeps one initializer across recompositions; it is registered below as the
            // creator for BackStackEntryIdViewModel.
            val idInitializer = remember { r0.a_2(18) }

            // An owner must be present in the current composition; without one, composing the
            // entry fails with IllegalStateException.
            val viewModelStoreOwner = j6.a_2.a(currentComposer)
                ?: throw IllegalStateException(
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                )
            val modelClass = BackStackEntryIdViewModel::class
            val factoryBuilder = i6.e_2(0)
            factoryBuilder.a(BackStackEntryIdViewModel::class, idInitializer)
            // Passes the owner, the view model class, a null key, the built factory and either the
            // owner's default creation extras or i6.a_2.b when it has no default factory.
            val idViewModel = fw.c_2.f(
                viewModelStoreOwner,
                modelClass,
                null,
                factoryBuilder.b(),
                if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                    viewModelStoreOwner.defaultViewModelCreationExtras
                } else {
                    i6.a_2.b
                }
            ) as BackStackEntryIdViewModel
            // The view model receives a reference to the state holder first; then stateHolder.c is
            // called with the view model's id and the content.
            idViewModel.setSaveableStateHolderRef(z8.a_2(stateHolder))

            stateHolder.c(idViewModel.id, content)
        }

        @JvmStatic
        fun adTypeName(type: AdType): String? = when (type) {
            AdType.Interstitial -> "interstitial"
            AdType.Rewarded -> "rewarded_video"
            AdType.Banner -> "banner"
            AdType.Mrec -> "mrec"
            AdType.Native -> "native"
            else -> null
        }

        @JvmStatic
        fun checkHyphenAt(i: Int, shortString: String) {
            require(shortString[i] == '-') {
                "Expected '-' (hyphen) at index $i, but was '${(shortString[i])}'"
            }
        }

        // Writes the lowest `length` bytes as hex digits, filling the slice from its end backwards.
        @JvmStatic
        fun Long.toHexSlice(bytes: ByteArray, offset: Int, length: Int) {
            // Each lookup packs two output bytes: its low byte goes to the later slot and the next
            // byte to the earlier one. With offset 0 and length 2, the lowest byte fills indexes 3
            // and 2 and the next fills 1 and 0, so 2*length bytes are written and higher bytes of
            // the Long are ignored.
            var value = this
            var hexEndIndex = length * 2 + offset
            for (byteIndex in 0 until length) {
                val hexValue = z90.d_2.a[(value and 0xffL).toInt()]
                bytes[hexEndIndex - 1] = hexValue.toByte()
                hexEndIndex -= 2
                bytes[hexEndIndex] = (hexValue shr 8).toByte()
                value = value shr 8
            }
        }

        @JvmStatic
        fun parseModelConfig(json: JSONObject?): gh.f_2? {
            var config: gh.f_2? = null
            if (json != null) {
                try {
                    val useCase = json.getString("use_case")
                    val assetUri = json.getString("asset_uri")
                    val rulesUri = json.optString("rules_uri", null)
                    val versionId = json.getInt("version_id")
                    val manager = gh.h_2.a
                    val thresholdsArray = json.getJSONArray("thresholds")
                    var thresholds: FloatArray?
                    if (!rh.a_2.b(gh.h_2::class.java)) {
                        try {
                            if (!rh.a_2.b(manager) && thresholdsArray != null) {
                                try {
                                    val values = FloatArray(thresholdsArray.length())
                                    thresholds = values
                                    val length = thresholdsArray.length()
                                    for (index in 0 until length) {
                                        try {
                                            values[index] = thresholdsArray.getString(index).toFloat()
                                        } catch (e: JSONException) {
                                        }
                                    }
                                } catch (e: Throwable) {
                                    rh.a_2.a(manager, e)
                                    thresholds = null
                                }
                            } else {
                                thresholds = null
                            }
                        } catch (e: Throwable) {
                            rh.a_2.a(gh.h_2::class.java, e)
                            thresholds = null
                        }
                    } else {
                        thresholds = null
                    }
                    config = gh.f_2(useCase, assetUri, rulesUri, versionId, thresholds)
                } catch (e: Exception) {
                }
            }
            return config
        }

        @JvmStatic
        fun checkInjected(
            key: Class<*>, instance: Any?
        ) {
            if (instance == null) {
                throw IllegalStateException(key.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun checkProvidesNonNull(instance: Any?) {
            if (instance == null) {
                throw NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method",
                )
            }
        }

        @JvmStatic
        fun drawableToBitmap(
            drawable: Drawable,
            bitmapConfig: Bitmap.Config?,
            size: cb.g_2,
            scale: cb.f_2,
            allowInexactSize: Boolean
        ): Bitmap {
            // Fast path: if the input drawable is already a bitmap, we might be able to return it as-is.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap

                // Reuse the bitmap only if its config already matches the requested one.
                if (bitmap.config == (if (bitmapConfig != null && bitmapConfig != Bitmap.Config.HARDWARE) bitmapConfig else Bitmap.Config.ARGB_8888)) {
                    if (allowInexactSize) {
                        return bitmap
                    }

                    // Fast path: If the input drawable is a bitmap with the exact required size, return it as-is.
                    val width = bitmap.width
                    val height = bitmap.height
                    // When size equals cb.g_2.c, the source dimensions are used as the target, so
                    // computeScale returns 1.0 and the bitmap is reused.
                    val original = cb.g_2.c
                    if (DrawableUtils.computeScale(
                            width,
                            height,
                            if (size == original) bitmap.width else eb.f_2.d(size.a, scale),
                            if (size == original) bitmap.height else eb.f_2.d(size.b, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // Slow path: if the input is not a bitmap or it cannot be reused, draw it into a new bitmap.
            // Ensure we have a mutable drawable.
            val mutableDrawable = drawable.mutate()

            // A width or height of zero or below, such as the -1 a drawable reports without an
            // intrinsic size, falls back to 512 for that dimension.
            var srcWidth = (mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth
            if (srcWidth <= 0) {
                srcWidth = 512
            }
            var srcHeight = (mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight
            if (srcHeight <= 0) {
                srcHeight = 512
            }

            val original = cb.g_2.c
            val multiplier = DrawableUtils.computeScale(
                srcWidth,
                srcHeight,
                if (size == original) srcWidth else eb.f_2.d(size.a, scale),
                if (size == original) srcHeight else eb.f_2.d(size.b, scale),
                scale
            )

            // Example: a 100x50 source with a 200x200 target gives ratios 2.0 and 4.0, so FIT uses
            // 2.0 and outputs 200x100, while FILL uses 4.0 and outputs 400x200.
            val outWidth = (srcWidth * multiplier).roundToInt()
            val outHeight = (multiplier * srcHeight).roundToInt()

            // Create an empty bitmap with the requested size.
            val output = Bitmap.createBitmap(
                outWidth,
                outHeight,
                if (bitmapConfig == null || bitmapConfig == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else bitmapConfig,
            )

            // Draw the current drawable onto the bitmap.
            val bounds = mutableDrawable.bounds
            // The old bounds are saved and restored after drawing, so the drawable keeps its
            // layout; the temporary bounds make it fill the whole output bitmap.
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            mutableDrawable.setBounds(0, 0, outWidth, outHeight)
            mutableDrawable.draw(Canvas(output))
            mutableDrawable.setBounds(left, top, right, bottom)

            return output
        }

        @JvmStatic
        fun rsaEncrypt(content: ByteArray?, publicKey: PublicKey?): ByteArray {

            // A null content or key, or an RSA modulus under 2048 bits, is logged and returns an
            // empty array. A GeneralSecurityException also returns an empty array, so a size of
            // zero marks failure.
            if (content == null || publicKey == null || (publicKey as RSAPublicKey).modulus.bitLength() < 2048) {
                cd.a_2.g("RSAEncrypt", "content or PublicKey is null , or length is too short")
                return ByteArray(0)
            }
            try {
                // With OAEP and SHA-256, one call accepts at most the modulus length in bytes
                // minus 66, for example 190 bytes with a 2048-bit key. Longer content makes
                // doFinal throw, which reaches the catch.
                val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                return cipher.doFinal(content)
            } catch (e: GeneralSecurityException) {
                cd.a_2.g("RSAEncrypt", "RSA encrypt exception : " + e.message)
                return ByteArray(0)
            }
        }

        @JvmStatic
        fun prepareModelFile(plugin: gh.f_2, pending: ArrayList<Any?>) {
            val directory = gh.j_2.b()
            val version = plugin.d
            val useCase = plugin.a
            // Delete files of older versions of this use case.
            if (directory != null) {
                val files = directory.listFiles()
                if (files != null && files.isNotEmpty()) {
                    val versionPrefix = "${useCase}_$version"
                    for (file in files) {
                        val name = file.name
                        // A file is deleted when its name passes z90.x_2.D against the use case
                        // but fails it against the versioned prefix; with a null directory or an
                        // empty listing, the cleanup is skipped.
                        if (z90.x_2.D(name, useCase, false) && !z90.x_2.D(name, versionPrefix, false)) {
                            file.delete()
                        }
                    }
                }
            }

            val versionedName = "${useCase}_$version"
            val callback = gh.e_2(pending, 0)
            val assetUri = plugin.b
            val versionedFile = File(gh.j_2.b(), versionedName)
            // If the file for this version exists, the callback gets it at once and nothing is
            // fetched; otherwise l_2 is built with the asset URI, the target file and the
            // callback, then executed.
            if (versionedFile.exists()) {
                callback.a(versionedFile)
                return
            }
            val downloader = l_2(assetUri, versionedFile, callback)
            downloader.execute()
        }
    }
    /**
     * f and g are the element forms of the string and char reads and throw in the same way unless
     * l or k is overridden.
     */
    override fun f(descriptor: pa0.g_2, index: Int): String =
        l()
    override fun g(descriptor: ra0.c1_2, index: Int): Char =
        k()
    abstract override fun h(): Long
    abstract override fun i(): Short
    override fun j(): Double = throwUnsupportedDecode()
    override fun k(): Char = throwUnsupportedDecode()
    override fun l(): String = throwUnsupportedDecode()
    /**
     * m, o and v forward to q, j and x; only q is abstract, so o and v throw unless j or x is
     * overridden.
     */
    override fun m(descriptor: pa0.g_2, index: Int): Int = q()
    override fun o(descriptor: pa0.g_2, index: Int): Double =
        j()
    abstract override fun q(): Int
    override fun r(enumDescriptor: pa0.g_2): Int = throwUnsupportedDecode()
    override fun s(descriptor: ra0.c1_2, index: Int): Short =
        i()
    override fun t(): Float = throwUnsupportedDecode()
    override fun u(descriptor: ra0.c1_2, index: Int): Byte = B()
    override fun v(descriptor: pa0.g_2, index: Int): Boolean =
        x()
    override fun w(descriptor: pa0.g_2): qa0.c_2 = this
    override fun x(): Boolean = throwUnsupportedDecode()
    /**
     * Decodes with e when the descriptor's b() is true or z() is true; since z returns true here,
     * this returns null only when a subclass makes z false and b() is false.
     */
    override fun <T : Any> y(
        descriptor: pa0.g_2,
        index: Int,
        deserializer: na0.b_2<T?>,
        previousValue: T?
    ): T? = if (deserializer.descriptor.b() || z()) e(
        deserializer
    ) else null
    /**
     * Returning true makes y always decode unless a subclass overrides it.
     */
    override fun z(): Boolean = true
}
