/*
 * Collects an abstract per-instance contract for a view's clickability, activity, autoplay, text
 * transformation and input filters, plus a companion of stateless static helpers. The Compose
 * helpers are thin wrappers: the two Simple variants forward to ScrollingColumn or ScrollingRow,
 * and those two call ScrollingListLayout with an orientation flag, filling the other orientation's
 * slots with null. The resource helpers look up string resources by name, and the hashed variant
 * builds that name from a SHA-256 digest before taking the same path. A family of factories builds
 * ParseException2 values for JSON parse failures, and every factory that prints a value shortens
 * it first with toTruncatedString, except createExpressionTypeMismatch. The only shared state is
 * private constants, and the one required order is to fill a list from createDefaultBuffer before
 * passing it to finalizeSegment.
 */
package app.util4

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.a_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import builders.GrowableList
import channels.SendFailure
import channels.ValidatorHolderV
import com.appodeal.ads.nativead.NativeAdView
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange
import contexts.EmptyContext
import coroutines.blockOn
import datetime.ZonedTimestamp
import decay.rememberDecaySpec
import encoding.BytesFormatter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import app.touch.JsonSource
import jsonutil.JsonSummary
import lazylayout.ScrollingListLayout
import liststate.ScrollListState
import liststate.rememberScrollListState
import org.json.JSONArray
import org.json.JSONObject
import org.linphone.R
import overscroll.Overscroll
import overscroll.rememberOverscroll
import parsing.JsonErrorType
import parsing.ParseException2
import scrolling.DefaultFling
import scrolling.Fling
import spacing.Arrangements
import spacing.FixedPadding
import spacing.HorizontalArrangement
import spacing.Padding
import spacing.VerticalArrangement
import uicore.Alignments
import uicore.ElementModifier
import uicore.EmptyModifier
import uicore.HorizontalAlignment
import uicore.VerticalAlignment

/**
 * Subclasses supply the view behaviour; the companion holds stateless helpers that use no instance
 * state.
 */
abstract class EventConverter {

    /**
     * The abstract members form the per-instance contract, and no companion helper calls them, so
     * a subclass can implement them independently of everything below.
     */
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
                // The suppressed exception is attached by reflection. If the lookup or the invoke
                // fails for any reason, the error is swallowed and nothing is attached.
                val method = Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",
                    Throwable::class.java
                )
                // Throwable.addSuppressed rejects an exception that is the same object as cause by
                // throwing IllegalArgumentException. Through reflection that arrives wrapped in
                // InvocationTargetException, which the catch swallows, so nothing is attached and
                // the caller is not told.
                method.invoke(cause, exception as Any)
            } catch (ignored: Exception) {
                /* no-op */
            }
        }

        // Defaults are evaluated during composition: a remembered list state, zero padding on all
        // four sides, and a fling built from the remembered decay spec. The fling is keyed on that
        // spec, so it is rebuilt only when the decay changes, and passing null as overscroll is
        // allowed.
        @Composable
        @JvmStatic
        fun ScrollingColumn(
            modifier: ElementModifier = EmptyModifier,
            state: ScrollListState = rememberScrollListState(),
            contentPadding: FixedPadding = FixedPadding(0f, 0f, 0f, 0f),
            verticalArrangement: VerticalArrangement = Arrangements.defaultVertical,
            horizontalAlignment: HorizontalAlignment = Alignments.defaultHorizontal,
            flingBehavior: DefaultFling = rememberDecaySpec().let { decay -> remember(decay) { DefaultFling(decay) } },
            userScrollEnabled: Boolean = true,
            overscroll: Overscroll? = rememberOverscroll(),
            content: Function1<*, *>
        ) {
            // true selects vertical layout. The row-only arrangement and alignment slots get null,
            // while the column's alignment and arrangement fill the others.
            ScrollingListLayout(
                modifier, state, contentPadding, true, flingBehavior, userScrollEnabled, overscroll,
                horizontalAlignment, verticalArrangement, null, null, content
            )
        }

        // Unlike ScrollingColumn, modifier and state have no defaults here, so every caller must
        // pass its own modifier and list state.
        @Composable
        @JvmStatic
        fun SimpleScrollingColumn(
            modifier: ElementModifier,
            state: ScrollListState,
            contentPadding: FixedPadding = FixedPadding(0f, 0f, 0f, 0f),
            verticalArrangement: VerticalArrangement = Arrangements.defaultVertical,
            horizontalAlignment: HorizontalAlignment = Alignments.defaultHorizontal,
            flingBehavior: DefaultFling = rememberDecaySpec().let { decay -> remember(decay) { DefaultFling(decay) } },
            userScrollEnabled: Boolean = true,
            content: Function1<*, *>
        ) {
            // This variant cannot change overscroll, which is always the remembered default.
            ScrollingColumn(
                modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
                userScrollEnabled, rememberOverscroll(), content
            )
        }

        // contentPadding takes the general Padding type here, and userScrollEnabled has no
        // default, so callers must decide both.
        @Composable
        @JvmStatic
        fun SimpleScrollingRow(
            modifier: ElementModifier = EmptyModifier,
            state: ScrollListState,
            contentPadding: Padding,
            horizontalArrangement: HorizontalArrangement = Arrangements.defaultHorizontal,
            verticalAlignment: VerticalAlignment = Alignments.defaultVertical,
            flingBehavior: DefaultFling = rememberDecaySpec().let { decay -> remember(decay) { DefaultFling(decay) } },
            userScrollEnabled: Boolean,
            content: Function1<*, *>
        ) {
            // As with the column variant, overscroll is always the remembered default.
            ScrollingRow(
                modifier, state, contentPadding, horizontalArrangement, verticalAlignment, flingBehavior,
                userScrollEnabled, rememberOverscroll(), content
            )
        }

        // Accepts any Padding and any Fling, which is wider than ScrollingColumn's FixedPadding
        // and DefaultFling, so a row can use custom padding or fling types that the column cannot.
        @Composable
        @JvmStatic
        fun ScrollingRow(
            modifier: ElementModifier = EmptyModifier,
            state: ScrollListState = rememberScrollListState(),
            contentPadding: Padding = FixedPadding(0f, 0f, 0f, 0f),
            horizontalArrangement: HorizontalArrangement = Arrangements.defaultHorizontal,
            verticalAlignment: VerticalAlignment = Alignments.defaultVertical,
            flingBehavior: Fling = rememberDecaySpec().let { decay -> remember(decay) { DefaultFling(decay) } },
            userScrollEnabled: Boolean = true,
            overscroll: Overscroll? = rememberOverscroll(),
            content: Function1<*, *>
        ) {
            // false selects horizontal layout. The column-only slots get null, mirroring
            // ScrollingColumn.
            ScrollingListLayout(
                modifier, state, contentPadding, false, flingBehavior, userScrollEnabled, overscroll,
                null, null, verticalAlignment, horizontalArrangement, content
            )
        }

        // Resolves the string at runtime by name rather than through a generated R constant, which
        // lets the name be built from data, as getHashedStringResource does.
        @JvmStatic
        fun getStringResourceByName(
            context: Context,
            packageName: String,
            resName: String
        ): String? {
            // Returns null in three cases: an empty name, an unresolved id, or a lookup failure.
            // Callers never get an exception from this method.
            if (TextUtils.isEmpty(resName)) {
                Log.w("ResourcesUtils", "resName is empty")
                return null
            }
            // The third argument is the package searched, so packageName must name the package that owns the
            // resource. A result of 0 means no resource with that name exists.
            val strId = context.getResources()
                .getIdentifier(resName, "string", packageName)
            // getIdentifier returns 0 instead of throwing when nothing matches, so this check is
            // what turns an unknown name into a null result.
            if (strId == 0) {
                Log.w("ResourcesUtils", "resId == 0")
                return null
            }
            try {
                // getString resolves against the current configuration, so the same name can yield
                // different text under different locales.
                return context.getResources().getString(strId)
            } catch (e: Resources.NotFoundException) {
                Log.e("ResourcesUtils", "resources not fund" + e.message)
                return null
            }
        }

        // Failures inside getStringResourceByName already come back as null, so the catches here
        // cover only the digest and charset steps. SHA-256 and UTF-8 are both required on every
        // Java platform, so in practice the resource lookup decides the result.
        @JvmStatic
        fun getHashedStringResource(
            context: Context,
            packageName: String,
            resId: String,
            content: String
        ): String? {
            try {
                // The resource name is resId followed by the formatted 32-byte SHA-256 of
                // content's UTF-8 bytes. The same content therefore always maps to the same name.
                val objBytes = content.toByteArray(Charset.forName("utf-8"))
                val strHash = MessageDigest.getInstance("SHA-256").digest(objBytes)
                return getStringResourceByName(
                    context, packageName, resId + BytesFormatter.format(
                        strHash
                    )
                )
            } catch (e: NoSuchAlgorithmException) {
                Log.e("ResourcesUtils", "getResources exception:" + e.message)
            } catch (e: UnsupportedEncodingException) {
                Log.e("ResourcesUtils", "getResources exception:" + e.message)
            }
            return null
        }

        @JvmStatic
        fun fillPreviewPlaceholders(nativeAdView: NativeAdView) {
            // Placeholders are set only while the view is rendered in a layout editor. Views that
            // already have text keep it.
            if (nativeAdView.isInEditMode()) {
                // Each slot is optional. A missing view, or one of another type, makes the as?
                // cast yield null, and that slot is skipped.
                val titleTextView = nativeAdView.getTitleView() as? TextView
                if (titleTextView != null && titleTextView.getText().length == 0) {
                    titleTextView.setText("Appodeal")
                }

                // The call-to-action view is filled only when it is a Button, so a plain TextView
                // used there gets no placeholder text.
                val callToActionButton = nativeAdView.getCallToActionView() as? Button
                if (callToActionButton != null && callToActionButton.getText().length == 0) {
                    callToActionButton.setText("open")
                }

                val descriptionTextView = nativeAdView.getDescriptionView() as? TextView
                if (descriptionTextView != null && descriptionTextView.getText().length == 0) {
                    descriptionTextView.setText("This is Appodeal demo ad.")
                }

                val ratingBar = nativeAdView.getRatingView() as? RatingBar
                if (ratingBar != null) {
                    // A 0.1 step lets the rating show fractional values, and 5.0 fills the bar.
                    ratingBar.setStepSize(0.1f)
                    ratingBar.setRating(5.0f)
                }

                // Icon and media views always get the preview drawable as their background, with
                // no check for existing content, unlike the text views above.
                val iconView = nativeAdView.getIconView()
                iconView?.setBackgroundResource(R.drawable.apd_icon_preview)

                val mediaView = nativeAdView.getMediaView()
                mediaView?.setBackgroundResource(R.drawable.apd_media_preview)

                // The attribution view is used as a TextView without a cast, so the text check and
                // the background check run on the same view.
                val adAttributionTextView = nativeAdView.getAdAttributionView()
                if (adAttributionTextView != null) {
                    if (adAttributionTextView.getText().length == 0) {
                        adAttributionTextView.setText("Ad")
                    }
                    // The red fill applies only when the view has no background of its own.
                    if (adAttributionTextView.getBackground() == null) {
                        adAttributionTextView.setBackgroundColor(Color.RED)
                    }
                }

                val adChoiceView = nativeAdView.getAdChoiceView()
                if (adChoiceView != null) {
                    // A fresh ImageView is added on every call, so calling twice adds two preview
                    // images.
                    val adChoiceImage = ImageView(nativeAdView.getContext())
                    adChoiceImage.setBackgroundResource(R.drawable.apd_ad_choice_preview)
                    adChoiceView.addView(adChoiceImage)
                }
            }
        }

        @JvmStatic
        fun isValidColor(color: Int): Boolean {
            // Each channel is an 8-bit field of the packed int, so every Int value passes these
            // checks.
            return Color.alpha(color) >= 0 && Color.alpha(color) <= 255
                    && Color.red(color) >= 0 && Color.red(color) <= 255 &&
                    Color.green(color) >= 0 && Color.green(color) <= 255 &&
                    Color.blue(color) >= 0 && Color.blue(color) <= 255
        }


        // Starting capacity for buffers from createDefaultBuffer.
        private val INITIAL_CAPACITY: Int = 10

        @JvmStatic
        fun toCalendar(bufferedMediaProgress: ZonedTimestamp): Calendar {
            // The instant comes only from the millis. The zone changes how calendar fields such as
            // hour and day are read.
            val calendar = Calendar.getInstance()
            // Calendar.getInstance starts from the current moment in the default zone. Both the
            // zone and the millis are overwritten here, so nothing of that starting moment
            // remains.
            calendar.setTimeZone(bufferedMediaProgress.timezone)
            calendar.setTimeInMillis(bufferedMediaProgress.timestampMillis)

            return calendar
        }


        @JvmStatic
        fun toUtcDate(bufferedMediaProgress: ZonedTimestamp): Date {
            val timeZoneWrapper = bufferedMediaProgress.timezone
            // Only the zone's raw offset is subtracted; any daylight-saving shift is not. With a
            // raw offset of +3h, the Date is 10,800,000 ms earlier than timestampMillis.
            val timeInMillis =
                bufferedMediaProgress.timestampMillis - timeZoneWrapper.rawOffset

            // For a zone west of UTC the raw offset is negative, so the Date moves later. For
            // example, a raw offset of -5h adds 18,000,000 ms.
            return Date(timeInMillis)
        }


        @JvmStatic
        fun finalizeSegment(durationMs: GrowableList): GrowableList {

            durationMs.checkMutable()
            // The caller's list is marked read-only even when EMPTY is returned instead, so it
            // cannot be reused as a buffer after this call.
            durationMs.readOnly = true
            // Once readOnly is set, the list is handed out as final. A list with no elements
            // yields the shared EMPTY instance instead of the caller's list.
            return if (durationMs.length <= 0) GrowableList.EMPTY else durationMs
        }

        // Each call returns a new list, so callers never share a buffer. finalizeSegment is the
        // step that closes it.
        @JvmStatic
        fun createDefaultBuffer(): GrowableList {
            return GrowableList(INITIAL_CAPACITY)
        }

        private const val AD_PLACEHOLDER = "ObroroMedia_"

        @JvmStatic
        fun addObroroPrefix(adId: String): String {
            // Plain concatenation: "123" becomes "ObroroMedia_123", and an id that already carries
            // the prefix gets it a second time.
            return AD_PLACEHOLDER + adId
        }

        @JvmStatic
        fun formatTimestampAmPm(
            isSaved: String
        ): String {
            // On every path that reaches the final return, timestamp has been assigned, so reading
            // it there never hits an uninitialized lateinit.
            lateinit var timestamp: String
            try {
                // Drops the last five characters before parsing. An input of 24 characters leaves
                // 19, which is the length of text in the server pattern. Inputs shorter than five
                // characters and text the parser rejects both fall back to the raw input.
                if (isSaved.length < 5) return isSaved
                timestamp = isSaved.substring(0, isSaved.length - 5)
                // Parsing and both formats use the default time zone, so the clock time in the
                // text carries over unchanged with no zone conversion.
                val sdf: DateFormat =
                    SimpleDateFormat(DATETIME_FORMAT_SERVER)
                // The month, day and year parsed here are reordered into the app pattern, and the
                // hour is printed on a 12-hour clock.
                val date: Date = sdf.parse(timestamp)
                timestamp = SimpleDateFormat(DATETIME_FORMAT_APP).format(
                    date
                )
                // The app format uses a 12-hour clock, so the day half is taken from the 24-hour value
                val hour: Int = SimpleDateFormat(DATETIME_FORMAT_HOUR_OF_DAY).format(date).toInt()
                // Hours 12 to 23 get PM and hours 0 to 11 get AM. Hour 13 prints as "01" with PM,
                // and hour 0 prints as "12" with AM. No space is added, so the result ends like
                // "01:05:09PM".
                if (hour > 11) {
                    timestamp += DATETIME_FORMAT_AMPM_PM
                } else {
                    timestamp += DATETIME_FORMAT_AMPM_AM
                }
            } catch (e: ParseException) {
                // Text the server pattern cannot parse is returned exactly as passed in.
                return isSaved
            }
            return timestamp
        }

        // The server pattern uses HH, a 0 to 23 hour, while the app pattern uses hh, a 1 to 12
        // hour. That is why the AM or PM suffix is needed to keep the time unambiguous.
        private const val DATETIME_FORMAT_SERVER: String = "yyyy-MM-dd'T'HH:mm:ss"
        private const val DATETIME_FORMAT_APP: String = "MM/dd/yyyy hh:mm:ss"
        private const val DATETIME_FORMAT_HOUR_OF_DAY: String = "HH"
        private const val DATETIME_FORMAT_AMPM_AM: String = "AM"
        private const val DATETIME_FORMAT_AMPM_PM: String = "PM"

        // Across these factories, the last three ParseException2 arguments are the cause, the JSON
        // source and the summary, and null means that part is not attached.
        @JvmStatic
        fun invalidPathError(value: Any?, path: String): ParseException2 {
            // Unlike the key-based factories, this error carries no JSON source and no summary,
            // only the path.
            return ParseException2(
                JsonErrorType.INVALID_VALUE,
                "Value '${
                    value.toTruncatedString()
                }' at path '$path' is not valid",
                null,
                null,
                null
            )
        }


        @JvmStatic
        fun invalidValueError(
            key: String,
            value: Any?,
            json: JSONObject
        ): ParseException2 {
            // Carries both the source object and its summary, so the failing object can be
            // reported in full.
            return ParseException2(
                JsonErrorType.INVALID_VALUE,
                "Value '${value.toTruncatedString()}' for key '$key' is not valid",
                null,
                JsonSource(json),
                JsonSummary.summarize(json)
            )
        }

        @JvmStatic
        fun invalidValueErrorWithCause(
            jsonObject: JSONObject,
            key: String,
            value: Any?,
            cause: Exception?
        ): ParseException2 {
            // Keeps the cause but no summary, unlike invalidValueError.
            return ParseException2(
                JsonErrorType.INVALID_VALUE,
                "Value '${
                    value.toTruncatedString()
                }' for key '$key' is not valid",
                cause,
                JsonSource(jsonObject),
                null
            )
        }

        // The index is printed as given, so index 2 of key "items" reads "at 2 position of
        // 'items'". The attached source is the whole array, not the element.
        @JvmStatic
        fun invalidArrayValueError(
            jsonArray: JSONArray,
            key: String,
            index: Int,
            value: Any?,
            cause: Exception?
        ): ParseException2 {
            return ParseException2(
                JsonErrorType.INVALID_VALUE,
                "Value '${
                    value.toTruncatedString()
                }' at $index position of '$key' is not valid",
                cause,
                JsonSource(jsonArray),
                null
            )
        }

        @JvmStatic
        fun unresolvedValueError(
            key: String,
            value: Any?,
            cause: Exception?
        ): ParseException2 {
            // No JSON source is attached because the value was never tied to an object.
            return ParseException2(
                JsonErrorType.INVALID_VALUE,
                "Value '${
                    value.toTruncatedString()
                }' for key '$key' could not be resolved",
                cause,
                null,
                null
            )
        }

        // The message names only the key, because no value was created that could be printed.
        @JvmStatic
        fun dependencyFailedError(
            jsonObject: JSONObject,
            key: String,
            cause: ParseException2?
        ): ParseException2 {
            // The cause is the nested parse failure for the dependent value.
            return ParseException2(
                JsonErrorType.DEPENDENCY_FAILED,
                "Value for key '$key' is failed to create",
                cause,
                JsonSource(jsonObject),
                JsonSummary.summarize(jsonObject)
            )
        }

        // Used for an absent key, so the message has no value part and needs no truncation, unlike
        // the INVALID_VALUE factories.
        @JvmStatic
        fun missingValueError(key: String, json: JSONObject): ParseException2 {
            return ParseException2(
                JsonErrorType.MISSING_VALUE,
                "Value for key '$key' is missing",
                null,
                JsonSource(json),
                JsonSummary.summarize(json)
            )
        }

        // Reports the runtime class name, such as java.lang.Integer, rather than the value itself,
        // so a long value never reaches the message. Because value is non-null, a null JSON value
        // cannot be reported through this factory.
        @JvmStatic
        fun createTypeMismatchError(
            key: String,
            value: Any,
            json: JSONObject
        ): ParseException2 {
            return ParseException2(
                JsonErrorType.TYPE_MISMATCH,
                "Value for key '$key' has wrong type ${value.javaClass.name}",
                null,
                JsonSource(json),
                JsonSummary.summarize(json)
            )
        }

        // The value is interpolated through its toString, so a null value prints as null inside
        // the quotes.
        @JvmStatic
        fun createExpressionTypeMismatch(
            expressionKey: String,
            rawExpression: String,
            value: Any?,
            e: ClassCastException?
        ): ParseException2 {
            // The raw value is printed in full here, without truncation.
            return ParseException2(
                JsonErrorType.TYPE_MISMATCH,
                "Expression '$expressionKey': '$rawExpression' received value of wrong type: '$value'",
                e,
                null,
                null
            )
        }

        // The return type is inferred as ParseException2 from the expression body. As with
        // invalidArrayValueError, the attached source is the whole array.
        @JvmStatic
        fun createArrayTypeMismatch(
            value: Any,
            key: String,
            jsonArray: JSONArray,
            index: Int
        ) =
            ParseException2(
                JsonErrorType.TYPE_MISMATCH,
                "Value at $index position of '$key' has wrong type ${value.javaClass.name}",
                null,
                JsonSource(jsonArray),
                a_2.f(jsonArray, 1).toString()
            )

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            // Returns an immutable one-element list; null is accepted as the element.
            return Collections.singletonList(element)
        }

        // Declared as an extension inside the companion, so code outside EventConverter needs the
        // companion's members in scope to call it. A 150-character string becomes its first 97
        // characters plus "...".
        @JvmStatic
        fun Any?.toTruncatedString(): String {
            val string = toString()
            return when {
                // Strings longer than 100 characters become the first 97 plus "...", so they total
                // exactly 100. A string of exactly 100 is kept whole, and null prints as "null".
                string.length > 100 -> "${string.substring(0, 97)}..."
                else -> string
            }
        }

        @JvmStatic
        fun awaitVolumeSettingsChange(channel: ValidatorHolderV, changeStatus: VolumeSettingsChange) {
            // Any result other than SendFailure counts as handled, and the thread does not block.
            val result = channel.offerChange(changeStatus)

            // When the immediate offer fails, the change is sent while blocking the calling thread
            if (result is SendFailure) {
                // blockOn holds the calling thread until send returns, so the caller waits as long
                // as the channel takes to accept the change.
                blockOn(EmptyContext) {
                    channel.send(changeStatus)
                }
            }
        }

        // Reads the whole stream line by line; line breaks are not kept
        @JvmStatic
        fun readStream(stream: InputStream): String {
            // Uses the platform default charset. On an IOException the text read up to that point
            // is still returned, and the reader is closed in every case.
            val buffer = StringBuffer()
            // reader stays null only if building it fails, and in that case the finally block has
            // nothing to close.
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(InputStreamReader(stream))
                while (true) {
                    val line = reader.readLine()
                    if (line == null) {
                        // The stream is exhausted at this point, so the logged value is always
                        // "null".
                        Log.i("ReadBufer", line.toString())
                        break
                    }
                    // Lines are appended with no separator, so input "a\nb" reads back as "ab",
                    // and an empty stream gives an empty string.
                    buffer.append(line)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                Log.i("ReadBufer_exept", e.toString())
            } finally {
                if (reader != null) {
                    try {
                        // Closing the BufferedReader also closes the wrapped InputStreamReader and
                        // the caller's stream, so the stream cannot be read again after this
                        // method.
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
     * The transformation method may be null on the way in and on the way out, so a subclass can
     * receive none and return none.
     */
    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?
    abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>
}
