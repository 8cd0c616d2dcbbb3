/*
 * Routes picker, payment-sheet and balance callbacks to one delegate object, casting it to the
 * type each callback expects. A chosen payment method is stored on the calling-credit offers
 * fragment, which then shows a confirmation dialog, starts an in-app product query or runs a
 * reCAPTCHA check, and then logs the buy click to CleverTap. A picked image updates the support
 * screen's views and passes the file's URI to a background task. Each override assumes the
 * delegate has its matching type, and any other delegate fails with a ClassCastException.
 */
package app.adapter

import android.net.Uri
import android.view.View
import app.core3.BalanceCallback
import app.credits.offers.CallingCreditOffersFragment
import app.esim.ExpiredEsimFragment
import app.credits.offers.ConfirmDialogListener
import app.credits.offers.ReCaptchaPurchaseListener
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PurchaseListener
import app.wrapper.Counter
import com.zensavan.common.utils.VerifyReCaptcha
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper
import java.util.concurrent.Executors
import app.task.dispatch.TaskRunnable
import numero.api.data_packages.promo.PromoCodeDetails
import numero.bean.balance.creditbundle.VelvoVioBundle
import numero.support.OtherSupportActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import org.linphone.ConfirmBottomDialog
import org.linphone.R
import app.paymentoptions.PaymentOption
import mediapicker.MediaPickerCallback
import pl.aprilapps.easyphotopicker.MediaFile

// kind tells which role this instance plays and so which type the delegate has: 2 the support
// screen's image picker, 9 the calling-credit offers' payment sheet, 26 the expired numbers' retry
open class DispatchAdapter : MediaPickerCallback, PurchaseListener, BalanceCallback {

    val kind: Int
    var delegate: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    override fun onPurchase(option: PaymentMethod2, data: PaymentUserData?, details: PromoCodeDetails?) {
        // A null details, or a null or empty value, counts as no promo code, so promoCode stays
        // empty and analytics receives false and an empty string.
        val hasPromoCode = !details?.value.isNullOrEmpty()
        val fragment = delegate as CallingCreditOffersFragment
        var promoCode = ""
        if (hasPromoCode) {
            promoCode = details!!.value
        }
        // Set before branching so the analytics call below reports the chosen method's name, even
        // for methods that fall into the empty else branch.
        fragment.paymentType = option
        when (option) {
            PaymentMethod2.NumeroMoney -> {
                val message = fragment.getString(R.string.confirm_buy_calling_offers_by_nmoney, fragment.selectedBundle.title)
                val dialog = ConfirmBottomDialog.newInstance(
                    fragment.getString(R.string.buy_with_numeromoney_credit),
                    message, fragment.getString(R.string.yes), fragment.getString(R.string.no)
                )
                dialog.setOnActionClickListener(ConfirmDialogListener(fragment))
                if (!dialog.isVisible) {
                    dialog.show(fragment.childFragmentManager)
                }
            }
            // On an emulator, or when the fragment has no SKU, the user only sees the
            // contact-support alert and no purchase starts.
            PaymentMethod2.StorePlay -> if (!fragment.isEmulator()) {
                val productId = fragment.sku
                if (productId != null && !productId.isEmpty()) {
                    // These extra fields tag the product query with the selected bundle's id and
                    // the product type.
                    val params = Counter(true)
                    params.putJsonField("call_credit_offer_id", fragment.selectedBundle.id)
                    params.putJsonField("product_type", "call_credit_offer")
                    fragment.purchaseHelper.queryInAppProducts(fragment.sku, params)
                } else {
                    fragment.alertDialog(fragment.getString(R.string.no_id_contact_support))
                }
            } else {
                fragment.alertDialog(fragment.getString(R.string.no_id_contact_support))
            }
            // Both methods wait on a reCAPTCHA check, and the listener receives the fragment,
            // method, user data and promo details.
            PaymentMethod2.StartButton, PaymentMethod2.Strip ->
                VerifyReCaptcha.verifyRecaptcha(
                    fragment.requireActivity(),
                    ReCaptchaPurchaseListener(fragment, option, data, details)
                )
            else -> {}
        }
        // Runs after every branch, so the buy click is logged even when no purchase starts.
        val instance = CleverTapEventLogHelper.getInstance()
        val bundle: VelvoVioBundle = fragment.selectedBundle
        instance.clickCallingPlanFinalBuyButton(
            "calling_offer", bundle.title, bundle.price, fragment.paymentType.name,
            hasPromoCode, promoCode
        )
    }

    override fun onMediaFilesPicked(imageFiles: Array<MediaFile>) {
        // Only the first picked file is used, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        val mediaFile = imageFiles[0].file
        val uri = Uri.fromFile(mediaFile)
        (delegate as OtherSupportActivity).apply {
            // The views change on the calling thread before the background task starts.
            pickImageView.visibility = View.GONE
            imageNameView.visibility = View.VISIBLE
            imageNameView.text = mediaFile.name
        }
        // Each pick creates its own single-thread executor to run the task with this adapter and
        // the file's URI.
        Executors.newSingleThreadExecutor().execute(TaskRunnable(18, this, uri))
    }
    override fun onPickError(error: Throwable) {
        // Picker errors are only printed, and the support screen's views stay as they were.
        error.printStackTrace()
    }

    // The placeholder's retry button loads the plans again.
    override fun onCancel() {
        (delegate as ExpiredEsimFragment).loadNumberPlans()
    }

    /**
     * Only logs the payment method the user highlighted, with the selected bundle's title and
     * price, and leaves the fragment's state unchanged.
     */
    override fun onPackageSelected(item: PaymentOption) {
        val instance = CleverTapEventLogHelper.getInstance()
        val bundle: VelvoVioBundle = (delegate as CallingCreditOffersFragment).selectedBundle
        instance.selectCallingPlanPaymentMethod("calling_offer", bundle.title, bundle.price, item.method.name)
    }
}
