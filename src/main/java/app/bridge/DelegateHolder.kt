package app.bridge

import androidx.fragment.app.FragmentManager
import app.bundle.dialog.BundlePurchaseListener
import app.cyvaria.ConfirmBottomDialog2
import app.cyvaria.ConfirmationListener
import android.util.Log
import bundletask.BundleOrderRequest
import numero.api.data_packages.promo.PromoCodeDetails
import numero.base.BaseActivity
import numero.util.UrlConstant
import numero.virtualmobile.bundles.details.BundleDetailsActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import app.wrapper.Counter
import com.zensavan.common.utils.NumeroPrefsManager

/**
 * Holds the screen behind a payment sheet or promo box (delegate). For the bundle details screen
 * it is also the sheet's purchase listener, and the confirmation listener of the balance purchase.
 */
public class DelegateHolder(@JvmField public var delegate: Any?) : PurchaseListener, ConfirmationListener {

    public override fun onPurchase(method: PaymentMethod2, data: PaymentUserData, details: PromoCodeDetails?) {
        val activity = delegate as BundleDetailsActivity
        // The ordinal picks the purchase path: 0 asks for a card payment link, 1 asks for
        // confirmation first, 2 a PayPal link, 3 uses Play billing and 4 another provider's link.
        // Any other ordinal does nothing.
        when (method.ordinal) {
            0 -> {
                activity.showProgress()
                // The ids are turned into strings by appending to an empty string, so a null
                // becomes the text "null".
                val countryId = "" + activity.countryPackage.countryId
                val bundleId = "" + activity.countryPackage.packageId
                val categoryId = "" + activity.bundleCategory.id
                val activationDate = "" + activity.activateDate
                // BundlePurchaseListener mode 2 opens the returned card payment page.
                BundleOrderRequest(
                    activity,
                    UrlConstant.Buy_data_travel_visa_link,
                    countryId,
                    bundleId,
                    categoryId,
                    activationDate,
                    data.email,
                    activity.getAddOnValue()
                ).listener = BundlePurchaseListener(activity, 2)
            }

            1 -> {
                val message = activity.getString(R.string.buy_bndl_with_blns_msg)
                val dialog: ConfirmBottomDialog2 = ConfirmBottomDialog2.newInstance(
                    activity.getString(R.string.alert),
                    message,
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel),
                    this
                )
                val fm: FragmentManager = activity.getSupportFragmentManager()
                // The dialog is shown only when it is not already visible.
                if (!dialog.isVisible()) dialog.show(fm)
            }

            2 -> {
                // the request body is assembled but not sent; the order task builds its own
                val requestJson = JSONObject()
                try {
                    requestJson.put("type", "bundle")
                    requestJson.put("id_client", "" + NumeroPrefsManager.getInstance().getClientID())
                    requestJson.put("product_id", "" + activity.selectedPrice)
                    requestJson.put("number_type", "" + activity.bundleCategory.type)
                    requestJson.put("os", "paypal")
                    requestJson.put("country_id", "" + activity.countryPackage.countryId)
                    requestJson.put("activation_date", "" + activity.activateDate)
                    requestJson.put("bundle_category_id", "" + activity.bundleCategory.id)
                    requestJson.put("bundle_id", "" + activity.countryPackage.packageId)
                    requestJson.put("amount", "" + activity.countryPackage.finalPrice)
                    requestJson.put("esim_id", "")
                    if (activity.getAddOnValue() != null) {
                        requestJson.put("with_add_on", activity.getAddOnValue())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val bundleId = activity.countryPackage.packageId
                val categoryId = "" + activity.bundleCategory.id
                val countryId = "" + activity.countryPackage.countryId
                val activationDate = "" + activity.activateDate
                // BundlePurchaseListener mode 1 opens the returned PayPal page.
                BundleOrderRequest(
                    activity,
                    UrlConstant.get_buy_bundle_paypal_link,
                    countryId,
                    bundleId,
                    categoryId,
                    activationDate,
                    null,
                    activity.getAddOnValue()
                ).listener = BundlePurchaseListener(activity, 1)
            }

            3 -> {
                // The bundle bean holds no alternate identifier for Passport bundles, so the
                // package's own identifier is bought.
                val packageIdentifier = activity.countryPackage.identifier

                Log.d("identifier", "makePurchasUsingPlayStore: identifier" + packageIdentifier)
                // Consumable products are bought as in-app products; every other product type is
                // bought as a "subs" subscription.
                if (activity.countryPackage.productType.equals("Consumable")) {
                    activity.selectedPrice = packageIdentifier
                    // On an emulator, or with no product id, the user gets a contact-support alert
                    // instead of a purchase.
                    if (!BaseActivity.isEmulator() && activity.selectedPrice != null) {
                        val buy = Counter(true)
                        activity.dataLoader.queryInAppProducts(activity.selectedPrice, buy)
                    } else {
                        activity.alertDialog(activity.getString(R.string.no_id_contact_support))
                    }
                } else {
                    // On an emulator a subscription purchase is skipped with no message.
                    if (!BaseActivity.isEmulator()) {
                        activity.selectedPrice = packageIdentifier
                        activity.dataLoader.querySubscriptions(packageIdentifier, Counter(true), Counter(true))
                    }
                }
            }

            4 -> {
                activity.showProgress()
                val countryId = "" + activity.countryPackage.countryId
                val bundleId = "" + activity.countryPackage.packageId
                val categoryId = "" + activity.bundleCategory.id
                val activationDate = "" + activity.activateDate
                // BundlePurchaseListener's default mode opens the returned provider page.
                BundleOrderRequest(
                    activity,
                    UrlConstant.Buy_data_travel_payssion_link,
                    countryId,
                    bundleId,
                    categoryId,
                    activationDate,
                    data.email,
                    activity.getAddOnValue()
                ).listener = BundlePurchaseListener(activity, 6)
            }

            else -> {}
        }
    }

    // The balance purchase was confirmed: the bundle is bought with the NumeroMoney balance, and
    // BundlePurchaseListener mode 5 opens the user's bundles once it is bought.
    public override fun onConfirmClicked() {
        val activity = delegate as BundleDetailsActivity
        activity.showProgress()
        BundleOrderRequest(
            activity,
            UrlConstant.buy_bundle_with_balance,
            "" + activity.countryPackage.countryId,
            "" + activity.countryPackage.packageId,
            "" + activity.bundleCategory.id,
            "" + activity.activateDate,
            null,
            activity.getAddOnValue()
        ).listener = BundlePurchaseListener(activity, 5)
    }

    public override fun onCancelClicked() {
    }

    public override fun onPackageSelected(option: PaymentOption) {
    }
}
