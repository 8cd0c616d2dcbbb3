/*
 * Wraps a nullable string whose role depends on kind: with kind 2 it is an AES key that encrypt
 * uses to seal a map as JSON under AES-GCM, and otherwise it is text that length, charAt,
 * subSequence and the match check read, and that prefixes log lines. The init block runs once at
 * construction and, for kinds other than 2 and 3, prepends the process uid and pid to a non-null
 * value, so every later read, comparison and log line sees the prefixed text. The value is
 * mutable, and most members dereference it with !!, so they need it to be non-null.
 */
package app.payload

import android.os.Process
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import com.quatano.sdk.Quatano
import oq.f_2
import org.json.JSONObject
import java.security.SecureRandom
import java.util.IllegalFormatException
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import z5.j_2
import z5.r_2

class SecureText(var value: String?, val kind: Int) :
    f_2,
    j_2 {

    /**
     * Builds an instance with a null value and kind 0; init then leaves the value null, so members
     * using !! throw until value is assigned.
     */
    constructor() : this(null, 0)

    init {
        when (kind) {
            2 -> {
                if (Quatano.getInstance().isSecure()) {
                    // The check counts UTF-8 bytes, not characters, and runs only when the SDK
                    // instance reports secure; a null value throws here. 32 bytes selects AES-256.
                    val key = value!!.toByteArray(Charsets.UTF_8)
                    if (key.size != 32) {
                        throw IllegalArgumentException("Encryption key must be 32 bytes long.")
                    }
                }
            }
            3 -> {}
            else -> if (value != null) {
                // For example, uid 10123 and pid 4567 turn "hi" into "UID: [10123]  PID: [4567]
                // hi", with two spaces between the bracket groups.
                val uniqueId = "UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] "
                value = uniqueId + value
            }
        }
    }

    fun encrypt(data: Map<*, *>): Map<String, String> {
        return try {
            // Any failure, including a null value or a key length AES rejects, reaches the catch,
            // which returns three empty strings instead of throwing.
            val keyBytes = value!!.toByteArray(Charsets.UTF_8)
            val key = SecretKeySpec(keyBytes, "AES")
            // A fresh random 12-byte nonce is drawn on each call and returned as vec, because
            // decryption needs the same nonce.
            val iv = ByteArray(12)
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // 128 is the tag length in bits, which is why 16 bytes are split off the end below.
            val gcmSpec: GCMParameterSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.ENCRYPT_MODE, key, gcmSpec)
            val originalJsonString: String = JSONObject(data).toString()
            val originalBytes = originalJsonString.toByteArray(charset("UTF-8"))
            val encodedWithTag: ByteArray = cipher.doFinal(originalBytes)
            // GCM appends the 16-byte authentication tag to the ciphertext
            val encoded: ByteArray = encodedWithTag.copyOfRange(0, encodedWithTag.size - 16)
            val tag: ByteArray =
                encodedWithTag.copyOfRange(
                    encodedWithTag.size - 16,
                    encodedWithTag.size,
                )
            val base64Encoded = Base64.encodeToString(encoded, Base64.NO_WRAP)
            val base64Vi = Base64.encodeToString(iv, Base64.NO_WRAP)
            val base64Tag = Base64.encodeToString(tag, Base64.NO_WRAP)
            // All three parts are Base64 without line breaks, and the ciphertext and tag are
            // returned separately rather than joined.
            mapOf(
                "val" to base64Encoded,
                "vec" to base64Vi,
                "tag" to base64Tag,
            )
        } catch (e: Exception) {
            e.printStackTrace()
            mapOf("val" to "", "vec" to "", "tag" to "")
        }
    }

    override fun length(): Int {
        return value!!.length
    }

    override fun charAt(index: Int): Char {
        return value!![index]
    }

    override fun d(
        text: CharSequence,
        start: Int,
        end: Int,
        state: r_2,
    ): Boolean {
        // TextUtils.equals compares character content, so only an exact match of the slice counts.
        // It returns false on a match and true otherwise.
        if (TextUtils.equals(text.subSequence(start, end), value)) {
            // keeps the two low flag bits and sets bit 4 on a match
            state.c = state.c and 3 or 4
            return false
        }
        return true
    }

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence {
        return value!!.subSequence(startIndex, endIndex)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 0 returns the value, throwing if it is null; every other kind gets the
            // default object string, so the kind 2 key is not returned here.
            0 -> value!!
            else -> super.toString()
        }
    }

    override fun h(): Any {
        return this
    }

    override fun b(index: Int) = false

    fun logInfo(format: String, vararg args: Any?) {
        // Formatting runs only when the tag is loggable at this level. The value is the message
        // prefix and prints as "null" when null.
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage(value, format, *args))
        }
    }

    fun logWarning(format: String, vararg args: Any?) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", formatMessage(value, format, *args))
        }
    }

    override fun a(index: Int) = -1

    companion object {

        @JvmStatic
        fun formatMessage(
            tag: String?,
            format: String,
            vararg args: Any?,
        ): String {
            var format = format
            if (args.isNotEmpty()) {
                try {
                    // Locale.US keeps number formatting the same whatever the device locale is.
                    format = String.format(Locale.US, format, *args)
                } catch (e: IllegalFormatException) {
                    Log.e("PlayCore", "Unable to format $format", e)
                    // falls back to the raw format followed by the arguments
                    format = format + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // For example, tag "x", format "%d items" and argument 3 give "x : 3 items". With no
            // arguments the format is used verbatim, so a stray % is not parsed.
            return tag + " : " + format
        }
    }
}
