/*
 * Keeps four untyped slots (primary, handler, target, lock) whose meaning depends on which
 * constructor or caller filled them, and each method casts them to the types its own role needs.
 * An instance built for one role therefore fails at the first cast if a method of another role is
 * called on it. The roles include splitting a dot-separated signed token, building a code-point
 * table from binary metadata, forwarding media load and DRM events through remapping dispatchers,
 * adapting a platform action-mode callback, collecting annotation arguments, and registering view
 * factories by tag. Other roles are scheduling in-app messages, batching session messages, setting
 * pager accessibility actions, handling an integrity-token result, and sharing server requests by
 * key.
 */
package app.bridge2

import android.content.Context
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Build
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.firebase.auth.FirebaseAuth
import com.huawei.hms.framework.common.Logger
import com.huawei.hms.framework.common.NetworkUtil
import com.huawei.hms.framework.network.grs.GrsBaseInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import numero.assistant.auth.VerificationActivity
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingDeque
import java.util.regex.Pattern
import java.util.zip.ZipFile
import kotlin.coroutines.CoroutineContext

/**
 * Every override reads the slots as its interface's role expects, so the constructor choice
 * decides which of these interfaces can be used on a given instance.
 */
class MultiBridge : o10.f_2, g7.g0_2, z6.l_2, j30.k_2, mm.c_2, OnCompleteListener<Any?>, p.a_2, r80.o_2 {

    /**
     * Holds, depending on role: the source that remaps media ids, windows and times; the log tag
     * or account id; the typeface; the factory map; the menu cache; the pager; the signed content
     * string; the annotation visitor; or the verification activity.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds, depending on role: the child id passed to the source; the executor or coroutine
     * context; the platform action-mode callback; the decoded token header; the scheduler; the
     * element list being collected; or the receiver to register.
     */
    @JvmField
    var handler: Any? = null

    /**
     * Holds, depending on role: the monitor for the request map; the message deque; the DRM event
     * dispatcher; the action-mode list; the decoded signature bytes; the in-app store; or the
     * annotation argument name.
     */
    @JvmField
    var lock: Any? = null

    /**
     * Holds, depending on role: the pending-request map; the media event dispatcher; the decoded
     * token payload; the Context; the completion source; or the char array of code points.
     */
    @JvmField
    var target: Any? = null

    /**
     * The two four-argument constructors differ only in parameter order, so arguments passed in
     * the wrong order land in the wrong slot without any compile error.
     */
    constructor(primary: Any?, handler: Any?, target: Cloneable?, lock: Any?) {
        this.primary = primary
        this.handler = handler
        this.target = target
        this.lock = lock
    }

    constructor(handler: Any?, target: Any?, lock: Any?, primary: Any?) {
        this.handler = handler
        this.target = target
        this.lock = lock
        this.primary = primary
    }

    /**
     * Splits a three-part dot-separated token, for example "aaa.bbb.ccc". The header goes to
     * handler, the payload to target, the decoded third part to lock, and "aaa.bbb" (everything
     * before the last dot) to primary.
     */
    @Throws(nw.c_2::class)
    constructor(s: String) {
        // Only the first two entries of the header's "x5c" array are kept. A missing array makes
        // the optString call throw a NullPointerException, which is reported as a header failure.
        val certificates = arrayOfNulls<String>(2)
        // The dot is escaped so the split is on literal periods. Input without a second segment
        // fails with an index error that is reported as a payload failure.
        val parts = Pattern.compile("\\.").split(s)

        try {
            val headerBytes = nm.h_2.d(8, parts[0])
            val headerJson = JSONObject(String(headerBytes, StandardCharsets.UTF_8))
            val certificateChain = headerJson.optJSONArray("x5c")
            certificates[0] = certificateChain.optString(0)
            certificates[1] = certificateChain.optString(1)

            val header = po.f_2('\u0000', 21)
            this.handler = header
            header.c = headerJson.getString("alg")
            (this.handler as po.f_2).d = certificates
        } catch (e: RuntimeException) {
            // RuntimeException and JSONException are both wrapped with the same code and message
            // prefix, so callers cannot tell a malformed structure from bad JSON.
            throw nw.c_2(CODE_ERROR_TOKEN, e0.f_2.g(e, dn.b_2.d("Fail to convert jws string to header, ")))
        } catch (e: JSONException) {
            throw nw.c_2(CODE_ERROR_TOKEN, e0.f_2.g(e, dn.b_2.d("Fail to convert jws string to header, ")))
        }

        try {
            val payloadBytes = nm.h_2.d(8, parts[1])
            val payloadJson = JSONObject(String(payloadBytes, StandardCharsets.UTF_8))
            val payload = com.huawei.location.tiles.store.b_2()
            this.target = payload
            payload.b = payloadJson.getString("component")
            (this.target as com.huawei.location.tiles.store.b_2).a = payloadJson.getInt("version")
        } catch (e: RuntimeException) {
            throw nw.c_2(CODE_ERROR_TOKEN, e0.f_2.g(e, dn.b_2.d("Fail to convert jws string to payload, ")))
        } catch (e: JSONException) {
            throw nw.c_2(CODE_ERROR_TOKEN, e0.f_2.g(e, dn.b_2.d("Fail to convert jws string to payload, ")))
        }

        try {
            // A decoding failure in the third segment is rethrown with the same code but a
            // "Content" message, keeping the original text.
            this.lock = nm.h_2.d(8, parts[2])
            this.primary = s.substring(0, s.lastIndexOf("."))
        } catch (e: nw.c_2) {
            throw nw.c_2(
                CODE_ERROR_TOKEN,
                "Fail to convert jws string to Content, " + e.message
            )
        }
    }

    /**
     * The slot layout used by scheduleInApps and runSuspend: scheduler in handler, preparer in
     * target, store in lock, and accountId in primary.
     */
    constructor(
        scheduler: be.a0_2,
        preparer: be.n,
        store: be.l_2,
        logger: a0.g3_2,
        accountId: String
    ) {
        this.handler = scheduler
        this.target = preparer
        this.lock = store
        this.primary = accountId
    }

    /**
     * Builds a table of code points, reserving two chars per entry, and fills lock with each
     * entry's metadata.
     */
    constructor(typeface: Typeface, metadataList: a6.b_2) {
        this.primary = typeface
        this.handler = metadataList
        this.lock = z5.o_2(DEFAULT_ENTRIES_SIZE)
        val offset = metadataList.a(6)
        // A zero field offset means the vector is absent, so the length is 0. Otherwise the int at
        // offset+b is a relative pointer, and adding it gives the vector start, where the element
        // count is stored.
        val codePointLength: Int = if (offset != 0) {
            val vectorOffset: Int = offset + metadataList.b
            val vectorStart: Int = (metadataList.f as ByteBuffer).getInt(vectorOffset) + vectorOffset
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }

        // two chars per code point
        this.target = CharArray(codePointLength * 2)

        // Reads the same vector length again and uses it as the loop bound, so entryCount equals
        // codePointLength and every entry has its two-char slot.
        val offset2 = metadataList.a(6)
        val entryCount: Int = if (offset2 != 0) {
            val vectorOffset: Int = offset2 + metadataList.b
            val vectorStart: Int = (metadataList.f as ByteBuffer).getInt(vectorOffset) + vectorOffset
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }

        // Entry i is written at index i*2. For three entries the array has 6 chars and entry 1
        // occupies indices 2 and 3. A code point that fits in one char leaves its second slot at
        // the array's default value.
        for (i in 0 until entryCount) {
            val metadata = z5.r_2(this, i)

            val item = metadata.c()
            val codePointOffset = item.a(4)
            // A missing field at offset 4 yields code point 0 rather than failing.
            val codePoint: Int = if (codePointOffset != 0) {
                (item.f as ByteBuffer).getInt(codePointOffset + item.b)
            } else {
                0
            }

            Character.toChars(
                codePoint,
                this.target as CharArray,
                i * 2
            )

            // The condition that metadata.b() is positive is handed over with the message before
            // b() - 1 is used as the last index; a b() of 0 would make that index -1.
            jw.c_2.j("invalid metadata codepoint length", metadata.b() > 0)
            (this.lock as z5.o_2).a(metadata, 0, metadata.b() - 1)
        }
    }

    constructor()

    /**
     * This and the other single-call DRM overrides read lock only after updateDispatchers, so the
     * call goes to a dispatcher that may have just been replaced for the new window and id.
     */
    override fun A(windowIndex: Int, mediaPeriodId: g7.a0_2?) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.lock as z6.k_2).a()
        }
    }

    /**
     * Registers the property-change receiver at most once. The receiver's b flag is set after
     * registration and checked before it, so repeated calls do nothing. A null context or receiver
     * also does nothing.
     */
    fun start() {
        bg.a_2.a("%s : start", "OneDTPropertyWatchdog")
        val context = this.target as Context?
        if (context != null) {
            val receiver = this.handler as com.digitalturbine.ignite.authenticator.receiver.a_2?
            if (receiver != null && !receiver.b) {
                val filter = IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
                // From API 33 a receiver registered at runtime must state whether it is exported.
                // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    context.registerReceiver(receiver, filter)
                }
                (this.handler as com.digitalturbine.ignite.authenticator.receiver.a_2).b = true
            }
        }
    }

    /**
     * Synchronizes on the same monitor as requestWithCache, so a removal cannot slip between its
     * lookup and its insert.
     */
    fun removeEntry(s: String) {
        synchronized(this.lock as Any) {
            (this.target as ConcurrentHashMap<Any?, Any?>).remove(s)
        }
    }

    /**
     * Runs the request on the executor in handler and returns at once; the result reaches the
     * caller only through callback.
     */
    fun requestAsync(request: yo.e_2, parameters: es.a_2, serviceName: String, callback: fs.a_2) {
        val task = com.appodeal.ads.p6_2(this, request, serviceName, callback, parameters, 1)
        (this.handler as ExecutorService).execute(task)
    }

    /**
     * The call on handler finishes before the call on target starts.
     */
    suspend fun runSuspend() {
        (this.handler as be.a0_2).i()
        (this.target as be.n).d()
    }

    /**
     * database.k runs in a finally after m and p, so it runs even if m throws. statement.k in the
     * outer finally hands the statement back after every outcome. The key is passed with position
     * 1.
     */
    fun delete(key: String) {
        val database: WorkDatabase = this.handler as WorkDatabase_Impl
        database.b()
        val statement: h9.t_2 = this.lock as WorkDeleteStatement
        val sqLiteStatement = statement.a()
        sqLiteStatement.h(1, key)
        try {
            database.c()
            try {
                sqLiteStatement.m()
                database.p()
            } finally {
                database.k()
            }
        } finally {
            statement.k(sqLiteStatement)
        }
    }

    /**
     * Searches linearly for an existing wrapper whose b equals the mode and skips null entries. If
     * none is found, it creates one and appends it, so each distinct mode gets one wrapper that
     * later callbacks reuse.
     */
    fun findOrCreateActionMode(mode: p.b_2): p.f_2 {
        val actionModes = this.lock as ArrayList<p.f_2?>
        val size = actionModes.size
        for (index in 0 until size) {
            val actionMode = actionModes[index]
            if (actionMode != null && actionMode.b == mode) {
                return actionMode
            }
        }

        val actionMode = p.f_2(this.target as Context?, mode)
        actionModes.add(actionMode)
        return actionMode
    }

    /**
     * Walks up the parent chain in handler. It returns true as soon as any level's target equals
     * descriptor, and false when the chain ends. For a chain A→B where B holds d, A returns true
     * through B.
     */
    fun containsDescriptor(descriptor: m90.t_2): Boolean {
        if (this.target as m90.t_2? != descriptor) {
            val parent = this.handler as MultiBridge?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    /**
     * Maps the event's id and window into the child's terms. It returns false, dropping the event,
     * only when a non-null id has no mapping. A null id stays null and still passes.
     */
    fun updateDispatchers(windowIndex: Int, mediaPeriodId: g7.a0_2?): Boolean {
        val childId = this.handler
        val source = this.primary as g7.j_2
        val childMediaPeriodId: g7.a0_2?
        if (mediaPeriodId != null) {
            childMediaPeriodId = source.a(childId, mediaPeriodId)
            if (childMediaPeriodId == null) {
                return false
            }
        } else {
            childMediaPeriodId = null
        }

        val index = source.c(childId, windowIndex)
        val eventDispatcher = this.target as g7.f0_2
        // Both dispatchers are rebuilt only when the window index or the mapped id has changed.
        // Repeated events for the same period therefore reuse the existing objects.
        if (eventDispatcher.a != index || !s6.s_2.a(eventDispatcher.b, childMediaPeriodId)) {
            this.target = source.createEventDispatcher(index, childMediaPeriodId)
        }

        val drmEventDispatcher = this.lock as z6.k_2
        if (drmEventDispatcher.a != index || !s6.s_2.a(drmEventDispatcher.b, childMediaPeriodId)) {
            this.lock = source.createDrmEventDispatcher(index, childMediaPeriodId)
        }
        return true
    }

    /**
     * Maps the start and end times through the source. If both come back unchanged, for example
     * 1000 and 5000, the same object is returned without allocating. Otherwise a copy keeps the
     * first five fields and replaces the two times.
     */
    fun translateTimes(mediaLoadData: g7.w_2, mediaPeriodId: g7.a0_2?): g7.w_2 {
        val source = this.primary as g7.j_2
        val childId = this.handler
        val startTime = mediaLoadData.f
        val translatedStart = source.b(childId, startTime)
        val endTime = mediaLoadData.g
        val translatedEnd = source.b(childId, endTime)
        if (translatedStart == startTime && translatedEnd == endTime) {
            return mediaLoadData
        }

        return g7.w_2(
            mediaLoadData.a,
            mediaLoadData.b,
            mediaLoadData.c,
            mediaLoadData.d,
            mediaLoadData.e,
            translatedStart,
            translatedEnd
        )
    }

    fun logMediaError(url: String, error: String) {
        val s = "PIP onMediaError for campaign: " + (this.handler as CTInAppNotification).c + ", url: " + url + ", error: " + error
        a0.g3_2.k("PIPInAppCallbacksBridge", s)
    }

    /**
     * offer does not block; it returns false when the deque is at capacity, and the message is
     * then dropped and only logged.
     */
    fun queueMessage(message: Message) {
        val queue = this.lock as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    /**
     * Schedules in-apps keyed by their "ti" value. Entries that already have an active job are
     * skipped, and so are duplicate ids arriving in the same list, since no job exists for them
     * yet.
     */
    fun scheduleInApps(inApps: List<JSONObject>, function: (Any?) -> Any?) {
        val logTag = this.primary as String
        a0.g3_2.y(logTag, "[InAppScheduler]: Scheduling " + inApps.size + " in-apps")
        val pending = ArrayList<JSONObject>()
        val scheduler = this.handler as be.a0_2
        for (inApp in inApps) {
            val id = inApp.optString("ti")
            val job = (scheduler.g as ConcurrentHashMap<Any?, Any?>)[id] as Job?
            // skip in-apps that already have an active scheduled job
            if (job == null || !job.isActive) {
                pending.add(inApp)
            }
        }

        val prepared = (this.target as be.n).b(pending)
        val store = this.lock as be.l_2
        // If preparing the batch fails, every pending entry is reported to function with a
        // "Preparation failed" result and nothing is scheduled.
        if (!prepared) {
            a0.g3_2.y(logTag, "[InAppScheduler]: Failed to prepare in-apps for scheduling")
            for (inApp in pending) {
                val id = inApp.optString("ti")
                function.invoke(store.l(id, "Preparation failed"))
            }
            return
        }

        for (inApp in pending) {
            val id = inApp.optString("ti")
            val delay = store.i(inApp)
            // Only a positive delay from the store is scheduled; entries with zero or negative
            // delay get no job and no callback here.
            if (delay > 0L) {
                scheduler.v(id, delay, b1.g0_2(this, id, function, 2))
            }
        }
    }

    /**
     * Drains all queued messages and appends the new one last, so the coroutine gets the backlog
     * in queue order followed by this message. It runs in a scope built on the context in handler.
     */
    fun sendMessage(messageCode: Int) {
        val messages = ArrayList<Message>()
        (this.lock as LinkedBlockingDeque<Message>).drainTo(messages)
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        CoroutineScope(this.handler as CoroutineContext).launch(
            block = qp.q0_2(this, messages, null) as suspend CoroutineScope.() -> Unit
        )
    }

    fun configureAccessibilityActions() {
        var previousActionId = android.R.id.accessibilityActionPageLeft
        val viewPager = this.primary as ViewPager2
        // Each of the four page action ids goes through k and then h(0) before any early return,
        // so this step happens even when no action is added afterwards.
        c5.t0_2.k(android.R.id.accessibilityActionPageLeft, viewPager)
        c5.t0_2.h(0, viewPager)
        c5.t0_2.k(android.R.id.accessibilityActionPageRight, viewPager)
        c5.t0_2.h(0, viewPager)
        c5.t0_2.k(android.R.id.accessibilityActionPageUp, viewPager)
        c5.t0_2.h(0, viewPager)
        c5.t0_2.k(android.R.id.accessibilityActionPageDown, viewPager)
        c5.t0_2.h(0, viewPager)
        if (viewPager.adapter == null) return
        val pageCount = viewPager.adapter!!.itemCount
        if (pageCount == 0) return
        // Nothing more is added when there is no adapter, when there are zero pages, or when the
        // pager's t flag is false.
        if (!viewPager.t) return

        val orientation = viewPager.orientation
        val previousPageCommand = (this.target as ub.b_2)
        val nextPageCommand = (this.handler as op.c_2)

        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layout, left means next and right means previous. For example, on
            // item 0 of 3 only page-left is added, bound to nextPageCommand.
            val isRtl = viewPager.i.layoutDirection == View.LAYOUT_DIRECTION_RTL
            val nextActionId = if (isRtl) android.R.id.accessibilityActionPageLeft else android.R.id.accessibilityActionPageRight
            if (isRtl) {
                previousActionId = android.R.id.accessibilityActionPageRight
            }

            // Next is offered only before the last page and previous only after the first. With a
            // single page neither is added.
            if (viewPager.currentItem < pageCount - 1) {
                c5.t0_2.l(
                    viewPager,
                    d5.c_2(nextActionId, null),
                    nextPageCommand
                )
            }

            if (viewPager.currentItem > 0) {
                c5.t0_2.l(
                    viewPager,
                    d5.c_2(previousActionId, null),
                    previousPageCommand
                )
            }
        } else {
            if (viewPager.currentItem < pageCount - 1) {
                c5.t0_2.l(
                    viewPager,
                    d5.c_2(android.R.id.accessibilityActionPageDown, null),
                    nextPageCommand
                )
            }

            if (viewPager.currentItem > 0) {
                c5.t0_2.l(
                    viewPager,
                    d5.c_2(android.R.id.accessibilityActionPageUp, null),
                    previousPageCommand
                )
            }
        }
    }

    /**
     * Each element is wrapped twice before being appended to the list that c later reads.
     */
    override fun a(element: c90.f_2) {
        (this.handler as ArrayList<Any?>).add(c90.t_2(c90.r_2(element)))
    }

    override fun b(mode: p.b_2) {
        val actionMode = findOrCreateActionMode(mode)
        (this.handler as ActionMode.Callback).onDestroyActionMode(actionMode)
    }

    /**
     * Does nothing when the argument name is null. When the visitor has a parameter for the name,
     * the collected values are stored under that name with the parameter's type.
     */
    override fun c() {
        val elements = this.handler as ArrayList<Any?>
        val visitor = this.primary as zn.b_2
        val name = this.lock as y80.f_2?
        if (name != null) {
            val parameter = qw.a_2.j(name, visitor.g as a80.f_2)
            if (parameter != null) {
                val arguments = visitor.d as HashMap<Any?, Any?>
                val values = x90.j_2.d(elements)
                val type = (parameter as d80.v0_2).type
                arguments[name] = c90.y_2(values, type)
            } else if ((visitor.f as bd.t2_2).z0(visitor.h as y80.b_2) && name.b() == "value") {
                // an unnamed "value" argument: collect its class literals
                val classLiterals = ArrayList<c90.a_2>()
                for (element in elements) {
                    if (element is c90.a_2) {
                        classLiterals.add(element)
                    }
                }
                val classIds = visitor.i as MutableList<Any?>
                for (classLiteral in classLiterals) {
                    classIds.add(classLiteral.a as b80.b_2)
                }
            }
        }
    }

    /**
     * This and the other media overrides send the event only when updateDispatchers succeeds, and
     * always pass the times translated for the child.
     */
    override fun d(windowIndex: Int, mediaPeriodId: g7.a0_2?, loadEventInfo: g7.r_2, mediaLoadData: g7.w_2) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).e(loadEventInfo, translateTimes(mediaLoadData, mediaPeriodId))
        }
    }

    /**
     * Finds options whose value matches selected and shows the first one's title, or b when the
     * title is null.
     */
    override fun e(value: Any?) {
        val selected = value as String
        val resolver = this.primary as u30.h_2
        val options = ((this.handler as g40.wd_2).x as Iterable<Any?>).asSequence()
            .filter(a4.m(21, resolver, selected) as (Any?) -> Boolean)
        val iterator = options.iterator()
        val hasNext = iterator.hasNext()
        val errorCollector = this.lock as l20.c_2
        val text: CharSequence
        // No match records an error and shows empty text. Several matches record an error but
        // still show the first one, so the view is always given some text.
        if (!hasNext) {
            val error = Throwable(q0.v_2.m("No option found with value = \"", selected, '"'))
            errorCollector.d.add(error)
            errorCollector.b()
            text = ""
        } else {
            val option = iterator.next() as g40.ud_2
            if (iterator.hasNext()) {
                val error = Throwable(
                    e0.f_2.j("Multiple options found with value = \"", selected, "\", selecting first one")
                )
                errorCollector.d.add(error)
                errorCollector.b()
            }
            val title = option.a
            text = (title ?: option.b).a(resolver) as CharSequence
        }
        (this.target as j20.o_2).setText(text)
    }

    /**
     * The callback wraps this instance and is passed to primary's c together with handler and set.
     */
    @Throws(IOException::class)
    override fun f(file: ZipFile, set: HashSet<*>) {
        val callback = fd.b2_2(this, 25)
        (this.primary as mm.f_2).c(this.handler as mm.b_2, set, callback)
    }

    override fun g(windowIndex: Int, mediaPeriodId: g7.a0_2?, mediaLoadData: g7.w_2) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).j(translateTimes(mediaLoadData, mediaPeriodId))
        }
    }

    override fun h(
        windowIndex: Int,
        mediaPeriodId: g7.a0_2?,
        loadEventInfo: g7.r_2,
        mediaLoadData: g7.w_2,
        error: IOException,
        wasCanceled: Boolean
    ) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).g(loadEventInfo, translateTimes(mediaLoadData, mediaPeriodId), error, wasCanceled)
        }
    }

    override fun i(windowIndex: Int, mediaPeriodId: g7.a0_2?, loadEventInfo: g7.r_2, mediaLoadData: g7.w_2) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).c(loadEventInfo, translateTimes(mediaLoadData, mediaPeriodId))
        }
    }

    override fun j(value: Any?) {
        (this.handler as ArrayList<Any?>).add(bd.t2_2.A(this.target as bd.t2_2, this.lock as y80.f_2, value))
    }

    /**
     * The returned visitor shares annotationArguments with the D0 call and points back to this
     * instance as its parent, so nested arguments are collected into that list.
     */
    override fun k(classId: y80.b_2): r80.n {
        val annotationArguments = ArrayList<Any?>()
        val annotationVisitor = (this.target as bd.t2_2).D0(
            classId,
            a80.r0_2.P7,
            annotationArguments
        )

        val nestedVisitor = NestedAnnotationVisitor()
        nestedVisitor.annotationVisitor = annotationVisitor
        nestedVisitor.parentVisitor = this
        nestedVisitor.elements = annotationArguments
        nestedVisitor.delegate = annotationVisitor
        return nestedVisitor
    }

    override fun l(windowIndex: Int, mediaPeriodId: g7.a0_2?, loadEventInfo: g7.r_2, mediaLoadData: g7.w_2) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).i(loadEventInfo, translateTimes(mediaLoadData, mediaPeriodId))
        }
    }

    override fun m(valueUpdater: a4.j_2) {
        (this.target as j20.o_2).setValueUpdater(valueUpdater)
    }

    /**
     * Updates the count of a registered factory while holding the map's monitor. An unregistered
     * tag throws NoSuchElementException.
     */
    override fun n(count: Int, s: String) {
        synchronized(this.primary as x.e_2<Any?, Any?>) {
            val factoryMetadata = (this.primary as x.e_2<Any?, Any?>)[s]
                ?: throw NoSuchElementException("Factory is not registered")
            (factoryMetadata as j30.a_2).i = count
        }
    }

    override fun o(windowIndex: Int, mediaPeriodId: g7.a0_2?) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.lock as z6.k_2).e()
        }
    }

    /**
     * Only a successful task with a non-null result and a non-empty token resolves
     * completionSource directly. Any other outcome logs the exception message, or an empty string,
     * and passes the same completion source to the fallback path.
     */
    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val completionSource = this.target as TaskCompletionSource<Any?>
        if (successful
            && task.result != null
            && !TextUtils.isEmpty(
                (task.result as IntegrityTokenResponse)
                    .token()
            )
        ) {
            val token = (task.result as IntegrityTokenResponse).token()
            completionSource.setResult(mn.u_2(null, token, null))
        } else {
            com.google.android.gms.internal.ads.a_2.s(
                "Play Integrity Token fetch failed, falling back to Recaptcha",
                if (task.exception == null) "" else task.exception!!.message,
                "g"
            )
            mn.g_2.b(
                this.lock as FirebaseAuth?,
                this.primary as VerificationActivity?,
                completionSource
            )
        }
    }

    override fun p(windowIndex: Int, mediaPeriodId: g7.a0_2?, state: Int) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.lock as z6.k_2).c(state)
        }
    }

    /**
     * The lookup holds the map's monitor, but the view is built after the monitor is released, so
     * a slow factory does not block other registrations. An unknown tag throws
     * NoSuchElementException.
     */
    override fun q(tag: String): View {
        val factoryMetadata: j30.a_2
        synchronized(this.primary as x.e_2<Any?, Any?>) {
            val entry = (this.primary as x.e_2<Any?, Any?>)[tag]
                ?: throw NoSuchElementException("Factory is not registered")
            factoryMetadata = entry as j30.a_2
        }
        return factoryMetadata.a()
    }

    /**
     * Wraps the item with the Context before passing it to the platform callback, and returns that
     * callback's answer.
     */
    override fun r(mode: p.b_2, menuItem: MenuItem): Boolean {
        val actionMode = findOrCreateActionMode(mode)
        val item = q.r_2(this.target as Context?, menuItem as v4.a_2)
        return (this.handler as ActionMode.Callback).onActionItemClicked(actionMode, item)
    }

    override fun s(windowIndex: Int, mediaPeriodId: g7.a0_2?, error: Exception) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.lock as z6.k_2).d(error)
        }
    }

    override fun t(windowIndex: Int, mediaPeriodId: g7.a0_2?, mediaLoadData: g7.w_2) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.target as g7.f0_2).a(translateTimes(mediaLoadData, mediaPeriodId))
        }
    }

    /**
     * Registers the factory only if the tag is absent. A second registration under the same tag
     * keeps the first factory and count.
     */
    override fun u(s: String, factory: j30.j_2, count: Int) {
        synchronized(this.primary as x.e_2<Any?, Any?>) {
            if (!(this.primary as x.e_2<Any?, Any?>).containsKey(s)) {
                (this.primary as x.e_2<Any?, Any?>).put(
                    s,
                    j30.a_2(
                        s,
                        this.handler as yo.e_2?,
                        this.target as k30.a_2?,
                        factory,
                        this.lock as j30.i_2?,
                        count
                    )
                )
            }
        }
    }

    override fun v(windowIndex: Int, mediaPeriodId: g7.a0_2?) {
        if (updateDispatchers(windowIndex, mediaPeriodId)) {
            (this.lock as z6.k_2).b()
        }
    }

    /**
     * w and x share one menu cache keyed by the builder, so the create and prepare callbacks
     * receive the same Menu for a given builder.
     */
    override fun w(mode: p.b_2, menuBuilder: q.k_2): Boolean {
        val actionMode = findOrCreateActionMode(mode)
        val menus = this.primary as x.t0_2<Any?, Any?>
        var menu = menus[menuBuilder] as Menu?
        if (menu == null) {
            menu = q.y_2(this.target as Context?, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (this.handler as ActionMode.Callback).onPrepareActionMode(actionMode, menu)
    }

    override fun x(mode: p.b_2, menuBuilder: q.k_2): Boolean {
        val actionMode = findOrCreateActionMode(mode)
        val menus = this.primary as x.t0_2<Any?, Any?>
        var menu = menus[menuBuilder] as Menu?
        if (menu == null) {
            menu = q.y_2(this.target as Context?, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (this.handler as ActionMode.Callback).onCreateActionMode(actionMode, menu)
    }

    override fun y(classId: y80.b_2, name: y80.f_2) {
        (this.handler as ArrayList<Any?>).add(c90.i_2(classId, name))
    }

    /**
     * Returns null without any request when there is no network, or when a block recorded for the
     * key is still active (elapsed time since blockInfo.b is within blockInfo.a).
     */
    fun requestWithCache(request: yo.e_2, serviceName: String, callback: fs.a_2?): hs.d_2? {
        Logger.d("RequestController", "request to server with service name is: $serviceName")
        val grsParasKey = (request.b as GrsBaseInfo).getGrsParasKey(true, true, request.c as Context?)
        Logger.v("RequestController", "request spUrlKey: $grsParasKey")
        var message: String
        val future: Future<*> = synchronized(this.lock as Any) {
            if (!NetworkUtil.isNetworkAvailable(request.c as Context?)) {
                return null
            }
            val blockInfo = ks.c_2.a(grsParasKey)
            val pendingRequest = (this.target as ConcurrentHashMap<Any?, Any?>)[grsParasKey] as js.b_2?
            // reuse a request started within the last five minutes
            val result: Future<*> = if (pendingRequest != null && SystemClock.elapsedRealtime() - pendingRequest.b <= 300000L) {
                pendingRequest.a
            } else {
                if (blockInfo != null && SystemClock.elapsedRealtime() - blockInfo.b <= blockInfo.a) {
                    return null
                }
                Logger.d(
                    "RequestController", "hitGrsRequestBean == null or request block is released."
                )
                // The new future is stored under the key while the monitor is still held, so
                // concurrent callers for the same key share one submission.
                val submitted = (this.handler as ExecutorService).submit(
                    hs.b_2(this, request, serviceName, callback, 1)
                )
                (this.target as ConcurrentHashMap<Any?, Any?>)[grsParasKey] = js.b_2(submitted)
                submitted
            }
            message = "when check result, find CancellationException, check others"
            result
        }

        // Waits on the future outside the monitor. Cancellation, execution failure and
        // interruption are each logged with their own message, and the method then returns null.
        val error: Exception = try {
            return future.get() as hs.d_2?
        } catch (exc: CancellationException) {
            exc
        } catch (exc: ExecutionException) {
            message = "when check result, find ExecutionException, check others"
            exc
        } catch (exc: InterruptedException) {
            message = "when check result, find InterruptedException, check others"
            exc
        }
        Logger.w("RequestController", message, error)
        return null
    }

    companion object {
        private const val CODE_ERROR_TOKEN = 1012L
        private const val DEFAULT_ENTRIES_SIZE = 1024

        @JvmStatic
        fun getOrCreateDir(file: File, str: String): File {
            val directory = File(file, str)
            if (!directory.exists()) {
                directory.mkdir()
            }
            return directory
        }

        @JvmStatic
        fun findLatestMessage(
            client: MultiBridge,
            list: ArrayList<Message>,
            what: Int,
        ): Message? {
            val filteredMessages = ArrayList<Message>()
            for (element in list) {
                if (element.what == what) {
                    filteredMessages.add(element)
                }
            }
            val iterator = filteredMessages.iterator()
            var response: Message? = null
            if (iterator.hasNext()) {
                response = iterator.next()
                if (iterator.hasNext()) {
                    var latestWhen = response.getWhen()
                    do {
                        val msgNext = iterator.next()
                        val nextWhen = msgNext.getWhen()
                        if (latestWhen < nextWhen) {
                            response = msgNext
                            latestWhen = nextWhen
                        }
                    } while (iterator.hasNext())
                }
            }
            return response
        }
    }
}
