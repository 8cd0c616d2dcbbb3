/*
 * Holds one shared TrackEvent per app event, grouped by flow, so callers pass a field rather than
 * typing the event string. Each field is a @JvmField var on an object, which Java sees as a plain
 * static field, and reassigning one changes the event every later caller receives. The string
 * passed to TrackEvent is the event name; where a field's wording differs from it, the string is
 * what identifies the event.
 */
package com.zensavan.common.utils.tracking.cleverTap

import com.zensavan.common.utils.tracking.events.TrackEvent

/**
 * Every field is built once, when the object is first used, so all callers share the same
 * TrackEvent instances.
 */
object CleverTapEventsConstants {

    //ONB Events
    @JvmField var viewOnboardingScreen = TrackEvent("view_onboarding_screen")
    /**
     * Most fields are the camel-case form of their string; the ones that differ are noted where
     * they occur.
     */
    @JvmField var clickCreateAccountButton = TrackEvent("click_create_account_button")

    //Registration Events
    @JvmField var clickOnboardingSkipButton = TrackEvent("click_onboarding_skip_button")
    @JvmField var viewRegistrationPage = TrackEvent("view_registration_page")

    //Dial Events
    @JvmField var viewRealNumberConfirmationPopup = TrackEvent("view_real_number_confirmation_popup")
    @JvmField var clickDialIcon = TrackEvent("click_dial_icon")
    @JvmField var selectNumberForCall = TrackEvent("select_number_for_call")
    @JvmField var startCall = TrackEvent("start_call")
    @JvmField var selectMicrophonePermission = TrackEvent("select_microphone_permission")
    /**
     * The field says Number, the string says numbers.
     */
    @JvmField var viewManageNumberPopup = TrackEvent("view_manage_numbers_popup")
    @JvmField var endCall = TrackEvent("end_call")
    /**
     * The string adds switch, which the field name leaves out.
     */
    @JvmField var viewLocalRateNumberPopup = TrackEvent("view_local_rate_switch_number_popup")

    //MyProducts Events
    @JvmField var clickMyProductIcon = TrackEvent("click_my_products_icon")
    /**
     * The field just above says Product, while its string says products.
     */
    @JvmField var selectMyProductsCategory = TrackEvent("select_my_products_category")

    //Phone Number
    @JvmField var clickMyPhoneNumbers = TrackEvent("click_my_phone_numbers")
    @JvmField var clickPhoneNumberPlanUpgrade = TrackEvent("click_phone_number_plan_upgrade")
    /**
     * Field and string put upgrade and plan in opposite orders, unlike clickPhoneNumberPlanUpgrade
     * above.
     */
    @JvmField var selectPhoneNumberPlanUpgrade = TrackEvent("select_phone_number_upgrade_plan")
    @JvmField var viewUpgradeAlertPopup = TrackEvent("view_upgrade_alert_popup")
    @JvmField var clickCancelSubscription = TrackEvent("click_cancel_subscription")
    @JvmField var clickBuyLocalCredits = TrackEvent("click_buy_local_credits")

    //Esim
    @JvmField var clickMyDataEsim = TrackEvent("click_my_data_esim")
    /**
     * The field says Active, the string says activate.
     */
    @JvmField var clickActiveDataEsim = TrackEvent("click_activate_data_esim")
    /**
     * This field and the next, like clickZalleToIcon below, send strings that do not contain their
     * field names, so look them up by string.
     */
    @JvmField var clickMyZalleTo = TrackEvent("click_my_calling_plans")
    @JvmField var clickMyLormeTro = TrackEvent("click_my_full_esim")
    @JvmField var clickRebuyPhoneNumber = TrackEvent("click_rebuy_phone_number")
    /**
     * Named as a click but sends a view_ event name.
     */
    @JvmField var clickRebuyPhoneNumberAvailabilityPopup = TrackEvent("view_rebuy_phone_number_availability_popup")

    //Home Page
    @JvmField var viewHomePage = TrackEvent("view_home_page")
    /**
     * A separate event from viewHomePage, with its own string.
     */
    @JvmField var viewHomePage2 = TrackEvent("view_home_page_2")
    @JvmField var clickCoinsCenterIcon = TrackEvent("click_coins_center_icon")
    @JvmField var clickSupportCenterIcon = TrackEvent("click_support_center_icon")
    @JvmField var clickVoicemailIcon = TrackEvent("click_voicemail_icon")
    @JvmField var clickCallForwardingIcon = TrackEvent("click_call_forwarding_icon")
    @JvmField var clickSmsIcon = TrackEvent("click_sms_icon")
    @JvmField var clickNotificationIcon = TrackEvent("click_notification_icon")
    /**
     * Pairs with viewHomePage2 through the home_page_2 suffix.
     */
    @JvmField var clickBannerHomePage2 = TrackEvent("click_banner_home_page_2")

    //More Page
    @JvmField var clickSettingsIcon = TrackEvent("click_settings_icon")
    @JvmField var clickRateApp = TrackEvent("click_rate_app")
    @JvmField var clickFollowUs = TrackEvent("click_follow_us")
    @JvmField var clickDeleteAccount = TrackEvent("click_delete_account")
    @JvmField var clickLinkToWebAccount = TrackEvent("click_link_to_web_account")
    @JvmField var viewLinkToWebAccountPopup = TrackEvent("view_link_to_web_account_popup")
    @JvmField var selectCameraPermission = TrackEvent("select_camera_permission")
    @JvmField var selectCameraPermissionDeniedPopupAction = TrackEvent("select_camera_permission_denied_popup_action")
    @JvmField var clickNumeroMoneyIcon = TrackEvent("click_numero_money_icon")
    @JvmField var clickReferralTab = TrackEvent("click_referral_tab")

    //Buy Calling Plans
    @JvmField var clickZalleToIcon = TrackEvent("click_calling_plans_icon")
    /**
     * Category, subcategory and amount are separate events, so each selection step is recorded on
     * its own.
     */
    @JvmField var selectCallingPlanCategory = TrackEvent("select_calling_plan_category")
    @JvmField var selectCallingPlanSubcategory = TrackEvent("select_calling_plan_subcategory")
    @JvmField var selectCallingPlanAmount = TrackEvent("select_calling_plan_amount")
    @JvmField var clickCallingOfferMinutesList = TrackEvent("click_calling_offer_minutes_list")
    @JvmField var viewLocalNumberUsageConfirmationPopup = TrackEvent("view_local_number_usage_confirmation_popup")
    @JvmField var viewLocalNumberRequiredPopup = TrackEvent("view_local_number_required_popup")
    @JvmField var searchLocalAndStandardRates = TrackEvent("search_local_and_standard_rates")
    @JvmField var clickCallingPlanBuyButton = TrackEvent("click_calling_plan_buy_button")
    /**
     * This and the next three fields form the checkout set. The full eSIM, data eSIM and phone
     * number groups below repeat it with the same verbs: select payment method, leave checkout,
     * final buy button, purchase failed.
     */
    @JvmField var selectCallingPlanPaymentMethod = TrackEvent("select_calling_plan_payment_method")
    @JvmField var leaveCallingPlanCheckout = TrackEvent("leave_calling_plan_checkout")
    @JvmField var clickCallingPlanFinalBuyButton = TrackEvent("click_calling_plan_final_buy_button")
    @JvmField var callingPlanPurchaseFailed = TrackEvent("calling_plan_purchase_failed")

    //Buy Full Esim
    @JvmField var viewLormeTroAlertPopup = TrackEvent("view_full_esim_alert_popup")
    /**
     * Every LormeTro field sends a string containing full_esim instead of that name.
     */
    @JvmField var clickLormeTroSupportedCountries = TrackEvent("click_full_esim_supported_countries")
    @JvmField var selectLormeTroPaymentMethod = TrackEvent("select_full_esim_payment_method")
    @JvmField var leaveLormeTroCheckout = TrackEvent("leave_full_esim_checkout")
    @JvmField var clickLormeTroFinalBuyButton = TrackEvent("click_full_esim_final_buy_button")
    @JvmField var lormeTroPurchaseFailed = TrackEvent("full_esim_purchase_failed")
    @JvmField var clickLormeTroIcon = TrackEvent("click_full_esim_icon")
    @JvmField var selectLormeTroCountry = TrackEvent("select_full_esim_country")
    /**
     * Unlike the other purchase groups, this group lists its icon, country and buy button events
     * after its checkout events.
     */
    @JvmField var clickLormeTroBuyButton = TrackEvent("click_full_esim_buy_button")

    //Buy Data Esim
    @JvmField var clickDataEsimIcon = TrackEvent("click_data_esim_icon")
    @JvmField var viewEsimNotSupportedPopup = TrackEvent("view_esim_not_supported_popup")
    @JvmField var selectDataEsimPackageSize = TrackEvent("select_data_esim_package_size")
    @JvmField var selectDataEsimCountry = TrackEvent("select_data_esim_country")
    @JvmField var clickDataEsimBuyButton = TrackEvent("click_data_esim_buy_button")
    @JvmField var selectDataEsimPaymentMethod = TrackEvent("select_data_esim_payment_method")
    @JvmField var leaveDataEsimCheckout = TrackEvent("leave_data_esim_checkout")
    @JvmField var clickDataEsimFinalBuyButton = TrackEvent("click_data_esim_final_buy_button")
    @JvmField var dataEsimPurchaseFailed = TrackEvent("data_esim_purchase_failed")

    //Buy Phone numbers
    @JvmField var clickPhoneNumberIcon = TrackEvent("click_phone_number_icon")
    @JvmField var selectPhoneNumberCategory = TrackEvent("select_phone_number_category")
    @JvmField var selectPhoneNumberUsageType = TrackEvent("select_phone_number_usage_type")
    /**
     * The banner click and viewWhatsappCompatibilityNoticePopup are separate events with their own
     * strings.
     */
    @JvmField var clickWhatsappNotSupportedBanner = TrackEvent("click_whatsapp_not_supported_banner")
    @JvmField var selectPhoneNumberCountry = TrackEvent("select_phone_number_country")
    @JvmField var viewPhoneNumberArea = TrackEvent("view_phone_number_area")
    @JvmField var viewPhoneNumberSubsPlanPage = TrackEvent("view_phone_number_subs_plan_page")
    @JvmField var clickPhoneNumberBuyButton = TrackEvent("click_phone_number_buy_button")
    @JvmField var viewWhatsappCompatibilityNoticePopup = TrackEvent("view_whatsapp_compatibility_notice_popup")
    @JvmField var selectPhoneNumberPaymentMethod = TrackEvent("select_phone_number_payment_method")
    @JvmField var leavePhoneNumberCheckout = TrackEvent("leave_phone_number_checkout")
    @JvmField var clickPhoneNumberFinalBuyButton = TrackEvent("click_phone_number_final_buy_button")
    /**
     * Ends the phone number checkout set, matching callingPlanPurchaseFailed,
     * lormeTroPurchaseFailed and dataEsimPurchaseFailed.
     */
    @JvmField var phoneNumberPurchaseFailed = TrackEvent("phone_number_purchase_failed")



}
