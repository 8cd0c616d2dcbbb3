/*
 * Holds the backend endpoint URLs the client calls, as string constants. Each one is built by
 * appending a path to one chosen server root, or to a version prefix built from that root. BaseURL
 * picks one of three environment roots. API_V2, API_V3 and API_V3_1 add version segments to it,
 * and every endpoint then concatenates its own path. All values are static final Strings made only
 * from other constants, so they are compile-time constants that Java inlines into the classes that
 * use them; after changing a value, those classes must be recompiled.
 */
package numero.util;

public class UrlConstant {

    /**
     * The three roots differ only in host. Every path below begins with a slash, so a root is
     * expected without a trailing slash. The stage root has one, so choosing it would produce URLs
     * such as ".../Services//v2".
     */
    public static final String BaseURL_DEVELPMENT = "http://dev.mobile-service.example/Backend/Services";
    public static final String BaseURL_App = "https://app.mobile-service.example/Backend/Services";
    public static final String BASEURL_STAGE = "https://stage.mobile-service.example/Backend/Services/";


    /**
     * This is the single switch for the target environment. Every other constant is derived from
     * BaseURL, so pointing it at another root moves all endpoints together.
     */
    public static final String BaseURL = BaseURL_App;
    public static final String API_V2 = BaseURL + "/v2";
    public static final String API_V3 = BaseURL + "/v3";
    /**
     * The segment is "/v3.1", dot included. GET_AREAS, GetCategoryCountries and
     * GetPhoneNumbersCategories are built on this prefix.
     */
    public static final String API_V3_1 = BaseURL + "/v3.1";


    /**
     * Endpoints mix versioned and unversioned prefixes, so the server version each one uses
     * depends on which prefix it is built from. For example, this resolves to
     * ".../Services/v2/send_verification_code", while the next resolves to
     * ".../Services/verify_mobile_number" with no version segment.
     */
    public static final String SEND_VERIFICATION_CODE = API_V2 + "/send_verification_code";
    public static final String VERIFY_MOBILE_NUMBER = BaseURL + "/verify_mobile_number";
    public static final String CHANGE_MOBILE_NUMBER = BaseURL + "/change_mobile_number";
    public static final String SEND_DOCUMENT_VER = BaseURL + "/send_document_verification";
    /**
     * This lists active numbers under v2. GET_MY_NUMBER further down calls the unversioned
     * "/get_my_dids_numbers" path instead.
     */
    public static final String GET_MY_NUMBER_2 = API_V2 + "/get_my_active_numbers";
    public static final String GET_APP_CONSTANTS = API_V2 + "/get_app_constants";
    public static final String GET_MY_EXPIRED_DIDX_NUMBER = API_V2 + "/get_my_expired_numbers";
    public static final String GET_MY_EXPIRED_DIDX_STATUS = API_V2 + "/get_expired_number_status";
    public static final String BUY_DID_NUMBERS = API_V2 + "/buy_phone_number";
    public static final String BUY_NUMBER_WITH_BALANCE = API_V2 + "/buy_phone_number_with_balance";
    public static final String Buy_local_plan = API_V2 + "/buy_local_plan";
    public static final String Buy_local_plan_with_balance = API_V2 + "/buy_local_plan_with_balance";
    /**
     * This and GET_DIDX_NUMBERS_2 share the path "/get_numbers" and differ only in prefix. This
     * one is ".../Services/v2/get_numbers" and the other is ".../Services/get_numbers".
     */
    public static final String GET_DIDX_NUMBERS_V2 = API_V2 + "/get_numbers";
    public static final String CHECK_NUMBER_BEFORE_BUY = API_V2 + "/check_number_before_buy";
    public static final String CHANGE_NUMBER = API_V2 + "/change_number";
    public static final String Update_user_profile = BaseURL + "/update_profile";
    public static final String Update_client_profile = BaseURL + "/update_client_profile";
    public static final String Delete_Account = API_V2 + "/delete_account";
    public static final String GET_COUNTRY_RATE = API_V2 + "/get_country_rates";
    public static final String GET_USER_COUNTRY_PROFILE = API_V2 + "/get_user_country_profile";
    public static final String Get_calling_number_rate = API_V2 + "/get_calling_number_rate";
    public static final String GET_RATE_BY_PREFIX = API_V2 + "/get_rate_by_prefix";
    public static final String Get_my_call_credits = API_V2 + "/get_my_call_credits";
    public static final String Get_my_expired_call_credits = API_V2 + "/get_my_expired_call_credits";
    public static final String Get_social_media_numbers = API_V2 + "/get_social_media_numbers";


    /**
     * These three local-plan lookups use the v2 prefix, like the local-plan purchase endpoints
     * above.
     */
    public static final String getUserLocalCountries = API_V2 + "/get_user_local_countries";
    public static final String get_country_local_plans = API_V2 + "/get_country_local_plans";
    public static final String get_local_plan_countries = API_V2 + "/get_local_plan_countries";



    /**
     * From here on, most endpoints sit directly under BaseURL with no version segment. The
     * exceptions are the three built on API_V3_1.
     */
    public static final String CHECK_IN = BaseURL + "/ads_daily_check_in";
    public static final String GET_COINS_CENTER = BaseURL + "/get_user_coins_center";
    public static final String GET_DAILY_CHECK_IN = BaseURL + "/ads_get_daily_check_in";
    public static final String GET_BALANCE = BaseURL + "/get_balance";
    public static final String RECHARGE_BALANCE = BaseURL + "/recharge_balance";
    public static final String RECHARGE_COINS = BaseURL + "/recharge_coins";
    /**
     * Path strings are sent exactly as written, so the spelling of a path must not be changed
     * unless the endpoint it targets changes too.
     */
    public static final String NOTIFY_ME_WHEN_NUMBER_AVAILABLE = BaseURL + "/notify_me_when_number_avialable";
    public static final String BLACK_FRIDAY_CHECK = BaseURL + "/black_friday_check";
    public static final String Order_data_packages_by_coins = BaseURL + "/data_packages_order_by_coins";
    public static final String GET_ADS = BaseURL + "/get_ads";
    public static final String GET_NUMBER_CALL_LOGS = BaseURL + "/get_number_call_logs";
    public static final String GET_FORWARDING = BaseURL + "/get_forwarding_status";
    public static final String GET_VOICEMAIL_COUNT_MSGS = BaseURL + "/get_voice_messages";
    public static final String GET_CURRENT_CALLS = BaseURL + "/get_current_calls";
    public static final String GET_UNDELIVERED_MSG = BaseURL + "/get_undelivered_messages";
    public static final String GET_DAILY_REMINDER_STATUS = BaseURL + "/ads_daily_reminder_status";
    public static final String GET_AREAS = API_V3_1 + "/get_areas";
    /**
     * This path is "/get_did_countries", while GET_COUNTRIES_2 calls "/get_countries". The similar
     * names point at different endpoints.
     */
    public static final String GET_COUNTRIES = BaseURL + "/get_did_countries";
    public static final String GetCategoryCountries = API_V3_1 + "/get_category_countries";
    public static final String GetPhoneNumbersCategories = API_V3_1 + "/get_phone_numbers_categories";
    public static final String GetDingProviders = BaseURL + "/getDingProviders";
    public static final String GET_COUNTRIES_2 = BaseURL + "/get_countries";
    /**
     * The areas lookup here is unversioned "/get_did_areas", separate from the v3.1 "/get_areas"
     * in GET_AREAS.
     */
    public static final String GET_COUNTRIEY_AREAS = BaseURL + "/get_did_areas";
    public static final String GET_MY_NUMBER = BaseURL + "/get_my_dids_numbers";
    public static final String GET_DIDX_NUMBERS_2 = BaseURL + "/get_numbers";
    public static final String CHECK_PROMO = BaseURL + "/check_promo_code";
    public static final String AddCreditByCoins = BaseURL + "/add_credit_by_coins";
    public static final String GIFT_NUMBER = BaseURL + "/gift_number";
    public static final String DISABLE_VOICEMAIL = BaseURL + "/remove_voicemail";

    public static final String GET_DATA_PACKAGES = BaseURL + "/data_packages_landing";
    public static final String GET_MY_TICKETS = BaseURL + "/get_my_tickets";
    public static final String GET_TICKET_INFO = BaseURL + "/get_ticket_info";
    public static final String REPLY_TICKET = BaseURL + "/reply_ticket";
    public static final String SPIN_THE_LUCKY_WHEEL = BaseURL + "/spin_the_lucky_wheel";
    public static final String GET_HELP_DESK_CATEGORIES = BaseURL + "/get_help_desk_categories";
    public static final String SUBMIT_SURVEY = BaseURL + "/save_survey";
    public static final String RATE_US = BaseURL + "/rate_us";

    // data packages
    public static final String DATA_PACKAGE_CONTINENT = BaseURL + "/get_data_packages_continent";
    public static final String DATA_PACKAGE_COUNTRIES = BaseURL + "/get_data_packages_countries";
    public static final String DATA_PACKAGES_DETAILS = BaseURL + "/data_packages_details";
    public static final String My_data_package = BaseURL + "/my_data_packages";

    // help desk
    public static final String SUBMIT_TICKET = BaseURL + "/submit_ticket";
    public static final String ACCEPTED_INVITATIONS = BaseURL + "/accepted_invitations";

    // Notifications
    public static final String GET_MY_NOTIFICATIONS = BaseURL + "/get_my_notifications";
    public static final String GET_MY_NOTIFICATIONS_coins_center = BaseURL + "/get_my_coins_center_notifications";
    public static final String DELETE_NOTIFICATIONS_coins_center = BaseURL + "/delete_coins_center_notification";
    public static final String READ_NOTIFICATIONS_coins_center = BaseURL + "/read_coins_center_notification";
    public static final String DELETE_NOTIFICATIONS = BaseURL + "/delete_notification";
    public static final String READ_NOTIFICATIONS = BaseURL + "/read_notification";

    // Firebase Api
    public static final String UNIQUE_ID_LOGIN = BaseURL + "/unique_id_login";
    public static final String FIREBASE_LOGIN = BaseURL + "/firebase_login";
    public static final String FIREBASE_VERIFICATION = BaseURL + "/firebase_verification";
    public static final String UPDATE_INSTANCE_DEVICE_TOKEN = BaseURL + "/update_instance_device_token";
    public static final String FIREBASE_NOTIFICATION_TRACE = BaseURL + "/firebase_notification_trace";
    public static final String LUCKY_WHEEL_DAILY_REMINDER = BaseURL + "/change_lucky_wheel_daily_reminder_status";
    public static final String ENABLE_DISABLE_VOICEMAIL = BaseURL + "/enable_disable_voicmail_forward_calls";
    public static final String SEND_VOICEMAIL = BaseURL + "/send_voicemail";
    public static final String UPDATE_AUTO_RENEW = BaseURL + "/update_auto_renew";
    public static final String FORWARD_CALLS = BaseURL + "/enable_disable_forward_calls";
    public static final String GET_TRAVEL_COUNTRY_PACKAGES = BaseURL + "/get_bundle_country_packages";
    /**
     * This belongs to the "/data_packages_order" family, with variants for PayPal, coins
     * (Order_data_packages_by_coins) and balance (Buy_data_package_by_balance). Buy_data_package_2
     * is the unsuffixed base.
     */
    public static final String Bata_packages_order_paypal = BaseURL + "/data_packages_order_paypal";
    public static final String Buy_data_payssion_link = BaseURL + "/get_buy_data_payssion_link";
    public static final String Buy_data_travel_payssion_link = BaseURL + "/get_bundle_payssion_link";
    public static final String Buy_data_travel_visa_link = BaseURL + "/get_bundle_visa_link";
    /**
     * The path records a failed number purchase and sits under the unversioned root, unlike the v2
     * buy_phone_number endpoints.
     */
    public static final String PAYMENT_FAILED = BaseURL + "/buy_did_number_failed";
    public static final String Buy_data_package_by_balance = BaseURL + "/data_packages_order_by_balance";
    public static final String buy_bundle_with_balance = BaseURL + "/buy_bundle_with_balance";

    public static final String INCREMENT_NUMBER_VIEWS = BaseURL + "/increment_number_views";

    public static final String Get_marketing_offers = BaseURL + "/get_marketing_offers";
    public static final String Get_user_coin_surprise_box = BaseURL + "/get_user_coin_surprise_box";
    public static final String Claim_offer_with_coins =BaseURL+"/claim_offer_with_coins";
    public static final String CHANGE_LANGUAGE =BaseURL+"/change_language";

    /**
     * Here the version is part of the path name ("buy_coin_number_v2"), not a prefix, so the URL
     * is ".../Services/buy_coin_number_v2".
     */
    public static final String BUY_COIN_NUMBER_2 = BaseURL+"/buy_coin_number_v2";
    public static final String REQUEST_TRIAL_NUMBER = BaseURL+"/request_trial_number";

    public static final String Buy_call_credit_offer = BaseURL+"/buy_call_credit_offer";
    public static final String Get_call_credit_offers = BaseURL+"/get_call_credit_offers";
    public static final String Get_my_call_credit_offers = BaseURL+"/get_my_call_credit_offers";

    /**
     * These two ad-reward endpoints share the "ads_" path prefix with the check-in and
     * daily-reminder endpoints above.
     */
    public static final String ADS_WATCH_VIDEOS = BaseURL+"/ads_watch_video";
    public static final String SHARE_POSTS = BaseURL+"/ads_fb_share";
    public static final String ADD_active_spase_user = BaseURL+"/numero_space_active";

    /**
     * The unsuffixed "/data_packages_order" path. Its payment-specific siblings append
     * "_by_coins", "_by_balance" or "_paypal".
     */
    public static final String Buy_data_package_2 = BaseURL+"/data_packages_order";

    // REQUEST_DID_NUMBER
    public static final String REQUEST_DID_NUMBER =  BaseURL + "/request_did_number";
    public static final String get_bundle_landing =  BaseURL + "/get_bundle_landing";
    public static final String SUBMIT_DOCUMENTS =  BaseURL + "/submit_documents";
    public static final String get_bundle_categories =  BaseURL + "/get_bundle_categories";
    public static final String get_buy_bundle_paypal_link =  BaseURL + "/get_buy_bundle_paypal_link";
    public static final String get_bundle_emp_link =  BaseURL + "/get_bundle_emp_link";
    public static final String get_user_bundle =  BaseURL + "/get_user_bundle";
    public static final String gift_bundle =  BaseURL + "/gift_bundle";
    public static final String send_gift_verification_code =  BaseURL + "/send_gift_verification_code";
    public static final String buy_inapp_bundles =  BaseURL + "/buy_inapp_bundles";
    /**
     * This and Buy_data_package_Using_Credit_Card hold the same URL, "/get_buy_data_paypal_link".
     * Editing one string without the other makes them call different endpoints.
     */
    public static final String get_buy_data_paypal_link =  BaseURL + "/get_buy_data_paypal_link";
    public static final String Buy_data_package_Using_Credit_Card =  BaseURL + "/get_buy_data_paypal_link";

    /**
     * This is the separate link endpoint for the emerchantpay provider. Compare
     * get_bundle_emp_link for bundles.
     */
    public static final String Get_buy_data_emerchantpay_link = BaseURL + "/get_buy_data_emerchantpay_link";
    /**
     * The server path carries an "_online" suffix that the constant name leaves out.
     */
    public static final String Check_data_package_before_buy = BaseURL +"/check_data_package_before_buy_online";
    /**
     * Coin transfer and influencer actions are plain unversioned paths.
     */
    public static final String TRANSFER_COINS_TO_FRIEND = BaseURL + "/transfer_coins_to_friend";
    public static final String influencer_action = BaseURL + "/influencer_action";

    // Ding API
    public static final String PostDingSendTranfer =  BaseURL + "/postDingSendTranfer";
    public static final String VerifyPayment =  BaseURL + "/VerifyPayment";

}
