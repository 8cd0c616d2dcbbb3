/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind fixed when the object is
 * built, against an untyped target and argument captured with it. A caller builds the object with
 * a kind and a matching pair, then hands it to a thread, handler or executor. Each call to run()
 * casts both fields to the types that kind expects and performs that action once, so running it
 * again repeats the action. Kinds 15 and 19 do blocking HTTP work on the running thread and then
 * post a BackgroundTask to the target's handler. No state is shared between kinds.
 */
package app.dispatch9

import android.app.Activity
import android.app.ActivityOptions
import android.app.ApplicationExitInfo
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import app.background.tasks.BackgroundTask
import app.model.BaseResponse2
import app.payment.PaymentRequest
import app.voicemail.EmailValidationRequest
import app.voicemail.VoiceMailQueryRequest
import app.voicemail.VoiceMailStatusRequest
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.B6
import com.inmobi.media.G0
import com.inmobi.media.Gb
import com.inmobi.media.H1
import com.inmobi.media.Kb
import com.inmobi.media.h1_2
import com.inmobi.media.qb_2
import com.unity3d.services.store.core.api.Store
import esim.purchase.ResultCallbackTask
import fragments.PollfishPollState
import app.adapter.f2_2
import numero.user.linking_app.LinkAppActivity
import numero.virtualmobile.MainActivity
import org.zaldetra.applovin.impl.f_2
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import org.linphone.plan_check.LocalPlanCheck
import pk.n0_2
import pollfish.h2_2
import pollfish.n2_2
import pollfish.o0_2
import pollfish.p3_2
import pollfish.s2_2
import app.tasks.m
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Dispatches on kind, casting target and argument to whatever that kind expects. A mismatched pair
 * throws ClassCastException only when run, not when constructed. Every kind not matched earlier,
 * including values above 28, reaches the final ByteArray branch.
 */
class CallbackRunnable : Runnable {
    /**
     * Set once in a constructor and never changed, so an instance always runs the same branch of
     * run().
     */
    val kind: Int
    /**
     * Only kind 18 casts the target to a nullable type, so a null target fails the cast for every
     * other kind. On the argument side, only kinds 21 to 23 and 26 accept null.
     */
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes kind 20, with the view as argument and the controller as target.
     */
    constructor(argument: View, target: ug.d_2) {
        kind = 20
        this.argument = argument
        this.target = target
    }

    /**
     * Fixes kind 11, which invokes the function with result.
     */
    constructor(function: Function1<*, *>, result: h2_2) {
        kind = 11
        target = function
        argument = result
    }

    /**
     * Casts to generic types such as Function1, g_2<Any?> and AtomicMarkableReference<String?>
     * check only the raw class at run time, so a wrong type parameter fails later, where the value
     * is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // An exception from a cast or a callee leaves run() unless the branch catches it. Only
        // kinds 2, 6, 15, 19 and 20 catch anything, and each catches a different range.
        when (kind) {
            0 -> {
                (target as AdContainer).removeView(argument as View)
            }

            // The priority and StrictMode policy are set before the wrapped Runnable runs, so it
            // runs under them. Neither is restored afterwards, so both stay on this thread.
            1 -> {
                // Priority d is passed straight to Process.setThreadPriority, which takes Linux
                // nice values where lower is more urgent, so -2 runs ahead of 10.
                val request = target as on.a_2
                Process.setThreadPriority(request.d)
                val policy = request.f
                // A null policy leaves the thread's current StrictMode policy as it is.
                policy?.let {
                    StrictMode.setThreadPolicy(it)
                }
                (argument as Runnable).run()
            }

            // The call's value goes to i. An Exception from the call, or from i itself, goes to j.
            2 -> {
                val task = target as Callable<*>
                // The delegate is field c of the argument, taken unchecked as a g_2 over Any?.
                val delegate = (argument as f2_2).c as on.g_2<Any?>
                try {
                    // Only Exception subclasses are caught, so an Error from the callable or from
                    // i escapes run() without reaching j.
                    val result = task.call()
                    delegate.i(result)
                } catch (exception: Exception) {
                    delegate.j(exception)
                }
            }

            3 -> {
                LocalPlanCheck.dismissDialogAndNotify(target as Dialog, argument as LocalPlanCheck.OnNumberChangeListener)
            }

            4 -> {
                (target as n0_2).run {
                    // The block runs in the target's scope, so A, B, C, D, t, H, x, i and m() all
                    // resolve to members of the n0_2 instance.
                    val seekMap = argument as rj.p_2
                    // Streams with ICY headers are never seekable
                    A = if (t == null) {
                        seekMap
                    } else {
                        // With a non-null t, the seek map is replaced by rj.l_2 built from the
                        // sentinel value that the live check below compares against.
                        rj.l_2(-9223372036854775807L)
                    }
                    // B always holds the original seek map's duration, even when A was replaced
                    // above.
                    B = seekMap.durationUs
                    // Live only when H is false and the seek map reports that same sentinel
                    // duration.
                    val isLive = !H && seekMap.durationUs == -9223372036854775807L
                    C = isLive
                    // D is 7 for a live stream and 1 otherwise.
                    D = if (!isLive) 1 else 7
                    val durationUs = B
                    // Seekability is read from the original seek map, not from A, so a replaced A
                    // does not change what i is told.
                    val isSeekable = seekMap.isSeekable
                    val isDynamic = C
                    // i.o is called only after A to D have all been assigned for this seek map.
                    i.o(durationUs, isSeekable, isDynamic)

                    // m() runs only while x is false.
                    if (!x) {
                        m()
                    }
                }
            }

            5 -> {
                val activity = target as LinkAppActivity
                val tag = LinkAppActivity.NO_REQUEST
                // The scanned text is field a of the argument.
                val q = argument as hq.p_2
                val qrText = q.a
                val data = Intent()
                // The caller reads the scanned text from the "qr_result" extra of a RESULT_OK
                // result.
                data.putExtra("qr_result", qrText)
                // setResult has to come before finish() for the result to reach the activity that
                // started this one.
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }

            6 -> {
                val callback = target as PollfishPollState
                val dialog = argument as Dialog
                // Runs only while the dialog is showing. A failed dismiss is ignored so that
                // navigation still happens.
                if (dialog.isShowing) {
                    try {
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                        val intent = Intent(callback.activity!!, MainActivity::class.java)
                        // The fade animations travel in the options bundle passed to
                        // startActivity, tied to the activity's application context.
                        val options = ActivityOptions.makeCustomAnimation(
                            callback.activity!!.applicationContext,
                            R.anim.fadein,
                            R.anim.fadeout
                        )
                        val bundle = options.toBundle()
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task with the
                        // existing activities cleared. Any exception here, including a null
                        // activity, is swallowed.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        callback.activity!!.startActivity(intent, bundle)
                    } catch (e: Exception) {

                    }
                }
            }

            7 -> {
                (target as RelativeLayout).let {
                    // Sizes are integer percentages of the layout's current size. For example,
                    // 1080 px at 50 gives 540, and 333 at 50 gives 166. Before the first layout
                    // pass both sides are 0.
                    val layoutParams = RelativeLayout.LayoutParams(
                        it.width * (argument as ry.l_2).widthPercentage / 100,
                        it.height * (argument as ry.l_2).heightPercentage / 100
                    )
                    // The new params replace the layout's existing ones, so earlier rules and
                    // margins on it are dropped and only CENTER_VERTICAL remains.
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)

                    it.layoutParams = layoutParams
                    // requestLayout schedules a new layout pass so the computed size takes effect.
                    it.requestLayout()
                }
            }

            8 -> {
                // Kinds 8 to 10 differ only in the argument type and the selector given to f_2 (7,
                // 8, 9).
                val action = f_2(argument as f_2, 7)
                val overlayController = (target as o0_2)
                // Kinds 8 to 10 all pass the built action to p3_2.j together with the context of
                // the target view.
                p3_2.j(
                    overlayController.getContext(),
                    action
                )
            }

            9 -> {
                val action = f_2(argument as h.c_2, 8)
                val overlayController = (target as o0_2)
                p3_2.j(
                    overlayController.getContext(),
                    action
                )
            }

            10 -> {
                val action = f_2(argument as s2_2, 9)
                val overlayView = (target as n2_2)
                p3_2.j(
                    overlayView.getContext(),
                    action
                )
            }

            11 -> {
                (target as Function1<h2_2, Any?>).invoke(argument as h2_2)
            }

            12 -> {
                // w() is read when run() executes, not when the Runnable is built, and its value
                // is then passed to a() on the argument.
                val objective = (target as s6.l_2).w()
                (argument as l7.f_2).a(objective)
            }

            13 -> {
                InMobiBanner.a(
                    target as InMobiBanner,
                    argument as () -> Unit
                )
            }

            14 -> {
                val typeface = argument as Typeface
                (target as t4.a_2).l(typeface)
            }

            15 -> {
                val subscriptionId = argument as String
                val paymentRequest = target as PaymentRequest
                val stringBuilder = StringBuilder()
                // This blocking request runs on whichever thread runs this Runnable.
                try {
                    val url =
                        URL("https://new-api.service-host.example/api/v2/phone-number/client/cancel-startbutton-subscription")
                    // The argument travels as the single form field subscription_id, given to
                    // postURLConnection together with the URL.
                    val postParmas: HashMap<String, String> = HashMap()
                    postParmas["subscription_id"] = subscriptionId
                    val conn: HttpURLConnection = paymentRequest.postURLConnection(url, postParmas)
                    // getResponseCode blocks until the status line arrives and throws IOException
                    // if the connection fails, which the catch below handles.
                    val responseCode: Int = conn.getResponseCode()
                    // Any status other than 200 leaves result as it was.
                    if (responseCode == 200) {
                        val bufferedReader =
                            BufferedReader(InputStreamReader(conn.getInputStream()))
                        var output: String?
                        while (bufferedReader.readLine().also { output = it } != null) {
                            // readLine strips line terminators, so the lines are joined without
                            // them. JSON does not need them between tokens.
                            stringBuilder.append(output)
                        }
                        // Any earlier result is discarded here, before parsing starts.
                        paymentRequest.result = BaseResponse2()
                        // If parsing fails here, result stays a fresh BaseResponse2 with neither
                        // field set.
                        val jsonObject = JSONObject(stringBuilder.toString())
                        val code = jsonObject.getString("response_code")
                        val message = jsonObject.getString("response_message")
                        paymentRequest.result?.apply {
                            this.responseCode = code
                            this.message = message
                        }

                        conn.disconnect()
                    }
                } catch (e: IOException) {
                    // Only IOException and JSONException are caught. Any other exception leaves
                    // run() before the handler post below, so the receiver is never notified.
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Posted whether the request succeeded or failed, so the receiver must cope with
                // an unset or partly set result.
                paymentRequest.handler.post(
                    BackgroundTask(
                        paymentRequest,
                        18
                    )
                )
            }

            16 -> {
                val title = argument as String
                (target as tn.l_2).c(title, false)
            }

            17 -> {
                val persona = target as tn.p_2
                val text = argument as String
                val delivery = persona.g.d
                val sanitized = vn.d_2.a(1024, text)
                // The reference in j holds the last accepted text, and set() below also raises its
                // mark to true.
                val lock = delivery.j as AtomicMarkableReference<String?>
                // The compare and the set share one lock, so two callers with the same text cannot
                // both schedule work.
                synchronized(lock) {
                    val current = (delivery.j as AtomicMarkableReference<String?>).reference
                    val unchanged = if (sanitized == null) {
                        current == null
                    } else {
                        sanitized == current
                    }
                    // Equal text, or null both times, returns without scheduling anything.
                    if (unchanged) {
                        // Because synchronized is an inline function, this return leaves run()
                        // itself and releases the lock on the way out.
                        return
                    }
                    (delivery.j as AtomicMarkableReference<String?>).set(sanitized, true)
                }
                (delivery.f as un.d_2).b.a(m(delivery, 17))
            }

            18 -> {
                // A null target is accepted here, unlike in every other kind.
                val configuration = target as Int?
                val renderOptions = argument as String
                Store.a(configuration, renderOptions)
            }

            19 -> {
                val subscriptionId = argument as String
                // Same flow as kind 15 against a different endpoint: the parsed values go into
                // response, and the follow-up is BackgroundTask kind 21 on this target's handler.
                val resultTask = target as ResultCallbackTask
                val stringBuilder = StringBuilder()
                // This blocking request runs on whichever thread runs this Runnable.
                try {
                    val url =
                        URL("https://new-api.service-host.example/api/v2/phone-number/client/cancel-stripe-subscription")
                    val postParmas: HashMap<String, String> = HashMap()
                    postParmas["subscription_id"] = subscriptionId
                    val conn: HttpURLConnection = resultTask.postURLConnection(url, postParmas)
                    val responseCode: Int = conn.getResponseCode()
                    // Any status other than 200 leaves response as it was.
                    if (responseCode == 200) {
                        val bufferedReader =
                            BufferedReader(InputStreamReader(conn.getInputStream()))
                        var output: String?
                        while (bufferedReader.readLine().also { output = it } != null) {
                            stringBuilder.append(output)
                        }
                        resultTask.response = BaseResponse2()
                        // If parsing fails here, response stays a fresh BaseResponse2 with neither
                        // field set.
                        val jsonObject = JSONObject(stringBuilder.toString())
                        val code = jsonObject.getString("response_code")
                        val message = jsonObject.getString("response_message")
                        resultTask.response?.apply {
                            this.responseCode = code
                            this.message = message
                        }

                        conn.disconnect()
                    }
                } catch (e: IOException) {
                    // As in kind 15, any exception other than these two escapes before the handler
                    // post.
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // Posted whether the request succeeded or failed, so the receiver must cope with
                // an unset or partly set response.
                resultTask.handler.post(
                    BackgroundTask(resultTask, 21)
                )
            }

            20 -> {
                val view = argument as View
                val controller = target as ug.d_2
                // Skipped whenever rh.a_2.b reports this class. Only EditText views reach the
                // controller, and any Throwable goes to rh.a_2.a instead of propagating.
                if (!rh.a_2.b(ug.d_2::class.java)) {
                    try {
                        if (view is EditText) {
                            controller.b(view)
                        }
                    } catch (e: Throwable) {
                        rh.a_2.a(ug.d_2::class.java, e)
                    }
                }
            }

            21 -> {
                // As a statement, this cast smart-casts target for the rest of the branch, so
                // executor and callback need no further casts.
                target as VoiceMailStatusRequest
                // A null response is dropped, and so is one that arrives when the executor is
                // missing or shut down, or when no callback is set.
                val baseResponse2 = argument as BaseResponse2?
                if (baseResponse2 != null && target.executor != null && !target.executor!!
                        .isShutdown
                ) {
                    if (target.callback != null) {
                        // onResponse is called on whichever thread runs this Runnable.
                        target.callback!!.onResponse(baseResponse2)
                    }
                }
            }

            22 -> {
                // Same gate and delivery as kind 21, for a query request.
                target as VoiceMailQueryRequest
                val baseResponse2 = argument as BaseResponse2?
                if (baseResponse2 != null && target.executor != null && !target.executor!!
                        .isShutdown
                ) {
                    if (target.callback != null) {
                        target.callback!!.onResponse(baseResponse2)
                    }
                }
            }

            23 -> {
                // Same gate and delivery as kind 21, for an email validation request.
                target as EmailValidationRequest
                val baseResponse2 = argument as BaseResponse2?
                if (baseResponse2 != null && target.executor != null && !target.executor!!
                        .isShutdown
                ) {
                    if (target.callback != null) {
                        target.callback!!.onResponse(baseResponse2)
                    }
                }
            }

            24 -> {
                // Kinds 24 to 28 and the fallback only forward the pair to a static a() on the
                // named class.
                B6.a(target as H1, argument as B6)
            }

            25 -> {
                G0.a(target as G0, argument as ApplicationExitInfo)
            }

            26 -> {
                Gb.a(target as Gb, argument)
            }

            27 -> {
                // Kinds 27, 28 and the fallback all call Kb.a and differ only in the argument
                // type, which picks the overload.
                Kb.a(target as Kb, argument as h1_2)
            }

            28 -> {
                Kb.a(target as Kb, argument as qb_2)
            }

            else -> {
                Kb.a(target as Kb, argument as ByteArray)
            }
        }
    }
}
