/*
 * Runs one deferred action picked by the integer kind, casting target and argument to whatever
 * that kind expects. Kind 3 hands a dialog and listener to LocalPlanCheck. Kind 6 dismisses a
 * showing dialog and restarts MainActivity in a fresh task with a fade animation. Kinds 21, 22 and
 * 23 pass a response to a voicemail or email-validation request's callback, but only while that
 * request's executor is still running. Any other kind does nothing. The caller must pair each kind
 * with matching target and argument types, or the casts in run throw ClassCastException.
 */
package app.dispatch9

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import app.model.BaseResponse2
import app.voicemail.EmailValidationRequest
import app.voicemail.VoiceMailQueryRequest
import app.voicemail.VoiceMailStatusRequest
import androidx.fragment.app.Fragment
import numero.virtualmobile.MainActivity
import org.linphone.R
import org.linphone.plan_check.LocalPlanCheck

class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run; values other than 3, 6, 21, 22 and 23 make run a no-op.
     */
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            3 -> {
                LocalPlanCheck.dismissDialogAndNotify(target as Dialog, argument as LocalPlanCheck.OnNumberChangeListener)
            }

            6 -> {
                // The numbers list fragment (NumberCallback).
                val callback = target as Fragment
                val dialog = argument as Dialog
                // Acts only while the dialog is showing, so a run after the dialog was already
                // closed does nothing.
                if (dialog.isShowing) {
                    try {
                        // The inner catch lets navigation go ahead even if dismiss throws.
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                        // activity!! throws once the fragment is detached; the outer catch
                        // swallows that, so nothing starts.
                        val intent = Intent(callback.activity!!, MainActivity::class.java)
                        val options = ActivityOptions.makeCustomAnimation(
                            callback.activity!!.applicationContext,
                            R.anim.fadein,
                            R.anim.fadeout
                        )
                        val bundle = options.toBundle()
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // Adding CLEAR_TASK to NEW_TASK empties the existing task, so MainActivity
                        // becomes its only activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        callback.activity!!.startActivity(intent, bundle)
                    } catch (e: Exception) {

                    }
                }
            }

            21 -> {
                // The cast smart-casts target for this branch; a null response, a missing executor
                // or a shut-down executor drops the response silently.
                target as VoiceMailStatusRequest
                val baseResponse2 = argument as BaseResponse2?
                if (baseResponse2 != null && target.executor != null && !target.executor!!
                        .isShutdown
                ) {
                    if (target.callback != null) {
                        target.callback!!.onResponse(baseResponse2)
                    }
                }
            }

            22 -> {
                // Same delivery rule as kind 21, for a voicemail query.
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
                // Same delivery rule again, for email validation.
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

        }
    }
}
