package app.dispatch5

import android.content.Intent
import app.cyvaria.ConfirmationListener
import app.esim.ExpiredEsimFragment
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import app.ui3.ConfirmListener
import com.zensavan.common.utils.VerifyReCaptcha
import numbers.list.NumberCallback
import numero.api.data_packages.promo.PromoCodeDetails
import numero.base.BaseActivity
import numero.support.SupportActivity2
import numero.virtualmobile.marketing.OffersActivity
import numero.velnovan.forwardto.ForwardToActivity
import numero.velnovan.numbers.my_numbers.MyNumbersActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import numero.velnovan.recharge.RechargeActivity
import offers.ConfirmPurchaseListener
import offers.OfferCallback
import offers.RecaptchaCallback
import org.linphone.ConfirmBottomDialog
import org.linphone.R
import payload.PurchaseParams

/**
 * One class serves several unrelated callback interfaces; kind selects the behaviour in some
 * methods and target holds the object each method casts to, so a method may only be called on an
 * instance built with the matching target type. Only the kinds that the screens in the build
 * create are here: the two tab bars (0 support, 7 my numbers), the recharge prompt (27) and the
 * offers payment sheet (13).
 */
class MultiTypeDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) : ConfirmListener,
    PurchaseListener, ConfirmationListener {

    // The first tab.
    override fun onDismiss() {
        when (kind) {
            0 -> {
                (target as SupportActivity2).displaySupport()
            }
            else -> {
                val activity = target as MyNumbersActivity
                val fragment = NumberCallback()
                activity.numberListFragment = fragment
                activity.switchContent(fragment, activity.container.id, false)
            }
        }
    }

    // The second tab.
    override fun onConfirm() {
        when (kind) {
            0 -> {
                (target as SupportActivity2).switchContent(TicketHistoryFragment(), R.id.container, false)
            }
            else -> {
                val fragment = ExpiredEsimFragment()
                (target as MyNumbersActivity).switchContent(fragment, (target as MyNumbersActivity).container.id, false)
            }
        }
    }

    override fun onCancelClicked() {}

    override fun onConfirmClicked() {
        (target as ForwardToActivity).startActivity(Intent((target as ForwardToActivity), RechargeActivity::class.java))
    }

    override fun onPackageSelected(option: PaymentOption) {}

    override fun onPurchase(paymentMethod: PaymentMethod2, data: PaymentUserData, details: PromoCodeDetails) {
        // Branches on the enum ordinal, so reordering PaymentMethod2 changes which branch runs.
        val ordinal = paymentMethod.ordinal
        when (ordinal) {
            1 -> {
                val msg = (target as OffersActivity).getString(R.string.confirm_buy_calling_offers_by_nmoney, (target as OffersActivity).offer.displayPrice)
                val confirm = ConfirmBottomDialog.newInstance((target as OffersActivity).getString(R.string.buy_with_numeromoney_credit), msg,
                    (target as OffersActivity).getString(R.string.yes), (target as OffersActivity).getString(R.string.no))
                confirm.setOnActionClickListener(ConfirmPurchaseListener(target as OffersActivity))
                if (!confirm.isVisible) { confirm.show((target as OffersActivity).supportFragmentManager) }
            }
            3 -> {
                // On emulators, or when the product id is missing, no purchase starts; only a
                // missing id shows an alert.
                val noEmulator = !BaseActivity.isEmulator()
                if (noEmulator) {
                    val idOk = (target as OffersActivity).productId != null && !(target as OffersActivity).productId.isEmpty()
                    if (idOk) {
                    val isSubscription = (target as OffersActivity).plan.type.equals("Subscription", ignoreCase = true)
                    val activityProvider = (target as OffersActivity).billing
                    if (isSubscription) {
                        val sp = activityProvider.subscriptionClient
                        val uid = (target as OffersActivity).productId
                        val pL = OfferCallback(target as OffersActivity, 7)
                        val p = sp
                        p.pendingProductId = uid
                        p.launchPurchase(uid, "subs", pL)
                    } else { val payLoad = PurchaseParams(true); payLoad.put("call_credit_offer_id", (target as OffersActivity).offer.id); payLoad.put("product_type", "call_credit_offer"); activityProvider.purchaseProduct((target as OffersActivity).productId, payLoad) }
                    return
                }
                }
                val idCheck1 = (target as OffersActivity).productId
                val idError = idCheck1 == null || (target as OffersActivity).productId.isEmpty()
                if (idError) { (target as OffersActivity).alertDialog((target as OffersActivity).getString(R.string.no_id_contact_support)) }
            }
            6 -> {
                val method = PaymentMethod2.Strip
                VerifyReCaptcha.verifyRecaptcha(target as OffersActivity, RecaptchaCallback(target as OffersActivity, method, data))
            }
        }
    }
}
