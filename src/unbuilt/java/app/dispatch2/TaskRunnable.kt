/*
 * Packs a dispatch code, a receiver and one argument into a Runnable, and run() switches on the
 * code to cast both objects and make a single call. Codes 1 and 2 reach a ChangeNumberCallback
 * through TaggedHolder.secondary cast to CallManager: code 1 stores a session and sends it to the
 * notifier, and code 2 stores call info and reports an event. Code 0 finishes a JobScheduler job,
 * and code 3 runs a wrapped Runnable. Codes 4 to 28 forward to static methods on analytics and
 * ad-network types, and every other value, negatives included, falls to the last branch. Nothing
 * is checked at construction, so a code paired with the wrong object types fails only when run()
 * executes.
 */
package app.dispatch2

import android.app.job.JobParameters
import android.content.Context
import androidx.appcompat.app.r_2
import app.holder4.TaggedHolder
import app.util.collect.SharedState
import calls.CallEventAction
import calls.CallInfo
import calls.CallManager
import calls.ChangeNumberCallback
import calls.SessionUpdate
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import config.CallConfig
import io.appmetrica.analytics.impl.E0
import io.appmetrica.analytics.impl.T
import io.appmetrica.analytics.impl.q0_2
import io.appmetrica.analytics.impl.r4_2
import io.appmetrica.analytics.impl.x0_2
import io.appmetrica.analytics.impl.yb_2
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.ads.networks.gam_dynamic.WaterfallLoader
import io.bidmachine.protobuf.Waterfall
import reporting.EventReporter
import sessions.CallSession

// Runs the callback selected by type on the target, passing the argument.
class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    // The config is accepted but not stored.
    constructor(holder: TaggedHolder, callInfo: CallInfo, config: CallConfig) : this(2, holder, callInfo)

    /**
     * Reads both fields once into locals, and each branch casts those locals to the types its call
     * needs.
     */
    override fun run() {
        val arg = argument
        val receiver = target
        when (type) {
            // Passing false to jobFinished tells JobScheduler the job is complete and should not
            // be rescheduled; the receiver cast is non-null, so a null target fails here.
            0 -> {
                val serviceId = JobInfoSchedulerService.b
                (receiver as JobInfoSchedulerService).jobFinished(arg as JobParameters, false)
            }

            1 -> {
                val f = receiver as TaggedHolder
                val sharedValue = SharedState.value
                // The callback is found through the holder's secondary object, so this cast fails
                // if secondary holds anything other than a CallManager.
                val changeNumberCallback = (f.secondary as CallManager).callback
                // The cast is nullable, so a null argument is stored and wrapped in the
                // SessionUpdate unchanged.
                val s = arg as CallSession?
                changeNumberCallback.session = s
                val b = SessionUpdate(s)
                // The session field is assigned before send runs, so it already holds s when the
                // update with code 25 is sent.
                changeNumberCallback.notifier.send(25, b)
                return
            }

            2 -> {
                val f = receiver as TaggedHolder
                val sharedValue = SharedState.value
                // Same lookup path as code 1, but this branch writes callInfo instead of session.
                val callManager: CallManager = f.secondary as CallManager
                val callInfo = arg as CallInfo?
                val changeNumberCallback: ChangeNumberCallback = callManager.callback
                // callInfo is stored before the report call, so any reads during reporting see the
                // new value.
                changeNumberCallback.callInfo = callInfo
                // The reporter field is cast on every run, and report receives the reporter's
                // current() value, event code 1017 and CallEventAction(29).
                val reporter = changeNumberCallback.reporter as EventReporter
                reporter.report(reporter.current(), 1017, CallEventAction(29))
                return
            }

            3 -> {
                val command = receiver as Runnable
                val executor = arg as r_2
                // The finally block makes sure executor.a() runs even when command throws; the
                // exception still propagates out of run().
                try {
                    command.run()
                } finally {
                    executor.a()
                }
            }

            // From here down, each cast is nullable, so a null receiver or argument reaches the
            // static method as it is, and handling it is up to that method.
            4 -> E0.a(receiver as E0?, arg as PluginErrorDetails?)
            5 -> (receiver as q0_2).a(arg as r4_2?)
            6 -> x0_2.a(receiver as x0_2?, arg as Context?)
            7 -> yb_2.a(receiver as yb_2?, arg as T?)
            8 -> io.bidmachine.e0_2.c(receiver as io.bidmachine.e0_2?, arg as Context?)
            9 -> WaterfallLoader.c(receiver as WaterfallLoader?, arg as Waterfall.Configuration.AdUnit?)
            10 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.a_2?,
                arg as LoadAdError?
            )
            // Codes 10 to 28 cover three SDK version packages, v21, v22 and v23, each with c_2,
            // f_2 and h_2 groups; the a_2 classes take load errors or loaded ads, and the b_2
            // classes take AdValue.
            11 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.c_2.b_2?,
                arg as AdValue?
            )
            12 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.a_2?,
                arg as AdManagerInterstitialAd?
            )
            13 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.a_2?,
                arg as LoadAdError?
            )
            14 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2.b_2?,
                arg as AdValue?
            )
            15 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.a_2?,
                arg as LoadAdError?
            )
            16 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.a_2?,
                arg as RewardedAd?
            )
            17 -> io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.h_2.b_2?,
                arg as AdValue?
            )
            18 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.a_2?,
                arg as LoadAdError?
            )
            19 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.c_2.b_2?,
                arg as AdValue?
            )
            // In v22 f_2.a_2, b takes the load error and a takes the interstitial, while v21 uses
            // the opposite letters, so the letter of a method does not say which argument it
            // takes.
            20 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.a_2?,
                arg as LoadAdError?
            )
            21 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.a_2?,
                arg as AdManagerInterstitialAd?
            )
            22 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.f_2.b_2?,
                arg as AdValue?
            )
            23 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.a_2?,
                arg as RewardedAd?
            )
            24 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.a_2?,
                arg as LoadAdError?
            )
            25 -> io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v22_0_0.h_2.b_2?,
                arg as AdValue?
            )
            26 -> io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.a_2?,
                arg as LoadAdError?
            )
            27 -> io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.c_2.b_2?,
                arg as AdValue?
            )
            // Here b takes the interstitial, and the else branch below passes any unmatched code
            // to a with a LoadAdError cast.
            28 -> io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.f_2.a_2.b(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.f_2.a_2?,
                arg as AdManagerInterstitialAd?
            )
            else -> io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.f_2.a_2.a(
                receiver as io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.f_2.a_2?,
                arg as LoadAdError?
            )
        }
    }
}
