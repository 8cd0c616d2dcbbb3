/*
 * Bundles many unrelated callback interfaces into one class. The untyped target is the receiver,
 * and each method casts it to the type it expects; the integer idx picks the branch in the methods
 * that switch on it. The heaviest path is upload, which POSTs a gzip-compressed JSON event batch.
 * It maps connection failures, encoding failures, redirects, other status codes and a parsed wait
 * time into a TimedUrl. The other methods forward billing, player, metrics, task, location and ad
 * callbacks to target. Constructors and callers must agree on the idx and target pairing, since a
 * mismatch surfaces only as a ClassCastException when the callback fires.
 */
package app.transport

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import androidx.media3.common.Metadata
import analytics.MetricsCollector
import analytics.PlaybackEventTime
import numero.presenter.AppsAdapter
import numero.presenter.Presenter
import billing.ConsumeHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.inmobi.media.J0
import com.inmobi.media.K0
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import components.ComponentProvider
import crashlytics.ReportResult
import crashlytics.TaskCallable
import diagnostics.Logger
import app.cyvaria.ContinueListener
import encoders.EncodeFailure
import encoding.EventBatch
import encoding.ResponseParser
import errorcollect.ErrorCollector
import errorhandling.ErrorLogger
import extractor.PaymentLinkRequest
import extractor.StreamMetadata
import ads.RechargeHolder
import ads.TimedUrl
import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonConfig
import json.JsonWriterContext
import app.render.DrawableUtils
import mathutil.MathUtils
import numero.api.NumbersCallback
import numero.bean.NumeroAds
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumbersViewModel
import org.linphone.LinphoneActivity
import player.FrameCounters
import player.PlayerEvent
import playback.AudioSettings
import playback.MediaInfo
import playback.PlaybackSpeed
import playback.PlayerListener
import playback.SelectionParameters
import presenters.PresenterCallback
import billing.OffersPresenter
import registry.AddressFields
import requests.MenuHolder
import app.model.BaseResponse2
import retry.UploadFunction
import source.BalanceApi
import source.LoadInfo
import store.BillingManager
import text.CueList
import uploader.HttpUploader
import util.LazyInitializer
import util.ValueUtils

/**
 * target is the object every callback acts on. idx matters only in onResponse, invoke, then and
 * timeUsToTargetTime; the other methods ignore it.
 */
class UpgradeCallback(
    @JvmField val target: Any,
    @JvmField val idx: Int
) : PaymentLinkRequest, ProductDetailsResponseListener, ConsumeResponseListener,
    ContinueListener, NumbersCallback, FunctionWithThrowable<Any?, Any?>,
    PurchasesResponseListener, Continuation<Any?, Any?>, UploadFunction,
    ErrorLogger, ComponentProvider, OnSuccessListener<Any?>, LazyInitializer {

    /**
     * Used for load-error reporting. Only loadData is kept, as target, with idx 25, so invoke
     * later copies its dataType into a MetricsCollector. eventTime, loadInfo, error and
     * wasCanceled are discarded.
     */
    constructor(
        eventTime: PlaybackEventTime,
        loadInfo: LoadInfo,
        loadData: BalanceApi,
        error: IOException,
        wasCanceled: Boolean
    ) : this(loadData, 25)

    /**
     * eventTime is discarded; target and idx are stored unchanged.
     */
    constructor(eventTime: PlaybackEventTime, target: Any, idx: Int) : this(target, idx)

    // Sends the gzip-compressed JSON batch and turns the server's answer into a result.
    override fun upload(request: MenuHolder): TimedUrl {
        // target must be the HttpUploader that supplies both the read timeout and the JSON encoder
        // configuration.
        val backend: HttpUploader = target as HttpUploader
        val TAG: String = "TRuntime." + "CctTransportBackend"
        val loggable: Boolean = Log.isLoggable(TAG, Log.INFO)
        val url: URL = request.url as URL
        if (loggable) {
            Log.i(TAG, String.format("Making request to: %s", url))
        }
        val cast: HttpURLConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        cast.setConnectTimeout(30000)
        cast.setReadTimeout(backend.readTimeout)
        cast.setDoOutput(true)
        // Redirects are not followed automatically, so that a 301, 302 or 307 can be handed back
        // to the caller along with its Location.
        cast.setInstanceFollowRedirects(false)
        cast.setRequestMethod(
            "POST"
        )
        cast.setRequestProperty(
            "User-Agent",
            "datatransport/3.3.0 android/"
        )
        cast.setRequestProperty(
            "Content-Encoding",
            "gzip"
        )
        cast.setRequestProperty(
            "Content-Type",
            "application/json"
        )
        cast.setRequestProperty(
            "Accept-Encoding",
            "gzip"
        )
        // The API key header is added only when the request carries a key.
        val apiKey: String? = request.apiKey as String?
        if (apiKey != null) {
            cast.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection stream, which
            // writes the gzip trailer. The body must be complete before responseCode is read
            // further down.
            cast.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val holder: RechargeHolder = backend.encoderHolder
                    val batch: EventBatch = request.batch as EventBatch
                    val bufferedWriter: BufferedWriter =
                        BufferedWriter(
                            OutputStreamWriter(
                                stream
                            )
                        )
                    val config: JsonConfig = holder.config as JsonConfig
                    val context: JsonWriterContext = JsonWriterContext(
                        bufferedWriter,
                        config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues
                    )
                    context.write(batch)
                    context.finish()
                    // Flushing the buffered writer pushes any JSON still buffered into the gzip
                    // stream before that stream closes; without it the tail of the batch would be
                    // missing.
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            DrawableUtils.logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return TimedUrl(
                500,
                null,
                0
            )
        } catch (e2: UnknownHostException) {
            DrawableUtils.logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e2
            )
            return TimedUrl(
                500,
                null,
                0
            )
        } catch (e3: EncodeFailure) {
            // An encoding failure, like any other I/O error while writing the body, is reported as
            // 400 with no URL and zero wait.
            DrawableUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e3
            )
            return TimedUrl(
                400,
                null,
                0
            )
        } catch (e4: IOException) {
            DrawableUtils.logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e4
            )
            return TimedUrl(
                400,
                null,
                0
            )
        }
        // Reading responseCode completes the exchange and blocks until the status line arrives;
        // every branch below depends on it.
        val responseCode: Int = cast.responseCode
        val integer: Int = responseCode
        val TAG2: String = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(TAG2, Log.INFO)) {
            Log.i(
                TAG2,
                String.format(
                    "Status Code: %d",
                    integer
                )
            )
        }
        DrawableUtils.logDebugFormatted(
            cast.getHeaderField("Content-Type"),
            "CctTransportBackend",
            "Content-Type: %s"
        )
        DrawableUtils.logDebugFormatted(
            cast.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        // For 301, 302 or 307, the Location header becomes the result's URL with a wait of 0, and
        // the body is left unread.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField: String? = cast.getHeaderField("Location")
            return TimedUrl(
                responseCode,
                URL(headerField),
                0
            )
        }
        // Any other non-200 status, for example 404 or 503, returns with no URL and no wait, and
        // its body is never read.
        if (responseCode != 200) {
            return TimedUrl(
                responseCode,
                null,
                0
            )
        }
        // Only a 200 body is parsed. It is unzipped only when the server declares gzip
        // Content-Encoding; otherwise the raw stream is read.
        return cast.inputStream.use { inputStream ->
            val resolvedInputStream: InputStream =
                if ("gzip" == cast.getHeaderField(
                        "Content-Encoding"
                    )
                ) {
                    GZIPInputStream(
                        inputStream
                    )
                } else inputStream
            resolvedInputStream.use { stream ->
                val bufferedReader: BufferedReader =
                    BufferedReader(InputStreamReader(stream))
                // The parser's waitMillis is passed into the result, so a parsed wait of 3000
                // gives TimedUrl(200, null, 3000).
                val waitMillis: Long = ResponseParser.parse(
                    bufferedReader
                ).waitMillis
                TimedUrl(responseCode, null, waitMillis)
            }
        }
    }

    // ---- FunctionWithThrowable.apply ----
    override fun apply(input: Any?): Any? =
        io.appmetrica.analytics.location.impl.u_2.a(
            target as io.appmetrica.analytics.location.impl.u_2,
            input as LocationManager
        )

    // ---- ErrorLogger.onError ----
    override fun onError(e: Exception) {
        // target must be an ErrorCollector. The exception is added to its list first, then handed
        // to the delegate.
        val collector: ErrorCollector = target as ErrorCollector
        collector.errors.add(e)
        collector.delegate.onError(e)
    }

    // ---- NumbersCallback.onResponse ----
    override fun onResponse(response: BaseResponse2?) {
        // idx 4 handles the home ads list: the first ad is shown at once, then the first ad whose
        // identifier matches "fifa_world_cup", ignoring case, is shown in its place. Any other idx
        // passes the response, null included, to MyNumbersViewModel.forwardUpgradeResult.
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
                        // Data that is not a list of NumeroAds fails a cast and is only printed; a
                        // first ad already displayed stays displayed.
                        e.printStackTrace()
                    }
                }
                return
            }
            else -> {
                MyNumbersViewModel.forwardUpgradeResult(
                    target as MyNumbersViewModel, response
                )
                return
            }
        }
    }

    // ---- LazyInitializer.invoke ----
    override fun invoke(listener: Any) {
        // idx 18 to 23 report a change to a PlayerListener, using the value held in target. idx 25
        // and 26 store a value on a MetricsCollector. Every other idx treats target as frame
        // counters and adds them to the collector's totals.
        when (idx) {
            18 -> (listener as PlayerListener).onMediaMetadataChanged(
                target as MediaInfo
            )
            19 -> (listener as PlayerListener).onAudioAttributesChanged(
                target as AudioSettings
            )
            20 -> (listener as PlayerListener).onTrackSelectionParametersChanged(
                target as SelectionParameters
            )
            21 -> (listener as PlayerListener).onCues(
                target as CueList
            )
            // Unlike idx 18, this case reads the metadata from the player carried by the event
            // rather than from target itself.
            22 -> (listener as PlayerListener).onMediaMetadataChanged(
                (target as PlayerEvent).player.mediaMetadata
            )
            23 -> (listener as PlayerListener).onMetadata(
                target as Metadata
            )
            25 -> {
                val collector: MetricsCollector =
                    listener as MetricsCollector
                collector.loadErrorDataType = (target as BalanceApi).dataType
            }
            26 -> (listener as MetricsCollector).currentPlaybackSpeed =
                target as PlaybackSpeed
            else -> {
                val collector: MetricsCollector =
                    listener as MetricsCollector
                val counters: FrameCounters = target as FrameCounters
                // The counts accumulate across calls: a collector at 10 dropped frames that
                // receives counters with 3 dropped ends at 13.
                collector.droppedFrames += counters.droppedFrames
                collector.playedFrames += counters.renderedFrames
            }
        }
    }

    // ---- ComponentProvider.createComponent ----
    override fun createComponent(container: AddressFields): Any =
        FirebaseInAppMessagingDisplayRegistrar.a(target as FirebaseInAppMessagingDisplayRegistrar, container)

    // ---- ConsumeResponseListener.onConsumeResponse ----
    override fun onConsumeResponse(
        billingResult: BillingResult,
        str: String
    ) {
        // Only a successful consume is reported; any other response code returns without calling
        // the presenter.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            (target as PresenterCallback).onPurchaseConsumed()
        }
    }

    // ---- ContinueListener.onContinueClicked ----
    override fun onContinueClicked() {
        // Opens LinphoneActivity from the adapter's context with the extra action "go_to_chat".
        val adapter: AppsAdapter = target as AppsAdapter
        val context: Context = adapter.context
        val intent = Intent(context, LinphoneActivity::class.java)
        intent.putExtra("action", "go_to_chat")
        context.startActivity(intent)
    }

    // ---- ProductDetailsResponseListener.onProductDetailsResponse ----
    override fun onProductDetailsResponse(
        a: BillingResult,
        q: QueryProductDetailsResult
    ) {
        // Code 6 shows an alert and logs a failed payment only. Code 0 with at least one product
        // passes the first product to productCallback. Anything else, including 0 with an empty
        // list, alerts, logs, and also tells updateListener when one is set.
        val presenter: OffersPresenter = target as OffersPresenter
        val responseCode: Int = a.responseCode
        val context: Context = presenter.context
        if (responseCode == 6) {
            presenter.showAlert(
                context.getString(org.linphone.R.string.alert),
                context.getString(org.linphone.R.string.storAccount_error)
            )
            AdjustUtils.paymentFailedEvent()
        } else {
            val productDetailsList: List<ProductDetails> = q.productDetailsList
            if (responseCode == 0 && productDetailsList.isNotEmpty()) {
                val details: ProductDetails = productDetailsList.get(0)
                presenter.productCallback.onProductDetails(details, null)
            } else {
                val string: String = context.getString(org.linphone.R.string.storAccount_error)
                presenter.showAlert(context.getString(org.linphone.R.string.alert), string)
                AdjustUtils.paymentFailedEvent()
                val updateListener = presenter.updateListener
                if (updateListener != null) {
                    updateListener.onFailed()
                }
            }
        }
    }

    // ---- PurchasesResponseListener.onQueryPurchasesResponse ----
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: List<Purchase>
    ) {
        // Consumes only the first queried purchase whose first product id equals
        // manager.productId, then stops. Purchases with no products or with another product are
        // skipped, and an empty list does nothing.
        val manager: BillingManager = target as BillingManager
        var i = 0
        try {
            while (i < list.size) {
                val purchase: Purchase = list.get(i)
                val products: List<String> = purchase.products
                if (products.isNotEmpty() && products.get(0) == manager.productId) {
                    // The consume result goes to a separate ConsumeHandler rather than back to
                    // this object.
                    val handler = ConsumeHandler(11)
                    val purchaseToken: String = purchase.purchaseToken
                    val params: ConsumeParams =
                        ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                    manager.billingClient.consumeAsync(params, handler)
                    return
                }
                i++
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ---- OnSuccessListener.onSuccess ----
    override fun onSuccess(obj: Any?) {
        K0.a(target as J0, obj)
    }

    // ---- Continuation.then ----
    override fun then(task: Task<Any?>): Any? = when (idx) {
        // idx 9 finishes a Crashlytics send. On success it logs the session id, tries to delete
        // the report file (warning if that fails) and yields true; on failure it logs the task's
        // exception, keeps the file and yields false.
        9 -> {
            val success: Boolean
            if (task.isSuccessful) {
                val result: ReportResult = task.result as ReportResult
                val logger: Logger = Logger.DEFAULT
                logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.sessionId)
                val reportFile: File = result.reportFile
                if (reportFile.delete()) {
                    logger.debug("Deleted report file: " + reportFile.path)
                } else {
                    logger.warn(null, "Crashlytics could not delete report file: " + reportFile.path)
                }
                success = true
            } else {
                Log.w(
                    "FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                success = false
            }
            success
        }
        // idx 13 chains into whatever task the TaskCallable returns.
        13 -> (target as TaskCallable).call() as Task<*>
        else -> {
            (target as Runnable).run()
            // Any other idx runs target as a Runnable and returns an already-completed task whose
            // result is null.
            Tasks.forResult<Any?>(null)
        }
    }

    // ---- PaymentLinkRequest.timeUsToTargetTime ----
    override fun timeUsToTargetTime(l: Long): Long = when (idx) {
        // Converts microseconds to a sample index. For example, 1,500,000 µs at 44,100 Hz gives
        // 1,500,000 × 44,100 / 1,000,000 = 66,150, with 0 and totalSamples − 1 passed as bounds.
        // Multiplying before dividing keeps sub-second precision.
        0 -> {
            val metadata: StreamMetadata = target as StreamMetadata
            ValueUtils.constrain(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
        }
        else -> {
            val metadata: StreamMetadata = target as StreamMetadata
            // Same arithmetic for every other idx, with the bounds passed to MathUtils.clamp
            // instead.
            MathUtils.clamp(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
        }
    }
}
