/*
 * Holds one shared TrackEvent instance for each tracked action, all in a single Kotlin object that
 * is initialised once, when it is first accessed. Each TrackEvent is built from two strings. Most
 * entries in the upper part pass an empty first string and a six-character token as the second.
 * Entries such as click_data_icon and the icon, home page and phone number groups further down
 * pass a snake_case name first and leave the second empty. Callers only read these fields and hand
 * the TrackEvent elsewhere, because nothing in this object sends, checks or looks up events. The
 * six String fields at the end hold bare names, not TrackEvent values.
 */
package com.zensavan.common.utils.tracking.events

/**
 * As an object there is exactly one instance per class loader. Every field below is declared var,
 * so assigning a field from anywhere replaces the event that every later reader gets.
 */
object TrackEventsConstants {
    @JvmField var coins_invite_friends = TrackEvent("", "tvkmuh")
    @JvmField var coins_facebook_share = TrackEvent("", "8mvc5l")
    @JvmField var coins_invite_friends_main = TrackEvent("", "xjjw1x")
    @JvmField var make_call = TrackEvent("", "70b8mh")
    var receive_call = TrackEvent("", "l3dg46")
    @JvmField var send_sms = TrackEvent("", "f5ujkk")
    @JvmField var receive_sms = TrackEvent("", "80xjlf")
    @JvmField var complete_registration = TrackEvent("", "x7p71b")
    @JvmField var activate_trial = TrackEvent("", "tkzuzz")
    var buy_trial_number = TrackEvent("", "hx9p2v")
    /**
     * Many events come as a base field plus a field with the same name and a _rev suffix, each
     * with its own token. When renaming, moving or retokening one of a pair, look at its partner
     * too.
     */
    @JvmField var new_num_mo = TrackEvent("", "ofv3bm")
    @JvmField var new_num_mo_rev = TrackEvent("", "y8w5h2")
    @JvmField var collect_coins = TrackEvent("", "qkkshe")
    @JvmField var redeem_coins_for_number = TrackEvent("", "4505de")
    @JvmField var buy_number_with_coins = TrackEvent("", "4bnidl")
    @JvmField var local_number_subscription_cancel = TrackEvent("", "3t9qkf")
    @JvmField var buy_coins = TrackEvent("", "anh8az")
    var buy_100_coins = TrackEvent("", "3asirk")
    var buy_500_coins = TrackEvent("", "k89mnl")
    /**
     * The recharge series covers the amounts 1, 2, 5, 10, 20 and 50, each with a _rev twin,
     * followed by recharge_credit. This object offers no entry for any other amount.
     */
    @JvmField var recharge_1 = TrackEvent("", "8aba5n")
    @JvmField var recharge_1_rev = TrackEvent("", "")
    @JvmField var recharge_2 = TrackEvent("", "qrmkja")
    @JvmField var recharge_2_rev = TrackEvent("", "7xshrc")
    @JvmField var recharge_5 = TrackEvent("", "nz0s56")
    @JvmField var recharge_5_rev = TrackEvent("", "fx04ou")
    @JvmField var recharge_10 = TrackEvent("", "geey5n")
    @JvmField var recharge_10_rev = TrackEvent("", "lybp6i")
    @JvmField var recharge_20 = TrackEvent("", "sh2qw9")
    @JvmField var recharge_20_rev = TrackEvent("", "ls0mmy")
    @JvmField var recharge_50 = TrackEvent("", "fecvb6")
    @JvmField var recharge_50_rev = TrackEvent("", "f2auaw")
    @JvmField var recharge_credit = TrackEvent("", "d2orpo")
    @JvmField var recharge_credit_rev = TrackEvent("", "g1gptn")
    @JvmField var upgrade_to_annual = TrackEvent("", "yat07n")
    @JvmField var upgrade_to_annual_rev = TrackEvent("", "hzly0v")
    var upgrade_to_quarterly_subscription = TrackEvent("", "xsw9m8")
    @JvmField var upgrade_to_quarterly = TrackEvent("", "kgtznc")
    @JvmField var upgrade_to_quarterly_rev = TrackEvent("", "x019r2")
    @JvmField var upgrade_to_biannually_subscription = TrackEvent("", "p723lt")
    @JvmField var call_with_private_number = TrackEvent("", "yeeqtz")
    @JvmField var set_call_forwarding = TrackEvent("", "nvx56m")
    @JvmField var set_voicemail = TrackEvent("", "r8huwn")
    @JvmField var enable_voicemail_forward = TrackEvent("", "t9cf5x")
    @JvmField var disable_voicemail_forward = TrackEvent("", "cbi02f")
    @JvmField var activate_numero_space = TrackEvent("", "1ib9v9")
    @JvmField var click_buy_number_in_dial_page = TrackEvent("", "ltv7u7")
    @JvmField var click_special_offers_category = TrackEvent("", "sn7usx")
    @JvmField var click_social_media_numbers_category = TrackEvent("", "ewcry6")
    @JvmField var click_mobile_numbers_category = TrackEvent("", "v0a9oh")
    @JvmField var click_toll_free_numbers_category = TrackEvent("", "41729b")
    @JvmField var click_credit_icon = TrackEvent("", "t73m5b")
    @JvmField var click_recharge_and_rates = TrackEvent("", "hrgpsf")
    @JvmField var click_call_forwarding = TrackEvent("", "qz90ok")
    @JvmField var click_coins_center = TrackEvent("", "vzv6nv")
    @JvmField var click_coins_center_in_dial = TrackEvent("", "g6n8bb")
    @JvmField var coins_spin_wheel = TrackEvent("", "j3syw5")
    @JvmField var click_challenge_wall_action = TrackEvent("", "xie8ib")
    @JvmField var click_notify_me = TrackEvent("", "kfvnkr")
    /**
     * direct_annual_subscription is a plain property, but direct_biannually_subscription further
     * down is a static field, even though their names are parallel.
     */
    var direct_annual_subscription = TrackEvent("", "amyzda")
    @JvmField var new_num_ann = TrackEvent("", "ph1xmw")
    @JvmField var new_num_ann_rev = TrackEvent("", "o1qysg")
    @JvmField var new_num_qr = TrackEvent("", "mpgpow")
    @JvmField var new_num_qr_rev = TrackEvent("", "oweknj")
    @JvmField var direct_biannually_subscription = TrackEvent("", "4va2ux")
    @JvmField var click_connect = TrackEvent("", "j2sggs")
    @JvmField var click_support_center = TrackEvent("", "olfabe")
    @JvmField var click_dial = TrackEvent("", "nwdsz3")
    @JvmField var click_open_trouble_ticket = TrackEvent("", "jrgjty")
    @JvmField var buy_new_sm_num = TrackEvent("", "80mwp9")
    @JvmField var buy_new_sm_num_rev = TrackEvent("", "mg0ks8")
    @JvmField var buy_new_toll_free_num = TrackEvent("", "vt13ob")
    @JvmField var buy_new_toll_free_num_rev = TrackEvent("", "jbrbxx")
    @JvmField var buy_new_mobile_num = TrackEvent("", "bkoo42")
    @JvmField var buy_new_mobile_num_rev = TrackEvent("", "vsol7a")
    @JvmField var buy_special_offer_number = TrackEvent("", "wnekun")
    @JvmField var buy_new_usa_offer_num = TrackEvent("", "piv7ds")
    @JvmField var buy_new_usa_offer_num_rev = TrackEvent("", "5o8bmb")
    @JvmField var buy_new_local_num = TrackEvent("", "tbdwqx")
    @JvmField var buy_new_local_num_rev = TrackEvent("", "a5avi0")
    @JvmField var coins_daily_checkin = TrackEvent("", "mpxmda")
    @JvmField var coins_watch_video = TrackEvent("", "7fig0y")
    /**
     * click_no_credit_added through click_other are separate events, one per listed reason. Adding
     * a reason means adding a new field here with its own token.
     */
    @JvmField var click_no_credit_added = TrackEvent("", "3ztu5g")
    @JvmField var click_people_cant_see_my_number = TrackEvent("", "19h60g")
    @JvmField var click_not_receiving_calls = TrackEvent("", "d3vppy")
    var click_not_able_to_recharge = TrackEvent("", "2rzygz")
    @JvmField var click_cant_hear_anything = TrackEvent("", "ydhkea")
    @JvmField var click_dialing_but_not_ringing = TrackEvent("", "4i5ce7")
    @JvmField var click_bad_voice_quality = TrackEvent("", "hgcadr")
    @JvmField var click_app_stopped_working = TrackEvent("", "3x2gpm")
    @JvmField var click_app_not_easy_to_use = TrackEvent("", "kg2h4g")
    @JvmField var click_other = TrackEvent("", "j4kztb")
    @JvmField var verify_using_firebase = TrackEvent("", "niy9tr")
    @JvmField var verify_using_amazon = TrackEvent("", "chdttj")
    @JvmField var coins_transfer_coins = TrackEvent("", "r2oz79")
    @JvmField var coins_gift_number = TrackEvent("", "gr605s")
    @JvmField var coins_accepted_terms = TrackEvent("", "1a8p13")
    @JvmField var click_coins_center_terms = TrackEvent("", "v71yox")
    @JvmField var click_wallet_in_coins = TrackEvent("", "dcau2m")
    /**
     * Only the fixed thresholds 20, 50, 100, 200 and 400 have their own collected-coins event. An
     * amount between two thresholds has no matching field.
     */
    @JvmField var coins_collected_20 = TrackEvent("", "4hi5wj")
    @JvmField var coins_collected_50 = TrackEvent("", "2saeb2")
    @JvmField var coins_collected_100 = TrackEvent("", "pgijpf")
    @JvmField var coins_collected_200 = TrackEvent("", "6781rw")
    @JvmField var coins_collected_400 = TrackEvent("", "vqmtfc")
    /**
     * The field name starts with a capital C, unlike its neighbours, and Kotlin and Java names are
     * case-sensitive, so every reference must keep Coins_wheel_win_number exactly.
     */
    @JvmField var Coins_wheel_win_number = TrackEvent("", "rskiif")
    @JvmField var coins_from_friends = TrackEvent("", "fn6kxn")
    @JvmField var coins_accepted_invitation = TrackEvent("", "a6266j")
    @JvmField var vpnEnabled = TrackEvent("", "bildwp")
    @JvmField var bundlesLanding = TrackEvent("", "bhzjfl")
    @JvmField var travelBundles = TrackEvent("", "wfnde7")
    @JvmField var buyTravelBundles = TrackEvent("", "8dp71l")
    /**
     * velvoVioOffer and buy_calling_offer pass the identical second argument. Anything keyed on
     * that value cannot tell these two events apart, and editing one token without the other makes
     * them diverge.
     */
    @JvmField var velvoVioOffer = TrackEvent("", "mat2ge")
    @JvmField var buy_calling_offer = TrackEvent("", "mat2ge")
    @JvmField var buy_calling_offer_rev = TrackEvent("", "je7rrz")
    @JvmField var buy_new_num = TrackEvent("", "ru77if")
    @JvmField var buy_new_num_rev = TrackEvent("", "ueqlzj")
    @JvmField var buy_num = TrackEvent("", "zgdltl")
    @JvmField var buy_num_rev = TrackEvent("", "awwhlq")
    @JvmField var buy_new_num_ncredit = TrackEvent("", "c50fi9")
    @JvmField var buy_new_num_ncredit_rev = TrackEvent("", "5cq3rj")
    @JvmField var buy_num_ncredit = TrackEvent("", "n29kmv")
    @JvmField var buy_num_ncredit_rev = TrackEvent("", "ee5uvi")
    /**
     * Within a pair the annotation can differ. buy_num_store is a property reached through a
     * getter, while buy_num_store_rev is a static field.
     */
    var buy_num_store = TrackEvent("", "t0d5j0")
    @JvmField var buy_num_store_rev = TrackEvent("", "mx03de")
    @JvmField var buy_local_calling_plan = TrackEvent("", "d6wp2b")
    @JvmField var buy_local_calling_plan_rev = TrackEvent("", "susf1z")
    @JvmField var buy_local_calling_plan_store = TrackEvent("", "3oghiv")
    @JvmField var buy_local_calling_plan_store_rev = TrackEvent("", "9w87ez")
    @JvmField var local_calling_plan_cons = TrackEvent("", "")
    @JvmField var local_calling_plan_cons_rev = TrackEvent("", "rfpjf2")
    var view_sm_num_page = TrackEvent("", "897wo0")
    @JvmField var view_mobile_num_page = TrackEvent("", "5m97s8")
    @JvmField var view_toll_free_num_page = TrackEvent("", "qutgfp")
    @JvmField var buy_num_offer = TrackEvent("", "57eate")
    @JvmField var buy_num_offer_rev = TrackEvent("", "mtx40z")
    @JvmField var view_usa_offers_num_page = TrackEvent("", "vhzou6")
    @JvmField var view_local_num_page = TrackEvent("", "yi910q")
    @JvmField var view_calling_plans_page = TrackEvent("", "uaaqx6")
    @JvmField var view_calling_top_up_page = TrackEvent("", "267gbw")
    @JvmField var view_local_calling_plans_page = TrackEvent("", "qh82f8")
    @JvmField var view_calling_offers_page = TrackEvent("", "njhdfo")
    @JvmField var view_offers_page = TrackEvent("", "cf08ow")
    @JvmField var view_checkout_page = TrackEvent("", "5de8n1")
    @JvmField var view_buy_num_checkout_page = TrackEvent("", "7mrukl")
    @JvmField var view_usa_offers_num_checkout_page = TrackEvent("", "5v8hvc")
    @JvmField var view_sm_num_checkout_page = TrackEvent("", "m3jj6z")
    @JvmField var view_mobile_num_checkout_page = TrackEvent("", "azzugv")
    @JvmField var view_toll_free_num_checkout_page = TrackEvent("", "xw0u71")
    @JvmField var view_local_num_checkout_page = TrackEvent("", "6hgghr")
    @JvmField var view_calling_top_up_checkout_page = TrackEvent("", "bciwqx")
    @JvmField var view_local_calling_plans_checkout_page = TrackEvent("", "uezpmq")
    @JvmField var view_calling_offers_checkout_page = TrackEvent("", "xf73r3")
    @JvmField var view_local_calling_plans_tab_checkout_page = TrackEvent("", "xtj4c6")
    @JvmField var view_local_calling_plans_tab = TrackEvent("", "wxalnq")
    @JvmField var view_offers_checkout_page = TrackEvent("", "tnzzx8")
    @JvmField var click_cant_buy_esim = TrackEvent("", "z14phw")
    @JvmField var click_esim_not_renewed_automatically = TrackEvent("", "k7y2bk")

    // todo: need to add the track events ids
    @JvmField var click_my_data_packages = TrackEvent("", "")
    @JvmField var click_active_data_tab = TrackEvent("", "")
    @JvmField var click_not_active_data_tab = TrackEvent("", "")
    @JvmField var click_expired_data_tab = TrackEvent("", "")
    @JvmField var click_topup_expired_data = TrackEvent("", "")
    @JvmField var buy_expired_data_topup = TrackEvent("", "")

    @JvmField var click_check_esim_validity = TrackEvent("", "6atrym")
    @JvmField var view_data_checkout_page = TrackEvent("", "8mgku2")

    /**
     * click_mobile_data_icon passes a name as its first string and an empty second string, the
     * reverse of the token-based entries around it.
     */
    @JvmField var click_mobile_data_icon = TrackEvent("click_mobile_data_icon", "")
    @JvmField var view_data_page = TrackEvent("", "die6h5")
    @JvmField var click_local_data_tab = TrackEvent("", "d49h3a")
    @JvmField var click_regional_data_tab = TrackEvent("", "lh4faf")
    @JvmField var click_popular_data_tab = TrackEvent("", "tarkn0")
    /**
     * Data purchases are split into empay, stripe, store and country variants, each with a _rev
     * twin. buy_data_adjust has no _rev partner.
     */
    @JvmField var buy_data_empay = TrackEvent("", "xv7hjg")
    @JvmField var buy_data_empay_rev = TrackEvent("", "kuhh2x")
    @JvmField var buy_data_stripe = TrackEvent("", "z1qmqg")
    @JvmField var buy_data_stripe_rev = TrackEvent("", "7qerc1")
    @JvmField var buy_data_store = TrackEvent("", "6kw86b")
    @JvmField var buy_data_store_rev = TrackEvent("", "w3wi4n")
    @JvmField var buy_data_adjust = TrackEvent("", "mi7xu6")
    @JvmField var buy_data_country = TrackEvent("", "v1vvhg")
    @JvmField var buy_data_country_rev = TrackEvent("", "5oy82j")
    /**
     * buy_data_rev pairs by name with buy_data further down, but that field is built from a name
     * with an empty second string, not from a token.
     */
    @JvmField var buy_data_rev = TrackEvent("", "fuogmr")
    @JvmField var buy_local_esim = TrackEvent("", "4ljuog")
    @JvmField var buy_local_esim_rev = TrackEvent("", "hgt5jf")
    @JvmField var buy_local_esim_stripe = TrackEvent("", "78e47m")
    @JvmField var buy_local_esim_stripe_rev = TrackEvent("", "7lu0py")
    @JvmField var buy_local_esim_empay = TrackEvent("", "93r2os")
    @JvmField var buy_local_esim_empay_rev = TrackEvent("", "uycc4q")
    @JvmField var view_local_esim_checkout_page = TrackEvent("", "k5d3x6")


    /**
     * From here to the end, each TrackEvent is built from a snake_case name with an empty second
     * string, except phone_number_category, which passes the same text twice.
     */
    @JvmField var click_data_icon = TrackEvent("click_data_icon", "")
    @JvmField var view_data_plan = TrackEvent("view_data_plan", "")
    @JvmField var checkout_data_purchase = TrackEvent("checkout_data_purchase", "")
    @JvmField var buy_data = TrackEvent("buy_data", "")

    /**
     * view_home_page and view_home_page_2 are two distinct events with different name strings.
     */
    @JvmField var view_home_page = TrackEvent("view_home_page", "")
    @JvmField var view_home_page_2 = TrackEvent("view_home_page_2", "")

    @JvmField var click_phone_number_icon = TrackEvent("click_phone_number_icon", "")
    @JvmField var click_calling_plan_icon = TrackEvent("click_calling_plan_icon", "")
    @JvmField var click_special_offers_icon = TrackEvent("click_special_offers_icon", "")
    @JvmField var click_my_products_icon = TrackEvent("click_my_products_icon", "")
    @JvmField var click_coins_center_icon = TrackEvent("click_coins_center_icon", "")
    @JvmField var click_setting_icon = TrackEvent("click_setting_icon", "")
    @JvmField var click_support_center_icon = TrackEvent("click_support_center_icon", "")

    /**
     * collectCoins passes the text collect_coins, matching the field collect_coins declared near
     * the top. That field is a separate TrackEvent with an empty name and a token, so the two
     * cannot be swapped for each other.
     */
    @JvmField var collectCoins = TrackEvent("collect_coins", "")
    @JvmField var selectCoinsAction = TrackEvent("select_coins_action", "")
    @JvmField var getMedal = TrackEvent("get_medal", "")
    @JvmField var getPhoneNumber = TrackEvent("get_phone_number", "")

    @JvmField var click_voicemail_icon = TrackEvent("click_voicemail_icon", "")
    @JvmField var click_call_forwarding_icon = TrackEvent("click_call_forwarding_icon", "")
    @JvmField var click_sms_icon = TrackEvent("click_sms_icon", "")
    @JvmField var click_dial_icon = TrackEvent("click_dial_icon", "")
    @JvmField var click_notification_icon = TrackEvent("click_notification_icon", "")
    @JvmField var click_numero_money_tab = TrackEvent("click_numero_money_tab", "")

    /**
     * The string passed here is select_phone_numbers_category, not the field name. A search for
     * that text will not find this field by its Kotlin name.
     */
    @JvmField var view_phone_numbers_type = TrackEvent("select_phone_numbers_category", "")
    /**
     * The field name says social, but the string passed is the more general click_numbers_type.
     */
    @JvmField var click_social_numbers_type = TrackEvent("click_numbers_type", "")
    /**
     * phone_number_category is the only entry in this group whose second string is non-empty, and
     * it repeats the first string exactly.
     */
    @JvmField var phone_number_category = TrackEvent("phone_number_category", "phone_number_category")
    @JvmField var view_phone_numbers_details = TrackEvent("view_phone_numbers_details", "")
    @JvmField var checkout_phone_number_purchase = TrackEvent("checkout_phone_number_purchase", "")
    @JvmField var buy_phone_number = TrackEvent("buy_phone_number", "")

    /**
     * The calling plan events follow the same view type, view details, checkout, buy sequence of
     * names as the phone number events above.
     */
    @JvmField var view_calling_plan_type = TrackEvent("view_calling_plan_type", "")
    @JvmField var view_calling_plan_details = TrackEvent("view_calling_plan_details", "")
    @JvmField var checkout_calling_plan_purchase = TrackEvent("checkout_calling_plan_purchase", "")
    @JvmField var buy_calling_plan = TrackEvent("buy_calling_plan", "")

    @JvmField var click_rate_app = TrackEvent("click_rate_app", "")
    var click_blocked_list = TrackEvent("click_blocked_list", "")
    /**
     * The field is click_follow_up, but the TrackEvent is built with the string click_follow_us.
     * Code refers to the field while the TrackEvent holds the other text.
     */
    @JvmField var click_follow_up = TrackEvent("click_follow_us", "")
    @JvmField var click_delete_account = TrackEvent("click_delete_account", "")
    @JvmField var click_refer_and_earn = TrackEvent("click_refer_and_earn", "")

    @JvmField var open_support_ticket = TrackEvent("open_support_ticket", "")
    @JvmField var MobileNumbersEventName = "mobile_numbers"
    @JvmField var TollFreeNumbersEventName = "toll_free_numbers"
    @JvmField var SocialMediaNumbersEventName = "social_media_numbers"
    @JvmField var UsaSpecialOffersEventName = "usa_special_offers"
    @JvmField var SpecialOffersEventName = "special_offers"
    /**
     * AllCountriesNumbersEventName is the last of the six category strings. The others name the
     * mobile, toll-free, social media, USA special offer and special offer number groups.
     */
    @JvmField var AllCountriesNumbersEventName = "all_countries_numbers"
}
