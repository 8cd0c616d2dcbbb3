/*
 * Declares an abstract base whose subclasses implement three behaviour hooks and two text-input
 * hooks, and gathers unrelated static helpers in its companion object. @JvmStatic lets Java
 * callers use the helpers without going through Companion. The helpers share no state with each
 * other or with instances. Only formatTimestampAmPm uses the private format constants.
 */
package app.util4

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

/**
 * Subclasses must supply all five abstract members, but every companion helper can be called
 * without an instance.
 */
abstract class EventConverter {

    abstract fun setClickable(clickable: Boolean)

    abstract fun isActive(): Boolean

    abstract fun setAutoPlay(play: Boolean)

    companion object {

        @JvmStatic
        fun addSuppressedCompat(
            cause: Throwable,
            exception: Throwable
        ) {
            try {
                // The method is looked up by reflection, and any Exception from the lookup or from
                // invoke is swallowed, so the caller never sees a failure from this helper.
                val method = Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",
                    Throwable::class.java
                )
                // Casting to Any makes the exception a single element of invoke's vararg argument
                // list.
                method.invoke(cause, exception as Any)
            } catch (ignored: Exception) {
                /* no-op */
            }
        }

        @JvmStatic
        fun getStringResourceByName(
            context: Context,
            packageName: String,
            resName: String
        ): String? {
            // resName is non-null, so this rejects only the empty string, and no resource lookup
            // happens.
            if (TextUtils.isEmpty(resName)) {
                Log.w("ResourcesUtils", "resName is empty")
                return null
            }
            // The third argument is the package searched, so packageName must name the package that owns the
            // resource. A result of 0 means no resource with that name exists.
            val strId = context.getResources()
                .getIdentifier(resName, "string", packageName)
            if (strId == 0) {
                Log.w("ResourcesUtils", "resId == 0")
                return null
            }
            try {
                // getString can still throw for an id that getIdentifier returned, so that case
                // also maps to null. Callers therefore get null for an empty name, an unknown name
                // and a missing value alike.
                return context.getResources().getString(strId)
            } catch (e: Resources.NotFoundException) {
                Log.e("ResourcesUtils", "resources not fund" + e.message)
                return null
            }
        }

        @JvmStatic
        fun isValidColor(color: Int): Boolean {
            return Color.alpha(color) >= 0 && Color.alpha(color) <= 255
                    && Color.red(color) >= 0 && Color.red(color) <= 255 &&
                    Color.green(color) >= 0 && Color.green(color) <= 255 &&
                    Color.blue(color) >= 0 && Color.blue(color) <= 255
        }

        private const val AD_PLACEHOLDER = "ObroroMedia_"

        @JvmStatic
        fun addObroroPrefix(adId: String): String {
            return AD_PLACEHOLDER + adId
        }

        @JvmStatic
        fun formatTimestampAmPm(
            isSaved: String
        ): String {
            // Every path that returns timestamp assigns it first, so lateinit never fails here.
            lateinit var timestamp: String
            try {
                // Drops the last five characters before parsing. An input of 24 characters leaves
                // 19, which is the length of text in the server pattern. Inputs shorter than five
                // characters and text the parser rejects both fall back to the raw input.
                if (isSaved.length < 5) return isSaved
                timestamp = isSaved.substring(0, isSaved.length - 5)
                val sdf: DateFormat =
                    SimpleDateFormat(DATETIME_FORMAT_SERVER)
                // Parser and formatters all use the default locale and time zone, so the hour is
                // not shifted between parsing and formatting. parse(String) ignores any text after
                // a valid prefix.
                val date: Date = sdf.parse(timestamp)
                timestamp = SimpleDateFormat(DATETIME_FORMAT_APP).format(
                    date
                )
                // The app format uses a 12-hour clock, so the day half is taken from the 24-hour value
                val hour: Int = SimpleDateFormat(DATETIME_FORMAT_HOUR_OF_DAY).format(date).toInt()
                // Hours 12–23 get PM and 0–11 get AM. For example, 13:05:09 formats as 01:05:09
                // and becomes 01:05:09PM, with no space before the suffix. Hour 0 prints as 12 and
                // gets AM.
                if (hour > 11) {
                    timestamp += DATETIME_FORMAT_AMPM_PM
                } else {
                    timestamp += DATETIME_FORMAT_AMPM_AM
                }
            } catch (e: ParseException) {
                return isSaved
            }
            return timestamp
        }

        private const val DATETIME_FORMAT_SERVER: String = "yyyy-MM-dd'T'HH:mm:ss"
        private const val DATETIME_FORMAT_APP: String = "MM/dd/yyyy hh:mm:ss"
        private const val DATETIME_FORMAT_HOUR_OF_DAY: String = "HH"
        private const val DATETIME_FORMAT_AMPM_AM: String = "AM"
        private const val DATETIME_FORMAT_AMPM_PM: String = "PM"

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            // The returned list is fixed: add, remove or set throws UnsupportedOperationException.
            return Collections.singletonList(element)
        }

        // Reads the whole stream line by line; line breaks are not kept
        @JvmStatic
        fun readStream(stream: InputStream): String {
            val buffer = StringBuffer()
            var reader: BufferedReader? = null
            try {
                // InputStreamReader uses the platform default charset.
                reader = BufferedReader(InputStreamReader(stream))
                while (true) {
                    val line = reader.readLine()
                    if (line == null) {
                        // At end of stream line is null, so this logs the text "null".
                        Log.i("ReadBufer", line.toString())
                        break
                    }
                    buffer.append(line)
                }
            } catch (e: IOException) {
                // After a read error, the lines read so far are still returned, so the result can
                // be partial without the caller knowing.
                e.printStackTrace()
                Log.i("ReadBufer_exept", e.toString())
            } finally {
                if (reader != null) {
                    try {
                        // Closing the reader also closes the stream the caller passed in, so the
                        // caller cannot reuse it afterwards.
                        reader.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Log.i("ReadBufer_close", e.toString())
                    }
                }
            }
            return buffer.toString()
        }

    }
    /**
     * Both the argument and the result are nullable, so each implementation decides what a null
     * transformation method maps to.
     */
    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?
    abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>
}
