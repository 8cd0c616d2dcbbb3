/*
 * Starts cashier orders and status queries over HTTP and routes the answers back to the host
 * screen. Each public call runs its POST on a new thread, and the response callback reposts to the
 * main thread before user code runs. A successful create opens PaymentWebActivity with request
 * code 201 instead of reporting back. So outside sandbox mode the payment outcome arrives through
 * the host's activity result, not through the callback.
 */
package team.opay.business.cashier.sdk

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import team.opay.business.cashier.sdk.pay.PaymentTask
import team.opay.business.cashier.sdk.pay.PaymentWebActivity

class PaymentLauncher {
    private val activity: FragmentActivity
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * The fragment must be non-null and attached: a null fragment fails the !! check, and a
     * detached one makes requireActivity throw.
     */
    constructor(fragment: Fragment?) {
        this.activity = fragment?.requireActivity()!!
        this.fragment = fragment
    }

    fun createOrder(
        header: RequestHeader,
        requestJson: String,
        callback: ((Status, HttpResponse<OrderInfo>) -> Unit)?
    ) {
        Logger2.logError("requestJson = $requestJson")
        val task = CreateOrderTask(header, requestJson, callback)
        val thread = Thread(task)
        thread.start()
    }

    fun queryStatus(
        header: RequestHeader,
        requestJson: String,
        callback: ((Status, HttpResponse<OrderInfo>) -> Unit)?
    ) {
        Logger2.logError("requestJson = $requestJson")
        val task = QueryStatusTask(header, requestJson, callback)
        val thread = Thread(task)
        thread.start()
    }

    /**
     * Inner, unlike QueryStatusTask, because its callback needs startPaymentActivity and the
     * launcher's fragment and activity.
     */
    private inner class CreateOrderTask internal constructor(
        private val header: RequestHeader,
        private val requestJson: String,
        private val callback: ((Status, HttpResponse<OrderInfo>) -> Unit)?
    ) : Runnable {
        override fun run() {
            HttpPoster.post("/api/v1/international/cashier/create", header, requestJson, CreateOrderCallback() as (Status, HttpResponse<OrderInfo?>) -> Unit)
        }

        private inner class CreateOrderCallback : (Status, HttpResponse<OrderInfo>) -> Unit {
            override fun invoke(status: Status, response: HttpResponse<OrderInfo>) {
                postOnMainThread {
                    Logger2.logError("response = $response")
                    if (status == Status.SUCCESS) {
                        val orderInfo = response.data
                        val cashierUrl = orderInfo?.cashierUrl ?: ""
                        // On success the data must be non-null, or this cast throws before the URL
                        // check.
                        val info = response.data as OrderInfo
                        // In sandbox mode the caller also sees the created order; otherwise a
                        // success reports nothing to the callback.
                        if (PaymentTask.sandBox) {
                            callback?.invoke(status, response)
                        }
                        if (cashierUrl.isNotEmpty()) {
                            Logger2.logError("--orderInfo = $info")
                            startPaymentActivity(header.merchantId, info)
                        }
                    } else {
                        callback?.invoke(status, response)
                    }
                }
            }
        }
    }

    /**
     * Nested rather than inner, since it only forwards the response to its own callback.
     */
    private class QueryStatusTask internal constructor(
        private val header: RequestHeader,
        private val requestJson: String,
        private val callback: ((Status, HttpResponse<OrderInfo>) -> Unit)?
    ) : Runnable {
        override fun run() {
            HttpPoster.post("/api/v1/international/cashier/status", header, requestJson, QueryStatusCallback() as (Status, HttpResponse<OrderInfo?>) -> Unit)
        }

        private inner class QueryStatusCallback : (Status, HttpResponse<OrderInfo>) -> Unit {
            override fun invoke(status: Status, response: HttpResponse<OrderInfo>) {
                postOnMainThread {
                    Logger2.logError("response = $response")
                    callback?.invoke(status, response)
                }
            }
        }
    }

    private fun startPaymentActivity(merchantId: String?, orderInfo: OrderInfo) {
        val intent = Intent(activity, PaymentWebActivity::class.java)
        intent.putExtra("merchant_id", merchantId)
        intent.putExtra("order_info", orderInfo)

        // Copied to a local so the mutable property can be smart-cast; when the launcher was built
        // from a fragment, the result goes to that fragment's onActivityResult.
        val fragment = fragment
        if (fragment != null) {
            fragment.startActivityForResult(intent, 201)
        } else {
            activity.startActivityForResult(intent, 201)
        }

    }
}
