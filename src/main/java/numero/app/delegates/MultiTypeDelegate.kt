/*
 * Routes callbacks from several dialog and payment listener interfaces to a few screens, with kind
 * picking the branch and target cast to the type that branch expects. A caller builds the delegate
 * with a target and a kind and then registers it as a listener. Each callback reads kind only when
 * it fires, so a target whose type doesn't match its kind fails with a ClassCastException on the
 * first cast. onPurchase and onEditClicked ignore kind and always cast target, onCancelClicked
 * acts only for kind 7, and onConfirmClicked branches on 6, 7 and every other kind.
 */
package numero.app.delegates

import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.view.Window
import android.widget.TextView
import app.cyvaria.ConfirmationListener
import app.cyvaria.CyvaRiaDialog
import app.cyvaria.ReCaptchaCallback
import app.galtenia.dialogs.CancelConfirmListener
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import app.velvovio.CallingCreditBundleFragment
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.NumeroPrefsManager
import numero.api.data_packages.promo.PromoCodeDetails
import numero.assistant.auth.ChangeNumberActivity
import numero.assistant.callbacks.ConfirmDialogListener
import numbers.CreditAmountClickListener
import numero.velnovan.numbers.details.GalteNia
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity
import numero.velnovan.numbers.details.prices.DalreMexForNumber
import numero.velnovan.pakcages.details.options.PaymentUserData
import numero.velnovan.recharge.RechargeActivity
import org.linphone.R

/**
 * One delegate for several callback interfaces; kind selects the behaviour and target is the
 * object each branch casts to. Only the kinds that the screens in the build create are here:
 * 6 the number details' low-balance prompt, 7 the local-plan offer after a number purchase,
 * 17 the world cup offer's payment sheet, 26 the calling-credit number confirmation.
 */
class MultiTypeDelegate(@JvmField val target: Any, @JvmField val kind: Int) : ConfirmationListener,
    CancelConfirmListener, ConfirmDialogListener, PurchaseListener {

    override fun onPurchase(
        type: PaymentMethod2,
        data: PaymentUserData,
        details: PromoCodeDetails
    ) {
        // Any method other than PaymentMethod2.Strip returns here before target is cast, so the
        // CyvaRiaDialog cast only runs for that method.
        if (type != PaymentMethod2.Strip) return
        val dialog = target as CyvaRiaDialog
        // Both the host activity and the offer must be present; otherwise the purchase is dropped
        // silently and the loading state stays as it was.
        if (dialog.activity != null && dialog.offer != null) {
            // Loading is switched on before verification starts, and the ReCaptchaCallback is
            // given the same dialog and the user's payment data.
            dialog.setLoading(true)
            VerifyReCaptcha.verifyRecaptcha(dialog.activity!!, ReCaptchaCallback(dialog, data))
        }
    }

    /**
     * Selecting a package needs no action here.
     */
    override fun onPackageSelected(option: PaymentOption) {
    }

    override fun onCancelClicked() {
        val dialog = this.target
        // Only kind 7 reacts to cancel; every other kind ignores it.
        when(kind) {
            7 -> {
                val instance = dialog as GalteNiaForMobileAndTollFreeNumbersActivity
                // A destroyed activity is skipped, so openMyNumbers never runs on a screen that is
                // already gone.
                if (instance.isDestroyed) return
                instance.openMyNumbers()
            }
        }
    }

    override fun onConfirmClicked() {
        val context = this.target
        // Kind 6 opens the credit amount picker, kind 7 goes to recharge plans, and any other
        // kind, including 26, opens the fragment's checkout sheet.
        when(kind) {
            6 -> {
                // After this smart cast, context is a GalteNia and serves both as the dialog's
                // Context and as the screen handed to each amount listener.
                context as GalteNia
                val dialogEdit = Dialog(context)
                dialogEdit.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialogEdit.setContentView(R.layout.credit_amount)
                // The !! makes a view missing from credit_amount throw here rather than at
                // setOnClickListener.
                val five = dialogEdit.findViewById<TextView>(R.id.pay_five)!!
                val ten = dialogEdit.findViewById<TextView>(R.id.pay_ten)!!
                val twentiy = dialogEdit.findViewById<TextView>(R.id.pay_twentiy)!!
                val fifty = dialogEdit.findViewById<TextView>(R.id.pay_fifty)!!
                // Indices 0 to 3 follow the four amount views in layout order: five, ten, twentiy,
                // fifty.
                five.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 0))
                ten.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 1))
                twentiy.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 2))
                fifty.setOnClickListener(CreditAmountClickListener(context, dialogEdit, 3))
                dialogEdit.show()
            }
            7 -> {
                context as GalteNiaForMobileAndTollFreeNumbersActivity
                context.finishAffinity()
                val intent = Intent(context, RechargeActivity::class.java)
                val bundle = ActivityOptions.makeCustomAnimation(context.applicationContext,
                    R.anim.fadein,
                    R.anim.fadeout).toBundle()
                // screen is always buy_plans; country_id and isoCode are added only when dalreMex
                // is non-null and non-empty, and the country id then comes from its first element.
                intent.putExtra("screen", "buy_plans")
                context.dalreMex?.let {
                    if (it.isNotEmpty()) {
                        intent.putExtra("country_id", (it[0] as DalreMexForNumber).countryId)
                        intent.putExtra("isoCode", context.country.isoCode)
                    }
                }
                // The fade animations travel as start options, not as intent extras.
                context.startActivity(intent, bundle)
            }
            else -> (context as CallingCreditBundleFragment).showCheckoutSheet()
        }
    }

    // Kind 26: another login number; the fragment opens the checkout when the change comes back (432).
    override fun onEditClicked() {
        val fragment = target as CallingCreditBundleFragment
        val intent = Intent(fragment.activity, ChangeNumberActivity::class.java)
        intent.putExtra(ChangeNumberActivity.ARG_Old_Number, NumeroPrefsManager.getInstance().loginNumber)
        fragment.startActivityForResult(intent, 432)
    }
}
