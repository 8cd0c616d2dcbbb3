/*
 * Starts the Adjust SDK when an instance is built, and offers static helpers that report deep
 * links, click ids and events to it. Direct and deferred deep links both pass through
 * saveAndLogClickIds, which takes fbclid and gclid from the URL, or from a URL nested in a query
 * value, and stores them in NumeroPrefsManager. addEvent later reads those stored ids back and
 * attaches them to the events it sends.
 */
package com.zensavan.common.utils.tracking.adjust

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.LogLevel
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.tracking.events.TrackEvent

class AdjustUtils(context: Context?) {

    /**
     * Listeners and log level go on the config before initSdk, which starts the SDK with that
     * config.
     */
    init {
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION
        val adjustConfig = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", environment)
        adjustConfig.setOnDeferredDeeplinkResponseListener { handleDeferredDeeplink(it) }
        adjustConfig.setOnAttributionChangedListener { logAttribution(it) }
        adjustConfig.setLogLevel(LogLevel.WARN)
        Adjust.initSdk(adjustConfig)
    }
    /**
     * Built after the init block, because Kotlin runs initializers in declaration order; it takes
     * effect only once the caller registers it on the Application.
     */
    var adjustLifecycleCallbacks = AdjustLifecycleCallbacks()


    companion object {
        // A null uri is only logged. Otherwise click ids are saved with source deferred_deeplink,
        // and the whole link is stored as the install deep link.
        private fun handleDeferredDeeplink(uri: Uri?): Boolean {
            Log.d("deepLink", "deepLink setOnDeeplinkResponseListener ==>" + uri)
            if (uri != null) {
                try {
                    saveAndLogClickIds(uri, "deferred_deeplink")
                    NumeroPrefsManager.getInstance().saveInstallDeepLink(uri.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // False tells the Adjust SDK not to open the deferred link itself.
            return false
        }

        // Uri.getQueryParameter throws UnsupportedOperationException on opaque URIs; that case
        // yields null.
        private fun getQueryParameterValue(uri: Uri, key: String): String? {
            return try {
                uri.getQueryParameter(key)
            } catch (e: UnsupportedOperationException) {
                null
            }
        }

        // Looks in the URL's own query first, then one level down inside query values that are
        // themselves URLs. Example: if the direct gclid lookup finds nothing, but some value
        // decodes to a URL whose query holds gclid=abc, the result is abc.
        private fun findQueryParameter(uri: Uri, key: String): String? {
            // Quick direct check if supported
            if (!uri.isHierarchical) {
                return null
            }
            getQueryParameterValue(uri, key)?.let {
                if (!it.isNullOrBlank()) return it
            }

            // Search through all nested encoded URLs for the parameter
            return try {
                // Values arrive decoded, so a percent-encoded nested URL can be parsed. The first
                // nested non-null result wins, even an empty string.
                uri.queryParameterNames
                    .asSequence()
                    .mapNotNull { name -> uri.getQueryParameter(name) }
                    .firstNotNullOfOrNull { candidate ->
                        try {
                            // Only values containing :// or ? are parsed. Opaque results are
                            // skipped because asking them for a parameter would throw.
                            if (candidate.contains("://") || candidate.contains("?")) {
                                val nested = android.net.Uri.parse(candidate)
                                if (!nested.isOpaque) nested.getQueryParameter(key) else null
                            } else null
                        } catch (e: Exception) {
                            Log.d("firstNotNullOfOrNull", "findQueryParameter: ${e.message}")
                            null
                        }
                    }
            } catch (_: Exception) {
                null
            }
        }

        // Click ids are stored with source direct_deeplink before the link goes to Adjust.
        @JvmStatic
        fun appWillOpenUrl(deepLink: Uri?, applicationContext: Context?) {
            // Save click ids for attribution
            saveAndLogClickIds(deepLink, "direct_deeplink")
            Adjust.processDeeplink(AdjustDeeplink(deepLink), applicationContext)
        }

        // A null link stores nothing. Each id is saved only when non-blank, so a link without it
        // keeps any earlier value. The last deep link is overwritten on every non-null call.
        // Errors are logged, not thrown.
        @JvmStatic
        fun saveAndLogClickIds(deepLink: Uri?, source: String) {
            if (deepLink == null) return
            try {
                val fbclid = findQueryParameter(deepLink, "fbclid")
                val gclid = findQueryParameter(deepLink, "gclid")
                if (!fbclid.isNullOrBlank()) {
                    NumeroPrefsManager.getInstance().saveInstallDeepLinkFbclid(fbclid)
                }
                if (!gclid.isNullOrBlank()) {
                    NumeroPrefsManager.getInstance().saveInstallDeepLinkGclid(gclid)
                }

                NumeroPrefsManager.getInstance().saveLastDeepLink(deepLink.toString())
                Log.d("DeepLinkClickIds", "$source url=$deepLink, fbclid=$fbclid, gclid=$gclid")
            } catch (e: Exception) {
                Log.d("saveAndLogClickIds", "saveAndLogClickIds url=${e.message} ")
            }
        }

        private fun logAttribution(attribution: AdjustAttribution) {
            Log.d("ADJUST", "trackerToken=${attribution.trackerToken}")
            Log.d("ADJUST", "trackerName=${attribution.trackerName}")
            Log.d("ADJUST", "network=${attribution.network}")
            Log.d("ADJUST", "campaign=${attribution.campaign}")
            Log.d("ADJUST", "adgroup=${attribution.adgroup}")
            Log.d("ADJUST", "creative=${attribution.creative}")
        }

        // Sends one revenue event in EUR under the given token; toString turns a null orderID into
        // the text null.
        @JvmStatic
        fun addPurchasesEvent(events: String?, price: Double, orderID: String?) {
            val event = AdjustEvent(events) // create event
            event.setRevenue(price, "EUR")
            event.setOrderId(orderID.toString())
            Adjust.trackEvent(event)
        }

        @JvmStatic
        fun addInAppPurchasesEvent(price: Double, orderID: String?) {
        }

        // Sends two events with the same token and order id: first the given price, then a fixed
        // 1.00 EUR. The next two methods do the same.
        @JvmStatic
        fun addStripPurchasesEvent(price: Double, orderID: String?) {

            addPurchasesEvent("-", price, orderID)

            val event = AdjustEvent("-") // create event
            event.setRevenue(1.00, "EUR")
            event.setOrderId(orderID.toString())
            Adjust.trackEvent(event)
        }

        @JvmStatic
        fun addNCreditPurchasesEvent(price: Double, orderID: String?) {

            addPurchasesEvent("-", price, orderID)

            val event = AdjustEvent("-") // create event
            event.setRevenue(1.00, "EUR")
            event.setOrderId(orderID.toString())
            Adjust.trackEvent(event)
        }

        @JvmStatic
        fun addEmpayPurchasesEvent(price: Double, orderID: String?) {

            addPurchasesEvent("-", price, orderID)

            val event = AdjustEvent("-") // create event
            event.setRevenue(1.00, "EUR")
            event.setOrderId(orderID.toString())
            Adjust.trackEvent(event)
        }

        // Each bundle key becomes both a partner and a callback parameter, and getString gives
        // null for non-string values. Stored gclid and fbclid are added as callback parameters
        // only. When the event has an orderId, a second, revenue event follows under the same
        // token with event.value.
        @JvmStatic
        fun addEvent(bundle: Bundle, event: TrackEvent) {
            val adjustEvent = AdjustEvent(event.adjustToken) // create event
            for (key in bundle.keySet()) {
                val value = bundle.getString(key)
                adjustEvent.addPartnerParameter(key, value)
                adjustEvent.addCallbackParameter(key, value)
            }
            if (!NumeroPrefsManager.getInstance().savedInstallDeepLinkGclid.isNullOrBlank()){
                adjustEvent.addCallbackParameter("gclid",NumeroPrefsManager.getInstance().savedInstallDeepLinkGclid)
            }
            if (!NumeroPrefsManager.getInstance().savedInstallDeepLinkFbclid.isNullOrBlank()){
                adjustEvent.addCallbackParameter("fbclid",NumeroPrefsManager.getInstance().savedInstallDeepLinkFbclid)
            }
            Adjust.trackEvent(adjustEvent)

            event.orderId?.let { addPurchasesEvent(event.adjustToken, event.value, it) }

        }

        @JvmStatic
        fun paymentFailedEvent() {
            Adjust.trackEvent(AdjustEvent("ko40cs"))
        }
    }
}
