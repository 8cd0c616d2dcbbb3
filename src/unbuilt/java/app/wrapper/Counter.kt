/*
 * Counter puts many unrelated behaviours behind one set of listener interfaces. Each constructor
 * picks a role number and stores the object that role works on in target, and most members cast
 * target to the class they need, so a member that belongs to another role throws. Several roles
 * keep state across calls. The MediaLoader members treat target as an array of loaders and combine
 * their positions. onActivityRecognition updates counters on an ActivityTracker, invokeAndMerge
 * lazily creates a thread pool on its AsyncExecutor, and role 13 accumulates JSON fields. The
 * remaining roles forward a result, load event, reward or trigger to target.
 */
package app.wrapper

import adcache.AdStore
import adloading.AdLoadJob
import ads.AdLoadCallback
import ads.AdRequest
import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import billing.ConnectionListener
import billing.PurchaseListener
import bytes.ByteReader
import codec.ByteDecoder
import collection.LongArrayList
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.location.base.activity.callback.ARCallback
import com.zensavan.common.utils.NumeroPrefsManager
import config.ConfigReader
import app.network.core.NetworkCore
import crash.CrashReporter
import app.descriptor.SelectionHandleKt
import encoding.Base64Util
import engine.Engine
import errors.RuntimeErrors
import events.TriggerListener
import extractor.PeekableInput
import fonts.TypefaceProvider
import handlers.TriggerHandler
import id3.FrameFilter
import id3.TagDecoder
import imagepicker.PickerConfig
import java.io.EOFException
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import lifecycle.Stage
import logging.LocationLog
import media.MediaLoader
import motion.MotionState
import numero.base.BaseActivity
import numero.virtualmobile.MainActivity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import outcome.ResultSink
import platform.DeviceInfo
import app.numbers.dialogs.CategoryDialogListener
import reports.ReportController
import pollfish.ApiError
import pollfish.AsyncExecutor
import results.Cancelled
import results.CombinedErrors
import results.ExecutionFailure
import pollfish.Success
import results.TaskResult
import rewarded.LoadedAd
import rewarded.RewardSession
import app.errors.CodedException
import settings.AppSettings
import tasks.CompletionListener
import tasks.TaskOutcome
import text.LogText
import tracking.ActivityTracker
import transform.TransformInput
import transform.Transformer

class Counter : MediaLoader, AdLoadCallback, OnSuccessListener<Any?>, OnUserEarnedRewardListener, Transformer,
    SuccessContinuation<Any?, Any?>, ARCallback, ConnectionListener, PurchaseListener, TriggerListener,
    CompletionListener {

    /** Selects which role this instance plays; most callbacks dispatch on it. */
    @JvmField
    val type: Int

    /**
     * Object the active role works on. Its class depends on which constructor ran, or on a later
     * assignment since it is a public var, and members cast it without testing it first.
     */
    @JvmField
    var target: Any? = null

    companion object {
        /**
         * Static executor slot that no member of this class reads or writes; invokeAndMerge uses
         * target instead.
         */
        @JvmField
        var taskRunner: AsyncExecutor? = null

        /**
         * Static slot for one shared instance; this class never assigns or reads it.
         */
        @JvmField
        var sharedInstance: Counter? = null
    }

    /**
     * Only sets the role. target stays null, so any member that casts it throws until target is
     * assigned.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Role 7 gets ByteReader(10), which readId3Metadata uses as its ten-byte peek buffer through
     * reader.data. Role 22 gets a Bundle, and every other number gets an empty LinkedHashMap.
     */
    constructor(type: Int) {
        this.type = type
        this.target = when (type) {
            7 -> ByteReader(10)
            22 -> Bundle()
            else -> LinkedHashMap<String, Any>()
        }
    }

    /**
     * Role 11: target is the provider itself; no member here casts target to TypefaceProvider.
     */
    constructor(typefaceProvider: TypefaceProvider) {
        this.type = 11
        this.target = typefaceProvider
    }

    /**
     * Role 15: target is the function that transform applies.
     */
    constructor(function: (Any?) -> Any?) {
        this.type = 15
        this.target = function
    }

    /**
     * Role 14: the label lookup only logs when it fails, and target becomes PickerConfig.DEFAULT
     * whatever the outcome.
     */
    constructor(activity: BaseActivity) {
        this.type = 14
        try {
            activity.applicationInfo.loadLabel(activity.packageManager).toString()
        } catch (th: Throwable) {
            Log.e(
                "EasyImage",
                "App name couldn't be found. Probably no label was specified in the AndroidManifest.xml. Using EasyImage as a folder name for files."
            )
            th.printStackTrace()
        }
        this.target = PickerConfig.DEFAULT
    }

    /**
     * Role 2 reads an encoded config string for name and decodes it to UTF-8 text. When that text
     * is non-empty, target becomes a PrefsHolder; otherwise it becomes a CrashReporter given the
     * same context and name.
     */
    constructor(context: Context, name: String) {
        this.type = 2
        val encoded = ConfigReader.readString(context, name, "agc_plugin_", "crypto")
        var str2: String? = null
        if (encoded != null) {
            try {
                str2 = String(ByteDecoder.decode(encoded), charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                // Both decode failures leave str2 null, which sends construction to the
                // CrashReporter branch below.
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.message)
                str2 = null
            } catch (e2: IllegalArgumentException) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e2.message)
                str2 = null
            }
        }
        val holder: Any
        // TextUtils.isEmpty is true for null and for "", so a missing entry, a decode failure and
        // empty decoded text all take the else branch.
        if (!TextUtils.isEmpty(str2)) {
            holder = PrefsHolder(context, name)
        } else {
            val reporter = CrashReporter()
            holder = reporter
            Log.d("AGC_FixedDecrypt", "init")
            reporter.context = context
            reporter.name = name
        }
        this.target = holder
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Role 0: target becomes the built AudioAttributes. The API-level settings stack: on SDK 32
     * and up both apply, on 29 to 31 only the first, and below 29 neither.
     */
    constructor(spec: AudioSpec) {
        this.type = 0
        val builder: AudioAttributes.Builder = AudioAttributes.Builder()
            .setContentType(spec.contentType)
            .setFlags(spec.flags)
            .setUsage(spec.usage)
        val sdkInt = DeviceInfo.SDK_INT
        if (sdkInt >= 29) {
            AudioApi29.apply(builder, spec.api29Setting)
        }
        if (sdkInt >= 32) {
            AudioApi32.apply(builder, spec.api32Setting)
        }
        this.target = builder.build()
    }

    /**
     * Role 19: target is a LongArrayList holding a copy of values, so later writes to the caller's
     * array do not reach the list. A null array gives an empty LongArrayList(16).
     */
    constructor(values: LongArray?) {
        val list: LongArrayList
        this.type = 19
        if (values != null) {
            val copyOf = Arrays.copyOf(values, values.size)
            list = LongArrayList(copyOf.size)
            // The insertion point is the list's current size, so the values are appended.
            val start: Int = list.size
            if (start < 0) {
                RuntimeErrors.throwIndexOutOfBounds("")
                throw NullPointerException()
            }
            if (copyOf.size != 0) {
                val required: Int = copyOf.size + start
                val current: LongArray = list.content
                // When capacity is short, content grows to the larger of the exact need and 1.5
                // times the old capacity; e.g. capacity 4 with 5 needed gives max(5, 6) = 6.
                if (current.size < required) {
                    list.content = Arrays.copyOf(current, Math.max(required, current.size * 3 / 2))
                }
                val content = list.content
                val size: Int = list.size
                if (start != size) {
                    content.copyInto(content, copyOf.size + start, start, size)
                }
                // All values are copied in at start, then size is raised by the same count so it
                // covers them.
                copyOf.copyInto(content, start, 0, copyOf.size)
                list.size += copyOf.size
            }
        } else {
            list = LongArrayList(16)
        }
        this.target = list
    }

    /**
     * Role 20: accessibility is switched on once here, so later reflective access through target
     * skips the language access check.
     */
    constructor(field: Field) {
        this.type = 20
        this.target = field
        field.isAccessible = true
    }

    /**
     * Role 13: when withClientId is true, the new JSONObject starts with id_client set to the
     * stored client ID converted to text.
     */
    constructor(withClientId: Boolean) {
        this.type = 13
        this.target = JSONObject()
        if (withClientId) {
            putJsonField("id_client", "" + NumeroPrefsManager.getInstance().clientID)
        }
    }

    /**
     * Runs when app settings arrive. Null settings only log a warning. Otherwise the NetworkCore's
     * ReportController is prepared, cached reports are sent on its background worker's executor,
     * and reportsHandled is given a null result. Both branches return Tasks.forResult(null), an
     * already completed task that carries no outcome of the send.
     */
    override fun then(obj: Any?): Task<Any?> {
        val forResult: Task<Any?>
        if (obj as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            forResult = Tasks.forResult<Any?>(null)
        } else {
            val core = target as NetworkCore
            ReportController.prepare(core.controller as ReportController)
            val controller = core.controller as ReportController
            controller.reportSender.sendCachedReports(null, controller.backgroundWorker.executor)
            controller.reportsHandled.trySetResult(null)
            forResult = Tasks.forResult<Any?>(null)
        }
        return forResult
    }

    /**
     * Ad load role: the loaded ad goes into the store's ConcurrentHashMap under the request key
     * and replaces any ad already held for that key. ConcurrentHashMap rejects a null key or value
     * with NullPointerException.
     */
    override fun onAdLoaded() {
        val job = target as AdLoadJob
        ((job.cache as AdStore).ads as ConcurrentHashMap<Any?, Any?>).put((job.request as AdRequest).key, job.ad as LoadedAd)
    }

    /**
     * Passes a TaskOutcome on to a ResultSink. A null outcome, or a failed outcome with no
     * exception, throws NullPointerException at !!, and the catch turns it into setException, so
     * the sink is still told.
     */
    override fun onComplete(outcome: TaskOutcome?) {
        try {
            val task = outcome!!
            // A successful outcome hands on its result, a failed one its exception.
            if (task.isSuccessful) {
                (target as ResultSink).setResult(task.result)
            } else {
                (target as ResultSink).setException(task.exception!!)
            }
        } catch (e: Exception) {
            (target as ResultSink).setException(e)
        }
    }

    override fun onTriggered() {
        (target as TriggerHandler).handle()
    }

    /**
     * Applies the stored function to input and returns its result; target must be a function, such
     * as the one given to the function constructor, or the cast throws.
     */
    override fun transform(input: TransformInput): Any? {
        return (target as (Any?) -> Any?).invoke(input)
    }

    /**
     * The reward item's contents are not used; only the session's listener is notified.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardSession).rewardListener.onUserEarnedReward()
    }

    /**
     * For the loader-array role, target is an Array<MediaLoader>, and these members either forward
     * to every loader or combine their answers. reevaluateBuffer just passes j to each loader in
     * order.
     */
    override fun reevaluateBuffer(j: Long) {
        for (loader in target as Array<MediaLoader>) {
            loader.reevaluateBuffer(j)
        }
    }

    /**
     * Loads in rounds. Each round takes the earliest next-load position across all loaders and
     * asks a loader to continue if it sits at that position or has a known position at or before
     * j. Rounds repeat while any loader reports progress. E.g. loaders at 100 and 300 with j =
     * 200: only the first is asked, and if it returns true a new round starts. The result is true
     * if any round made progress.
     */
    override fun continueLoading(j: Long): Boolean {
        var madeProgress = false
        var progressThisRound: Boolean
        do {
            val nextLoadPositionUs: Long = getNextLoadPositionUs()
            // Long.MIN_VALUE here means no loader has a next position, or the array is empty, so
            // nothing can be loaded.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = target as Array<MediaLoader>
            progressThisRound = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs: Long = loader.getNextLoadPositionUs()
                if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= j)) {
                    // The or call does not short-circuit, so every eligible loader is called even
                    // after another has reported progress.
                    progressThisRound = progressThisRound or loader.continueLoading(j)
                }
            }
            madeProgress = madeProgress or progressThisRound
        } while (progressThisRound)
        return madeProgress
    }

    /**
     * True as soon as one loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        for (loader in target as Array<MediaLoader>) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    /**
     * Takes the minimum buffered position over the loaders that report one and skips
     * Long.MIN_VALUE; e.g. 5000 and MIN_VALUE give 5000. If every loader reports MIN_VALUE, or
     * there are none, the starting MAX_VALUE is mapped back to MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        var j: Long = Long.MAX_VALUE
        for (loader in target as Array<MediaLoader>) {
            val bufferedPositionUs: Long = loader.getBufferedPositionUs()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                j = Math.min(j, bufferedPositionUs)
            }
        }
        return if (j == Long.MAX_VALUE) Long.MIN_VALUE else j
    }

    /**
     * Same minimum rule as getBufferedPositionUs, applied to next-load positions. continueLoading
     * uses it both for its stop test and for its earliest position.
     */
    override fun getNextLoadPositionUs(): Long {
        var j: Long = Long.MAX_VALUE
        for (loader in target as Array<MediaLoader>) {
            val nextLoadPositionUs: Long = loader.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                j = Math.min(j, nextLoadPositionUs)
            }
        }
        return if (j == Long.MAX_VALUE) Long.MIN_VALUE else j
    }

    /**
     * Failure callbacks are ignored.
     */
    override fun onFailed() {}

    /**
     * Role 6: target is a function that receives obj. Every other role ignores obj and moves its
     * Engine target to Stage.INIT.
     */
    override fun onSuccess(obj: Any?) {
        when (this.type) {
            6 -> (this.target as (Any?) -> Any?).invoke(obj)
            else -> {
                val boolValue = obj as Boolean?
                val stage: Stage = Stage.INIT
                (this.target as Engine).updateState(stage)
            }
        }
    }

    /**
     * Billing success: asks the billing client held by the MainActivity target for in-app
     * purchases only, and CategoryDialogListener receives the asynchronous answer.
     */
    override fun onSuccess() {
        val activity: MainActivity = target as MainActivity
        val billingManager = activity.billingManager
        val categoryDialogListener = CategoryDialogListener(activity, 0)
        val build = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        billingManager.clientHolder.billingClient.queryPurchasesAsync(build, categoryDialogListener)
    }

    /**
     * Role 18 records in a MotionState the type of the first probable activity. When that type is
     * 2 and a second entry exists, it records the second entry's type instead. A null result or an
     * empty list leaves the state untouched.
     */
    override fun onActivityRecognition(activityRecognitionResult: ActivityRecognitionResult?) {
        when (this.type) {
            18 -> {
                LocationLog.info("SDMSupportManager", "onActivityRecognition")
                if (activityRecognitionResult != null && activityRecognitionResult.probableActivities != null &&
                    activityRecognitionResult.probableActivities.size > 0
                ) {
                    val detectedActivity = activityRecognitionResult.probableActivities[0]
                    val state = target as MotionState
                    if (detectedActivity != null) {
                        state.activityType = detectedActivity.type
                    }
                    if (state.activityType == 2 && activityRecognitionResult.probableActivities.size > 1) {
                        val secondActivity = activityRecognitionResult.probableActivities[1]
                        if (detectedActivity != null) {
                            state.activityType = secondActivity.type
                        }
                    }
                }
            }

            else -> {
                // Other roles drive an ActivityTracker. A null result throws here, and the list is
                // stored on the tracker before its null check.
                val list = activityRecognitionResult!!.probableActivities
                val tracker = target as ActivityTracker
                tracker.activities = list
                if (list == null) {
                    LocationLog.error("ATProvider", "detectedActivities is null.")
                    return
                }
                // Pick the most confident activity that is not type 2.
                var newType = -1
                var bestConfidence = -1
                for (index in list.indices) {
                    if (list[index].type != 2 && list[index].confidence > bestConfidence) {
                        newType = list[index].type
                        bestConfidence = list[index].confidence
                    }
                }
                val builder = LogText.build(newType, " GET NEW RESULT : ", " currentStatus is : ")
                LogText.appendAndLog(tracker.currentStatus, "ATProvider", builder)
                tracker.latestType = newType
                val current: Int = tracker.currentStatus
                // A current status of -2 is replaced by the first result at once and reported with
                // code 1.
                if (current == -2) {
                    tracker.currentStatus = newType
                    tracker.notifyTransition(newType, 1)
                } else if (newType == current) {
                    if (tracker.changing != 0 && ++tracker.stableCount >= 10) {
                        tracker.changing = 0
                        tracker.changeCount = 0
                        tracker.pendingCount = 0
                        tracker.stableCount = 0
                    }
                } else {
                    // Different type: the change is counted. With no pending status yet (-2 or
                    // -1), the new type simply becomes pending; otherwise the steps below run.
                    val changes = ++tracker.changeCount
                    tracker.changing = 1
                    val pending: Int = tracker.pendingStatus
                    if (pending != -2 && pending != -1) {
                        // On exactly the tenth change, the current status is reported with code 2
                        // and cleared to -1, unless it is already -1.
                        if (changes == 10 && current != -1) {
                            tracker.notifyTransition(current, 2)
                            tracker.currentStatus = -1
                        }
                        // latestType was set to newType above, so this counts consecutive results
                        // of one new type and restarts at 1 when the type switches.
                        val latest: Int = tracker.latestType
                        if (latest == tracker.pendingStatus) {
                            tracker.pendingCount++
                        } else {
                            tracker.pendingStatus = latest
                            tracker.pendingCount = 1
                        }
                        // A new status is accepted after ten consecutive matching results.
                        if (tracker.pendingCount >= 10) {
                            // Adopting the pending status resets every counter, reports the new
                            // status with code 1, and sets pending back to -1.
                            tracker.changing = 0
                            tracker.changeCount = 0
                            tracker.pendingCount = 0
                            tracker.stableCount = 0
                            val newStatus: Int = tracker.pendingStatus
                            tracker.currentStatus = newStatus
                            tracker.pendingStatus = -1
                            tracker.notifyTransition(newStatus, 1)
                        }
                    } else {
                        tracker.pendingStatus = newType
                    }
                }
            }
        }
    }

    /**
     * Role 13 returns its JSON text, role 8 builds an encoded header from its certificate chain,
     * and every other role uses the default.
     */
    override fun toString(): String {
        if (this.type != 8) {
            if (this.type != 13) {
                return super.toString()
            }
            return (target as JSONObject).toString()
        }
        val certificates = target as Array<Certificate>
        try {
            val header = JSONObject()
            val chain = JSONArray()
            header.put("alg", "PS256")
            header.put("cty", "AndroidKS")
            // At most the first three certificates go into x5c; e.g. a chain of five adds three,
            // and a chain of one adds one.
            val count: Int = if (certificates.size > 3) 3 else certificates.size
            for (index in 0 until count) {
                chain.put(Base64Util.encode(2, certificates[index].encoded))
            }
            header.put("x5c", chain)
            val keyInfo = JSONObject()
            keyInfo.put("len", 32)
            // kid is the Base64Util encoding, with flag 10, of the JSON text {"len":32}.
            header.put(
                "kid",
                Base64Util.encode(10, keyInfo.toString().toByteArray(StandardCharsets.UTF_8))
            )
            // The whole header JSON is encoded with the same flag as kid. Any JSON, coded or
            // certificate-encoding exception is logged, and an empty string is returned instead.
            return Base64Util.encode(
                10, header.toString().toByteArray(StandardCharsets.UTF_8)
            )
        } catch (e: JSONException) {
            SelectionHandleKt.info("CredentialJws", "generate TAHeader exception: {0}", e.message)
        } catch (e: CodedException) {
            SelectionHandleKt.info("CredentialJws", "generate TAHeader exception: {0}", e.message)
        } catch (e2: CertificateEncodingException) {
            SelectionHandleKt.info("CredentialJws", "generate TAHeader exception: {0}", e2.message)
        }
        return ""
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the status defaults to 0 when it was never stored.
     */
    fun getTutorialStatus(): Int {
        return (target as FragmentActivity).getSharedPreferences("material_showcaseview_prefs", 0)
            .getInt("status_Tutorial14", 0)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    fun setTutorialStatus(status: Int) {
        (target as FragmentActivity).getSharedPreferences("material_showcaseview_prefs", 0).edit()
            .putInt("status_Tutorial14", status).apply()
    }

    /**
     * Runs every callable on target's AsyncExecutor and folds the results into one TaskResult. It
     * gives Cancelled if any result or the wait is cancelled, and Success(Unit) when every result
     * is a Success with a value. Otherwise it gives one ApiError or a CombinedErrors, and
     * ExecutionFailure for any other exception.
     */
    fun invokeAndMerge(list: List<Callable<Any?>>): TaskResult {
        val runner = target as AsyncExecutor
        if (runner.executor == null) {
            val size = list.size
            val maxThreads = runner.maxThreads
            // The pool is created once, sized min(list.size, maxThreads), and reused by later
            // calls whatever their size; e.g. 3 callables with maxThreads 8 give 3 threads. A
            // first call with an empty list asks for 0 threads, which newFixedThreadPool rejects
            // with IllegalArgumentException outside the try.
            runner.executor = Executors.newFixedThreadPool(if (size > maxThreads) maxThreads else size)
        }
        val failure: TaskResult = try {
            val executor = runner.executor
            // invokeAll blocks until every callable has finished, and the futures are kept on the
            // runner.
            runner.futures = executor?.invokeAll(list)
            val results = ArrayList<TaskResult>()
            for (future in runner.futures as Iterable<Future<*>>) {
                // A callable that threw makes get throw ExecutionException, which is caught below
                // as ExecutionFailure; values that are not a TaskResult are dropped.
                val result = future.get() as? TaskResult
                if (result != null) {
                    results.add(result)
                }
            }
            // Cancellation takes precedence over every error.
            if (results.any { it is Cancelled }) {
                return Cancelled
            }
            // Results that carry a value count as successes; the rest are merged into errors.
            val (_, others) = results.partition { it is Success && it.value != null }
            if (others.isEmpty()) {
                return Success(Unit)
            }
            // Only ApiError results are grouped, keyed by simple class name and exception.
            // Failures of any other class are not counted, so if none of them is an ApiError the
            // result is CombinedErrors of an empty list.
            val apiErrors = others.filterIsInstance<ApiError>()
            val linkedHashMap = LinkedHashMap<Pair<String, Any?>, MutableList<ApiError>>()
            for (apiError in apiErrors) {
                val pair = Pair(apiError.javaClass.simpleName, apiError.exception)
                linkedHashMap.getOrPut(pair) { ArrayList() }.add(apiError)
            }
            val flattened = linkedHashMap.values.flatten()
            // A single group returns only its first error; e.g. three ApiErrors with the same
            // class and exception give the first one. Two distinct groups give CombinedErrors of
            // all errors in insertion order.
            return if (linkedHashMap.keys.size == 1) flattened.first() else CombinedErrors(flattened)
        } catch (e: InterruptedException) {
            Cancelled
        } catch (e: Exception) {
            ExecutionFailure(e)
        }
        // Only the catch branches reach this point, since every other path returns inside try.
        runner.futures = null
        return failure
    }

    /**
     * Scans the ID3 tags at the start of input using peeks only. Each ten-byte header is checked
     * for the marker, the first tag is decoded with filter, and later tags are skipped. The peek
     * position is finally set just past all tags. Returns null when no tag is present.
     */
    fun readId3Metadata(input: PeekableInput, filter: FrameFilter?): Metadata? {
        val reader = target as ByteReader
        var metadata: Metadata? = null
        var total = 0
        while (true) {
            try {
                input.peekFully(reader.data, 0, 10, false)
            } catch (e: EOFException) {
                // Running out of input ends the scan the same way a missing marker does.
                break
            }
            reader.setPosition(0)
            // 4801587 is the "ID3" tag marker.
            if (reader.readInt24() != 4801587) {
                break
            }
            // Skips the three bytes after the marker, so the tag size is read starting at the
            // header's seventh byte.
            reader.skipBytes(3)
            val size: Int = reader.readTagSize()
            // The tag length counts the ten-byte header plus size; e.g. size 100 gives 110.
            val tagLength = size + 10
            if (metadata == null) {
                val bArr = ByteArray(tagLength)
                System.arraycopy(reader.data, 0, bArr, 0, 10)
                input.peekFully(bArr, 10, size, false)
                // Only the first tag is decoded, from a buffer that holds its header followed by
                // its body.
                metadata = TagDecoder(filter).decode(tagLength, bArr)
            } else {
                input.advancePeekPosition(size, false)
            }
            // e.g. tags of size 100 and 50 give a total of 110 + 60 = 170.
            total += tagLength
        }
        // Resetting the peek and then advancing by total leaves the peek position just after all
        // tags, however far the loop peeked into a header that did not match.
        input.peekOffset = 0
        input.advancePeekPosition(total, false)
        return metadata
    }

    /**
     * Copies each top-level key of json into target and overwrites keys that are equal; e.g.
     * {"a":1} merged with {"a":2,"b":3} becomes {"a":2,"b":3}. Malformed json prints a stack trace
     * and leaves target unchanged.
     */
    fun mergeJson(json: String) {
        try {
            val jSONObject = JSONObject(json)
            val keys = jSONObject.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                (target as JSONObject).put(next, jSONObject.get(next))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * A JSONException is printed, not passed to the caller.
     */
    fun putJsonField(key: String, value: String) {
        try {
            (target as JSONObject).put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
