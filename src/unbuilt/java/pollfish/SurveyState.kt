/*
 * Holds the shared state and helper functions that survey states use, under a sealed base class
 * keyed by an integer state. The companion keeps process-wide nullable references: weak references
 * to the activity, context and view group, plus collaborator objects. It also parses the register
 * response JSON into a RegisterResponseSchema and builds SurveyInfo and ViewCleaner objects. Its
 * other helpers post work to the main thread, load images, edit JSON objects, convert ints and
 * combine hashes. Every field starts as null, so callers must assign the ones they read before
 * using them.
 */
package pollfish

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import imaging.ImageLoadAction
import app.bridge2.MultiBridge
import jsonutils.JsonObjectIterable
import pollfish.SurveyListener
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import pollfish.ImageSource
import pollfish.TokenProvider
import settings.Config
import settings.Position
import unnamed.Helpers

/**
 * Base type of the survey states; its companion holds shared instances and helper functions.
 **/
internal sealed class SurveyState(val state: Int) {

    /**
     * These vars are global mutable state shared by every SurveyState instance and every caller,
     * so a value assigned in one place is seen everywhere.
     */
    internal companion object {
        /**
         * Weak references keep the companion from holding an activity, context or view alive, so
         * get() may return null once the referent is collected.
         */
        internal var activityRef: WeakReference<Activity>? = null
        internal var contextRef: WeakReference<Context>? = null
        internal var viewRef: WeakReference<ViewGroup>? = null

        internal var configLoader: SessionManager2? = null
        internal var renderer: ImageSource? = null
        internal var cacheManager: SurveyListener? = null
        internal var dialogController: TokenProvider? = null
        internal var viewAnimator: ViewAnimator? = null
        internal var imageLoader: CountryLoader? = null
        internal var layoutHelper: LayoutHelper? = null

        internal var networkClient: BundleHolder? = null

        internal var panelSettings: EventDispatcher? = null
        internal var eventLogger: EventLogger? = null
        internal var analyticsTracker: DispatchAdapter? = null
        internal var surveyViewModel: SurveyInfo? = null
        internal var surveyPanelFactory: PanelSettings? = null
        internal var defaultViewModel: PanelSettings? = null
        internal var sessionInfo: SurveyInfo? = null
        internal var userInfo: SurveyInfo? = null
        internal var panelController: PanelSettings? = null
        internal var surveyInfo: SurveyInfo? = null
        internal var errorChannel: ErrorChannel? = null
        internal var eventDispatcher: EventDispatcher? = null

        internal val SIZES = intArrayOf(1, 2, 3, 4)

        /** Returns 1 when the default position is on the left side, 2 when it is on the right side. */
        internal fun getSide(): Int = when (Defaults.DEFAULT_POSITION) {
            // The when covers every listed Position, so TOP_LEFT gives 1 and BOTTOM_RIGHT gives 2.
            // createSurveyInfo passes this result on as the side.
            Position.MIDDLE_LEFT,
            Position.TOP_LEFT,
            Position.BOTTOM_LEFT -> 1
            Position.MIDDLE_RIGHT,
            Position.TOP_RIGHT,
            Position.BOTTOM_RIGHT -> 2
        }

        /**
         * Strict parsing: the JSONObject constructor and every getX call throw JSONException on
         * malformed text or on a missing or mistyped required key. The optString and optInteger
         * calls instead turn a missing key into null.
         */
        internal fun parseConfig(data: String): RegisterResponseSchema {
            val json = JSONObject(data)

            val type = optString("response_type", json)

            // These two flags are nullable: an absent key gives null, but a key that is present
            // with a non-boolean value still throws.
            val containsSurvey = if (json.has("containsSurvey")) json.getBoolean("containsSurvey") else null
            val essentialCookies = if (json.has("origin_european_union")) json.getBoolean("origin_european_union") else null
            val intrusion = json.getInt("intrusion")
            val widthPercentage = json.getInt("width_percentage")
            val heightPercentage = json.getInt("height_percentage")
            val content = json.getString("content")
            val surveyId = json.getInt("s_id")
            val customIndicator = json.getBoolean("custom_indicator")
            val indicatorImageLeft = json.getString("indicator_image_left")
            val indicatorImageRight = json.getString("indicator_image_right")
            val mobileData = json.getString("mobile_data")
            // Each element is cast to JSONObject, so any other element type throws
            // ClassCastException. Each element needs cache_path, url_path and file_type. They are
            // read in that order but passed to AssetInfo as cachePath, fileType, urlPath.
            val assetInfo = JsonObjectIterable(json, 1)
                .map {
                    val item = it as JSONObject
                    val cachePath = item.getString("cache_path")
                    val urlPath = item.getString("url_path")
                    val fileType = item.getInt("file_type")
                    AssetInfo(cachePath, fileType, urlPath)
                }
                .toList()
            val backgroundColor = json.getString("background_color")
            val isShortSurvey = json.getBoolean("short_survey")
            val isVideoEnabled = json.getBoolean("video_enabled")
            val videoColor = json.getString("video_color")
            val closeOnTouch = json.getBoolean("close_on_touch")
            val shouldClearCache = json.getBoolean("clear_cache")
            val hasAcceptedTerms = json.getBoolean("has_accepted_terms")
            val hasEmail = json.getBoolean("has_email")
            val medTopViewBg: String? = optString("med_top_view_bg", json)
            val medTopViewSepBg: String? = optString("med_top_view_sep_bg", json)
            val medTopViewTextColor: String? = optString("med_top_view_txt_color", json)
            // Unlike the optional colour keys around it, the top view logo is read with getString,
            // so a missing key makes the whole parse fail.
            val medTopViewLogo = json.getString("med_top_view_logo")
            val medBottomViewBg: String? = optString("med_bot_view_bg", json)
            val medBottomViewSepBg: String? = optString("med_bot_view_sep_bg", json)
            val medBottomViewTextColor: String? = optString("med_bot_view_txt_color", json)
            val medTopViewProgressBg: String? = optString("med_top_progr_bg", json)
            // A missing key gives null, while a present value that cannot be read as an int
            // throws.
            val loi = optInteger("survey_loi", json)
            val ir = optInteger("survey_ir", json)
            val surveyClass: String? = optString("survey_class", json)
            val rewardName: String? = optString("reward_name", json)
            val rewardValue = optInteger("reward_value", json)
            val errorHtml = json.getString("error_html")
            val remainingCompletes = optInteger("remaining_completes", json)
            val cpa = optInteger("survey_price", json)
            val surveyCards = optString("indicatorRight", json)

            // The arguments are positional, so their order must match the RegisterResponseSchema
            // constructor exactly.
            return RegisterResponseSchema(
                type,
                containsSurvey,
                essentialCookies,
                intrusion,
                widthPercentage,
                heightPercentage,
                content,
                surveyId,
                customIndicator,
                indicatorImageLeft,
                indicatorImageRight,
                mobileData,
                assetInfo,
                backgroundColor,
                isShortSurvey,
                isVideoEnabled,
                videoColor,
                closeOnTouch,
                shouldClearCache,
                hasAcceptedTerms,
                hasEmail,
                medTopViewBg,
                medTopViewSepBg,
                medTopViewTextColor,
                medTopViewLogo,
                medBottomViewBg,
                medBottomViewSepBg,
                medBottomViewTextColor,
                medTopViewProgressBg,
                loi,
                ir,
                surveyClass,
                rewardName,
                rewardValue,
                errorHtml,
                remainingCompletes,
                cpa,
                surveyCards
            )
        }

        /**
         * The bridge value is cast to String?, so a non-string value throws ClassCastException,
         * and a null value gives a null native text. The SurveyInfo always uses Config.NATIVE and
         * the side from getSide().
         */
        internal fun createSurveyInfo(bridge: MultiBridge, mode: Boolean): SurveyInfo {
            val text = bridge.value as String?
            val native: String? = text?.trim()

            return SurveyInfo(true, native, null, null, getSide(), true, Config.NATIVE, null)
        }

        /**
         * The ViewCleaner is built from whatever errorChannel and panelSettings the companion
         * holds at call time, either of which may still be null. The activity is kept only weakly.
         */
        internal fun createPanel(activity: Activity): ViewCleaner = ViewCleaner(errorChannel, panelSettings).apply {
            this.activityRef = WeakReference(activity)
            attachCount = 2
        }

        /**
         * The action is always posted to the main looper's queue, so it runs later even when the
         * caller is already on the main thread.
         */
        internal fun runOnMainThread(context: Context, action: () -> Unit) {
            Handler(context.mainLooper).post { action() }
        }

        /**
         * Loads the image of [asset] into [view] on the main thread, or runs [action] directly
         * when there is no image to load.
         */
        internal fun loadImage(view: ImageView, asset: ImageContent?, action: () -> Unit) {
            // All three checks must pass. A null asset, a non-image type or an empty url makes the
            // action run at once on the calling thread instead of being posted.
            if (asset != null && asset.type == AssetType.IMAGE && asset.url != "") {
                runOnMainThread(view.context, ImageLoadAction(view, asset, action))
                return
            }
            action()
        }

        /**
         * Extension method on org.json.JSONObject that adds the given key to this json object ONLY if it's value != null.
         */
        internal fun JSONObject.putIfNotNull(key: String, value: Any?) {
            // JSONObject.put with a null value removes the key. Skipping the call therefore leaves
            // any existing entry in place.
            if (value != null)
                this.put(key, value)
        }

        /**
         * Copies every entry of [source] into this json object.
         */
        internal fun JSONObject.copyInto(source: JSONObject) {
            // Entries go from source into the receiver, and keys that already exist in the
            // receiver are overwritten. The source object is only read.
            source.keys().forEach {
                this.put(it, source.get(it))
            }
        }

        /**
         * Extension method on Int. Returns the value converted to a 0 - based index.
         *
         * @exception NullPointerException if this is 0
         */
        internal fun Int.toIndex() = if (this == 0) throw NullPointerException() else this - 1

        /**
         * Extension method on Int. Converts the int from dp to pixels based on screen density for a given [View].
         */
        internal fun Int.dpToPx(view: View): Int =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                view.context.resources.displayMetrics
            ).roundToInt()

        /** Returns the string under [key], or null when it is missing or empty. */
        @Throws(JSONException::class)
        internal fun optString(key: String, json: JSONObject): String? {
            // A key that is present but holds an empty string is handled the same as a missing
            // key.
            return if (json.has(key)) {
                val property = json.getString(key)
                if (property.isNotEmpty()) {
                    property
                } else null
            } else null
        }

        /** Returns the int under [key], or null when it is missing. */
        @Throws(JSONException::class)
        internal fun optInteger(key: String, json: JSONObject): Int? {
            // Unlike optString, a zero or any other present value is returned as is. Only a
            // missing key yields null.
            return if (json.has(key)) {
                json.getInt(key)
            } else null
        }

        /**
         * ConfigurationRequestParams.hashCode writes out its own sums with the same factor 31
         * instead of calling this helper.
         */
        internal infix fun Int.combineHash(other: Int): Int = Helpers.combine(this, other, 31)

        internal infix fun String.hashOf(other: Int): Int = Helpers.combineString(other, 31, this)

        internal fun newBuilder(text: String): StringBuilder = Helpers.builder(text)
    }

    /**
     * Only state 14 gets a readable label; any other state value falls back to the default Object
     * toString. The inner when is used as an expression, so it must cover every case to compile.
     */
    override fun toString() = when (state) {
        14 ->
            when (this) {
                is ReadyState -> "Ready: $value"
                is DataReceivedState -> "Data Received: $data"
                // The SurveyStatus branches are equality checks against those instances, while the
                // two branches above them are type checks that read each subtype's payload.
                SurveyStatus.LOADING -> "Loading"
                SurveyStatus.DISMISSED -> "Dismissed"
                SurveyStatus.FINISHED -> "Finished"
            }
        else -> super.toString()
    }
}
