/*
 * Stateless helpers: map writers that store boxed ints or packed colors under String keys, small
 * integer formulas, regex steps for splitting text on repeated matches, string concatenation, a
 * started HandlerThread and layout inflation. Each method works only on its arguments and keeps no
 * state between calls.
 */
package app.offers.view

import android.graphics.Color
import android.net.Uri
import android.os.HandlerThread
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Matcher

// Shared helpers for filling maps, building strings and views.
object ComposeUtils {
    /**
     * intVal may be null and is then stored as a null value; if both keys are equal, intVal2
     * overwrites it.
     */
    fun putIntegerAndInt(map: HashMap<String, Any?>, intKey: String, intVal: Int?, intVal2: Int, intKey2: String) {
        map[intKey] = intVal
        map[intKey2] = intVal2
    }

    /**
     * Example: a=1, b=2, c=3, d=10 gives 10 - 9 = 1; Int arithmetic wraps on overflow.
     */
    fun subtractProductSum(a: Int, b: Int, c: Int, d: Int): Int {
        return d - (a + b) * c
    }

    /**
     * Example: a=2, b=3, c=4, d=5 gives (6 + 4) * 5 = 50.
     */
    fun multiplyAddThenMultiply(a: Int, b: Int, c: Int, d: Int): Int {
        return (a * b + c) * d
    }

    fun computeOffset(a: Int, b: Int, c: Int, d: Int): Int {
        return c - a * b + d
    }

    /**
     * A group that did not take part in the match throws on the non-null
     * assertion, and non-digits throw NumberFormatException.
     */
    fun parseGroupInt(matcher: Matcher, group: Int, radix: Int): Int {
        val digits = matcher.group(group)!!
        // Example: digits "1f" with radix 16 give 31.
        return Integer.parseInt(digits, radix)
    }

    /**
     * Adds the text from start up to the match start and returns the match end, which the caller can
     * pass back as the next start when splitting on repeated matches.
     */
    fun appendSegmentBeforeMatch(matcher: Matcher, text: String, start: Int, parts: ArrayList<String>): Int {
        // The matcher must hold a current match, else start() throws. Example: text "a,b", start
        // 0, a match of "," at 1..2 adds "a" and returns 2.
        parts.add(text.subSequence(start, matcher.start()).toString())
        return matcher.end()
    }

    fun startHandlerThread(name: String): HandlerThread {
        val handlerThread = HandlerThread(name)
        // The thread is already running when returned; nothing here ever quits it.
        handlerThread.start()
        return handlerThread
    }

    @JvmStatic
    fun inflateLayout(parent: ViewGroup, resId: Int, root: ViewGroup?, attach: Boolean): View {
        // With attach true and a non-null root, the inflater returns root, not the new view.
        return LayoutInflater.from(parent.context).inflate(resId, root, attach)
    }

    /**
     * Both keys receive intVal; intVal2 is only returned, boxed, and is never null.
     */
    fun putIntegerAndReturn(intVal: Int, map: HashMap<String, Any?>, intKey: String, intVal2: Int, intKey2: String): Int? {
        map[intKey] = intVal
        map[intKey2] = intVal
        return intVal2
    }

    fun substringTrimEnd(len: Int, start: Int, obj: String): String {
        // Example: "abcdef", start 1, len 2 gives "bcd"; throws if len exceeds the characters left
        // after start.
        return obj.substring(start, obj.length - len)
    }

    fun concatWithInts(intVal: Int, intVal2: Int, obj1: String, obj2: String): String {
        return StringBuilder(obj1).append(intVal).append(obj2).append(intVal2).toString()
    }

    fun concatLong(longArg: Long, strArg: String, str2Arg: String): String {
        return StringBuilder(strArg).append(longArg).append(str2Arg).toString()
    }

    fun concatUri(uri: Uri?, obj1: String): String {
        // A null uri is appended as the text "null"; the file and builder variants below behave
        // the same way.
        return StringBuilder(obj1).append(uri).toString()
    }

    fun concatFile(file: File?, prefix: String): String {
        return StringBuilder(prefix).append(file).toString()
    }

    fun concatWithChar(prefix: String, text: String, charArg: Char): String {
        return StringBuilder(prefix).append(text).append(charArg).toString()
    }

    fun concatBuilder(prefix: String, sb: StringBuilder?): String {
        return StringBuilder(prefix).append(sb).toString()
    }

    /**
     * Appends into the caller's builder, so the result includes whatever sb1 already held and sb1
     * stays changed.
     */
    fun appendAllParts(sb1: StringBuilder, s1: String, c: Char, s2: String): String {
        sb1.append(s1)
        sb1.append(c)
        sb1.append(s2)
        return sb1.toString()
    }

    fun joinFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
        return StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5)
    }

    fun putRgbColor(r: Int, g: Int, b: Int, map: HashMap<String, Any?>, key: String) {
        // Color.rgb packs an opaque ARGB int, e.g. 255, 0, 0 gives 0xFFFF0000; components are
        // expected in 0..255.
        map[key] = Color.rgb(r, g, b)
    }

    /**
     * Same as the tail step of a split: adds everything from start to the end, possibly empty.
     */
    fun addSuffixFrom(start: Int, text: String, parts: ArrayList<String>) {
        parts.add(text.subSequence(start, text.length).toString())
    }

    fun putTwoIntValues(a: Int, map: HashMap<String, Any?>, intKey: String, b: Int, intKey2: String) {
        map[intKey] = a
        map[intKey2] = b
    }

    fun addPair(a: String, b: String, sb: ArrayList<Pair<String, String>>) {
        sb.add(Pair(a, b))
    }
}
