/*
 * Handles two asynchronous results, with target cast to whatever type each method needs. When idx
 * is 4, upload picks a home-page banner from an ads response: it shows the first ad, then the one
 * typed "fifa_world_cup" if there is one. onProductDetailsResponse reacts to a Play Billing
 * product query on an OffersPresenter. It either starts the purchase flow for the first product,
 * or alerts the user and records a failed payment.
 */
package app.transport

import android.content.Context
import numero.presenter.Presenter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import numero.bean.NumeroAds
import billing.OffersPresenter
import app.model.BaseResponse2

class UpgradeCallback(
    @JvmField val target: Any,
    @JvmField val idx: Int
) : ProductDetailsResponseListener {

    // ---- the home page's ads response (idx 4) ----
    fun upload(response: BaseResponse2?) {
        // Only idx 4 is handled; any other idx leaves upload with nothing to do.
        when (idx) {
            4 -> {
                val p: Presenter =
                    target as Presenter
                if (response != null) {
                    try {
                        val ads: ArrayList<*>? =
                            response.data as ArrayList<*>?
                        if (ads != null && ads.isNotEmpty()) {
                            var i = 0
                            // The first ad is bound at once, so a banner shows even when nothing
                            // matches. A later ad whose type matches "fifa_world_cup", ignoring
                            // case, is bound over it and ends the scan.
                            p.bindBanner(ads.get(0) as NumeroAds)
                            while (i < ads.size) {
                                val ad: NumeroAds = ads.get(i) as NumeroAds
                                if (ad.type.equals("fifa_world_cup", ignoreCase = true)) {
                                    p.bindBanner(ad)
                                    return
                                }
                                i++
                            }
                            return
                        }
                    } catch (e: Exception) {
                        // Data that is not a list, or an element that is not NumeroAds, fails its
                        // cast and is only printed; a first ad already bound stays bound.
                        e.printStackTrace()
                    }
                }
                return
            }
        }
    }


    // ---- ProductDetailsResponseListener.onProductDetailsResponse ----
    override fun onProductDetailsResponse(
        a: BillingResult,
        q: List<ProductDetails>
    ) {
        val presenter: OffersPresenter = target as OffersPresenter
        val responseCode: Int = a.responseCode
        val context: Context = presenter.activity
        // 6 is BillingResponseCode.ERROR; this path alerts and logs the failure but, unlike the
        // branch below, does not tell the payment callback.
        if (responseCode == 6) {
            presenter.showAlertDialog(
                context.getString(org.linphone.R.string.alert),
                context.getString(org.linphone.R.string.storAccount_error)
            )
            AdjustUtils.paymentFailedEvent()
        } else {
            val productDetailsList: List<ProductDetails> = q
            // Code 0 (OK) with a non-empty list launches the purchase for the first product only.
            // OK with an empty list falls through to the failure branch.
            if (responseCode == 0 && productDetailsList.isNotEmpty()) {
                val details: ProductDetails = productDetailsList.get(0)
                presenter.billingHelper.launchPurchaseFlow(details, null)
            } else {
                val string: String = context.getString(org.linphone.R.string.storAccount_error)
                presenter.showAlertDialog(context.getString(org.linphone.R.string.alert), string)
                AdjustUtils.paymentFailedEvent()
                // Unlike code 6, this failure also reaches the billing helper's payment callback,
                // but only when one is set.
                val updateListener = presenter.billingHelper.paymentCallback
                if (updateListener != null) {
                    updateListener.onFailed()
                }
            }
        }
    }

}
