/*
 * Records user actions as analytics events, each sent once to Firebase Analytics and once through
 * AdjustUtils. getInstance builds the helper on its first call, which stores a static
 * FirebaseAnalytics handle and caches the login number and client id from NumeroPrefsManager. Each
 * public method fills a fresh Bundle with identity keys and any extra value, then passes it with a
 * TrackEventsConstants entry to the private logEvent. logEvent overwrites the identity values with
 * fresh preference reads and sends the same bundle to both backends. RechargeCredit(String),
 * startTicket and collectedCoins choose the event at run time, and two of them send nothing when
 * no event fits.
 */
package numero.util.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.zensavan.common.utils.NumeroPrefsManager;
import numero.util.tracking.adjust.AdjustUtils;
import numero.util.tracking.events.TrackEvent;
import numero.util.tracking.events.TrackEventsConstants;

/**
 * Singleton that sends each tracking event to both Firebase Analytics and Adjust. The event name
 * comes from the TrackEvent key and the Adjust token from the same TrackEvent.
 */
public class EventLogHelper {

    /**
     * Static, but assigned in every constructor call. With the singleton, that is only once per
     * process.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Null until the first getInstance call, which sets it through initialize. Nothing in this
     * class clears it, so the first instance and its cached preference values last for the life of
     * the process.
     */
    private static EventLogHelper sInstance;
    /**
     * Bundle parameter names. The backends match on these exact strings, so renaming one splits
     * the reported data.
     */
    private final String TAG_Buy_Number = "buy_new_number";
    /**
     * The literal on the right is the exact key the backends receive. logEvent looks up this same
     * constant, so putting the client id under any other literal would skip the refresh there.
     */
    private final String TAG_Client_Id = "clint_id";
    /**
     * Like TAG_Client_Id, this constant is shared by the builder methods and the containsKey check
     * in logEvent, so both must keep using it.
     */
    private final String TAG_Real_Number = "real_number";
    /**
     * Read once when the instance is built. logEvent replaces them with the current login number
     * and client id for every event whose bundle carries those keys.
     */
    private final String realNnumber = NumeroPrefsManager.getInstance().getLoginNumber();
    /**
     * Both reads run as field initializers, before the constructor body calls initFirebase, so
     * NumeroPrefsManager must already be usable when getInstance is first called.
     */
    private final String clientId = NumeroPrefsManager.getInstance().getClientID();


    /**
     * Intentionally empty. It is kept so the constructor's init order stays unchanged.
     */
    public void initAmplitude(Context context) {
    }

    /**
     * Firebase is initialised before any event can be logged. logEvent depends on
     * mFirebaseAnalytics being non-null.
     */
    public EventLogHelper(Context context) {
        // Because mFirebaseAnalytics is static, every construction, including a direct call to
        // this public constructor, replaces the handle that all instances use.
        initFirebase(context);
        initAmplitude(context);
    }

    private void initFirebase(Context context) {
        // The context is used only here, to fetch the app's analytics instance. No other method in
        // this class keeps or reads the context.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private static void initialize(Context context) {
        // Within this class it is called only from getInstance, and only while sInstance is still
        // null.
        sInstance = new EventLogHelper(context);
    }

    /**
     * The context is used only on the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static EventLogHelper getInstance(Context context) {
        // The first caller fixes the instance. A later call with another context still gets that
        // first object back.
        if (sInstance == null) {
            initialize(context);
        }
        // After the first call this returns the same object each time, so every caller shares its
        // cached identity fields.
        return sInstance;
    }

    /**
     * Every event goes through here, so the same bundle reaches both Firebase and Adjust. The key
     * and token of one TrackEvent must describe the same event.
     */
    private void logEvent(Bundle bundle, TrackEvent trackEvent) {
        // Only keys the caller already added are refreshed. For example, verifyUsingFirebase adds
        // no client id, so none is added here, and that event goes out without one.
        if (bundle.containsKey(TAG_Client_Id)) {
            // A fresh read, so a client id that changed after construction is still reported
            // correctly even though the cached field is stale.
            bundle.putString(TAG_Client_Id, NumeroPrefsManager.getInstance().getClientID());
        }
        if (bundle.containsKey(TAG_Real_Number)) {
            // Same rule for the login number. vpnEnabled and the bundle events never add this key,
            // so they never carry it.
            bundle.putString(TAG_Real_Number, NumeroPrefsManager.getInstance().getLoginNumber());
        }
        // The bundle is changed in place before this send, so Firebase and Adjust both get the
        // refreshed identity values.
        mFirebaseAnalytics.logEvent(trackEvent.getKey(), bundle);
        // Firebase is called first and Adjust second. Both get the same bundle object, and only
        // the token from trackEvent is passed on for Adjust.
        AdjustUtils.addEvent(bundle, trackEvent.getToken());
    }

    public void InviteFriendInCoinCenter() {
        Bundle bundle = new Bundle();
        // Only the presence of these two keys matters: logEvent overwrites both values from
        // NumeroPrefsManager before sending. The cached fields therefore only decide which keys
        // exist.
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        // The TrackEvent supplies both the Firebase event name and the Adjust token, so choosing
        // the constant fixes both reports at once.
        logEvent(bundle, TrackEventsConstants.coins_invite_friends);
    }

    public void FacebookShareInCoinCentre() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_facebook_share);
    }

    /**
     * This has the same bundle shape as InviteFriendInCoinCenter but reports
     * coins_invite_friends_main, so the two entry points are counted apart.
     */
    public void InviteAfriendFromTheDrawerMenu() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_invite_friends_main);
    }

    /**
     * Each call builds a new Bundle, so parameters from one event never leak into the next.
     */
    public void MakeCall() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.make_call);
    }

    public void ReceiveCall() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.receive_call);
    }

    public void sendSms() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.send_sms);
    }

    public void receiveSms() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.receive_sms);
    }

    /**
     * The identity values are read from preferences at send time. If registration stores the new
     * login number before calling this, the event carries that number.
     */
    public void CompleteRegistration() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.complete_registration);
    }

    /**
     * Reports activate_trial with identity keys only. Any trial number purchase is logged
     * separately by buyTrialNumber.
     */
    public void ActivateTrial() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.activate_trial);
    }

    /**
     * The purchased number goes under the buy_new_number key, in addition to the two identity
     * values.
     */
    public void buyTrialNumber(String number) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        // logEvent never rewrites TAG_Buy_Number, so the caller's string reaches both backends
        // exactly as passed.
        bundle.putString(TAG_Buy_Number, number);
        logEvent(bundle, TrackEventsConstants.buy_trial_number);
    }

    public void NumberSubscription() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.number_subscription);
    }

    /**
     * This takes no amount and reports collect_coins. The amount-bucketed events come only from
     * collectedCoins(int).
     */
    public void collectCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.collect_coins);
    }

    /**
     * Reports redeem_coins_for_number. BuyFreeNumberWithCoins below reports buy_number_with_coins,
     * so calling the wrong one of these two moves counts between those events.
     */
    public void BuyNumberWithCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.redeem_coins_for_number);
    }

    public void BuyFreeNumberWithCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.buy_number_with_coins);
    }


    /**
     * Reports local_number_subscription_cancel with identity keys only, so nothing in the event
     * identifies which number was cancelled.
     */
    public void localNumberSubscriptionCancel() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.local_number_subscription_cancel);
    }

    /**
     * A general coin purchase event. Buy100Coins and Buy500Coins report their own events and do
     * not also fire buy_coins.
     */
    public void BuyCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.buy_coins);
    }

    public void Buy100Coins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.buy_100_coins);
    }
    public void Buy500Coins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.buy_500_coins);
    }

    /**
     * The package id is stored under the literal key "packageId", not under one of the TAG
     * constants.
     */
    public void ByeSIMData(String packageId) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        // This literal key is not one of the constants logEvent checks, so the package id passes
        // through unchanged.
        bundle.putString("packageId", packageId);
        logEvent(bundle, TrackEventsConstants.buy_esim_data);
    }


    /**
     * This no-argument version reports recharge_credit. The String overload further down reports
     * per-amount events instead, and neither calls the other.
     */
    public void RechargeCredit() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.recharge_credit);
    }

    /**
     * UpgradeToAnnual, UpgradeToQuarterly and UpgradeToBiannually each map to their own
     * TrackEvent. makeAnnualSubscription and its siblings further down report different direct_
     * events.
     */
    public void UpgradeToAnnual() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.upgrade_to_annual);
    }

    public void UpgradeToQuarterly() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.upgrade_to_quarterly_subscription);
    }

    public void UpgradeToBiannually() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.upgrade_to_biannually_subscription);
    }

    /**
     * Reports call_with_private_number, which is separate from make_call, so a caller wanting both
     * counts must call both methods.
     */
    public void CallWithPrivateNumber() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.call_with_private_number);
    }

    public void SetCallForwarding() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.set_call_forwarding);
    }

    public void SetVoiceMail() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.set_voicemail);
    }


    /**
     * This and disableVoicemailForward report separate events rather than one event with an on/off
     * parameter.
     */
    public void enableVoicemailForward() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.enable_voicemail_forward);
    }

    public void disableVoicemailForward() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.disable_voicemail_forward);
    }

    public void ActivateNumeroSpace() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.activate_numero_space);
    }


    /**
     * The dial-page buy buttons log click_ events, which are separate from the purchase events
     * sent by the buy...Number methods.
     */
    public void buyNumberInDialPage() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_buy_number_in_dial_page);
    }

    public void buyDataInDialPage() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_buy_data_in_dial_page);
    }

    public void speicalOffersCategory() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_special_offers_category);
    }

    public void socialMediaNumbersCategory() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_social_media_numbers_category);
    }
    /**
     * Unlike its neighbours, this method reports phone_number_category, which has no click_ prefix
     * in its constant name.
     */
    public void phone_number_category() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.phone_number_category);
    }

    public void mobileNumbersCategory() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_mobile_numbers_category);
    }

    public void tollFreeNumbersCategory() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_toll_free_numbers_category);
    }

    /**
     * The three data-tab methods here differ only in the TrackEvent they pass.
     */
    public void localDataTab() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_local_data_tab);
    }

    public void regionalDataTab() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_regional_data_tab);
    }

    public void popularDataTab() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_popular_data_tab);
    }

    /**
     * Reports click_credit_icon, a constant whose name differs from this method's name.
     */
    public void creditInDialer() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_credit_icon);
    }

    public void goToRechargeAndRates() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_recharge_and_rates);
    }

    public void goToCallForwarding() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_call_forwarding);
    }

    /**
     * Three entry points to the coins center log three different events, so the source screen can
     * be told apart.
     */
    public void goToFreeCoinsCenter() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_coins_center);
    }

    public void goToFreeCoinsCenterFromMenu() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_coins_center_in_menu);
    }

    public void goToFreeCoinsCenterFromDial() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_coins_center_in_dial);
    }

    /**
     * This and clickMyNumberAndDataFromDrawerMenu share a bundle shape and differ only in their
     * constant.
     */
    public void clickBuyNumberAndDataFromDrawerMenu() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_buy_number_and_data);
    }

    public void clickMyNumberAndDataFromDrawerMenu() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_my_number_and_data);
    }

    /**
     * Reports coins_spin_wheel for the spin itself. A number won on the wheel is logged separately
     * by wheelWinNumber.
     */
    public void spinWheelAction() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_spin_wheel);
    }

    public void goToChallengeWallAction() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_challenge_wall_action);
    }

    /**
     * Reports click_check_esim_validity with identity keys only.
     */
    public void check_eSIMValidity() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_check_esim_validity);
    }

    public void checkCheckNotifyMe() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_notify_me);
    }
    /**
     * Reports direct_annual_subscription, which is separate from upgrade_to_annual sent by
     * UpgradeToAnnual.
     */
    public void makeAnnualSubscription() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.direct_annual_subscription);
    }
    public void makeBiannuallySubscription() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.direct_biannually_subscription);
    }
    public void makeQuarterlySubscription() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.direct_quarterly_subscription);
    }
    /**
     * Reports click_request_eSIM with identity keys only.
     */
    public void clickRequest_eSIM() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_request_eSIM);
    }
    public void goToConnect() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_connect);
    }
    public void goToSupportCenter() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_support_center);
    }
    public void goToDial() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_dial);
    }
    /**
     * Opening a ticket is logged here with no type. The per-type events are sent by startTicket.
     */
    public void openTroubleTicket() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_open_trouble_ticket);
    }


    /**
     * This has the same shape as buyTrialNumber: the bought number goes under TAG_Buy_Number and
     * is passed through without changes.
     */
    public void buySocialMediaNumber(String number) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        bundle.putString(TAG_Buy_Number, number);
        logEvent(bundle, TrackEventsConstants.buy_social_media_number);
    }
    public void buyTollFreeNumber(String number) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        bundle.putString(TAG_Buy_Number, number);
        logEvent(bundle, TrackEventsConstants.buy_toll_free_number);
    }
    public void buyMobileNumber(String number) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        bundle.putString(TAG_Buy_Number, number);
        logEvent(bundle, TrackEventsConstants.buy_mobile_number);
    }
    /**
     * Reports buy_special_offer_number, whose constant name differs from this method's name.
     */
    public void buyOffersNumber(String number) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        bundle.putString(TAG_Buy_Number, number);
        logEvent(bundle, TrackEventsConstants.buy_special_offer_number);
    }

    /**
     * Reports coins_daily_checkin with identity keys only.
     */
    public void coinsDailyCheckIn() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_daily_checkin);
    }

    public void coinsWatchVideo() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_watch_video);
    }

    /**
     * Only the login number is attached here, with no client id. The same holds for
     * verifyUsingAmazon.
     */
    public void verifyUsingFirebase() {
        Bundle bundle = new Bundle();
        // This is the only identity key added, so logEvent refreshes the login number and sends no
        // client id.
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.verify_using_firebase);
    }
    public void verifyUsingAmazon() {
        Bundle bundle = new Bundle();
        // This has the same shape as verifyUsingFirebase, so the two verification paths carry the
        // same bundle shape.
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.verify_using_amazon);
    }

    /**
     * Reports coins_transfer_coins without the amount or recipient.
     */
    public void transferCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_transfer_coins);
    }

    public void coinsGiftNumber() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_gift_number);
    }

    public void coinsAcceptedTerms() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_accepted_terms);
    }

    public void clickCoinsCenterTerms() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_coins_center_terms);
    }

    /**
     * Reports click_wallet_in_coins with identity keys only.
     */
    public void clickWalletInCoins() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.click_wallet_in_coins);
    }

    /**
     * Reports Coins_wheel_win_number. The constant name starts with a capital C, unlike the other
     * coins constants.
     */
    public void wheelWinNumber() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.Coins_wheel_win_number);
    }

    /**
     * coinsFromInvitation and acceptedInvitation report separate events.
     */
    public void coinsFromInvitation() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_from_friends);
    }

    public void acceptedInvitation() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        logEvent(bundle, TrackEventsConstants.coins_accepted_invitation);
    }

    /**
     * Only the client id is attached. The login number is left out.
     */
    public void vpnEnabled() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        // logEvent refreshes this client id. The login number key is never added here, so it never
        // appears on this event.
        logEvent(bundle, TrackEventsConstants.vpnEnabled);
    }
    /**
     * newAmount must be non-null because equals is called on it. Only the exact strings "1", "5",
     * "10", "20" and "50" map to events. For example, "5.00" or " 5" match nothing, so no event is
     * sent.
     */
    public void RechargeCredit(String newAmount) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        // This literal key is not refreshed by logEvent. It is discarded along with the bundle
        // when the amount matches no event.
        bundle.putString("new_amount", newAmount);
        // Stays null unless one of the amount checks below matches. The checks are exclusive, so
        // at most one assignment happens.
        TrackEvent trackEvent=null;
        // The comparisons are exact and case-sensitive. For example, "10" fails this check and the
        // "5" check, and only the "10" check assigns recharge_10.
        if(newAmount.equals("1"))
        {
            trackEvent=TrackEventsConstants.recharge_1;
        }
        if(newAmount.equals("5"))
        {
            trackEvent=TrackEventsConstants.recharge_5;
        }
        if(newAmount.equals("10"))
        {
            trackEvent=TrackEventsConstants.recharge_10;
        }
        if(newAmount.equals("20"))
        {
            trackEvent=TrackEventsConstants.recharge_20;
        }
        if(newAmount.equals("50"))
        {
            trackEvent=TrackEventsConstants.recharge_50;
        }
        // Amounts without a dedicated event are not logged
        if (trackEvent != null) {
            // The bundle goes out with the raw amount under new_amount next to the identity keys.
            logEvent(bundle, trackEvent);
        }
    }

    /**
     * Maps a ticket type code to its click event. Codes 1 to 12 each have their own event. Any
     * other value, including 0 or a negative number, falls back to the default below and is logged
     * as click_cant_buy_esim.
     */
    public void startTicket(int ticketType) {
        // Unlike collectedCoins, the bundle is built before the event is chosen, since this method
        // always sends.
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        bundle.putString(TAG_Real_Number, realNnumber);
        // The default doubles as the result for case 1. Changing it alters how unknown codes are
        // reported.
        TrackEvent trackEvent = TrackEventsConstants.click_cant_buy_esim;
        // The switch compares ints, so each code jumps straight to its case. For example, 13
        // matches no case and keeps the default.
        switch (ticketType) {
            // Code 12 is checked first but behaves like any other case, because every branch ends
            // with break.
            case 12:
                trackEvent = TrackEventsConstants.click_other;
                break;
            case 1:
                // This assigns the same value as the initial default, so code 1 and any unknown
                // code look the same in reports.
                trackEvent = TrackEventsConstants.click_cant_buy_esim;
                break;
            case 2:
                // Each case sets a distinct click_ event and leaves the bundle as built above.
                trackEvent = TrackEventsConstants.click_esim_not_renewed_automatically;
                break;
            case 3:
                trackEvent = TrackEventsConstants.click_no_credit_added;
                break;
            case 4:
                trackEvent = TrackEventsConstants.click_people_cant_see_my_number;
                break;
            case 5:
                trackEvent = TrackEventsConstants.click_not_receiving_calls;
                break;
            case 6:
                trackEvent = TrackEventsConstants.click_not_able_to_recharge;
                break;
            case 7:
                trackEvent = TrackEventsConstants.click_cant_hear_anything;
                break;
            case 8:
                trackEvent = TrackEventsConstants.click_dialing_but_not_ringing;
                break;
            case 9:
                trackEvent = TrackEventsConstants.click_bad_voice_quality;
                break;
            case 10:
                trackEvent = TrackEventsConstants.click_app_stopped_working;
                break;
            case 11:
                trackEvent = TrackEventsConstants.click_app_not_easy_to_use;
                break;
        }
        // Always logs. No ticket code is dropped, unlike RechargeCredit and collectedCoins.
        logEvent(bundle, trackEvent);
    }

    /**
     * Buckets the amount by upper bound. Values of 20 or less, including zero and negative values,
     * log coins_collected_20. For example, 21 to 50 logs the 50 event, 51 to 100 the 100 event,
     * 101 to 200 the 200 event, and 201 to 400 the 400 event.
     */
    public void collectedCoins(int collectedCoins) {
        // Null is a working value here: it means the amount fell above every bucket.
        TrackEvent trackEvent = null;
        // The order of these checks matters. Each branch assumes the previous upper bounds already
        // failed, so reordering them would put amounts in the wrong bucket.
        if (collectedCoins <= 20)
            trackEvent = TrackEventsConstants.coins_collected_20;
        else if (collectedCoins <= 50)
            trackEvent = TrackEventsConstants.coins_collected_50;
        else if (collectedCoins <= 100)
            trackEvent = TrackEventsConstants.coins_collected_100;
        else if (collectedCoins <= 200)
            trackEvent = TrackEventsConstants.coins_collected_200;
        else if (collectedCoins <= 400)
            trackEvent = TrackEventsConstants.coins_collected_400;

        // Above 400 there is no bucket. trackEvent stays null and nothing is sent. The bundle is
        // built only once an event is known.
        if (trackEvent != null) {
            // The bundle is built only after an event is chosen, so amounts above 400 allocate
            // nothing.
            Bundle bundle = new Bundle();
            bundle.putString(TAG_Client_Id, clientId);
            bundle.putString(TAG_Real_Number, realNnumber);
            // For example, 150 fails the 20, 50 and 100 bounds and passes the 200 bound, so
            // coins_collected_200 is sent.
            logEvent(bundle, trackEvent);
        }
    }

    /**
     * Only the client id is attached. The same holds for the other bundle and offer events that
     * follow.
     */
    public void bundleLanding() {
        // logEvent refreshes the client id, and no login number is ever added to this event.
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        logEvent(bundle, TrackEventsConstants.bundlesLanding);
    }

    /**
     * Reports travelBundles with the client id only.
     */
    public void travelBundles() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        logEvent(bundle, TrackEventsConstants.travelBundles);
    }

    /**
     * Reports velvoVioOffer with the client id only.
     */
    public void velvoVioOffer() {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        logEvent(bundle, TrackEventsConstants.velvoVioOffer);
    }

    /**
     * The price is passed through as given under the key "price". No parsing or validation happens
     * here.
     */
    public void buyTravelBundles(String price) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_Client_Id, clientId);
        // The price string goes out exactly as given, since logEvent only rewrites the client id
        // and login number keys.
        bundle.putString("price", price);
        // Reports buyTravelBundles with the client id and price only.
        logEvent(bundle, TrackEventsConstants.buyTravelBundles);
    }
}
