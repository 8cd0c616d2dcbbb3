/*
 * Packs text into two-codeword triplets, a scheme its own comments call C40, and also decodes hex
 * strings, plays circular reveal animations for a showcase view, resolves route URLs, builds cache
 * headers and checks whether a path names a ".class" file. For encoding, encodeMessage reads
 * characters from the DialerClickListener context and advancing pos. encodeChar turns each
 * character into one or more values in a local buffer. objectToTakeCare then flushes that buffer
 * through handleSomeInterpretation, which writes two codewords for every three values. The
 * context's pos, codewords, symbolInfo and newEncoding are shared by all of these steps and are
 * changed along the way.
 */
package app.holder4

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewAnimationUtils

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.tasks.OnFailureListener
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability

import java.nio.charset.StandardCharsets
import java.util.HashMap

import kotlin.reflect.jvm.internal.impl.protobuf.s_2

import org.linphone.mediastream.Log

import app.dialer.DialerClickListener

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

import app.io.buffer.NumbersRequest

import app.collections.ValidatorHolderV

import platform.StringPrefixMatcher

import app.io.buffer.ByteString
import app.io.paths.RequestDefaults
import app.io.paths.Separators
import app.showcase.ShowcaseAnimationHost
import app.showcase.ShowcaseHideListener
import app.showcase.ShowcaseHost
import app.showcase.ShowcaseShowListener
import app.dispatch5.CountryLoader
import numero.notify.image.Formatter2
import app.offers.OfferFormatter
import app.prefs.AccountIdResolver
import app.reflection.KClassRef
import app.failure.ExceptionHandler
import app.failure.ExceptionValue
import app.sink.ByteSink
import app.encoding.Decoder
import app.encoding.ModeSelector
import app.encoding.SymbolInfo
import app.strings.StringEncoder
import app.codec.BytesCodec
import app.codec.BytesWriter
import app.decoding.DecodeException
import app.lifecycle.Finisher
import app.values.ValueHolder
import app.startup.GrsGuard
import app.routing.GrsRouter
import app.context.AppContext

/**
 * Several interface members do nothing or give a fixed result: label returns null, track, attach,
 * finish and checkSerializerArgs have empty bodies, read returns the holder's value and handle
 * rethrows the error it is given.
 */
class LinkCodec : ExceptionHandler, s_2, ByteSink, Decoder, StringEncoder, BytesCodec, BytesWriter, ShowcaseAnimationHost, OnFailureListener, GrsCapability, Finisher {

    companion object {
        var instance: LinkCodec? = null

        /**
         * Returns false when the last path segment of the request ends with ".class".
         */
        fun isNotClassFile(request: NumbersRequest): Boolean {
            val defaultRequest = RequestDefaults.DEFAULT
            // The last forward slash is tried first, and a backslash is used only when there is no
            // forward slash, so a path holding both kinds is split at its last forward slash.
            var indexOfLastSegmentIncludeSlash = ByteString.lastIndexOf(request.bytes, Separators.SLASH)
            if (indexOfLastSegmentIncludeSlash == -1) {
                indexOfLastSegmentIncludeSlash = ByteString.lastIndexOf(request.bytes, Separators.BACKSLASH)
            }
            // With no separator the whole request is the segment, except for a two-byte request
            // that has a volume letter, whose segment is empty, so the check returns true.
            val segmentWithOutSlash = if (indexOfLastSegmentIncludeSlash != -1) {
                ByteString.substringFrom(request.bytes, indexOfLastSegmentIncludeSlash + 1, 0, 2)
            } else if (request.volumeLetter() == null || request.bytes.size() != 2) {
                request.bytes
            } else {
                ByteString.EMPTY
            }
            // The suffix test ignores case, so "Foo.CLASS" also returns false.
            if (StringPrefixMatcher.endsWith(segmentWithOutSlash.utf8(), ".class", true)) return false
            return true
        }

        /**
         * Reads two stored values from preferences, each an empty string when absent, and returns
         * them in a new map under the ETag and If-Modified-Since keys.
         */
        fun buildCacheHeaders(context: Context): HashMap<String, String?> {
            val headers = HashMap<String, String?>()
            val ifNonePref = AccountIdResolver.getPreferences(context).getString("ETag_ucscomponent", "")
            val ifModeSincePref = AccountIdResolver.getPreferences(context).getString("Last-Modified_ucscomponent", "")
            headers["ETag"] = ifNonePref
            headers["If-Modified-Since"] = ifModeSincePref
            return headers
        }

        fun serializeWithEmptyArgs(codec: LinkCodec, kClass: KClassRef) {
            codec.checkSerializerArgs(kClass, ValidatorHolderV.EMPTY)
        }

        /**
         * Packs the first three buffered values into two codewords and removes them from the buffer.
         *
         * @param context the encoder context
         * @param buffer  the values not yet written
         */
        fun handleSomeInterpretation(context: DialerClickListener, buffer: StringBuilder) {
            // The buffer must hold at least three values, because indexing past its end throws.
            val c1 = buffer[0]
            val c2 = buffer[1]
            val c3 = buffer[2]
            // The triplet is read as one base-40 number plus one, split into a high and a low
            // byte: for values 14, 15 and 16 it is 22400+600+16+1 = 23017, which gives 89 and 233.
            val cValue = ((1600 * c1.code + 40 * c2.code + c3.code + 1) / 256).toChar()
            val result = ((1600 * c1.code + 40 * c2.code + c3.code + 1) % 256).toChar()
            (context.codewords as StringBuilder).append(String(charArrayOf(cValue, result)))
            // Removing the consumed triplet is what lets callers loop while three or more values
            // remain.
            buffer.delete(0, 3)
        }
    }

    @Throws(DecodeException::class)
    override fun parseByteBuffer(text: String): ByteArray {
        val l = text.length
        // Two hex digits make one byte, so an odd length is rejected, and an empty string gives an
        // empty array.
        if (l and 1 != 0) {
            throw DecodeException("Odd number of characters.")
        }
        val bArr = ByteArray(l shr 1)
        var i = 0
        var i2 = 0
        while (i < l) {
            val i3 = i + 1
            // Character.digit returns -1 for a character that is not a hex digit, and the
            // exception reports that character's own index.
            val digit = Character.digit(text[i], 16)
            if (digit == -1) {
                throw DecodeException(Formatter2.concat("Illegal hexadecimal character at index ", i))
            }
            i = i3 + 1
            val digit2 = Character.digit(text[i3], 16)
            if (digit2 == -1) {
                throw DecodeException(Formatter2.concat("Illegal hexadecimal character at index ", i3))
            }
            // High nibble first: "a3" gives (10 shl 4) or 3 = 163, which is stored as the byte
            // -93.
            bArr[i2] = ((digit shl 4) or digit2).toByte()
            i2++
        }
        return bArr
    }

    override fun animateIn(view: View, point: Point, duration: Long, listener: ShowcaseHost) {
        // The circle grows from radius 0 at the point to the view's larger side, for example 500
        // for a 300x500 view, and the listener is added before the animation starts.
        val finalRadius = if (view.width > view.height) view.width else view.height
        val animator: Animator = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, 0F, finalRadius.toFloat())
        animator.setDuration(duration).addListener(ShowcaseShowListener(listener, 0))
        animator.start()
    }

    override fun label(): String? {
        return null
    }

    override fun track(timestamp: Long, action: String) {

    }

    override fun read(holder: ValueHolder): Any? {
        return holder.value
    }

    override fun handle(error: ExceptionValue): Any? {
        throw error
    }

    override fun animateOut(view: MaterialShowcaseView, point: Point, duration: Long, listener: CountryLoader) {
        // This is the reverse of animateIn: the circle shrinks from the larger side down to 0 at
        // the point.
        val initialRadius = if (view.width > view.height) view.width else view.height
        val animator: Animator = ViewAnimationUtils.createCircularReveal(view, point.x, point.y, initialRadius.toFloat(), 0F)
        animator.setDuration(duration).addListener(ShowcaseHideListener(listener, 0))
        animator.start()
    }

    /**
     * Returns the bytes as a UTF-8 string.
     */
    override fun encode(buffer: ByteArray): String {
        // String's charset constructor replaces malformed UTF-8 sequences and does not throw.
        return String(buffer, StandardCharsets.UTF_8)
    }

    /**
     * Appends the C40 values for a character and returns how many values were appended.
     */
    fun encodeChar(c: Char, sb: StringBuilder): Int {
        // A space writes value 3 and falls through to the final return of 1.
        if (c == ' ') {
            sb.append('\u0003')
        } else if (c in '0'..'9') {
            // Digits map to 4 to 13, so '5' (53) becomes 53-48+4 = 9.
            sb.append((c.code - 48 + 4).toChar())
            return 1
        } else if (c in 'A'..'Z') {
            sb.append((c.code - 65 + 14).toChar())
            return 1
        } else if (c < ' ') {
            sb.append('\u0000')
            sb.append(c)
            return 2
        } else if (c <= '/') {
            sb.append('\u0001')
            sb.append((c.code - 33).toChar())
            return 2
        } else if (c <= '@') {
            sb.append('\u0001')
            sb.append((c.code - 58 + 15).toChar())
            return 2
        } else if (c <= '_') {
            sb.append('\u0001')
            sb.append((c.code - 91 + 22).toChar())
            return 2
        } else if (c <= '\u007f') {
            sb.append('\u0002')
            sb.append((c.code - 96).toChar())
            return 2
        } else {
            // Characters above 127 write values 1 and 30 and then recurse on the code minus 128,
            // so 'é' (233) is encoded as 'i' (105) and returns 2+2 = 4.
            sb.append("\u0001\u001e")
            return 2 + encodeChar((c.code - 128).toChar(), sb)
        }
        return 1
    }

    override fun synGetGrsUrl(appName: String, routePolicy: String): String {
        // The guard runs before resolution, and the URL is resolved against the global app
        // context, not a passed-in one.
        GrsGuard.check()
        return GrsRouter.resolveUrl(AppContext.get(), appName, routePolicy)
    }

    override fun attach(activity: FragmentActivity) {
    }

    override fun finish() {

    }

    override fun onFailure(e: Exception) {
        // The failure is only logged at debug level with a fixed prefix and is not rethrown.
        Log.d(*arrayOf("shortDynamicLink", OfferFormatter.appendMessage(e, StringBuilder("Failed to create short dynamic link: "))))
    }

    override fun encodeMessage(context: DialerClickListener) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.getCurrentChar()
            // pos moves forward before encoding, so the end-of-input steps below move it back when
            // they undo a character.
            context.pos++
            var newMode = encodeChar(c, buffer)
            // Only complete triplets are counted, at two codewords each: 7 values give 7/3*2 = 4.
            val unwrittenCount = buffer.length / 3 * 2
            val curCodewordCount = (context.codewords as StringBuilder).length + unwrittenCount
            context.updateSymbolInfo(curCodewordCount)
            val available = (context.symbolInfo as SymbolInfo).dataCapacity - curCodewordCount
            if (!context.hasMoreCharacters()) {
                val sb = StringBuilder()
                // At the last character, when two values are left over and the free capacity is
                // not exactly two, that character's values are removed, pos steps back and
                // symbolInfo is cleared so it gets recomputed; the re-encoded values go to the
                // scratch sb, not the buffer.
                if (buffer.length % 3 == 2 && available != 2) {
                    val length = buffer.length
                    buffer.delete(length - newMode, length)
                    context.pos--
                    newMode = encodeChar(context.getCurrentChar(), sb)
                    context.symbolInfo = null
                }
                // While one value is left over, characters keep being removed unless exactly one
                // codeword is free and the last character took at most three values.
                while (buffer.length % 3 == 1 && (newMode > 3 || available != 1)) {
                    val length = buffer.length
                    buffer.delete(length - newMode, length)
                    context.pos--
                    newMode = encodeChar(context.getCurrentChar(), sb)
                    context.symbolInfo = null
                }
                break
            } else {
                // Only at a triplet boundary is the look-ahead asked which mode fits; if it
                // differs from privacy(), newEncoding becomes 0 and the loop stops, leaving the
                // rest for objectToTakeCare.
                if (buffer.length % 3 == 0) {
                    val pos = context.pos
                    val mode = privacy()
                    if (ModeSelector.lookAheadTest(context.message, pos, mode) != privacy()) {
                        context.newEncoding = 0
                        break
                    }
                }
            }
        }
        // The buffer is flushed however the loop ended.
        objectToTakeCare(context, buffer)
    }

    /**
     * Handle the end of the input stream.
     *
     * @param context the encoder context
     * @param buffer  the values not yet written
     */
    fun objectToTakeCare(context: DialerClickListener, buffer: StringBuilder) {
        val unwrittenCount = buffer.length / 3 * 2
        // The remainder picks the case: 5 values give 2 codewords pending and a remainder of 2.
        val finish = buffer.length % 3
        val curCodewordCount = (context.codewords as StringBuilder).length + unwrittenCount
        context.updateSymbolInfo(curCodewordCount)
        val extra = (context.symbolInfo as SymbolInfo).dataCapacity - curCodewordCount
        // Five values are padded to six and packed into four codewords.
        if (finish == 2) {
            // Two values left: pad the last triplet with a zero value
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                handleSomeInterpretation(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                // Codeword 0xFE is written only when more input follows.
                context.writeCodeword('\u00fe')
            }
        } else if (extra == 1 && finish == 1) {
            // One value left and one codeword free
            while (buffer.length >= 3) {
                handleSomeInterpretation(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
            // The single leftover value is never packed, and pos steps back so its character is
            // read again later.
            context.pos--
        } else if (finish == 0) {
            // Nothing left over
            while (buffer.length >= 3) {
                handleSomeInterpretation(context, buffer)
            }
            // With no remainder, 0xFE is written when capacity is left or more input follows.
            if (extra > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        } else {
            // Reached when one value is left and the free capacity is not exactly one codeword.
            throw IllegalStateException("Unexpected case. Please report!")
        }
        // newEncoding is reset to 0 on every path that does not throw.
        context.newEncoding = 0
    }

    fun privacy(): Int {
        return 1
    }

    fun checkSerializerArgs(kClass: KClassRef, typeArgumentsSerializers: List<*>) {
    }
}
