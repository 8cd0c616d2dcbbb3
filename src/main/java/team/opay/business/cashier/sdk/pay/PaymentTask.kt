/*
 * Builds cashier requests from merchant input and passes them to a PaymentLauncher bound to the
 * host screen, returning before any result arrives. Both calls first refuse to run on a finishing
 * or destroyed activity. They then pass the shared sandBox flag and the country code to
 * HttpPoster, serialize a request body with Gson and attach a merchant header. The outcome arrives
 * later through the optional callback, which may be null.
 */
package team.opay.business.cashier.sdk.pay

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import team.opay.business.cashier.sdk.HmacSigner
import team.opay.business.cashier.sdk.HttpPoster
import team.opay.business.cashier.sdk.PaymentLauncher
import team.opay.business.cashier.sdk.api.CashierStatusInput
import team.opay.business.cashier.sdk.api.CashierStatusRequest
import team.opay.business.cashier.sdk.api.HttpResponse
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.OrderInput
import team.opay.business.cashier.sdk.api.PayInput
import team.opay.business.cashier.sdk.api.PaymentAmount
import team.opay.business.cashier.sdk.api.Product
import team.opay.business.cashier.sdk.api.RequestHeader
import team.opay.business.cashier.sdk.api.Status
import java.util.Locale

/**
 * @Description   :支付任务
 */
@Keep
class PaymentTask(private val activity: FragmentActivity) {

    /**
     * Set only by the Fragment constructor; when present, createOrder launches through the
     * fragment instead of the activity.
     */
    private var fragment: Fragment? = null

    @Keep
    constructor(fragment: Fragment) : this(fragment.requireActivity()) {
        this.fragment = fragment
    }

    /**
     * 创建支付订单
     *
     * @param payInput 创建支付订单请求参数
     * @param callback 回调函数
     */
    fun createOrder(
        payInput: PayInput,
        callback: ((Status, HttpResponse<OrderInfo>) -> Unit)? = null
    ): Boolean {
        // A false return means nothing was sent and the callback will never run; true only means
        // the request was handed off.
        if (activity.isFinishing || activity.isDestroyed) return false
        // The companion sandBox flag is read at call time, so it must be set before this call to
        // take effect.
        HttpPoster.setEnvironment(sandBox, payInput.countryCode)
        // The country is uppercased here, so "ng" becomes "NG", while cancelUrl and returnUrl are
        // always DEFAULT_URL rather than merchant values.
        val orderInput = OrderInput(
            merchantName = payInput.merchantName,
            country = payInput.countryCode.uppercase(Locale.getDefault()),
            reference = payInput.reference,
            amount = PaymentAmount(payInput.payAmount, payInput.currency),
            product = Product(payInput.productName, payInput.productDescription),
            cancelUrl = DEFAULT_URL,
            callbackUrl = payInput.callbackUrl,
            returnUrl = DEFAULT_URL,
            userClientIP = payInput.userClientIP,
            expireAt = payInput.expireAt,
            payMethod = payInput.paymentType,
            userInfo = payInput.userInfo
        )
        val requestJson = Gson().toJson(orderInput)
        val header = RequestHeader(
            merchantId = payInput.merchantId, publicKey = payInput.publickey
        )
        fragment?.let {
            PaymentLauncher(it).createOrder(header, requestJson) { status, response ->
                callback?.invoke(status, HttpResponse(response.data, response.code, response.message))
            }
        } ?: PaymentLauncher(activity).createOrder(header, requestJson) { status, response ->
            callback?.invoke(status, HttpResponse(response.data, response.code, response.message))
        }
        return true
    }

    /**
     * 查询支付订单状态
     *
     * @param input 查询支付订单状态请求参数
     * @param callback 回调函数
     */
    @Throws(Exception::class)
    fun getCashierStatus(
        input: CashierStatusInput,
        callback: ((Status, HttpResponse<OrderInfo>) -> Unit)? = null
    ): Boolean {
        if (activity.isFinishing || activity.isDestroyed) return false
        HttpPoster.setEnvironment(sandBox, input.countryCode)
        val statusRequest = CashierStatusRequest(
            country = input.countryCode.uppercase(Locale.getDefault()),
            orderNo = input.orderNo,
            reference = input.reference
        )
        val requestJson = Gson().toJson(statusRequest)
        // Unlike createOrder, publicKey carries an HmacSigner signature of the exact JSON sent, so
        // the body must not change after signing.
        val header = RequestHeader(
            merchantId = input.merchantId,
            publicKey = HmacSigner.sign(input.privateKey, requestJson)
        )
        // Always launched from the activity, even when the task was built from a fragment; the
        // response is passed on unchanged.
        PaymentLauncher(activity).queryStatus(header, requestJson) { status, response ->
            callback?.invoke(status, response)
        }
        return true
    }

    companion object {
        const val REQUEST_PAYMENT = 201
        /**
         * PaymentWebActivity sets this as its result code, with a WebJsResponse stored under
         * RESPONSE_DATA, when the back key is pressed.
         */
        const val RESULT_PAYMENT = 301
        const val RESPONSE_DATA = "web_response_data"
        const val DEFAULT_URL = "https://www.merchant-web.example/"
        /**
         * A single mutable flag shared by every PaymentTask instance, not a per-task setting.
         */
        var sandBox: Boolean = false
    }
}
