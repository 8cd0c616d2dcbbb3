/*
 * Runs one of three callbacks, chosen by caseId when the object is built. Case 0 sets up a
 * semantics pane from a string payload. Case 1 hands the payload, flag and state to
 * LinkControllerInteractor.h and returns its result. Any other caseId treats the payload as an
 * InAppController and handles a delayed in-app result: a success schedules a TtlUpdateTask on the
 * in-app executor, and an error or a discard is only logged.
 */
package app.ui2

import animation.Logger2
import app.core.SwitchAction
import app.inapp2.InAppController
import app.inapp2.TtlUpdateTask
import app.jobs.DelayedInAppError
import app.jobs.DelayedInAppResult
import app.jobs.DelayedInAppSuccess
import app.jobs.DiscardedById
import app.network.UnhandledResultException
import app.semantics.LabeledAction
import app.semantics.PaneBinder
import app.semantics.PropertyConfig
import app.semantics.SemanticActionKeys
import app.semantics.applyDescription
import app.semantics.applyMode
import com.stripe.android.link.LinkControllerInteractor

class InAppCallbackFunction(val payload: Any?, val allowsIntro: Boolean, val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Fixes caseId at 0, so objects built this way always take the pane branch, which needs a
     * String payload.
     */
    constructor(allowsIntro: Boolean, payload: String) : this(payload, allowsIntro, 0)

    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> {
                // The mode is set before the description only when allowsIntro is true; p1 must be
                // both a PaneBinder and a PropertyConfig, or a cast throws ClassCastException.
                if (this.allowsIntro)   (p1 as PaneBinder).applyMode(0)
                (p1 as PaneBinder).applyDescription(this.payload as String)
                val block = SwitchAction(19)
                val key = SemanticActionKeys.primaryAction
                // Puts an action with a null label, wrapping SwitchAction(19), under the primary
                // action key.
                val defaultContent = LabeledAction(null, block)
                (p1 as PropertyConfig).put(key, defaultContent)
                return Unit
            }
            1 -> {
                return LinkControllerInteractor.h(this.payload as String, this.allowsIntro, p1 as LinkControllerInteractor.State)
            }
            else -> {
                // A p1 that is not a DelayedInAppResult throws here, before the payload is cast.
                val result = p1 as DelayedInAppResult
                val driver = (this.payload as InAppController)
                if (result is DelayedInAppSuccess) {
                    val instanceConfig = driver.config
                     // success
                    Logger2.log(instanceConfig.b, "[InAppController]: Successfully retrieved delayed in-app ${result.inAppId}")
                    // allowsIntro is passed on as the offer-consumed flag.
                    val postTaskResult = TtlUpdateTask(isOfferConsumed = allowsIntro, driver, result)
                    // The task name ends with the in-app id, so id 42 gives
                    // "InAppController#executeDelayedInAppCallback-42".
                    driver.executors.taskFor("TAG_FEATURE_IN_APPS")
                        .execute("InAppController#executeDelayedInAppCallback-${result.inAppId}", postTaskResult)
                } else if (result is DelayedInAppError) {
                    val instanceConfig = driver.config
                     // error
                    Logger2.logError(instanceConfig.b, "[InAppController]: Error for delayed in-app ${result.inAppId}: ${result.reason}", result.exception)
                } else if (result is DiscardedById) {
                    val instanceConfig = driver.config
                     // discarded
                    Logger2.log(instanceConfig.b, "[InAppController]: in-app discarded ${result.inAppId}: Timer expired while app was backgrounded")
                } else {
                    // Reached by any DelayedInAppResult that is not a success, an error or a
                    // discard.
                    throw UnhandledResultException()
                }
                return Unit
            }
        }
    }
}
