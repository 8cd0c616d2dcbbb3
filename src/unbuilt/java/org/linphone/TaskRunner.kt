/*
 * Runs one of a fixed set of jobs chosen by an integer id, so a single Runnable type can be posted
 * for many different tasks. run() switches on taskId: ids 0 and 1 call scheduled hooks, 2 and 4
 * run ANR reporting and automatic tracking setup behind ExceptionGuard, 5 to 18 call static
 * methods directly, and any other id refreshes the layout of every attached TouchAwareView. The
 * guarded branches skip their work once ExceptionGuard tracks their class, and report thrown
 * errors back to it.
 */
package org.linphone

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import bridge.BundleLandingRequest
import com.facebook.r_2
import com.facebook.internal.i0_2
import com.facebook.internal.k_2
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.inmobi.media.Db
import com.inmobi.media.E4
import com.inmobi.media.E9
import com.inmobi.media.Hb
import com.inmobi.media.Lc
import com.inmobi.media.Y1
import com.inmobi.media.b3_2
import com.inmobi.media.n2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import app.tracking.EventRegistry
import tracking.AutomaticTracking
import jalratec.AnrReporter
import app.crash.ExceptionGuard
import org.json.JSONException
import org.json.JSONObject
import ui.LayoutBounds
import ui.TouchAwareView

/**
 * taskId is fixed at construction; values outside 0 to 18, including negatives, select the layout
 * refresh branch.
 */
public class TaskRunner(val  taskId: Int) : Runnable {
    /**
     * Both arguments are ignored and taskId is always 3.
     */
    constructor(request: BundleLandingRequest, state: AdPlaybackState) : this(3)

    override fun run() {
        when (taskId) {
            0 -> CallActivity.onScheduledTask()
            1 -> ContactsManager.onScheduledTask()
            2 -> {
                if (!ExceptionGuard.isTracked(AnrReporter::class.java)) {
                    try {
                        val activityManager = r_2.a()
                            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // Ordinary Exceptions are dropped silently; only other Throwables, such as
                        // Errors, are passed to reportCrash for AnrReporter.
                        AnrReporter.reportAnr(activityManager)
                    } catch (e: Exception) {
                        // empty block
                    } catch (e: Throwable) {
                        ExceptionGuard.reportCrash(AnrReporter::class.java, e)
                    }
                }
            }
            3 -> throw NullPointerException()
            4 -> {
                if (!ExceptionGuard.isTracked(AutomaticTracking::class.java)) {
                    try {
                        val identifiers = k_2.a(r_2.a())
                        // Setup runs when no identifiers object comes back or its e flag is false;
                        // otherwise nothing here runs and enabled stays unchanged.
                        if (identifiers == null || !identifiers.e) {
                            if (!ExceptionGuard.isTracked(AutomaticTracking)) {
                                try {
                                    val settings = i0_2.k(r_2.b(), false)
                                    if (settings != null) {
                                        val string = settings.k
                                        if (string != null) {
                                            try {
                                                // The listeners are cleared before parsing, so
                                                // malformed JSON leaves them empty rather than
                                                // unchanged.
                                                EventRegistry.listeners.clear()
                                                com.facebook.appevents.n.c(JSONObject(string))
                                            } catch (e: JSONException) {
                                            }
                                        }
                                    }
                                } catch (e: Throwable) {
                                    ExceptionGuard.reportCrash(AutomaticTracking, e)
                                }
                            }
                            // Reached even when the settings or their string are null or the inner
                            // block failed, because the inner catch absorbs those errors.
                            AutomaticTracking.enabled = true
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.reportCrash(AutomaticTracking::class.java, e)
                    }
                }
            }
            5 -> Db.b()
            6 -> E4.c()
            7 -> E9.c()
            8 -> E9.a()
            9 -> Hb.f()
            10 -> Lc.b()
            11 -> Y1.a()
            12 -> b3_2.K()
            13 -> b3_2.M()
            14 -> b3_2.O()
            15 -> b3_2.I()
            16 -> n2_2.a()
            17 -> InMobiSdk.b()
            18 -> InMobiUnifiedIdService.a()
            else -> {
                val views = TouchAwareView.attachedViews
                // The loop runs under the list's lock, reading content and size once.
                synchronized(views) {
                    // Before API 30 the layout bounds setting is polled; only views whose setting changed are invalidated
                    if (Build.VERSION.SDK_INT < 30) {
                        val content = views.content
                        val size = views.size
                        for (i in 0 until size) {
                            val view = content[i] as TouchAwareView
                            val showLayoutBounds = view.showLayoutBounds
                            TouchAwareView.layoutBoundsMethod
                            view.showLayoutBounds = LayoutBounds.isShowing()
                            // Example: a view stored as false while isShowing() now returns true
                            // gets invalidated; a view whose value is unchanged does not.
                            if (showLayoutBounds != view.showLayoutBounds) {
                                TouchAwareView.invalidateLayout(view.root)
                            }
                        }
                    } else {
                        val content = views.content
                        val size = views.size
                        for (i in 0 until size) {
                            // From API 30 on, every attached view's root is invalidated with no
                            // comparison.
                            TouchAwareView.invalidateLayout((content[i] as TouchAwareView).root)
                        }
                    }
                }
            }
        }
    }
}
