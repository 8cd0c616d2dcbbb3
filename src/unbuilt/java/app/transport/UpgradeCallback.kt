package app.transport

import android.content.Context
import numero.presenter.Presenter
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import numero.api.NumbersCallback
import numero.bean.NumeroAds
import billing.OffersPresenter
import app.model.BaseResponse2

/**
 * Each interface method casts target, and where it branches on idx, to the type it expects, so a
 * target or idx paired with the wrong method throws ClassCastException.
 */
class UpgradeCallback(
    @JvmField val target: Any,
    @JvmField val idx: Int
) : ProductDetailsResponseListener, NumbersCallback {

    // ---- NumbersCallback.onResponse ----
    override fun onResponse(response: BaseResponse2?) {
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
                            // The first ad is always shown; a later "fifa_world_cup" ad, matched
                            // case-insensitively, is shown on top of it, and if the first ad is
                            // that one it is shown twice.
                            p.displayAd(ads.get(0) as NumeroAds)
                            while (i < ads.size) {
                                val ad: NumeroAds = ads.get(i) as NumeroAds
                                if (ad.identifier.equals("fifa_world_cup", ignoreCase = true)) {
                                    p.displayAd(ad)
                                    return
                                }
                                i++
                            }
                            return
                        }
                    } catch (e: Exception) {
                        // A cast failure on the response data is printed and dropped, leaving
                        // whatever was already displayed.
                        e.printStackTrace()
                    }
                }
                // A null response, null data or an empty list shows nothing.
                return
            }
        }
    }


    // ---- ProductDetailsResponseListener.onProductDetailsResponse ----
    override fun onProductDetailsResponse(
        a: BillingResult,
        q: QueryProductDetailsResult
    ) {
        val presenter: OffersPresenter = target as OffersPresenter
        val responseCode: Int = a.responseCode
        val context: Context = presenter.activity
        // 6 is BillingResponseCode.ERROR; this path alerts and logs the failure but, unlike the
        // branch below, does not call updateListener.onFailed.
        if (responseCode == 6) {
            presenter.showAlertDialog(
                context.getString(org.linphone.R.string.alert),
                context.getString(org.linphone.R.string.storAccount_error)
            )
            AdjustUtils.paymentFailedEvent()
        } else {
            val productDetailsList: List<ProductDetails> = q.productDetailsList
            // Only the first product is used; OK with an empty list is treated as a failure.
            if (responseCode == 0 && productDetailsList.isNotEmpty()) {
                val details: ProductDetails = productDetailsList.get(0)
                presenter.productCallback.onProductDetails(details, null)
            } else {
                val string: String = context.getString(org.linphone.R.string.storAccount_error)
                presenter.showAlertDialog(context.getString(org.linphone.R.string.alert), string)
                AdjustUtils.paymentFailedEvent()
                val updateListener = presenter.updateListener
                if (updateListener != null) {
                    updateListener.onFailed()
                }
            }
        }
    }

}
