/*
 * Holds the fixed catalogue of tracking events, one shared TrackEvent per action, each built from
 * an event name string and a second short string. All instances are created once, in declaration
 * order, when the class is first initialised. The fields are public and not final, so assigning
 * one replaces it for every later reader across the program. For most entries the field name and
 * the first string match exactly, which lets a maintainer search for an event by either. The
 * exceptions are marked below.
 */
package numero.util.tracking.events;

/**
 * Contains only static fields and no methods, so an instance carries no state of its own.
 */
public class TrackEventsConstants {
    /**
     * Coin-earning and invitation events. Here and in nearly every entry below, the second string
     * is a six-character lowercase code that the shown code gives no rule for. It cannot be
     * derived from the name and must be kept exactly as written.
     */
    public static TrackEvent coins_invite_friends= new TrackEvent ("coins_invite_friends", "tvkmuh");
    public static TrackEvent coins_facebook_share= new TrackEvent ("coins_facebook_share", "8mvc5l");
    public static TrackEvent coins_invite_friends_main= new TrackEvent ("coins_invite_friends_main", "xjjw1x");
    /**
     * Sending and receiving are tracked as separate events, make_call versus receive_call and
     * send_sms versus receive_sms, rather than as one event with a direction.
     */
    public static TrackEvent make_call= new TrackEvent ("make_call", "70b8mh");
    public static TrackEvent receive_call= new TrackEvent ("receive_call", "l3dg46");
    public static TrackEvent send_sms= new TrackEvent ("send_sms", "f5ujkk");
    public static TrackEvent receive_sms= new TrackEvent ("receive_sms", "80xjlf");
    public static TrackEvent complete_registration= new TrackEvent ("complete_registration", "x7p71b");
    public static TrackEvent activate_trial= new TrackEvent ("activate_trial", "tkzuzz");
    public static TrackEvent buy_trial_number= new TrackEvent ("buy_trial_number", "hx9p2v");
    public static TrackEvent number_subscription= new TrackEvent ("number_subscription", "p4n2i7");
    public static TrackEvent collect_coins= new TrackEvent ("collect_coins", "qkkshe");
    public static TrackEvent redeem_coins_for_number= new TrackEvent ("redeem_coins_for_number", "4505de");
    public static TrackEvent buy_number_with_coins= new TrackEvent ("buy_number_with_coins", "4bnidl");
    public static TrackEvent local_number_subscription_cancel= new TrackEvent ("local_number_subscription_cancel", "3t9qkf");
    /**
     * buy_coins is the general purchase event. The 100 and 500 packs carry their size in the name,
     * so any new pack size needs its own field and string pair.
     */
    public static TrackEvent buy_coins= new TrackEvent ("buy_coins", "anh8az");
    public static TrackEvent buy_100_coins= new TrackEvent ("buy_100_coins", "3asirk");
    public static TrackEvent buy_500_coins= new TrackEvent ("buy_500_coins", "k89mnl");
    public static TrackEvent buy_esim_data= new TrackEvent ("buy_esim_data", "7inbuw");
    /**
     * Each recharge amount has its own entry (1, 5, 10, 20, 50), with recharge_credit as a
     * separate general event. A new amount means adding a new field, not passing a parameter.
     */
    public static TrackEvent recharge_1= new TrackEvent ("recharge_1", "8aba5n");
    public static TrackEvent recharge_5= new TrackEvent ("recharge_5", "nz0s56");
    public static TrackEvent recharge_10= new TrackEvent ("recharge_10", "geey5n");
    public static TrackEvent recharge_20= new TrackEvent ("recharge_20", "sh2qw9");
    public static TrackEvent recharge_50= new TrackEvent ("recharge_50", "fecvb6");
    public static TrackEvent recharge_credit= new TrackEvent ("recharge_credit", "d2orpo");
    /**
     * The upgrade_to_ entries stand apart from the direct_ subscription entries further down, so
     * the same plan length is recorded under a different event depending on the route that led to
     * it.
     */
    public static TrackEvent upgrade_to_annual= new TrackEvent ("upgrade_to_annual", "yat07n");
    public static TrackEvent upgrade_to_quarterly_subscription= new TrackEvent ("upgrade_to_quarterly_subscription", "xsw9m8");
    public static TrackEvent upgrade_to_biannually_subscription= new TrackEvent ("upgrade_to_biannually_subscription", "p723lt");
    public static TrackEvent call_with_private_number= new TrackEvent ("call_with_private_number", "yeeqtz");
    public static TrackEvent set_call_forwarding= new TrackEvent ("set_call_forwarding", "nvx56m");
    public static TrackEvent set_voicemail= new TrackEvent ("set_voicemail", "r8huwn");
    public static TrackEvent enable_voicemail_forward= new TrackEvent ("enable_voicemail_forward", "t9cf5x");
    public static TrackEvent disable_voicemail_forward= new TrackEvent ("disable_voicemail_forward", "cbi02f");
    public static TrackEvent activate_numero_space= new TrackEvent ("activate_numero_space", "1ib9v9");
    /**
     * Click events from here onward are named by the screen element or place tapped, not by the
     * outcome of the tap.
     */
    public static TrackEvent click_buy_number_in_dial_page= new TrackEvent ("click_buy_number_in_dial_page", "ltv7u7");
    public static TrackEvent click_buy_data_in_dial_page= new TrackEvent ("click_buy_data_in_dial_page", "hhakpk");
    public static TrackEvent click_special_offers_category= new TrackEvent ("click_special_offers_category", "sn7usx");
    public static TrackEvent click_social_media_numbers_category= new TrackEvent ("click_social_media_numbers_category", "ewcry6");
    public static TrackEvent click_mobile_numbers_category= new TrackEvent ("click_mobile_numbers_category", "v0a9oh");
    public static TrackEvent click_toll_free_numbers_category= new TrackEvent ("click_toll_free_numbers_category", "41729b");
    public static TrackEvent click_local_data_tab= new TrackEvent ("click_local_data_tab", "d49h3a");
    public static TrackEvent click_regional_data_tab= new TrackEvent ("click_regional_data_tab", "lh4faf");
    public static TrackEvent click_popular_data_tab= new TrackEvent ("click_popular_data_tab", "tarkn0");
    public static TrackEvent click_credit_icon= new TrackEvent ("click_credit_icon", "t73m5b");
    public static TrackEvent click_recharge_and_rates= new TrackEvent ("click_recharge_and_rates", "hrgpsf");
    public static TrackEvent click_call_forwarding= new TrackEvent ("click_call_forwarding", "qz90ok");
    /**
     * One generic coins-center click event and two place-specific ones, for the menu and the dial
     * screen, keep the entry point distinguishable.
     */
    public static TrackEvent click_coins_center= new TrackEvent ("click_coins_center", "vzv6nv");
    public static TrackEvent click_coins_center_in_menu= new TrackEvent ("click_coins_center_in_menu", "elar4m");
    public static TrackEvent click_coins_center_in_dial= new TrackEvent ("click_coins_center_in_dial", "g6n8bb");
    public static TrackEvent click_buy_number_and_data= new TrackEvent ("click_buy_number_and_data", "za96s8");
    public static TrackEvent click_my_number_and_data= new TrackEvent ("click_my_number_and_data", "fr4n55");
    public static TrackEvent coins_spin_wheel= new TrackEvent ("coins_spin_wheel", "j3syw5");
    public static TrackEvent click_challenge_wall_action= new TrackEvent ("click_challenge_wall_action", "xie8ib");
    public static TrackEvent click_check_esim_validity= new TrackEvent ("click_check_esim_validity", "6atrym");
    public static TrackEvent click_notify_me= new TrackEvent ("click_notify_me", "kfvnkr");
    public static TrackEvent direct_annual_subscription= new TrackEvent ("direct_annual_subscription", "amyzda");
    public static TrackEvent direct_quarterly_subscription= new TrackEvent ("direct_quarterly_subscription", "gzadn1");
    public static TrackEvent direct_biannually_subscription= new TrackEvent ("direct_biannually_subscription", "4va2ux");
    /**
     * The first string mixes upper and lower case, and Java string comparison is case-sensitive.
     * Any lookup by name must use this exact spelling.
     */
    public static TrackEvent click_request_eSIM= new TrackEvent ("click_request_eSIM", "qnvyl2");
    public static TrackEvent click_connect= new TrackEvent ("click_connect", "j2sggs");
    public static TrackEvent click_support_center= new TrackEvent ("click_support_center", "olfabe");
    public static TrackEvent click_dial= new TrackEvent ("click_dial", "nwdsz3");
    public static TrackEvent click_open_trouble_ticket= new TrackEvent ("click_open_trouble_ticket", "jrgjty");
    public static TrackEvent buy_social_media_number= new TrackEvent ("buy_social_media_number", "8s9ggq");
    public static TrackEvent buy_toll_free_number= new TrackEvent ("buy_toll_free_number", "pnxt6u");
    public static TrackEvent buy_mobile_number= new TrackEvent ("buy_mobile_number", "bkoo42");
    public static TrackEvent buy_special_offer_number= new TrackEvent ("buy_special_offer_number", "wnekun");
    public static TrackEvent coins_daily_checkin= new TrackEvent ("coins_daily_checkin", "mpxmda");
    public static TrackEvent coins_watch_video= new TrackEvent ("coins_watch_video", "7fig0y");
    /**
     * The click events from here through click_other each record one chosen support topic.
     * click_other is the catch-all for topics not listed.
     */
    public static TrackEvent click_cant_buy_esim= new TrackEvent ("click_cant_buy_esim", "z14phw");
    public static TrackEvent click_esim_not_renewed_automatically= new TrackEvent ("click_esim_not_renewed_automatically", "k7y2bk");
    public static TrackEvent click_no_credit_added= new TrackEvent ("click_no_credit_added", "3ztu5g");
    public static TrackEvent click_people_cant_see_my_number= new TrackEvent ("click_people_cant_see_my_number", "19h60g");
    public static TrackEvent click_not_receiving_calls= new TrackEvent ("click_not_receiving_calls", "d3vppy");
    public static TrackEvent click_not_able_to_recharge= new TrackEvent ("click_not_able_to_recharge", "2rzygz");
    public static TrackEvent click_cant_hear_anything= new TrackEvent ("click_cant_hear_anything", "ydhkea");
    public static TrackEvent click_dialing_but_not_ringing= new TrackEvent ("click_dialing_but_not_ringing", "4i5ce7");
    public static TrackEvent click_bad_voice_quality= new TrackEvent ("click_bad_voice_quality", "hgcadr");
    public static TrackEvent click_app_stopped_working= new TrackEvent ("click_app_stopped_working", "3x2gpm");
    public static TrackEvent click_app_not_easy_to_use= new TrackEvent ("click_app_not_easy_to_use", "kg2h4g");
    public static TrackEvent click_other= new TrackEvent ("click_other", "j4kztb");

    /**
     * Verification gets one event per provider, so the path actually used can be told apart.
     */
    public static TrackEvent verify_using_firebase= new TrackEvent ("verify_using_firebase", "niy9tr");
    public static TrackEvent verify_using_amazon= new TrackEvent ("verify_using_amazon", "chdttj");
    public static TrackEvent coins_transfer_coins= new TrackEvent ("coins_transfer_coins", "r2oz79");
    public static TrackEvent coins_gift_number= new TrackEvent ("coins_gift_number", "gr605s");
    public static TrackEvent coins_accepted_terms= new TrackEvent ("coins_accepted_terms", "1a8p13");
    public static TrackEvent click_coins_center_terms= new TrackEvent ("click_coins_center_terms", "v71yox");
    public static TrackEvent click_wallet_in_coins= new TrackEvent ("click_wallet_in_coins", "dcau2m");
    /**
     * Collection milestones at 20, 50, 100, 200 and 400 coins each have a separate event. A new
     * milestone needs a new entry in this sequence.
     */
    public static TrackEvent coins_collected_20= new TrackEvent ("coins_collected_20", "4hi5wj");
    public static TrackEvent coins_collected_50= new TrackEvent ("coins_collected_50", "2saeb2");
    public static TrackEvent coins_collected_100= new TrackEvent ("coins_collected_100", "pgijpf");
    public static TrackEvent coins_collected_200= new TrackEvent ("coins_collected_200", "6781rw");
    public static TrackEvent coins_collected_400= new TrackEvent ("coins_collected_400", "vqmtfc");
    /**
     * Both the field name and the first string begin with a capital C, unlike the neighbouring
     * entries. The string therefore differs from an all-lowercase spelling.
     */
    public static TrackEvent Coins_wheel_win_number= new TrackEvent ("Coins_wheel_win_number", "rskiif");
    public static TrackEvent coins_from_friends= new TrackEvent ("coins_from_friends", "fn6kxn");
    public static TrackEvent coins_accepted_invitation= new TrackEvent ("coins_accepted_invitation", "a6266j");

    /**
     * From here the field names are camelCase while the first strings keep underscores, for
     * example vpnEnabled against vpn_enabled. Searching by one spelling will not find the other.
     */
    public static TrackEvent vpnEnabled= new TrackEvent ("vpn_enabled", "bildwp");

    public static TrackEvent bundlesLanding= new TrackEvent ("bundles_landing", "bhzjfl");

    /**
     * The first string is just bundles, not travel_bundles, so it differs from the field name by
     * more than casing.
     */
    public static TrackEvent travelBundles= new TrackEvent ("bundles", "wfnde7");

    public static TrackEvent buyTravelBundles= new TrackEvent ("buy_travel_bundles", "8dp71l");

    /**
     * The field name shares nothing with its first string, call_credit_offer. Use the string when
     * matching recorded events to this field.
     */
    public static TrackEvent velvoVioOffer= new TrackEvent ("call_credit_offer", "mat2ge");

    /**
     * In these last two entries both strings are identical and longer than six characters, unlike
     * every entry above, so they break the short-code pattern.
     */
    public static TrackEvent social_media_screen= new TrackEvent ("social_media_screen", "social_media_screen");
    public static TrackEvent phone_number_category= new TrackEvent ("phone_number_category", "phone_number_category");
}
