/*
 * Provides a base for credential key-encryption keys cached in the shared map KekRegistry.keks,
 * plus a companion of static helpers. Subclasses supply loadKek. storeKek calls loadKek only when
 * the map lacks the credential's kekString, and getKek later reads that same map, so a key must be
 * stored before it can be fetched. forCredential picks a LegacyBelleFen variant by kekVersion. The
 * other helpers parse JSON into UnitValue and EventMapping, read string resources, walk
 * Suppressible view parents, build mixByte from branch-free integer comparisons, and parse
 * unsigned decimal strings.
 */
package bellefen

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.o_2
import androidx.compose.runtime.v_2
import androidx.compose.ui.platform.c
import callbacks.DialerCallback
import envs.EnvChecks
import app.errors.CodedException
import events.EventMapping
import events.EventType
import events.MappingMethod
import events.ParameterSpec
import events.PathSegment
import formatting.MessageFormatter
import java.lang.reflect.Method
import java.util.Locale
import jsonreader.JsonConverters
import jsonreader.JsonParsing
import jsonreader.TypeHelpers
import app.holder4.KekRegistry
import app.holder4.LegacyBelleFen
import org.json.JSONObject
import parsing.ParsingContext
import platform.StringPrefixMatcher
import preconditions.RequireException
import radix.RadixChecks
import unsigned.UnsignedInt
import unsigned.UnsignedLong
import values.SizeUnit
import values.UnitValue
import views.Suppressible

public abstract class BelleFen : DialerCallback {
    /**
     * storeKek calls this only when the map has no entry for the key; a null return makes storeKek
     * throw code 1001 instead of caching anything.
     */
    @Throws(CodedException::class)
    public abstract fun loadKek(
        paramCredential: com.huawei.wisesecurity.ucs.credential.Credential?,
        paramContext: Context?
    ): ByteArray?

    @Throws(CodedException::class)
    open fun storeKek(
        paramCredential: com.huawei.wisesecurity.ucs.credential.Credential,
        paramContext: Context?
    ) {
        val localObject = paramCredential.kekString
        val kek = KekRegistry.keks
        // The map is checked first, so a key that is already cached stays as it is and loadKek is
        // not called again for that kekString.
        if (!kek.containsKey(localObject)) {
            val loadedKek = loadKek(paramCredential, paramContext)
            // The empty-key test runs only after loadKek, so a credential with an empty kekString
            // still triggers a load before it fails with code 1001.
            if (TextUtils.isEmpty(localObject as CharSequence?) || null == loadedKek) throw KekErrors.create(
                "BelleFen",
                "putKek param is null.",
                emptyArray<Any>(),
                1001L,
                "putKek param is null."
            )
            // Writes into the shared registry map, which getKek reads later.
            kek[localObject] = loadedKek
        }
    }

    /**
     * Uses only the view's translationY; the line index and the parent are ignored.
     */
    override fun getVerticalShift(paramFormulaHolderVline: Int, paramView: View, paramViewGroup: ViewGroup): Float {
        return paramView.getTranslationY()
    }

    companion object {
        @JvmField
        var enabled = false

        @JvmStatic
        @Throws(CodedException::class)
        fun getKek(paramCredential: com.huawei.wisesecurity.ucs.credential.Credential): ByteArray? {
            val str = paramCredential.kekString
            val keks = KekRegistry.keks
            // An empty or null kekString fails with code 1001 before the map is read. A non-empty
            // key that is absent from the map fails with code 2001 rather than returning null.
            return if (!TextUtils.isEmpty(str as CharSequence?)) {
                val kek = KekRegistry.keks
                if (!kek.containsKey(str)) throw CodedException(
                    2001L,
                    "kek is empty"
                )
                kek[str]
            } else throw KekErrors.create(
                "BelleFen",
                "getKek param is null.",
                emptyArray<Any>(),
                1001L,
                "getKek param is null."
            )
        }

        @JvmStatic
        fun forCredential(credential: com.huawei.wisesecurity.ucs.credential.Credential): BelleFen {
            // Version 3 selects LegacyBelleFen(0). Every other version, including unknown ones,
            // selects LegacyBelleFen(1).
            return if (credential.kekVersion == 3) {
                LegacyBelleFen(0)
            } else {
                LegacyBelleFen(1)
            }
        }

        /**
         * Maps a value in 0..63 to its URL-safe Base64 character without branching.
         */
        @JvmStatic
        fun mixByte(index: Int): Byte {
            // Each select yields its character only when its range test is 1, and 0 otherwise. For
            // 0..63 exactly one term is non-zero, and the OR keeps it. Example: 30 lies in 26..51,
            // giving 30 + 71 = 101, which is 'e'. 55 gives 55 - 4 = 51, which is '3'.
            return (select(
                isLessThan(index, 26),
                index + 'A'.code,
                0
            ) or select(
                isGreaterThan(index, 25) and isLessThan(index, 52),
                index + 'G'.code,
                0
            ) or select(
                isGreaterThan(index, 51) and isLessThan(index, 62),
                index - 4,
                0
            ) or select(
                isEqual(index, 62),
                '-'.code,
                0
            ) or select(
                isEqual(index, 63),
                '_'.code,
                0
            )).toByte()
        }

        @JvmStatic
        fun parseValue(context: ParsingContext?, json: JSONObject?): UnitValue {
            val logger = EnvChecks.checkedLogger(context, "env", json, "json")
            val unitParser = SizeUnit.Converter.fromString
            val defaultUnit = UnitValue.DEFAULT_UNIT
            val unitTypeHelper = UnitValue.UNIT_TYPE_HELPER
            val unit = JsonParsing.optionalField(
                json,
                "unit",
                unitParser,
                JsonParsing.defaultValidator,
                logger,
                defaultUnit,
                unitTypeHelper
            )
            // Falls back to DEFAULT_UNIT a second time if optionalField yields null.
            val resolvedUnit = unit ?: defaultUnit
            // Unlike unit, value has no default and is checked with VALUE_VALIDATOR.
            val value = JsonParsing.requiredField(
                json,
                "value",
                JsonConverters.numberConverter,
                UnitValue.VALUE_VALIDATOR,
                logger,
                TypeHelpers.numberType
            )
            return UnitValue(resolvedUnit, value)
        }

        @JvmStatic
        fun parseEventMapping(json: JSONObject?): EventMapping {
            // json!! throws NullPointerException for a null argument. getString and getJSONArray
            // throw JSONException for a missing key, so event_name, method, event_type,
            // app_version and path are all mandatory.
            val event_name = json!!.getString("event_name")
            val method = json.getString("method")
            // Upper-casing with Locale.ENGLISH keeps the result the same under any device locale,
            // for example an 'i' under a Turkish locale. valueOf throws IllegalArgumentException
            // when no constant has the resulting name.
            val str = "$method".uppercase(Locale.ENGLISH)
            val valueOf = MappingMethod.valueOf(str)
            val magicInts = json.getString("event_type")
            val str2 = "$magicInts".uppercase(Locale.ENGLISH)
            val valueOf2 = EventType.valueOf(str2)
            val appVersion = json.getString("app_version")
            val pathArray = json.getJSONArray("path")
            val arrayList = ArrayList<PathSegment?>()
            val i2 = pathArray.length()
            var i3 = 0
            while (i3 < i2) {
                // getJSONObject throws if a path element is not an object; the segments keep the
                // array's order.
                arrayList.add(PathSegment(pathArray.getJSONObject(i3)))
                i3++
            }
            // A missing path_type defaults to absolute. A missing parameters array leaves the
            // parameter list empty.
            val optString = json.optString("path_type", "absolute")
            val optJSONArray = json.optJSONArray("parameters")
            val arrayList2 = ArrayList<ParameterSpec>()
            if (optJSONArray != null) {
                val length = optJSONArray.length()
                var i4 = 0
                while (i4 < length) {
                    arrayList2.add(
                        ParameterSpec(
                            optJSONArray.getJSONObject(
                                i4
                            )
                        )
                    )
                    i4++
                }
            }
            // component_id and activity_name are read with optString, so their absence never makes
            // parsing fail.
            return EventMapping(
                event_name,
                valueOf,
                valueOf2,
                appVersion,
                arrayList,
                arrayList2,
                json.optString("component_id"),
                optString,
                json.optString("activity_name")
            )
        }

        /**
         * 递归检查该视图及其连续的 [Suppressible] 父视图中是否有处于被抑制状态的视图。
         */
        @JvmStatic
        fun isHiddenInTree(paramView: View): Boolean {
            // A view that is not Suppressible ends the walk with false, even if an ancestor above
            // it is suppressed. A parent that is not a ViewGroup also ends it with false.
            if (!(paramView is Suppressible)) return false else if ((paramView as Suppressible).isSuppressed) return true
            val parental = paramView.parent
            return if (parental !is ViewGroup) false else isHiddenInTree(parental)
        }

        @JvmStatic
        fun isWrapped(paramString: String): Boolean {
            // Both markers must be present: "<ct<x>ct>" passes, while "<ct<x" does not.
            return StringPrefixMatcher.startsWith(paramString, "<ct<", false) &&
                StringPrefixMatcher.endsWith(paramString, ">ct>", false)
        }

        @JvmStatic
        fun getStringWithArgs(
            paramInt: Int,
            args: Array<Any?>,
            tagFilter: o_2?
        ): String {
            // tagFilter must be a non-null v_2, or the cast throws. getString with arguments
            // formats the resource text, so the spread args must match its format specifiers.
            val androidContext: Resources = (tagFilter as v_2).j(c) as Resources
            return androidContext.getString(paramInt, *args)
        }

        @JvmStatic
        fun getStringRes(
            tagFilter: o_2?,
            stringResId: Int
        ): String {
            val androidContext: Resources =  (tagFilter as v_2).j(c) as Resources
            return androidContext.getString(stringResId)
        }

        @JvmStatic
        fun isEqual(paramInt1: Int, paramInt2: Int): Int {
            // The XOR is 0 only for equal inputs, and then inv() and (i - 1) are both -1, so the
            // sign bit is set. For any other i, one of them is non-negative and the sign bit is
            // clear. On an Int the shift distance 63 is masked to 31, which moves the sign bit
            // down to give 1 or 0.
            val i = paramInt1 xor paramInt2
            return i.inv() and (i - 1) ushr 63
        }

        @JvmStatic
        fun isGreaterThan(paramInt1: Int, paramInt2: Int): Int {
            // Subtracting in Long avoids Int overflow, so the sign of the difference is exact.
            // Example: isGreaterThan(30, 25) computes 25 - 30 = -5, whose top bit gives 1.
            return ((paramInt2.toLong() - paramInt1) ushr 63).toInt()
        }

        @JvmStatic
        fun isLessThan(paramInt1: Int, paramInt2: Int): Int {
            // Uses the same Long subtraction with the operands swapped, giving 1 only when
            // paramInt1 < paramInt2.
            return ((paramInt1.toLong() - paramInt2) ushr 63).toInt()
        }

        @JvmStatic
        fun select(paramInt1: Int, paramInt2: Int, paramInt3: Int): Int {
            // Parses as ((paramInt3 xor paramInt2) and (paramInt1 - 1)) xor paramInt2. A flag of 1
            // gives mask 0 and returns paramInt2; a flag of 0 gives mask -1 and returns paramInt3.
            // The flag must be 0 or 1.
            return paramInt3 xor paramInt2 and (paramInt1 - 1) xor paramInt2
        }

        @JvmStatic
        fun requireTrue(paramObject: Any?, paramString: String?, paramBoolean: Boolean) {
            // The message is formatted only when the check fails.
            if (!paramBoolean) throw RequireException(
                MessageFormatter.format(
                    paramString,
                    paramObject
                ),
                0
            )
        }

        @JvmField
        var reflectMethod: Method? = null

        @JvmStatic
        fun parseUnsignedInt(paramString: String): UnsignedInt? {
            RadixChecks.checkRadix(10)
            val i = paramString.length
            if (i == 0) {
                return null
            }
            var j = 0
            var i1: Int
            val c = paramString[0]
            // A first character below '0' is allowed only as a '+' with at least one more
            // character after it. A '-' or a lone '+' returns null, and other non-digits are
            // rejected in the loop.
            if (c < '0') {
                i1 = 1
                if (i == 1 || c != '+') {
                    return null
                }
            } else {
                i1 = 0
            }
            // Coarse overflow guard; replaced by the exact unsigned limit once it is exceeded.
            var k = 119304647
            while (i1 < i) {
                // Character.digit also accepts non-ASCII Unicode decimal digits.
                val digit = Character.digit(paramString[i1].code, 10)
                if (digit < 0) {
                    return null
                }
                // j is compared with the bound before multiplying. The first time it exceeds the
                // coarse guard, the bound becomes the unsigned maximum divided by 10 and j is
                // checked again. Any later excess returns null.
                if (Integer.compareUnsigned(j, k) > 0) {
                    if (k != 119304647) {
                        return null
                    }
                    k = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(j, k) > 0) {
                        return null
                    }
                }
                val shifted = j * 10
                j = digit + shifted
                // An unsigned wrap on the addition shows up as a sum below shifted. Example:
                // "4294967296" reaches j = 429496729, shifted = 4294967290, and adding 6 wraps to
                // 0, so it returns null. "4294967295" fits and is stored as the Int bit pattern
                // -1.
                if (Integer.compareUnsigned(j, shifted) < 0) {
                    return null
                }
                i1++
            }
            return UnsignedInt(j)
        }

        @JvmStatic
        fun parseUnsignedLong(paramString: String): UnsignedLong? {
            RadixChecks.checkRadix(10)
            val i = paramString.length
            if (i == 0) {
                return null
            }
            var i1 = 0
            val c = paramString[0]
            // Uses the same sign rule as parseUnsignedInt.
            if (c < '0') {
                i1 = 1
                if (i == 1 || c != '+') {
                    return null
                }
            }
            val radix = 10L
            var j = 0L
            // Coarse overflow guard; replaced by the exact unsigned limit once it is exceeded.
            var k = 512409557603043100L
            while (i1 < i) {
                val digit = Character.digit(paramString[i1].code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Long.compareUnsigned(j, k) > 0) {
                    if (k != 512409557603043100L) {
                        return null
                    }
                    k = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(j, k) > 0) {
                        return null
                    }
                }
                val shifted = j * radix
                // digit is non-negative at this point, so the mask leaves its value unchanged.
                j = (digit.toLong() and 0xffffffffL) + shifted
                // This is the same wrap test on 64 bits. "18446744073709551615" is accepted and
                // stored as the bit pattern -1L.
                if (java.lang.Long.compareUnsigned(j, shifted) < 0) {
                    return null
                }
                i1++
            }
            return UnsignedLong(j)
        }
    }
}
