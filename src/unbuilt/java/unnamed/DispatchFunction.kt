/*
 * Runs one of many unrelated tasks chosen by caseId, each casting the single input to the type its
 * case expects and returning that case's result, or Unit when the case only has side effects. The
 * object keeps no state between calls; cases reach shared state through the Quatano singleton,
 * preference storage and static holders. The larger cases build a new ad session from stored
 * preferences, assemble analytics GeneralParams from the current session, and group inherited
 * members by name and kind before resolving them against the declared ones. Input of the wrong
 * type for its case fails at the cast.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.os.Trace
import android.widget.RelativeLayout
import com.appodeal.ads.Appodeal
import com.appodeal.ads.analytics.models.GeneralParams
import com.appodeal.ads.ext.asList
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.l5_2
import com.quatano.sdk.Quatano
import ads.b5_2
import ads.g5_2
import ads.j5_2
import ads.z5_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.TreeSet
import java.util.UUID
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * invoke can be called more than once, and each call reruns the chosen case from scratch.
 */
class DispatchFunction(private val input: Any?, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        val h1 = input
        // Any caseId not listed, including negatives and values above 28, falls to the else
        // branch.
        return when (caseId) {
            0 -> {
                // The flag is set right away and again inside a coroutine on tyradScope, so it
                // holds both immediately and after that job runs.
                Quatano.a().privacyAccepted = true
                Quatano.a().tyradScope.launch {
                    Quatano.a().privacyAccepted = true
                }
                // Only an input of exactly Boolean true skips navigation; null, false or any other
                // value navigates to "users-update" for a new user and to "webview" otherwise.
                if (h1 != true) {
                    Quatano.a().navController.c(
                        if (Quatano.a().newUser) "users-update" else "webview",
                        NavigationActions2.navigateAction
                    )
                }
                Unit
            }
            1 -> {
                val layout = h1 as a4.k0_2
                // A null result from k0_2.i short-circuits to false; the result is true only when
                // x() is true and popupContentSize is also set.
                a4.k0_2.i(layout)?.takeIf { it.x() } != null && layout.popupContentSize != null
            }
            2 -> y60.n.w0(h1 as List<*>, null, null, null, a40.o_2.i, 31)
            3 -> ((h1 as a80.q0_2).b as (Any?) -> Any?).invoke(p90.f_2.a) as h90.n
            4 -> (h1 as k0.w_2).i.a()
            5 -> {
                val node = h1 as b2.b_2
                var state = node.s
                // Creates the node's state on first use and stores it on the node, so later calls
                // reuse the same instance.
                if (state == null) {
                    state = b2.j_2()
                    node.s = state
                }
                // The graphics context is attached once; state.c() runs before b is assigned, and
                // a state that already has b skips both steps.
                if (state.b == null) {
                    val graphicsContext = (w2.f_2.y(node) as x2.s_2).graphicsContext
                    state.c()
                    state.b = graphicsContext
                }
                state
            }
            6 -> {
                val holder = h1 as b80.j_2
                holder.a.i(holder.b).g()
            }
            7 -> (h1 as o90.q0_2).b()
            8 -> {
                (h1 as c2.c0_2).Q0()
                Unit
            }
            9 -> {
                val key = h1 as c20.l_2
                "${key.a}${if (key.b.length > 0) """#${key.b}""" else ""}#${key.c}"
            }
            10 -> {
                h1 as c90.o_2
                throw NullPointerException()
            }
            11 -> com.appodeal.ads.context.b_2(h1 as com.appodeal.ads.context.c_2)
            12 -> {
                (h1 as com.appodeal.ads.e3_2).invoke()
                Unit
            }
            13 -> {
                val nativeAd = h1 as com.appodeal.ads.nativead.a_2
                com.appodeal.ads.j1_2(nativeAd, nativeAd.b, nativeAd.d, nativeAd.f, nativeAd.g)
            }
            14 -> {
                val container = h1 as com.appodeal.ads.nativead.i_2
                // Builds an overlay that fills the container, with the same margin c_2.a on every
                // side.
                val v = RelativeLayout(container.context).apply {
                    layoutParams = RelativeLayout.LayoutParams(-1, -1).apply {
                        setMargins(
                            com.appodeal.ads.nativead.c_2.a,
                            com.appodeal.ads.nativead.c_2.a,
                            com.appodeal.ads.nativead.c_2.a,
                            com.appodeal.ads.nativead.c_2.a
                        )
                    }
                    background = StateListDrawable().apply {
                        // 0x64 is 100 of 255 on the drawable's alpha scale.
                        alpha = 0x64
                        addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(0))
                        // The entry with an empty state set matches any state, so it must come
                        // after the pressed entry; added first, it would always win.
                        addState(IntArray(0), ColorDrawable(0))
                    }
                }
                // The view is attached to the container before it is returned, so the caller
                // receives a child that already has a parent.
                container.addView(v)
                v
            }
            15 -> {
                val sharedState = h1 as com.appodeal.ads.regulator.shared.b_2
                com.appodeal.ads.regulator.shared.a_2(sharedState, 0)
            }
            16 -> {
                val segments = h1 as com.appodeal.ads.segments.d_2
                val stored = segments.a.a.b(com.appodeal.ads.storage.b_2.Default).getInt("part_of_audience", -1)
                // A stored -1 marks "not yet assigned", so only other stored values count as an
                // existing audience part.
                val partOfAudience: Int? = if (stored == -1) null else stored
                val intValue = if (partOfAudience != null) {
                    partOfAudience
                } else {
                    // nextInt(100) gives 0 to 99, so the generated part is 1 to 100; it is saved
                    // by a coroutine on storage.h() and returned without waiting for the save.
                    val generated = Random().nextInt(100) + 1
                    val storage = segments.a.a
                    storage.h().launch(
                        block = com.appodeal.ads.storage.u_2(storage, generated, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                    generated
                }
                intValue
            }

            // Each call creates a new scope from the context g() returns, plus a coroutine name.
            17 -> CoroutineScope((h1 as com.appodeal.ads.storage.m).g() + CoroutineName("AdpKeyValueStorage"))
            18 -> {
                val interactor = h1 as com.appodeal.ads.utils.session.h_2
                val sessionStore = interactor.c
                // The value in d.f is read as a Number and truncated to Int; it is later passed to
                // y60.n.T0 with the merged sessions.
                val intValue = ((interactor.d.f as fa0.u1_2).value as Number).toInt()
                val storageHolder = (sessionStore.c as nr.d_2).c as com.appodeal.ads.storage.z_2
                val storage = storageHolder.a
                val defaultPrefs = com.appodeal.ads.storage.b_2.Default
                // contains is checked first because getLong with a default of 0 cannot tell a
                // missing key from a stored 0.
                val firstLaunchTime: Long? = if (!storage.b(defaultPrefs).contains("first_ad_session_launch_time")) {
                    null
                } else {
                    storage.b(defaultPrefs).getLong("first_ad_session_launch_time", 0L)
                }
                val appTimes = if (firstLaunchTime != null) {
                    val id = storage.b(defaultPrefs).getLong("session_id", 0L).toInt()
                    val appUptime = storage.b(defaultPrefs).getLong("app_uptime", 0L)
                    val appUptimeMonotonic = storage.b(defaultPrefs).getLong("app_uptime_m", 0L)
                    com.appodeal.ads.utils.session.a_2(id, appUptime, appUptimeMonotonic, firstLaunchTime)
                } else {
                    val currentTimeMillis = System.currentTimeMillis()
                    // On first run the launch time and the zeroed counters are written in a single
                    // apply; apply updates memory at once and writes to disk in the background.
                    storage.b(defaultPrefs).edit()
                        .putLong("first_ad_session_launch_time", currentTimeMillis)
                        .putLong("session_id", 0L)
                        .putLong("app_uptime", 0L)
                        .putLong("app_uptime_m", 0L)
                        .apply()
                    com.appodeal.ads.utils.session.a_2(0, 0L, 0L, currentTimeMillis)
                }
                // The stored session id plus one is passed on, so a first run, which stored 0,
                // passes 1; initialTimes.a later becomes the new session's id.
                val initialTimes = com.appodeal.ads.utils.session.a_2.a(appTimes, appTimes.a + 1, 0L, 0L, 14)
                logInternal("SessionsInteractor", "Initial $initialTimes")
                var uuid: String? = storage.b(defaultPrefs).getString("session_uuid", null)
                val lastSession: com.appodeal.ads.utils.session.d_2? = if (uuid != null) {
                    // A uuid for which z90.q_2.U returns true is discarded, and without a usable
                    // uuid there is no last session.
                    if (z90.q_2.U(uuid)) {
                        uuid = null
                    }
                    if (uuid != null) {
                        val id = storage.b(defaultPrefs).getLong("session_id", 0L).toInt()
                        val startTs = storage.b(defaultPrefs).getLong("session_start_ts", 0L)
                        val startTsMonotonic = storage.b(defaultPrefs).getLong("session_start_ts_m", 0L)
                        val uptime = storage.b(defaultPrefs).getLong("session_uptime", 0L)
                        val uptimeMonotonic = storage.b(defaultPrefs).getLong("session_uptime_m", 0L)
                        com.appodeal.ads.utils.session.d_2(
                            id, uuid, startTs, startTsMonotonic, uptime, uptimeMonotonic, 0L, 0L, 0L
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                val list: List<*> = if (lastSession != null) kb.b_2.u(lastSession) else y60.v_2.b
                // A missing key passes null to JSONArray and fails, as does malformed JSON;
                // runCatching turns either failure into null instead of an exception.
                val storedSessions: List<*>? = runCatching {
                    val json = storage.b(defaultPrefs).getString("sessions_array", null)
                    val sessions = ArrayList<com.appodeal.ads.utils.session.d_2>()
                    for (item in JSONArray(json).asList<JSONObject>()) {
                        val session = nr.d_2.a(item)
                        // Entries that nr.d_2.a cannot turn into a session are skipped rather than
                        // failing the whole list.
                        if (session != null) {
                            sessions.add(session)
                        }
                    }
                    logInternal("SessionStorageInteractor", "Sessions list retrieved: $sessions")
                    sessions
                }.getOrNull()
                // The stored sessions, or y60.v_2.b when reading failed, are joined with the
                // last-session list before T0 is applied with intValue.
                val list3 = y60.n.T0(y60.n.J0(storedSessions ?: y60.v_2.b, list), intValue)
                val currentTimeMillis = System.currentTimeMillis()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // The new session records both wall-clock time and elapsedRealtime, which is
                // monotonic and unaffected by clock changes; its uptime counters start at zero.
                val session = com.appodeal.ads.utils.session.d_2(
                    initialTimes.a,
                    UUID.randomUUID().toString(),
                    currentTimeMillis,
                    elapsedRealtime,
                    0L,
                    0L,
                    currentTimeMillis,
                    elapsedRealtime,
                    0L
                )
                val sessionInfo = com.appodeal.ads.utils.session.e_2(initialTimes, session, list3)
                // Persisting runs on a fresh IO scope, and the session info is returned without
                // waiting for the write.
                CoroutineScope(Dispatchers.IO + CoroutineName("ApdSessionsInteractor")).launch(
                    block = com.appodeal.ads.utils.session.t_2(sessionStore, sessionInfo, null)
                        as suspend CoroutineScope.() -> Unit
                )
                fa0.l_2.c(sessionInfo)
            }
            19 -> {
                (h1 as com.appodeal.ads.d1).k::class.java
                val context = com.appodeal.ads.context.h_2.b.a.b
                // Without a context no package info is read, so the package fields fall back to
                // "null" and the version code to 0.
                val packageInfo = if (context != null) {
                    com.appodeal.ads.utils.app.a_2.g.getPackageInfo(context)
                } else {
                    null
                }
                val (packageName, versionName, versionCode) = if (packageInfo != null) {
                    Triple(packageInfo.packageName, packageInfo.versionName, packageInfo.versionCode)
                } else {
                    Triple(null, null, 0)
                }
                val info = com.appodeal.ads.utils.session.o_2.b.a.e()
                val ifa = l5_2.f.getId()
                val sessionId = info?.b?.a?.toLong() ?: 0L
                val sessionUuid = info?.b?.b ?: "null"
                // Session uptime adds the time since the mark h to the accumulated f: with h=1000,
                // elapsedRealtime 5000 and f=200 it is 4200; when h is 0 nothing is added.
                val sessionUptimeMonotonic = if (info != null) {
                    val current = info.b
                    (if (current.h != 0L) SystemClock.elapsedRealtime() - current.h else 0L) + current.f
                } else {
                    0L
                }
                val sessionStartMonotonic = info?.b?.d ?: 0L
                // Uses the same mark h as session uptime, but adds it to the app-level total
                // info.a.c.
                val appUptimeMonotonic = if (info != null) {
                    val current = info.b
                    (if (current.h == 0L) 0L else SystemClock.elapsedRealtime() - current.h) + info.a.c
                } else {
                    0L
                }
                val appUptime = info?.a() ?: 0L
                // Missing values go out as the literal string "null" or as 0, never as null.
                GeneralParams(
                    ifa,
                    sessionId,
                    sessionUuid,
                    sessionUptimeMonotonic,
                    sessionStartMonotonic,
                    appUptimeMonotonic,
                    appUptime,
                    packageName ?: "null",
                    versionName ?: "null",
                    versionCode,
                    Appodeal.getSegmentId()
                )
            }
            20 -> {
                try {
                    // When MD5 is unavailable, the failure is reported through the input's c
                    // handler and null is returned instead of a digest.
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    ((h1 as ub.b_2).c as t30.d_2).b(IllegalStateException("Storage cannot work with templates!", e))
                    null
                }
            }
            21 -> {
                (h1 as d80.t0_2).o.value as List<*>
            }
            22 -> {
                val dispatcher = h1 as f3.a_2
                // g is cleared before dispatching, so it is already reset if b() throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block ends the trace section even when b() throws, keeping
                // beginSection and endSection paired on this thread.
                try {
                    dispatcher.b()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            23 -> {
                (h1 as g5_2).c.invoke() as TreeSet<*>
            }
            24 -> {
                val holder = h1 as fd.l5_2
                val openMeasurementManager = holder.a.value as b5_2
                val openMeasurementSessionBuilder = holder.b.value as z5_2
                com.appodeal.ads.utils.reflection.a_2(28)
            }
            25 -> {
                pk.k_2((h1 as j5_2).c)
            }
            26 -> (h1 as h20.a_2).v
            27 -> (h1 as h9.t_2).b()
            28 -> {
                // Collects descriptors from every supertype's O() scope, keeps only a80.d_2 ones,
                // groups them by name and then by whether they are a80.v_2, and hands each group
                // to a90.o_2.c.h along with a callback built from result and scope.
                val scope = h1 as h90.h_2
                val declared: List<*> = scope.h()
                // The capacity of 3 only sizes the initial storage; the list can still grow.
                val result = ArrayList<Any?>(3)
                val containingClass = scope.b
                val supertypes: Collection<o90.x_2> = containingClass.K().b()
                val inherited = ArrayList<Any?>()
                for (supertype in supertypes) {
                    y60.t_2.W(s70.j0_2.P(supertype.O(), null, 3), inherited)
                }
                val callables = ArrayList<Any?>()
                for (descriptor in inherited) {
                    if (descriptor is a80.d_2) {
                        callables.add(descriptor)
                    }
                }
                // LinkedHashMap keeps names in first-seen order, so groups are processed in
                // supertype order.
                val byName = LinkedHashMap<y80.f_2, MutableList<Any?>>()
                for (descriptor in callables) {
                    val name = (descriptor as a80.d_2).name
                    byName.getOrPut(name) { ArrayList() }.add(descriptor)
                }
                for ((name, group) in byName) {
                    // Functions and properties of the same name are resolved separately.
                    val byKind = LinkedHashMap<Boolean, MutableList<Any?>>()
                    for (descriptor in group) {
                        val isFunction = (descriptor as a80.d_2) is a80.v_2
                        byKind.getOrPut(isFunction) { ArrayList() }.add(descriptor)
                    }
                    for ((isFunction, members) in byKind) {
                        // A function group is matched against the declared members with the same
                        // name; a property group gets y60.v_2.b instead.
                        val fromCurrent: Collection<*> = if (isFunction) {
                            val matching = ArrayList<Any?>()
                            for (member in declared) {
                                if ((member as a80.v_2 as d80.n).name == name) {
                                    matching.add(member)
                                }
                            }
                            matching
                        } else {
                            y60.v_2.b
                        }
                        a90.o_2.c.h(name, members, fromCurrent, containingClass, h90.g_2(result, scope))
                    }
                }
                // The collected result, after x90.j_2.d, is combined with the declared members
                // through y60.n.J0.
                y60.n.J0(x90.j_2.d(result), declared)
            }
            else -> {
                val scope = h1 as h90.t_2
                scope.i(s70.j0_2.P(scope.b, null, 3))
            }
        }
    }
}
