/*
 * Serves three roles depending on which constructor built it, with the same untyped fields cast to
 * different types in each. The CleverTap constructor starts a background job through initialize,
 * and saveFlags writes a flags JSON into a per-account cache file. The dispatcher constructor
 * keeps expression runtimes indexed by path and by id, and createRuntime derives child runtimes
 * holding local variables. The FirebaseAuth constructor stores verification arguments that
 * onFailure forwards on. Each method casts fields to the types of one constructor, so calling it
 * on an instance built by another throws ClassCastException.
 */
package app.featureflags

import animation.Logger2
import android.text.TextUtils
import android.util.Log
import actions.TaskAction
import app.adapter.DispatchAdapter
import app.dispatch5.MultiTypeDispatcher
import app.filter2.ElementNode
import app.holder.TaggedHolder
import com.clevertap.android.sdk.CleverTapInstanceConfig
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import components.ComponentContext
import errors.ErrorCollector
import executors.TaskExecutors
import factory.Lazies
import functions.IndexedFunction
import io.bidmachine.media3.exoplayer.analytics.q_2
import lazyinit.LazyValue
import listeners.IndexedClickListener
import numero.assistant.auth.VerificationActivity
import options.RequestOptions
import org.json.JSONObject
import requests.BundleLandingRequest
import runtime.ExpressionRuntime
import runtime.MultiTypeQueue
import runtime.RuntimeSupport
import unnamed.CollectionUtils
import variables.Variable
import verification.AdRenderer
import verification.DialogClickListener
import verification.VerificationResult

class FeatureFlagManager : OnFailureListener {

    /**
     * Fields are typed Any because their meaning changes per constructor; each method casts them
     * back to the types its constructor stored.
     */
    lateinit var config: Any
    lateinit var flags: Any
    lateinit var runtimesByPath: Any
    lateinit var runtimesById: Any
    lateinit var runtimes: Any
    var holder: Any? = null
    /**
     * In the runtime role this stays false until reportLocalVariableUse first fires, so the
     * local-variable error is reported at most once per instance; in the verification role it
     * carries a caller flag into startVerification.
     */
    var warned = false

    /**
     * Stores every argument so onFailure can pass them unchanged to startVerification or complete
     * the task.
     */
    constructor(
        adRenderer: AdRenderer,
        auth: FirebaseAuth,
        holder: String?,
        activity: VerificationActivity,
        warned: Boolean,
        listener: DialogClickListener,
        task: TaskCompletionSource<Any?>
    ) {
        this.config = auth
        this.holder = holder
        this.runtimesByPath = activity
        this.warned = warned
        this.runtimesById = listener
        this.runtimes = task
        this.flags = adRenderer
    }

    constructor(
        dispatcher: MultiTypeDispatcher,
        taggedHolder: ErrorCollector
    ) {
        this.config = dispatcher
        this.holder = taggedHolder
        this.runtimesByPath = LinkedHashMap<Any?, Any?>()
        this.runtimesById = LinkedHashMap<Any?, Any?>()
        this.runtimes = LinkedHashSet<Any?>()
        // The support object is created lazily on first use in createRuntime and then shared by
        // every child queue built afterwards.
        this.flags = Lazies.lazyOf(IndexedFunction(this, 12))
    }

    constructor(
        holder: String?,
        tapConfig: CleverTapInstanceConfig,
        byId: ComponentContext,
        byPath: IndexedClickListener,
        tag: TaggedHolder
    ) {
        this.holder = holder
        this.config = tapConfig
        this.runtimesById = byId
        this.runtimesByPath = byPath
        this.runtimes = tag
        this.warned = false
        this.flags = CollectionUtils.newMap()
        // Runs last, after every field is assigned, because the background job it starts is given
        // this instance.
        initialize()
    }

    /**
     * Writes the given flags JSON into the feature flag cache file.
     */
    @Synchronized
    fun saveFlags(json: JSONObject?) {
        // A null JSON is ignored, and @Synchronized keeps concurrent saves from writing the cache
        // file at the same time.
        json ?: return
        try {
            // The folder name joins config field b and holder; for b "x" and holder "42" the file
            // is Feature_Flag_x_42/ff_cache.json.
            val setName = "Feature_Flag_" + (config as CleverTapInstanceConfig).b + "_" + holder
            (runtimes as TaggedHolder).writeJsonToFile(setName, "ff_cache.json", json)
            (config as CleverTapInstanceConfig).c()
            Logger2.log(
                getLogTag(),
                "Feature flags saved into file-[" + setName + "/ff_cache.json]" + flags
            )
        } catch (e: Exception) {
            (config as CleverTapInstanceConfig).c()
            // Failures are only logged, so a caller cannot tell a failed save from a successful
            // one.
            Logger2.logError(getLogTag(), "ArchiveData failed", e)
        }
    }

    fun getLogTag(): String = "${(config as CleverTapInstanceConfig).b}[Feature Flag]"

    /**
     * Returns the runtime for the given path; when local variables are given,
     * a child runtime holding them is created and registered instead.
     */
    fun createRuntime(
        slotRef: String?,
        parentPath: String?,
        parent: ArrayList<Variable>?,
        parentRuntime: ExpressionRuntime?,
    ): ExpressionRuntime? {
        val byPath = runtimesByPath as LinkedHashMap<String?, ExpressionRuntime>
        val errorCollector = holder as ErrorCollector
        // An explicit parentRuntime wins over a lookup by parentPath; the root runtime is the last
        // fallback.
        var runtime = parentRuntime ?: parentPath?.let { byPath[it] }
        if (runtime == null) {
            runtime = byPath["root_runtime_path"]
            if (runtime == null) {
                // A missing root is reported to the collector and yields null rather than
                // throwing.
                errorCollector.report(AssertionError("Root runtime is not specified."))
                return null
            }
        }
        return if (!parent.isNullOrEmpty()) {
            // The child context starts from the parent's context and adds each local variable in
            // list order.
            val context = ComponentContext(runtime.context)
            for (variable in parent)
                context.add(variable)
            // Analytics and options come from the dispatcher's existing request, so only the
            // variable context differs for the child.
            val request = (config as MultiTypeDispatcher).target as BundleLandingRequest
            val landingRequest = BundleLandingRequest(
                context,
                request.analytics as q_2,
                request.options as RequestOptions
            )
            val queue = MultiTypeQueue(
                context,
                MultiTypeDispatcher(landingRequest, 25),
                errorCollector,
                (flags as LazyValue).value as RuntimeSupport
            )
            // The child keeps the parent's shared state and is then indexed under its id and, if
            // given, slotRef.
            val runtime2 = ExpressionRuntime(queue, context, null, runtime.shared)
            registerRuntime(runtime2, slotRef)
            runtime2
        } else {
            // With no local variables no runtime is created; slotRef becomes another path key for
            // the found parent runtime.
            byPath[slotRef] = runtime
            runtime
        }
    }

    fun initialize() {
        // A null or empty holder leaves the job unstarted.
        if (TextUtils.isEmpty(holder as String?)) {
            return
        }

        val task = TaskExecutors.forConfig(config as CleverTapInstanceConfig).create()
        task.addListener(DispatchAdapter(this, 29))
        task.execute("initFeatureFlags", TaskAction(this, 1))
    }

    fun reportLocalVariableUse(child: ElementNode) {
        if (warned || child.localVariables() == null) {
            return
        }
        warned = true
        val e = Throwable("You are using local variables. Please ensure that all elements that use local variables and all of their parents recursively have an 'id' attribute.")
        val errorCollector = holder as ErrorCollector
        // The error is stored before notifyErrors is called, so listeners see it in the list.
        errorCollector.errors.add(e)
        errorCollector.notifyErrors()
    }

    fun registerRuntime(
        runtime: ExpressionRuntime,
        slotRef: String?,
    ) {
        (runtimesById as LinkedHashMap<Any?, ExpressionRuntime>)[runtime.id] = runtime
        (runtimes as LinkedHashSet<ExpressionRuntime>).add(runtime)
        // A null slotRef leaves the runtime reachable by id and in the set but not by path.
        if (slotRef != null) {
            (runtimesByPath as LinkedHashMap<String?, ExpressionRuntime>)[slotRef] = runtime
        }
    }

    override fun onFailure(e: Exception) {
        Log.e(
            "g",
            "Failed to get reCAPTCHA enterprise token: " + e.message + "\n\n Using fallback methods."
        )
        val firebaseAuth = config as FirebaseAuth
        // When r1 is true the stored arguments are retried through startVerification with false as
        // the fifth argument; otherwise the task completes with an all-null result so anything
        // waiting on it still finishes.
        if (firebaseAuth.g().r1()) {
            (flags as AdRenderer).startVerification(
                firebaseAuth,
                holder as String?,
                runtimesByPath as VerificationActivity,
                warned,
                false,
                runtimesById as DialogClickListener,
                runtimes as TaskCompletionSource<Any?>
            )
        } else {
            (runtimes as TaskCompletionSource<Any?>).setResult(VerificationResult(null, null, null))
        }
    }
}
