/*
 * Turns app actions into analytics events. Each public method fills an Android Bundle with
 * parameters such as the client id, the login number, prices or country codes, and hands it to the
 * private logEvent together with a TrackEvent, usually one from TrackEventsConstants. logEvent
 * refreshes the identity values in the bundle from NumeroPrefsManager. It then sends the event to
 * HiAnalytics when the companion's os equals "Huawei" and to FirebaseAnalytics otherwise, and also
 * passes it to AdjustUtils when the event has an Adjust token. One instance lives in the companion
 * object, and initialize must run before instance is read. Revenue methods generally log a plain
 * event and then a "_rev" event whose value and orderId are first written onto the shared
 * TrackEvent object.
 */
package com.zensavan.common.utils.tracking

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsInstance
import com.zensavan.common.utils.NumeroPrefsManager
import com.zensavan.common.utils.tracking.adjust.AdjustUtils
import com.zensavan.common.utils.tracking.events.TrackEvent
import com.zensavan.common.utils.tracking.events.TrackEventsConstants

import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil

import java.util.Locale

/**
 * Helper class around [FirebaseAnalytics] to help interact with Event Logging SDK and with
 * a predefined set of events.
 *
 *
 * It is implemented as a singleton to give objects a global point access to the Firebase analytics
 * without passing the [FirebaseAnalytics] instance to every one of them by simply initializing this
 * helper class once.
 *
 *
 * To initialize [EventLogHelper], call [EventLogHelper.initialize] method.
 *
 *
 * After initialization, you can get the [EventLogHelper] instance using [EventLogHelper.getInstance]
 * method.
 */
class EventLogHelper(context: Context) {

    /**
     * Bundle parameter keys shared by many events. This key's value differs from the literal
     * "client_id" that the notification methods at the end use; logEvent refreshes both keys, so
     * either spelling gets the current client id.
     */
    private val TAG_Client_Id = "clint_id"
    private val TAG_Real_Number = "real_number"
    private val TAG_phone_category = "phone_category"
    private val TAG_phone_country = "phone_country"
    private val TAG_user_country = "user_country"
    private val TAG_COINS = "coins"
    private val TAG_ACTION_NAME = "action_name"
    private val TAG_MEDAL_NAME = "medal_name"
    private val TAG_sub_plan = "sub_plan"
    private val TAG_with_local_plan = "with_local_plan"
    private val TAG_need_document = "need_document"
    private val TAG_price = "price"
    private val TAG_payment_method = "payment_method"
    private val TAG_calling_plan_category = "calling_plan_category"
    private val TAG_calling_plan_country = "calling_plan_country"
    /**
     * Holds "buy_new_number", the same literal that buy_num_offer and buy_special_offer_number
     * write directly, so every number-purchase event reports the bought number under one parameter
     * name.
     */
    private val TAG_Buy_Number = "buy_new_number"
    /**
     * Login number read once in init. It is put into bundles under TAG_Real_Number, where logEvent
     * overwrites it with the current value. loginCountryIso parses this snapshot directly, though,
     * so a country derived from it reflects the number held when the helper was built.
     */
    private val realNnumber: String?
    private val clientId: String?
    private var hiAnalyticsInstance: HiAnalyticsInstance? = null
    /**
     * Kept for getCountryISOFromPhoneNumber, which needs a Context to build a PhoneNumberUtil. It
     * is assigned at the end of init; the backend setup before that uses the constructor parameter
     * instead.
     */
    private val context: Context

    companion object {
        /**
         * Compared with os in init and in every logEvent call to choose HiAnalytics over Firebase.
         * The comparison is exact and case-sensitive, so "huawei" in lower case selects Firebase.
         */
        private const val huawei = "Huawei"
        /**
         * Lives in the companion, so all instances share it, and each initFirebase call replaces
         * it with the handle logEvent uses on the non-Huawei path.
         */
        private var mFirebaseAnalytics: FirebaseAnalytics? = null
        /**
         * Backing field for instance. It is null until initialize runs, and each later initialize
         * call replaces it.
         */
        private var sInstance: EventLogHelper? = null
        /**
         * Backend selector that init and logEvent read. It starts as "Android", and initialize
         * overwrites it with its osName argument.
         */
        private var os = "Android"

        /**
         * Builds a new helper, stores it as the singleton and records osName in os. Calling it
         * again builds a fresh helper with fresh client id and number snapshots. References
         * already taken from instance keep pointing at the old object.
         */
        @JvmStatic
        fun initialize(context: Context, osName: String) {
            sInstance = EventLogHelper(context)
            os = osName
        }

        /**
         * Read-only access to the singleton. It throws IllegalStateException when initialize has
         * not run, so an event logged too early fails loudly instead of being lost.
         */
        @JvmStatic
        val instance: EventLogHelper
            get() {
                if (sInstance == null) {
                    throw IllegalStateException("EventLogHelper must be initialized at start-up")
                }
                return sInstance!!
            }
    }

    /**
     * Initialize FirebaseAnalytics instance.
     *
     * @param context a context required to initialize Firebase.
     */
    private fun initFirebase(context: Context) {
        // Stores the app-wide FirebaseAnalytics object in the companion field that logEvent uses
        // whenever os is not "Huawei".
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The user id is the snapshot taken in init. A login after construction does not change
        // it, only the per-event client id that logEvent writes into each bundle.
        mFirebaseAnalytics!!.setUserId(clientId)
    }

    fun initAmplitude(context: Context) {
        // Intentionally left empty.
    }

    /**
     * Initialize Huawei HiAnalytics instance.
     * @param context a context required to initialize HiAnalytics.
     */
    private fun initHiAnalyticsInstance(context: Context) {
        hiAnalyticsInstance = HiAnalytics.getInstance(context)
        // Attaches the client id as a user profile property named "clientId", the HiAnalytics
        // counterpart of the Firebase user id. Like that id, it is the snapshot from init.
        hiAnalyticsInstance!!.setUserProfile("clientId", clientId)
    }

    /**
     * logs an predefined event.
     *
     * @param eventName  the event to log.
     */
    private fun logEvent(bundle: Bundle, eventName: TrackEvent) {
        // The helper is built at start-up, often before login, so the client id and login number
        // a bundle carries are replaced with the current ones.
        if (bundle.containsKey(TAG_Client_Id)) bundle.putString(TAG_Client_Id, NumeroPrefsManager.getInstance().clientID)
        // The notification methods write "client_id" rather than TAG_Client_Id, so that key is
        // refreshed too. A key is only overwritten when the caller already put it in.
        // verifyUsingAmazon, for example, sends no client id at all and still sends none after
        // this step.
        if (bundle.containsKey("client_id")) bundle.putString("client_id", NumeroPrefsManager.getInstance().clientID)
        // Only bundles that already carry TAG_Real_Number get the current login number. Page-view
        // events built with just the client id stay without one.
        if (bundle.containsKey(TAG_Real_Number)) bundle.putString(TAG_Real_Number, NumeroPrefsManager.getInstance().loginNumber)
        // Debug log of the event key and the bundle after the refresh above, so logcat shows
        // exactly what the backends receive.
        Log.d("FIREBASE EVENT LOG ", eventName.firebaseKey + "   ***  " + bundle)
        // One try covers both sends. If the analytics call throws, the Adjust step below is
        // skipped for that event. The exception is printed and never reaches the caller, so a
        // logging failure cannot crash the screen that triggered it.
        try {
            // A null or empty firebaseKey skips both analytics backends but still lets the Adjust
            // step run, so an event can go to Adjust only.
            if (eventName.firebaseKey != null && eventName.firebaseKey!!.isNotEmpty()) {
                // Huawei builds report through HiAnalytics with the same key and bundle that
                // Firebase would otherwise get, so event names stay the same across both backends.
                if (os == huawei) {
                    hiAnalyticsInstance!!.onEvent(eventName.firebaseKey, bundle)
                } else {
                    mFirebaseAnalytics!!.logEvent(eventName.firebaseKey!!, bundle)
                }
            }
            // An event with a non-empty adjustToken is also handed to AdjustUtils.addEvent,
            // together with the same bundle. The TrackEvent itself is passed along, including any
            // value and orderId the caller set on it.
            if (eventName.adjustToken != null && eventName.adjustToken!!.isNotEmpty()) {
                AdjustUtils.addEvent(bundle, eventName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //get country
    private val loginCountryIso: String
        get() {
            // Computed on every read and not cached. A stored, non-empty login country ISO from
            // NumeroPrefsManager is returned unchanged, and the phone-number parsing below runs
            // only when that value is null or empty.
            var loginCountry = NumeroPrefsManager.getInstance().loginCountryIso
            if (loginCountry == null || loginCountry.isEmpty()) {
                // Without a login number snapshot there is nothing to parse, so the getter falls
                // straight to the "no_value" placeholder in the else branch.
                if (!realNnumber.isNullOrEmpty()) {
                    try {
                        // libphonenumber needs an international number here because no default
                        // region is passed, so a missing "+" is added first. For example,
                        // "447700900123" becomes "+447700900123", and its country code 44 gives
                        // the region "GB".
                        val isoCode = getCountryISOFromPhoneNumber(
                                if (!realNnumber.startsWith("+")) "+" + realNnumber else realNnumber
                        )
                        // A null or empty ISO becomes the placeholder "no_value". So do a parse
                        // failure below and a missing login number, so this getter never puts a
                        // null user_country into a bundle.
                        loginCountry = when {
                            isoCode.isNullOrEmpty() -> "no_value"
                            else -> isoCode
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception from parsing is printed and mapped to the same
                        // placeholder, so callers building bundles never see it.
                        loginCountry = "no_value"
                    }
                } else {
                    loginCountry = "no_value"
                }
            }
            return loginCountry
        }

    /**
     * Runs when initialize constructs the helper. The identity snapshots are taken first because
     * initFirebase and initHiAnalyticsInstance both read clientId.
     */
    init {
        // The login number and client id are read once here; logEvent puts the current ones in
        // each event's bundle.
        realNnumber = NumeroPrefsManager.getInstance().loginNumber
        clientId = NumeroPrefsManager.getInstance().clientID
        // Exactly one analytics backend is set up here, chosen by the value the companion's os
        // holds at the moment this constructor runs.
        if (os == huawei) {
            initHiAnalyticsInstance(context)
        } else {
            initFirebase(context)
        }
        initAmplitude(context)
        // Assigned last. Nothing in init reads this field, because the backend setup uses the
        // constructor parameter.
        this.context = context
    }


    /**
     * Overload without an amount: it logs one generic recharge event with no value or order id
     * attached.
     */
    fun RechargeCredit() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.recharge_credit)
    }

    /**
     * Logs an amount-specific pair of events, but only for the exact strings "1", "2", "5", "10",
     * "20" and "50". For example, "10" gives recharge_10 and then recharge_10_rev with value 10.0,
     * while "3" or "10.0" logs nothing at all.
     */
    fun RechargeCredit(newAmount: String, orderid: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        // new_amount goes into the bundle as the raw string the caller passed, with no parsing.
        Bundle.putString("new_amount", newAmount)

        var event: TrackEvent? = null
        var eventAF: TrackEvent? = null
        if (newAmount == "1") {
            event = TrackEventsConstants.recharge_1
            eventAF = TrackEventsConstants.recharge_1_rev

        } else if (newAmount == "2") {
            event = TrackEventsConstants.recharge_2
            eventAF = TrackEventsConstants.recharge_2_rev

        } else if (newAmount == "5") {
            event = TrackEventsConstants.recharge_5
            eventAF = TrackEventsConstants.recharge_5_rev

        } else if (newAmount == "10") {
            event = TrackEventsConstants.recharge_10
            eventAF = TrackEventsConstants.recharge_10_rev

        } else if (newAmount == "20") {
            event = TrackEventsConstants.recharge_20
            eventAF = TrackEventsConstants.recharge_20_rev

        } else if (newAmount == "50") {
            event = TrackEventsConstants.recharge_50
            eventAF = TrackEventsConstants.recharge_50_rev

        }
        if (eventAF != null) {
            var amount = 0.0
            try {
                amount = newAmount.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            // value and orderId are written onto the shared constant from TrackEventsConstants.
            // They stay there after this call until the next caller overwrites them.
            eventAF.value = amount
            eventAF.orderId = orderid
        }
        // The plain event is sent first and the revenue one second, both with the same bundle
        // instance that logEvent has already refreshed.
        if (event != null)
            logEvent(Bundle, event)
        if (eventAF != null)
            logEvent(Bundle, eventAF)
    }

    /**
     * Logs the generic recharge revenue event. A null amount, or a non-numeric one such as "abc",
     * leaves the value at 0.0, while "4.5" gives 4.5.
     */
    fun RechargeCreditRev(amountValu: String?, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        val event = TrackEventsConstants.recharge_credit_rev
        var amount = 0.0
        if (amountValu != null) {
            try {
                amount = amountValu.toDouble()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        event.value = amount
        event.orderId = orderId
        logEvent(Bundle, event)
    }


    /**
     * Maps a support-issue id to its click event. Ids 2 through 12 each have their own event.
     * Every other id, including 1, 0 and negative values, falls to click_cant_buy_esim.
     */
    fun startTicket(id: Int) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        val event: TrackEvent

        when (id) {
            2 -> event = TrackEventsConstants.click_esim_not_renewed_automatically
            3 -> event = TrackEventsConstants.click_no_credit_added
            4 -> event = TrackEventsConstants.click_people_cant_see_my_number
            5 -> event = TrackEventsConstants.click_not_receiving_calls
            6 -> event = TrackEventsConstants.click_not_able_to_recharge
            7 -> event = TrackEventsConstants.click_cant_hear_anything
            8 -> event = TrackEventsConstants.click_dialing_but_not_ringing
            9 -> event = TrackEventsConstants.click_bad_voice_quality
            10 -> event = TrackEventsConstants.click_app_stopped_working
            11 -> event = TrackEventsConstants.click_app_not_easy_to_use
            12 -> event = TrackEventsConstants.click_other
            else -> event = TrackEventsConstants.click_cant_buy_esim
        }
        logEvent(Bundle, event)
    }

    /**
     * Overload that sends the issue name as issue_category under the single open_support_ticket
     * event instead of a per-issue event. No login number is added, so logEvent refreshes only the
     * client id.
     */
    fun startTicket(name: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString("issue_category", name)
        logEvent(Bundle, TrackEventsConstants.open_support_ticket)
    }


    /**
     * Client id and login number are put in so that logEvent can replace both with current values.
     * This two-key payload is repeated across many of the action events below.
     */
    fun ActivateTrial() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.activate_trial)
    }


    /**
     * The snapshot values put here may predate login. What reaches the backends is whatever
     * NumeroPrefsManager holds when logEvent runs.
     */
    fun CompleteRegistration() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.complete_registration)
    }

    /**
     * Sends redeem_coins_for_number. The buy_number_with_coins event is sent by
     * BuyFreeNumberWithCoins below.
     */
    fun BuyNumberWithCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.redeem_coins_for_number)
    }

    fun BuyFreeNumberWithCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.buy_number_with_coins)
    }

    /**
     * Sends the plain new_num_mo event first, then new_num_mo_rev with price and orderId set on
     * the shared constant. Both calls share one bundle, which is already refreshed by the time of
     * the second call.
     */
    fun NumberSubscription(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.new_num_mo)
        val event = TrackEventsConstants.new_num_mo_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Same two-step pattern as NumberSubscription with the new_num_qr pair. The price is stored
     * exactly as given, with no parsing or rounding.
     */
    fun makeQuarterlySubscription(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.new_num_qr)
        val event = TrackEventsConstants.new_num_qr_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Same two-step pattern with the new_num_ann pair. The revenue constant keeps this price and
     * orderId until another call overwrites them.
     */
    fun makeAnnualSubscription(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.new_num_ann)
        val event = TrackEventsConstants.new_num_ann_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Sends only a plain event. No revenue event or price is logged for this subscription.
     */
    fun makeBiannuallySubscription() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.direct_biannually_subscription)
    }


    /**
     * Data purchase paid through empay. packageId goes into the bundle under "packageId", while
     * price and orderId are set on buy_data_empay_rev before it is logged.
     */
    fun ByeSIMData_empay(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("packageId", packageId)

        logEvent(Bundle, TrackEventsConstants.buy_data_empay)
        val event = TrackEventsConstants.buy_data_empay_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Same as the empay variant apart from the event pair. The bundle key "packageId" matches, so
     * reports can group the payment methods by package.
     */
    fun ByeSIMData_stripe(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("packageId", packageId)
        logEvent(Bundle, TrackEventsConstants.buy_data_stripe)
        val event = TrackEventsConstants.buy_data_stripe_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Store-paid variant of the data purchase, with the same bundle keys and the same
     * plain-then-revenue order.
     */
    fun ByeSIMData_Store(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("packageId", packageId)

        logEvent(Bundle, TrackEventsConstants.buy_data_store)
        val event = TrackEventsConstants.buy_data_store_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Local eSIM purchases store the package under "id", not "packageId" as the data purchases
     * above do, so the two purchase families use different parameter names.
     */
    fun buyLocal_eSim(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)

        logEvent(Bundle, TrackEventsConstants.buy_local_esim)
        val event = TrackEventsConstants.buy_local_esim_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Logs four events from one bundle: the generic data purchase, its revenue event, then a
     * country-specific pair whose keys and tokens get "_" plus isoCode appended. With isoCode
     * "FR", a base key K is sent as K_FR. A null isoCode gives K_null, because Kotlin string
     * concatenation writes null as text.
     */
    fun ByeSIMData(packageId: String?, isoCode: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("packageId", packageId)
        logEvent(Bundle, TrackEventsConstants.buy_data_adjust)
        val rev = TrackEventsConstants.buy_data_rev
        rev.value = price
        rev.orderId = orderId
        logEvent(Bundle, rev)

        // This mutates TrackEventsConstants.buy_data_country itself, not a copy, so the original
        // token and key are put back on that object once the event has been logged.
        val event3 = TrackEventsConstants.buy_data_country
        // Saved so the shared constant can be restored after logging. Without the restore, the
        // next call would append a second suffix, for example K_FR_DE.
        val baseToken3 = event3.adjustToken
        val baseKey3 = event3.firebaseKey
        event3.adjustToken = baseToken3 + '_' + isoCode
        event3.firebaseKey = baseKey3 + '_' + isoCode
        logEvent(Bundle, event3)
        // Put back straight after logging, so later calls start from the base token and key.
        event3.adjustToken = baseToken3
        event3.firebaseKey = baseKey3

        val rev2 = TrackEventsConstants.buy_data_country_rev
        val baseTokenRev2 = rev2.adjustToken
        val baseKeyRev2 = rev2.firebaseKey
        rev2.adjustToken = baseTokenRev2 + '_' + isoCode
        rev2.firebaseKey = baseKeyRev2 + '_' + isoCode
        // The country revenue event also carries price and orderId. These two fields are not
        // restored and stay on the constant.
        rev2.value = price
        rev2.orderId = orderId
        logEvent(Bundle, rev2)
        rev2.adjustToken = baseTokenRev2
        rev2.firebaseKey = baseKeyRev2
    }


    /**
     * Plain event with no amount. Coin purchase revenue is not reported by this method.
     */
    fun BuyCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.buy_coins)
    }

    /**
     * Activation event with the standard identity pair and no extra parameters.
     */
    fun ActivateNumeroSpace() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.activate_numero_space)
    }

    fun CallWithPrivateNumber() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.call_with_private_number)
    }

    /**
     * The call and SMS events here (receive, make, send) each carry the same identity pair and log
     * one event per invocation, so every call or message is counted separately.
     */
    fun ReceiveCall() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.receive_call)
    }

    fun MakeCall() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.make_call)
    }

    /**
     * Call forwarding and voicemail settings are reported as separate events, each with the
     * identity pair.
     */
    fun SetCallForwarding() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.set_call_forwarding)
    }

    fun SetVoiceMail() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.set_voicemail)
    }

    /**
     * Sends the plain upgrade event and then its revenue twin. The revenue constant keeps the last
     * price and orderId written to it.
     */
    fun UpgradeToQuarterly(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.upgrade_to_quarterly)
        val event = TrackEventsConstants.upgrade_to_quarterly_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }


    /**
     * Takes no price parameter, so only the plain event is sent.
     */
    fun UpgradeToBiannually() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.upgrade_to_biannually_subscription)
    }

    /**
     * Enabling and disabling voicemail forwarding are two separate events rather than one event
     * with a flag parameter.
     */
    fun enableVoicemailForward() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.enable_voicemail_forward)
    }

    fun disableVoicemailForward() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.disable_voicemail_forward)
    }

    /**
     * Annual upgrade follows the same plain-then-revenue order as UpgradeToQuarterly.
     */
    fun UpgradeToAnnual(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.upgrade_to_annual)
        val event = TrackEventsConstants.upgrade_to_annual_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    fun sendSms() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.send_sms)
    }

    fun receiveSms() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.receive_sms)
    }

    /**
     * Coin-centre share event. Like the invite methods below, it sends only the identity pair,
     * with no detail about the share channel.
     */
    fun FacebookShareInCoinCentre() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.coins_facebook_share)
    }

    fun InviteFriendInCoinCenter() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.coins_invite_friends)
    }

    /**
     * A separate event from InviteFriendInCoinCenter, so the drawer menu and the coin centre entry
     * points can be counted apart.
     */
    fun InviteAfriendFromTheDrawerMenu() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.coins_invite_friends_main)
    }


    /**
     * The goTo methods record navigation clicks with the identity pair. Each maps to one click
     * event, except goToFreeCoinsCenter.
     */
    fun goToRechargeAndRates() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_recharge_and_rates)
    }

    fun goToSupportCenter() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_support_center)
    }

    fun goToChallengeWallAction() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_challenge_wall_action)
    }

    fun goToCallForwarding() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_call_forwarding)
    }

    fun goToConnect() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_connect)
    }

    fun goToDial() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_dial)
    }

    /**
     * One call produces two events, click_coins_center and click_coins_center_icon, from the same
     * bundle.
     */
    fun goToFreeCoinsCenter() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_coins_center)
        logEvent(Bundle, TrackEventsConstants.click_coins_center_icon)
    }

    fun acceptedInvitation() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.coins_accepted_invitation)
    }

    /**
     * Here orderId is assigned before value, unlike most neighbours, but both fields are set
     * before the revenue event is logged, so the order makes no difference.
     */
    fun buy_calling_offer(price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.buy_calling_offer)
        val event = TrackEventsConstants.buy_calling_offer_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    fun transferCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.coins_transfer_coins)
    }

    fun collectCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.collect_coins)
    }

    /**
     * The package id goes under "id", like buyLocal_eSim and the other local calling plan methods
     * further down.
     */
    fun buy_local_calling_plan(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)

        logEvent(Bundle, TrackEventsConstants.buy_local_calling_plan)
        val event = TrackEventsConstants.buy_local_calling_plan_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Page-view events like this one send only TAG_Client_Id. With no real_number key in the
     * bundle, logEvent leaves the login number out.
     */
    fun homePage() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_home_page)
    }

    /**
     * A separate home page event from homePage, with the same single-key payload.
     */
    fun homePage2() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_home_page_2)
    }


    fun view_buy_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_buy_num_checkout_page)
    }

    /**
     * Unlike the neighbouring page views, this one also carries the login number.
     */
    fun view_usa_offers_num_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.view_usa_offers_num_page)
    }


    fun view_usa_offers_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_usa_offers_num_checkout_page)
    }


    fun view_local_calling_plans_tab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_local_calling_plans_tab)
    }

    /**
     * Logs both view_local_calling_plans_tab_checkout_page and
     * view_local_calling_plans_checkout_page, so one screen is counted under two event names.
     */
    fun view_local_calling_plans_tab_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(
                Bundle,
                TrackEventsConstants.view_local_calling_plans_tab_checkout_page
        )
        logEvent(
                Bundle,
                TrackEventsConstants.view_local_calling_plans_checkout_page
        )
    }

    fun view_local_esim_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_local_esim_checkout_page)
    }

    fun view_local_calling_plans_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_local_calling_plans_page)
    }

    /**
     * Coin events from here on send user_country from loginCountryIso and the coin count as a
     * double. The getter may parse the login number, so each call can do libphonenumber work.
     */
    fun updateCollectCoins(coins: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putDouble(TAG_COINS, coins)
        logEvent(Bundle, TrackEventsConstants.collectCoins)
    }

    /**
     * Adds the chosen coin action name under action_name to the coin payload.
     */
    fun selectCoinsAction(coins: Double, actionName: String) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putDouble(TAG_COINS, coins)
        Bundle.putString(TAG_ACTION_NAME, actionName)
        logEvent(Bundle, TrackEventsConstants.selectCoinsAction)
    }

    /**
     * Adds the earned medal name under medal_name to the coin payload.
     */
    fun getMedal(coins: Double, medalName: String) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putDouble(TAG_COINS, coins)
        Bundle.putString(TAG_MEDAL_NAME, medalName)
        logEvent(Bundle, TrackEventsConstants.getMedal)
    }

    /**
     * Sends the coin balance when a number is obtained with coins, with user_country from the same
     * getter.
     */
    fun getPhoneNumber(coins: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putDouble(TAG_COINS, coins)
        logEvent(Bundle, TrackEventsConstants.getPhoneNumber)
    }


    /**
     * The number purchases in this group send only the client id, with no login number, before the
     * usual plain-then-revenue pair.
     */
    fun buyNumber(orderId: String?, price: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_num)
        val event = TrackEventsConstants.buy_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Dial page click that leads to buying a number; it carries the identity pair.
     */
    fun buyNumberInDialPage() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)

        logEvent(Bundle, TrackEventsConstants.click_buy_number_in_dial_page)
    }

    /**
     * Same shape as buyNumber, using the buy_num_ncredit event pair.
     */
    fun buyNumberFromNumeroCredit(orderId: String?, price: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_num_ncredit)
        val event = TrackEventsConstants.buy_num_ncredit_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    fun buyNumberFromStor(orderId: String?, price: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_num_store)
        val event = TrackEventsConstants.buy_num_store_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * The new number purchase pair is logged with only the client id in the bundle.
     */
    fun buyNewNumber(orderId: String?, price: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_new_num)
        val event = TrackEventsConstants.buy_new_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    fun buyNewNumberNumeroCridet(orderId: String?, price: Double) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_new_num_ncredit)
        val event = TrackEventsConstants.buy_new_num_ncredit_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Plain top-up event with no price or package id.
     */
    fun buyExpiredDataTopup() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.buy_expired_data_topup)
    }

    fun bundleLanding() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.bundlesLanding)
    }

    /**
     * The purchased number goes under buy_new_number. logEvent does not touch that key, so the
     * caller's value is sent as given, including null.
     */
    fun buyTrialNumber(number: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_trial_number)
    }

    /**
     * Sends the plain offer event, then buy_new_usa_offer_num_rev with price and orderId set on
     * the shared constant.
     */
    fun buyOffersNumber(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_new_usa_offer_num)
        val event = TrackEventsConstants.buy_new_usa_offer_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }


    /**
     * Toll-free purchase with the same keys as buyOffersNumber and its own event pair.
     */
    fun buyTollFreeNumber(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_new_toll_free_num)
        val event = TrackEventsConstants.buy_new_toll_free_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Builds the richest purchase bundle: country codes, plan flags, payment method and a float
     * price. The price string is parsed with toFloatOrNull, so "9.99" becomes 9.99f, while "9,99"
     * or "$9.99" becomes 0.0f.
     */
    fun buyPhoneNumber(
            phone_category: String?,
            phone_country: String,
            sub_plan: String?,
            with_local_plan: String?,
            need_document: String?,
            price: String,
            payment_method: String?
    ) {
        // Read once into a local, so the getter, which may parse the login number, runs only once
        // for this event.
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_phone_category, phone_category)
        // phone_country is upper-cased with the device's default locale, so the casing follows
        // that locale's rules.
        Bundle.putString(TAG_phone_country, phone_country.uppercase(Locale.getDefault()))
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_sub_plan, sub_plan)
        Bundle.putString(TAG_with_local_plan, with_local_plan)
        Bundle.putString(TAG_payment_method, payment_method)
        Bundle.putString(TAG_need_document, need_document)
        Bundle.putFloat(TAG_price, price.toFloatOrNull() ?: 0.0f)
        // Logs the bundle under the TrackEventsConstants tag before logEvent refreshes the client
        // id.
        Log.d("TrackEventsConstants", "checkoutPhoneNumberPurchase: =>$Bundle")
        logEvent(Bundle, TrackEventsConstants.buy_phone_number)
    }

    /**
     * Mobile number purchase with the same three bundle keys as the other number purchases and its
     * own revenue event.
     */
    fun buyMobileNumber(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_new_mobile_num)
        val event = TrackEventsConstants.buy_new_mobile_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Local number purchase, following the same plain-then-revenue order.
     */
    fun buyNewLocalNumber(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_new_local_num)
        val event = TrackEventsConstants.buy_new_local_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * The view methods in this group send only the client id, so each records a page view tied to
     * the current client id and nothing else.
     */
    fun view_calling_offers_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_calling_offers_page)
    }

    fun view_calling_plans_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_calling_plans_page)
    }

    fun view_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_checkout_page)
    }

    fun view_calling_offers_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_calling_offers_checkout_page)
    }

    fun view_calling_top_up_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_calling_top_up_page)
    }

    fun view_calling_top_up_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_calling_top_up_checkout_page)
    }

    /**
     * Category views pair user_country from loginCountryIso with the chosen category. No login
     * number is sent.
     */
    fun viewPhoneNumberType(phone_category: String?) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_phone_category, phone_category)

        logEvent(Bundle, TrackEventsConstants.view_phone_numbers_type)
    }

    /**
     * Writes the raw arguments to logcat, then sends the category, the upper-cased country and the
     * user country.
     */
    fun viewPhoneNumberDetails(phone_category: String?, phone_country: String) {
        Log.d("viewPhoneNumberDetails", "viewPhoneNumberDetails: =>" + phone_category + " " + phone_country)
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_phone_category, phone_category)
        Bundle.putString(TAG_phone_country, phone_country.uppercase(Locale.getDefault()))
        Bundle.putString(TAG_user_country, loginCountryIso)
        logEvent(Bundle, TrackEventsConstants.view_phone_numbers_details)
    }

    /**
     * More single-key page views for number screens and their checkout pages.
     */
    fun view_mobile_num_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_mobile_num_page)
    }

    fun view_sm_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_sm_num_checkout_page)
    }

    fun view_toll_free_num_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_toll_free_num_page)
    }

    fun view_mobile_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_mobile_num_checkout_page)
    }

    fun view_toll_free_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_toll_free_num_checkout_page)
    }

    fun view_local_num_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_local_num_page)
    }

    fun view_local_num_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_local_num_checkout_page)
    }

    fun view_offers_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_offers_page)
    }

    fun view_offers_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_offers_checkout_page)
    }

    /**
     * Sends view_calling_plan_type with the calling plan category and the user country.
     */
    fun viewZalleToPage(calling_plan_category: String?) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_calling_plan_category, calling_plan_category)
        logEvent(Bundle, TrackEventsConstants.view_calling_plan_type)
    }

    /**
     * Adds the calling plan country to the category payload for the details view.
     */
    fun viewZalleToDetails(calling_plan_category: String?, calling_plan_country: String?) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_calling_plan_category, calling_plan_category)
        Bundle.putString(TAG_calling_plan_country, calling_plan_country)
        logEvent(Bundle, TrackEventsConstants.view_calling_plan_details)
    }

    /**
     * Parses the price the same way as buyPhoneNumber, so an unparseable string is sent as 0.0f.
     * The payment method goes under payment_method.
     */
    fun buyCallingPlan(
            calling_plan_category: String?,
            calling_plan_country: String?,
            price: String,
            paymentMethod: String?
    ) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_calling_plan_category, calling_plan_category)
        Bundle.putString(TAG_calling_plan_country, calling_plan_country)
        Bundle.putFloat(TAG_price, price.toFloatOrNull() ?: 0.0f)
        Bundle.putString(TAG_payment_method, paymentMethod)
        logEvent(Bundle, TrackEventsConstants.buy_calling_plan)
    }

    /**
     * Single-key offer event.
     */
    fun velvoVioOffer() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.velvoVioOffer)
    }

    /**
     * Verification events carry only the login number key, which logEvent replaces with the
     * current login number. No client id is sent.
     */
    fun verifyUsingAmazon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.verify_using_amazon)
    }

    /**
     * Same payload as verifyUsingAmazon, with a different event.
     */
    fun verifyUsingFirebase() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.verify_using_firebase)
    }

    /**
     * These icon-click events send only the client id.
     */
    fun clickmyProductsIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_my_products_icon)
    }

    fun clickMyCalveTro() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_my_data_packages)
    }

    /**
     * The from argument is sent under "from"; a null value is still put into the bundle as a null
     * string entry.
     */
    fun clickReferAndEarn(from: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString("from", from)
        logEvent(Bundle, TrackEventsConstants.click_refer_and_earn)
    }

    fun clickCallForwardingIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_call_forwarding_icon)
    }

    fun clickVoiceMailIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_voicemail_icon)
    }

    fun clickNumbersIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_phone_number_icon)
    }

    fun clickCallsCreditIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_calling_plan_icon)
    }

    fun clickMobileDataIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_mobile_data_icon)
    }

    fun clickOffersIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_special_offers_icon)
    }

    fun clickSettingsIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_setting_icon)
    }

    fun clickSupportCenterIcon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_support_center_icon)
    }

    fun clickRateApp() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_rate_app)
    }

    /**
     * Sends is_whatsapp_number as the caller's string next to the user country from
     * loginCountryIso.
     */
    fun clickSocialNumbersType(is_whatsapp_number: String?) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString("is_whatsapp_number", is_whatsapp_number)
        logEvent(Bundle, TrackEventsConstants.click_social_numbers_type)
    }

    /**
     * The category clicks here carry the identity pair, so logEvent refreshes both the client id
     * and the login number.
     */
    fun mobileNumbersCategory() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_mobile_numbers_category)
    }

    fun tollFreeNumbersCategory() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_toll_free_numbers_category)
    }

    fun socialMediaNumbersCategory() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_social_media_numbers_category)
    }

    fun phone_number_category() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.phone_number_category)
    }

    fun speicalOffersCategory() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_special_offers_category)
    }

    /**
     * Cancellation is reported as a plain event with no price or order id.
     */
    fun localNumberSubscriptionCancel() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.local_number_subscription_cancel)
    }

    /**
     * Same fields as buyCallingPlan without the payment method, logged at checkout rather than at
     * purchase, with the same float price parsing.
     */
    fun checkoutCallingPlanPurchase(
            calling_plan_category: String?,
            calling_plan_country: String?,
            price: String
    ) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_calling_plan_category, calling_plan_category)
        Bundle.putString(TAG_calling_plan_country, calling_plan_country)
        Bundle.putFloat(TAG_price, price.toFloatOrNull() ?: 0.0f)
        logEvent(Bundle, TrackEventsConstants.checkout_calling_plan_purchase)
    }

    /**
     * Mirrors buyPhoneNumber without payment_method and without the extra debug log.
     */
    fun checkoutPhoneNumberPurchase(
            phone_category: String?,
            phone_country: String,
            sub_plan: String?,
            with_local_plan: String?,
            need_document: String?,
            price: String
    ) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_phone_category, phone_category)
        Bundle.putString(TAG_phone_country, phone_country.uppercase(Locale.getDefault()))
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_sub_plan, sub_plan)
        Bundle.putString(TAG_with_local_plan, with_local_plan)
        Bundle.putString(TAG_need_document, need_document)
        Bundle.putFloat(TAG_price, price.toFloatOrNull() ?: 0.0f)
        logEvent(Bundle, TrackEventsConstants.checkout_phone_number_purchase)
    }

    /**
     * eSIM validity check click with the identity pair.
     */
    fun check_eSIMValidity() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_check_esim_validity)
    }

    /**
     * Single-key event sent when the VPN is enabled.
     */
    fun vpnEnabled() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.vpnEnabled)
    }

    /**
     * Data tab clicks here carry the identity pair; the active, expired and not-active tab clicks
     * below send only the client id.
     */
    fun popularDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_popular_data_tab)
    }

    fun regionalDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_regional_data_tab)
    }

    fun localDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_local_data_tab)
    }

    /**
     * Spin wheel action with the identity pair.
     */
    fun spinWheelAction() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_spin_wheel)
    }

    /**
     * Data status tab clicks with a single client id key.
     */
    fun clickActiveDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_active_data_tab)
    }

    fun clickExpiredDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_expired_data_tab)
    }

    fun clickNotActiveDataTab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_not_active_data_tab)
    }

    fun clickTopupExpiredData() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_topup_expired_data)
    }

    /**
     * The price is put in as a string here, unlike the float price in checkoutCallingPlanPurchase,
     * so the parameter type differs between the two checkout events.
     */
    fun checkout_data_purchase(
            data_category: String?,
            data_country: String?,
            quota: String?,
            is_local_esim_package: String?,
            user_country: String?,
            price: String?
    ) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        val loginCountryIso = this.loginCountryIso
        Bundle.putString("data_category", data_category)
        Bundle.putString("data_country", data_country)
        Bundle.putString("quota", quota)
        Bundle.putString("is_local_esim_package", is_local_esim_package)
        // user_country is filled from loginCountryIso, read a few lines above.
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString("price", price)
        logEvent(Bundle, TrackEventsConstants.checkout_data_purchase)
    }

    /**
     * Sends the data category and country with user_country from loginCountryIso.
     */
    fun view_data_plan(data_category: String?, data_country: String?, user_country: String?) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString("data_category", data_category)
        Bundle.putString("data_country", data_country)
        Bundle.putString(TAG_user_country, loginCountryIso)
        logEvent(Bundle, TrackEventsConstants.view_data_plan)
    }

    /**
     * The payment method is stored under the literal "payment_method", the same key
     * TAG_payment_method names, and the price stays a string as in checkout_data_purchase.
     */
    fun buy_data(
            data_category: String?,
            data_country: String?, quota: String?, is_local_esim_package: String?,
            payment_method_data_purchase: String?, promo_code: String?,
            referral_code: String?, user_country: String?, price: String?
    ) {
        val loginCountryIso = this.loginCountryIso
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString("data_category", data_category)
        Bundle.putString("data_country", data_country)
        Bundle.putString("quota", quota)
        Bundle.putString("is_local_esim_package", is_local_esim_package)
        Bundle.putString("payment_method", payment_method_data_purchase)
        Bundle.putString("promo_code", promo_code)
        Bundle.putString("referral_code", referral_code)
        Bundle.putString(TAG_user_country, loginCountryIso)
        Bundle.putString(TAG_price, price)
        logEvent(Bundle, TrackEventsConstants.buy_data)
    }

    /**
     * Data page and data checkout page views send only the client id.
     */
    fun view_data_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_data_page)
    }

    fun view_data_checkout_page() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.view_data_checkout_page)
    }

    /**
     * Local calling plan event pair with the package under "id".
     */
    fun local_calling_plan_cons(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)
        logEvent(Bundle, TrackEventsConstants.local_calling_plan_cons)
        val event = TrackEventsConstants.local_calling_plan_cons_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Writes the literal "buy_new_number", the same key as TAG_Buy_Number, followed by the
     * buy_num_offer revenue event.
     */
    fun buy_num_offer(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("buy_new_number", number)
        logEvent(Bundle, TrackEventsConstants.buy_num_offer)
        val event = TrackEventsConstants.buy_num_offer_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Sends buy_special_offer_number, then the same shared revenue constant buyOffersNumber uses,
     * so both methods write value and orderId onto one object.
     */
    fun buy_special_offer_number(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("buy_new_number", number)
        logEvent(Bundle, TrackEventsConstants.buy_special_offer_number)
        val event = TrackEventsConstants.buy_new_usa_offer_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * Store-paid local calling plan, with the same keys as buy_local_calling_plan.
     */
    fun buy_local_calling_plan_store(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)
        logEvent(Bundle, TrackEventsConstants.buy_local_calling_plan_store)
        val event = TrackEventsConstants.buy_local_calling_plan_store_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Local eSIM paid through stripe, with the package under "id".
     */
    fun buy_local_esim_stripe(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)
        logEvent(Bundle, TrackEventsConstants.buy_local_esim_stripe)
        val event = TrackEventsConstants.buy_local_esim_stripe_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * Local eSIM paid through empay, with the same keys as the stripe variant.
     */
    fun buy_local_esim_empay(packageId: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString("id", packageId)
        logEvent(Bundle, TrackEventsConstants.buy_local_esim_empay)
        val event = TrackEventsConstants.buy_local_esim_empay_rev
        event.value = price
        event.orderId = orderId
        logEvent(Bundle, event)
    }

    /**
     * The coin activity events in this group each send the identity pair under their own event.
     */
    fun coinsDailyCheckIn() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_daily_checkin)
    }

    fun coinsAcceptedTerms() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_accepted_terms)
    }

    fun coinsFromInvitation() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_from_friends)
    }

    fun coinsGiftNumber() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_gift_number)
    }

    fun coinsWatchVideo() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.coins_watch_video)
    }

    // Picks the collected-coins event for the smallest bucket the value fits in; above 400 nothing is logged.
    fun collectedCoins(currentCoinsValue: Int) {
        // Checks run from top to bottom, so 35 falls to coins_collected_50 and exactly 20 to
        // coins_collected_20. Zero and negative values land in the 20 bucket.
        val event: TrackEvent? = when {
            currentCoinsValue <= 20 -> TrackEventsConstants.coins_collected_20
            currentCoinsValue <= 50 -> TrackEventsConstants.coins_collected_50
            currentCoinsValue <= 100 -> TrackEventsConstants.coins_collected_100
            currentCoinsValue <= 200 -> TrackEventsConstants.coins_collected_200
            currentCoinsValue <= 400 -> TrackEventsConstants.coins_collected_400
            else -> null
        }
        if (event != null) {
            val Bundle = Bundle()
            Bundle.putString(TAG_Client_Id, clientId)
            Bundle.putString(TAG_Real_Number, realNnumber)
            logEvent(Bundle, event)
        }
    }

    /**
     * Coin-centre terms click with the identity pair.
     */
    fun clickCoinsCenterTerms() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_coins_center_terms)
    }

    fun clickWalletInCoins() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_wallet_in_coins)
    }

    /**
     * Wheel win event with the identity pair.
     */
    fun wheelWinNumber() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.Coins_wheel_win_number)
    }

    /**
     * Sends the same event as clickNotifyMe, but this one also carries the login number.
     */
    fun checkCheckNotifyMe() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_notify_me)
    }

    fun clickNotifyMe() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_notify_me)
    }

    /**
     * Single-key event for the delete account click.
     */
    fun clickDeleteAccount() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_delete_account)
    }

    fun clickFollowUp() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_follow_up)
    }

    /**
     * Dialer credit icon click with the identity pair.
     */
    fun creditInDialer() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_credit_icon)
    }

    fun goToFreeCoinsCenterFromDial() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_coins_center_in_dial)
    }

    /**
     * Social media number purchase with the bought number under buy_new_number and its own revenue
     * event.
     */
    fun buySocialMediaNumber(number: String?, price: Double, orderId: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        Bundle.putString(TAG_Buy_Number, number)
        logEvent(Bundle, TrackEventsConstants.buy_new_sm_num)
        val event = TrackEventsConstants.buy_new_sm_num_rev
        event.orderId = orderId
        event.value = price
        logEvent(Bundle, event)
    }

    /**
     * finalPrice is sent under price as the caller's string, without parsing.
     */
    fun buyTravelBundles(finalPrice: String?) {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_price, finalPrice)

        logEvent(Bundle, TrackEventsConstants.buyTravelBundles)
    }

    fun travelBundles() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.travelBundles)
    }

    /**
     * Trouble ticket click with the identity pair.
     */
    fun openTroubleTicket() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_open_trouble_ticket)
    }

    /**
     * The icon and tab clicks from here to the notification methods send only the client id,
     * except click_dial_icon, which adds the login number.
     */
    fun click_data_icon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_data_icon)
    }

    fun click_dial_icon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        Bundle.putString(TAG_Real_Number, realNnumber)
        logEvent(Bundle, TrackEventsConstants.click_dial_icon)
    }

    fun click_notification_icon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_notification_icon)
    }

    fun click_numero_money_tab() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_numero_money_tab)
    }

    fun click_sms_icon() {
        val Bundle = Bundle()
        Bundle.putString(TAG_Client_Id, clientId)
        logEvent(Bundle, TrackEventsConstants.click_sms_icon)
    }

    /**
     * A fresh PhoneNumberUtil is built from the stored context on every call. With no default
     * region, only international numbers with a leading "+" can parse. For example, "+33612345678"
     * gives country code 33 and region "FR".
     */
    fun getCountryISOFromPhoneNumber(phoneNumber: String?): String? {
        val phoneNumberFormater = PhoneNumberUtil.createInstance(
                context
        )
        return try {
            // Passing null as the default region makes parsing depend on the "+" prefix that
            // loginCountryIso adds.
            val uPhoneNumber = phoneNumberFormater.parse(phoneNumber, null)
            val region = uPhoneNumber.countryCode
            // Maps the numeric country code to its main ISO region code.
            phoneNumberFormater.getRegionCodeForCountryCode(region)
        } catch (e1: NumberParseException) {
            e1.printStackTrace()
            // Parse failures are printed and turned into null, which loginCountryIso maps to
            // "no_value".
            null
        }
    }

    /**
     * The notification methods build TrackEvent objects on the spot instead of using
     * TrackEventsConstants, and use the "client_id" key, which logEvent also refreshes. The id is
     * added only when it is non-null. This method stores it under notification_id, while the two
     * below use msg_id.
     */
    fun eventNotificationReceived(notification_id: String?) {
        val params = Bundle()
        params.putString("client_id", clientId)
        if (notification_id != null) params.putString("notification_id", notification_id)
        logEvent(params, TrackEvent("msg_id", ""))
    }

    /**
     * Same payload shape as the button-click method below, with the id under msg_id and the
     * camp_notif_received event name.
     */
    fun eventNotificationRead(notification_id: String?) {
        val params = Bundle()
        params.putString("client_id", clientId)
        if (notification_id != null) params.putString("msg_id", notification_id)
        logEvent(params, TrackEvent("camp_notif_received", ""))

    }


    /**
     * Reports a notification button click with the client id and, when present, the message id
     * under msg_id.
     */
    fun eventNotificationButtonClicked(notification_id: String?) {
        val params = Bundle()
        params.putString("client_id", clientId)
        if (notification_id != null) params.putString("msg_id", notification_id)
        logEvent(params, TrackEvent("camp_notif_btn", ""))
    }

}
