/*
 * Acts as a zero-argument callback for the privacy policy activity. Kind 0 sets privacy acceptance
 * to true, finishes the activity, then passes it with c_2.a to c_2.k. Any other kind sets
 * acceptance to false and only finishes the activity.
 */
package ui.privacy

import com.bumptech.glide.c_2
import com.quatano.sdk.Quatano
import com.quatano.sdk.acmo.modules.legal.activity.AcmoPrivacyPolicyActivity
import kotlin.jvm.internal.Lambda

class PrivacyChoiceAction(
    @JvmField val activity: AcmoPrivacyPolicyActivity,
    @JvmField val kind: Int,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                Quatano.a().setPrivacyAccepted(true)
                activity.finish()
                c_2.k(activity, c_2.a as () -> Unit)
            }

            else -> {
                Quatano.a().setPrivacyAccepted(false)
                activity.finish()
            }
        }
    }
}
