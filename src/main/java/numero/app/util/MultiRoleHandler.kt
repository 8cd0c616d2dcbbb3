package numero.app.util

import app.ui3.ConfirmListener
import app.velvovio.CallingCreditBundleFragment

/**
 * One handler for several roles; kind selects the behaviour and target is the object each branch
 * casts to. Only the kind that the screens in the build create is here: 26 the calling-credit
 * tabs.
 */
class MultiRoleHandler(@JvmField val target: Any?, @JvmField val kind: Int) : ConfirmListener {

    override fun onDismiss() {
        // onDismiss and onConfirm mirror each other. Dismiss shows the minutes list and hides both
        // bundle lists, and confirm does the reverse.
        when(kind) {
            26 -> {
                val minutesAdapter = (target as CallingCreditBundleFragment).minutesList
                minutesAdapter.visibility = android.view.View.VISIBLE
                (target as CallingCreditBundleFragment).bundlesList.visibility = android.view.View.GONE
                (target as CallingCreditBundleFragment).groupBundlesList.visibility = android.view.View.GONE
            }
        }
    }

    override fun onConfirm() {
        when(kind) {
            26 -> {
                val minutesAdapter = (target as CallingCreditBundleFragment).minutesList
                minutesAdapter.visibility = android.view.View.GONE
                (target as CallingCreditBundleFragment).groupBundlesList.visibility = android.view.View.VISIBLE
                (target as CallingCreditBundleFragment).bundlesList.visibility = android.view.View.VISIBLE
            }
        }
    }
}
