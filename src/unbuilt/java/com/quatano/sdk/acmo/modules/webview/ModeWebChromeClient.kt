/*
 * Serves as the WebView chrome client for three hosts, chosen by the constructor: a Compose web
 * view, a chat window view and a payment web view activity. Each override switches on the stored
 * mode and casts host and aux to the types that constructor took, so mode and arguments must
 * always match. Modes an override does not handle fall back to the default WebChromeClient
 * behaviour.
 */
package com.quatano.sdk.acmo.modules.webview

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.emerchantpay.gateway.genesisandroid.api.ui.GenesisWebViewActivity
import com.livechatinc.inappchat.ChatWindowViewImpl
import ex.f_2
import ex.i_2
import java.util.Collections
import org.linphone.R

/**
 * Chrome client shared by three hosts, picked by [mode]:
 * 0 = web view file chooser, 1 = chat window, 2 = payment web view activity.
 */
class ModeWebChromeClient private constructor(
    private val mode: Int,
    private val host: Any,
    private val aux: Any
) : WebChromeClient() {

    /**
     * Mode 0: the shared WebViewState and the launcher that opens the content picker.
     */
    constructor(
        webViewState: WebViewState,
        fileChooserLauncher: ActivityResultLauncher<String>
    ) : this(0, webViewState, fileChooserLauncher)

    /**
     * Mode 1: the chat window view and its i_2 handler.
     */
    constructor(
        chatWindowView: ChatWindowViewImpl,
        errorHandler: i_2
    ) : this(1, chatWindowView, errorHandler)

    /**
     * Mode 2: the payment activity and the progress bar shown while pages load.
     */
    constructor(
        webViewActivity: GenesisWebViewActivity,
        progressBar: ProgressBar
    ) : this(2, webViewActivity, progressBar)

    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        when (mode) {
            0 -> {
                val state = host as WebViewState
                // A callback left from an earlier chooser is answered with null first, so that
                // page is not left waiting.
                state.filePathCallback?.onReceiveValue(null)
                state.filePathCallback = filePathCallback
                @Suppress("UNCHECKED_CAST")
                val launcher = aux as ActivityResultLauncher<String>
                // Only image types are offered; the launcher's result handler in AcmoWebView
                // answers the stored callback, which is why true is returned.
                launcher.launch("image/*", null)
                return true
            }

            1 -> {
                val chatWindowView = host as ChatWindowViewImpl
                // Throws if no params are passed; chooser mode 1 is MODE_OPEN_MULTIPLE, so
                // multi-select pages take the MULTIPLE branch and all others SINGLE.
                val mColor = fileChooserParams!!.mode == 1
                val isMultiple = if (mColor) ex.n.MULTIPLE else ex.n.SINGLE
                val uploadMessage = chatWindowView.g
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null)
                    chatWindowView.g = null
                }
                chatWindowView.g = filePathCallback
                val tmpLandingRequest: f_2? = chatWindowView.k
                // Without a value in k, the handler is asked to handle NoFileSharingSupport with
                // code -1; if it returns false, an error is logged and a toast shown.
                if (tmpLandingRequest == null) {
                    val chatErrorHandler = chatWindowView.j
                    val h = (chatErrorHandler.g as ex.c_2).i(
                        ex.b_2.NoFileSharingSupport,
                        -1,
                        "Attachments support not configured"
                    )
                    if (!h) {
                        val chatView: View = chatErrorHandler.c as ChatWindowViewImpl
                        Log.e("ChatWindowView", "Attachment support is not set up")
                        Toast.makeText(
                            chatView.context,
                            R.string.cant_share_files, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // Single and multiple selection use separate launchers with an any-type
                    // filter; if no activity can take the launch, an empty list is posted instead
                    // of the exception escaping.
                    when (isMultiple) {
                        ex.n.SINGLE -> {
                            try {
                                tmpLandingRequest.c.launch("*/*", null)
                            } catch (ignored: ActivityNotFoundException) {
                                val eventsListener = (tmpLandingRequest.g.c as ChatWindowViewImpl).j.g
                                tmpLandingRequest.f.postValue(Collections.emptyList())
                            }
                        }
                        ex.n.MULTIPLE -> {
                            try {
                                tmpLandingRequest.d.launch("*/*", null)
                            } catch (ignored: ActivityNotFoundException) {
                                val eventsListener = (tmpLandingRequest.g.c as ChatWindowViewImpl).j.g
                                tmpLandingRequest.f.postValue(Collections.emptyList())
                            }
                        }
                        else -> {}
                    }
                }
                return true
            }

            else -> return super.onShowFileChooser(view, filePathCallback, fileChooserParams)
        }
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        when (mode) {
            2 -> {
                val webViewActivity = host as GenesisWebViewActivity
                val context = webViewActivity.applicationContext
                val progressBar = aux as ProgressBar
                val webView = ig.a_2(context, progressBar)
                webView.a(webViewActivity)
                webViewActivity.a(webView)

                // Throws if resultMsg is null; setting the new view on the transport and sending
                // the message back attaches the popup.
                val webviewTransport = resultMsg!!.obj as WebView.WebViewTransport
                webviewTransport.setWebView(webView)
                resultMsg.sendToTarget()

                progressBar.visibility = View.VISIBLE

                // The checks run in order, so a URL containing both failure and success counts as
                // failure.
                val url = view!!.url ?: ""
                val hideProgress = Intent()
                // For example, a URL ending in cancel gives code 0 with a cancel extra, and one
                // matching no word gives null, leaving the activity open.
                val successPage = when {
                    url.contains("failure") -> -1.also {
                        hideProgress.putExtra("EXTRA_RESULT", "failure")
                    }
                    url.contains("cancel") -> 0.also {
                        hideProgress.putExtra("cancel", "cancel")
                    }
                    url.contains("success") -> -1.also {
                        hideProgress.putExtra("success", "success")
                    }
                    else -> null
                }

                if (successPage != null) {
                    progressBar.visibility = View.GONE
                    view.stopLoading()
                    webViewActivity.setResult(successPage, hideProgress)
                    webViewActivity.finish()
                }

                return true
            }

            else -> return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }
    }

    override fun onCloseWindow(window: WebView?) {
        when (mode) {
            2 -> {
                val webViewActivity = host as GenesisWebViewActivity
                // The first pop discards the top entry of f; the entry popped next, if any, goes
                // back to the activity through a.
                webViewActivity.f?.pop()
                webViewActivity.f?.pop()?.let {
                    webViewActivity.a(it)
                }
                val progressBar = aux as ProgressBar
                progressBar.visibility = View.GONE
            }

            else -> super.onCloseWindow(window)
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            2 -> {
                super.onProgressChanged(view, newProgress)
                val activity: Activity = host as GenesisWebViewActivity
                val progressBar = aux as ProgressBar
                // Below 100 the activity's progress tracks the value; at 100 or above both
                // progress displays are hidden.
                if (newProgress < 100) {
                    activity.setProgress(newProgress)
                    activity.setProgressBarVisibility(true)
                } else {
                    activity.setProgressBarVisibility(false)
                    progressBar.visibility = View.GONE
                }
            }

            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        when (mode) {
            1 -> {
                val chatWindowView = host as ChatWindowViewImpl
                // The request is kept on the chat view before microphone, camera and
                // audio-settings permissions are passed to the handler.
                chatWindowView.i = request
                val chatErrorHandler = aux as i_2
                (chatErrorHandler.g as ex.c_2).l(
                    arrayOf(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS
                    )
                )
            }

            else -> super.onPermissionRequest(request)
        }
    }
}
