package app.bridge

import androidx.fragment.app.FragmentManager
import bundlecallback.ActivityCallback
import bundletask.BuyBundleTask
import bundletask.SubscribeBundleTask
import com.zensavan.common.utils.NumeroPrefsManager
import app.cyvaria.ConfirmBottomDialog2
import handlers.ActionHandler
import android.util.Log
import numero.api.bundle.BundleType
import numero.api.data_packages.promo.PromoCodeDetails
import numero.base.BaseActivity
import numero.virtualmobile.bundles.details.BundleDetailsActivity
import numero.velnovan.pakcages.details.options.PaymentUserData
import order.OrderRequest
import org.json.JSONException
import org.json.JSONObject
import org.linphone.R
import app.paymentoptions.PaymentMethod2
import app.paymentoptions.PaymentOption
import app.paymentoptions.PurchaseListener
import app.wrapper.Counter

public class DelegateHolder(@JvmField public var delegate: Any?) : PurchaseListener {

    public override fun onPurchase(method: PaymentMethod2, data: PaymentUserData, details: PromoCodeDetails) {
        val activity = delegate as BundleDetailsActivity
        // The ordinal picks the purchase path: 0 buys the bundle directly, 1 asks for confirmation
        // first, 2 places an order, 3 uses Play billing and 4 subscribes. Any other ordinal does
        // nothing.
        when (method.ordinal) {
            0 -> {
                val paymentId = data.paymentId
                activity.showProgress()
                // The ids are turned into strings by appending to an empty string, so a null
                // becomes the text "null".
                val countryId = "" + activity.country.id
                val bundleId = "" + activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val activationDate = "" + activity.activationDate
                // The task is only given its listener here; ActivityCallback code 2 receives the
                // result.
                BuyBundleTask(
                    activity,
                    countryId,
                    bundleId,
                    categoryId,
                    paymentId,
                    activationDate,
                    "",
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 2)
            }

            1 -> {
                val message = activity.getString(R.string.buy_bndl_with_blns_msg)
                val dialog: ConfirmBottomDialog2 = ConfirmBottomDialog2.newInstance(
                    activity.getString(R.string.alert),
                    message,
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel),
                    ActionHandler(activity, 23)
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
                    requestJson.put("product_id", "" + activity.productId)
                    requestJson.put("number_type", "" + activity.numberType)
                    requestJson.put("os", "paypal")
                    requestJson.put("country_id", "" + activity.country.id)
                    requestJson.put("activation_date", "" + activity.activationDate)
                    requestJson.put("bundle_category_id", "" + activity.category.id)
                    requestJson.put("bundle_id", "" + activity.bundlePackage.id)
                    requestJson.put("amount", "" + activity.bundlePackage.amount)
                    requestJson.put("esim_id", "")
                    if (activity.getAddOns() != null) {
                        requestJson.put("with_add_on", activity.getAddOns())
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val bundleId = activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val countryId = "" + activity.country.id
                val activationDate = "" + activity.activationDate
                OrderRequest(
                    bundleId,
                    activity,
                    categoryId,
                    countryId,
                    activationDate,
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 1)
            }

            3 -> {
                val bundlePackage = activity.bundlePackage
                var packageIdentifier = bundlePackage.identifier
                val bundleType = activity.category.type
                // Passport Lite and Pro bundles switch to the alternate identifier only when the
                // activity asks for it.
                if ((bundleType == BundleType.Passport_Lite || bundleType == BundleType.Passport_Pro)
                    && activity.useAlternateIdentifier
                ) {
                    packageIdentifier = bundlePackage.alternateIdentifier
                }

                Log.d("identifier", "makePurchasUsingPlayStore: identifier" + packageIdentifier)
                // Consumable products go through launchPurchase; every other product type is
                // bought as a "subs" subscription.
                if (activity.bundlePackage.productType.equals("Consumable")) {
                    activity.productId = packageIdentifier
                    // On an emulator, or with no product id, the user gets a contact-support alert
                    // instead of a purchase.
                    if (!BaseActivity.isEmulator() && activity.productId != null) {
                        val buy = Counter(true)
                        activity.billingHelper.launchPurchase(activity.productId, buy)
                    } else {
                        activity.alertDialog(activity.getString(R.string.no_id_contact_support))
                    }
                } else {
                    // On an emulator a subscription purchase is skipped with no message.
                    if (!BaseActivity.isEmulator()) {
                        val b = activity.billingHelper.billingManager
                        val listener = ActivityCallback(activity, 8)
                        b.productId = packageIdentifier
                        b.purchase(packageIdentifier, "subs", listener)
                    }
                }
            }

            4 -> {
                activity.showProgress()
                val countryId = "" + activity.country.id
                val bundleId = "" + activity.bundlePackage.id
                val categoryId = "" + activity.category.id
                val activationDate = "" + activity.activationDate
                SubscribeBundleTask(
                    activity,
                    bundleId,
                    categoryId,
                    countryId,
                    activationDate,
                    "",
                    activity.getAddOns()
                ).listener = ActivityCallback(activity, 6)
            }

            else -> {}
        }
    }

    public override fun onPackageSelected(option: PaymentOption) {
    }
}
