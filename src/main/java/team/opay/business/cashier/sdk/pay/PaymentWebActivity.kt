/*
 * Shows the cashier page in a WebView and uses a timer to decide between that page and an error
 * screen. onCreate reads the merchant id and OrderInfo from the intent. initWebView then wires
 * progress tracking, the JS bridge and the page client, loads cashierUrl and starts TimeoutTimer.
 * The progress callback and the timer callback share the loadFailed flag and the WebView's
 * progress: a clean finish stops the timer, and otherwise the timer clears the page and shows
 * errorLayout. Pressing back reports a pending status to the caller.
 */
package team.opay.business.cashier.sdk.pay

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import team.opay.business.cashier.sdk.Logger2
import team.opay.business.cashier.sdk.PaymentJsBridge
import team.opay.business.cashier.sdk.R
import team.opay.business.cashier.sdk.TimeoutTimer
import team.opay.business.cashier.sdk.api.OrderInfo
import team.opay.business.cashier.sdk.api.WebJsResponse

/**
 * @Description   :H5 设置加载链接,显示网络错误
 */
class PaymentWebActivity : AppCompatActivity() {
    private var errorLayout: View? = null
    private var progressBar: ProgressBar? = null
    private var webView: WebView? = null
    private var orderInfo: OrderInfo? = null
    private var merchantId: String = ""
    private var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sdk_activity_payment)
        merchantId = intent?.getStringExtra("merchant_id") ?: ""
        // The caller must supply an OrderInfo under "order_info"; the non-null cast throws if it
        // is absent or of another type.
        orderInfo = intent?.getSerializableExtra("order_info") as OrderInfo
        errorLayout = findViewById(R.id.errorLayout)
        progressBar = findViewById(R.id.progressBar)
        webView = findViewById(R.id.webAuth)
        initWebView()
    }

    /**
     * 初始化 WebView
     */
    private fun initWebView() {
        webView?.apply {
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    progressBar?.progress = newProgress
                    // Progress also reaches 100 after a failed load, which is why loadFailed is
                    // checked; on failure the timer keeps running so its callback can show the
                    // error screen.
                    if (newProgress == 100) {
                        progressBar?.visibility = View.GONE
                        errorLayout?.visibility = View.GONE
                        if (!loadFailed) {
                            TimeoutTimer.stop()
                        }
                    }
                }
            }
            // Page JavaScript reaches the bridge under this name, the same one clearWebView later
            // removes.
            addJavascriptInterface(PaymentJsBridge(this@PaymentWebActivity), "dispatchMessageToOPayClient")
            // The qualifier picks the activity's private client declared below; inside apply, a
            // bare name would mean the WebView's own property.
            webViewClient = this@PaymentWebActivity.webViewClient
            with(settings) {
                javaScriptEnabled = true //支持js
                domStorageEnabled = true //启用或禁用 DOM 存储 API
            }
            val url = orderInfo?.cashierUrl
            // A missing cashierUrl still triggers a load, with an empty string.
            loadUrl(url ?: "")
        }
        checkLoadComplete()
    }

    /**
     * 检查加载是否完成
     */
    private fun checkLoadComplete() {
        TimeoutTimer.start {
            val progress = webView?.progress ?: 0
            // For example, progress 60 when the timer fires, or progress 100 with loadFailed true,
            // clears the page; progress 100 with no error does nothing.
            if (progress != 100 || loadFailed) {
                clearWebView()
            }
        }
    }

    private fun clearWebView() {
        webView?.apply {
            // Passing false clears only the in-memory cache and keeps the cache files on disk.
            webView?.clearCache(false)
            removeJavascriptInterface("dispatchMessageToOPayClient")
            // The blank page replaces the failed one, and with the bridge already removed it can
            // no longer call into the app.
            loadUrl("about:blank")
            errorLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * WebView 操作事件，记录加载状态和错误
     */
    private val webViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Logger2.logWarn("url = $url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Logger2.logWarn("url = $url")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Only this overload marks the load as failed; the older code-based overload, HTTP
            // errors and SSL errors are only logged.
            loadFailed = true
            Logger2.logDebug("description = ${error?.description}, errorCode = ${error?.errorCode}, url = ${request?.url}")
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            Logger2.logDebug("description = $description, url = $failingUrl")
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            Logger2.logDebug("statusCode = ${errorResponse?.statusCode}, url = ${request?.url}")
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The default WebViewClient handling cancels the load on an SSL error.
            super.onReceivedSslError(view, handler, error)
            Logger2.logDebug("sslError = ${error?.primaryError}, url = ${error?.url}")
        }

        // Returning false in both overloads lets the WebView load every link itself; they only log
        // the URL.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Logger2.logWarn("url = $url")
            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            Logger2.logWarn("----request.url = ${request?.url}")
            return false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The result is set on the key-down event and super still runs, so the normal back
        // handling continues with RESULT_PAYMENT and a PENDING WebJsResponse already in place; the
        // page's own back history is not consulted.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            val dataBean = WebJsResponse(
                eventName = "KEYCODE_BACK",
                orderStatus = "PENDING",
                orderNo = orderInfo?.orderNo ?: "",
                merchantId = merchantId
            )
            val intent = Intent()
            intent.putExtra(PaymentTask.RESPONSE_DATA, dataBean)
            setResult(PaymentTask.RESULT_PAYMENT, intent)
        }
        return super.onKeyDown(keyCode, event)
    }
}
