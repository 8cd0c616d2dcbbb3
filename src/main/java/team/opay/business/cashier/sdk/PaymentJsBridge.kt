/*
 * Lets the cashier web page close the payment screen and hand its result back. Each of the three
 * JavaScript-callable methods parses the page's JSON into a WebJsResponse with Gson, stores it
 * under the "web_response_data" extra with result code 301, and finishes the held activity. The
 * three bodies do the same thing; only the button the page reports differs.
 */
package team.opay.business.cashier.sdk

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import team.opay.business.cashier.sdk.api.WebJsResponse

/**
 * The activity may be null; then the JSON is still parsed, but no result is set and nothing is
 * finished.
 */
class PaymentJsBridge(activity: Activity?) {
    private val activity: Activity?

    //关闭收银台
    @JavascriptInterface
    fun clickReferenceCodeReturnBtn(jsonStr: String): Boolean {
        // WebView calls JavascriptInterface methods off the main thread, so setResult and finish
        // are posted to the main thread.
        return postOnMainThread {
            Logger2.logDebug("------clickReferenceCodeReturnBtn = $jsonStr")
            // An empty string does nothing and leaves the screen open.
            if (jsonStr.isNotEmpty()) {
                val responseData = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                if (this@PaymentJsBridge.activity != null) {
                    val intent = Intent()
                    intent.putExtra("web_response_data", responseData)
                    this@PaymentJsBridge.activity.setResult(301, intent)
                }
                this@PaymentJsBridge.activity?.finish()
            }
        }
    }

    //取消，回到商户页面
    @JavascriptInterface
    fun clickResultCancelBtn(jsonStr: String): Boolean {
        return postOnMainThread {
            if (jsonStr.isNotEmpty()) {
                val responseData = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                if (activity != null) {
                    val intent = Intent()
                    intent.putExtra("web_response_data", responseData)
                    activity.setResult(301, intent)
                }
                activity?.finish()
            }
        }
    }

    //OK，回到商户页面
    @JavascriptInterface
    fun clickResultOKBtn(jsonStr: String): Boolean {
        return postOnMainThread {
            if (jsonStr.isNotEmpty()) {
                val responseData = Gson().fromJson(jsonStr, WebJsResponse::class.java)
                if (this@PaymentJsBridge.activity != null) {
                    val intent = Intent()
                    intent.putExtra("web_response_data", responseData)
                    this@PaymentJsBridge.activity.setResult(301, intent)
                }
                this@PaymentJsBridge.activity?.finish()
            }
        }
    }

    init {
        this.activity = activity
    }
}
