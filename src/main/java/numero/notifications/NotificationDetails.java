/*
 * Shows one notification passed in through intent extras and turns its action button into
 * navigation to another screen. onCreate reads the extras into fields, fills the title, the
 * message and an optional Picasso image, formats the date when the notification came from a push,
 * and decides whether the button shows. onClick later reads the stored action and messageId, logs
 * the tap, and walks one ordered if/else chain in which the first matching test picks the target
 * screen and extras. At the end of onCreate either a FirebaseTraceSender is built, when there is
 * no usable notification id, or a NotificationMarker is built and the id is removed from the
 * unread set kept by NumeroPrefsManager.
 */
package numero.notifications;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zensavan.coinscenter.CoinsCenterActivityNew;
import com.zensavan.coinscenter.navigation.Screens;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import numero.api.NotificationMarker;
import numero.base.BaseActivity;
import numero.local_esim.LocalESimCountriesActivity;
import numero.support.SupportActivity2;
import numero.user.profile.MyProfileActivity;
import numero.virtualmobile.MainActivity;
import numero.virtualmobile.marketing.OffersActivity;
import numero.virtualmobile.myproducts.MyProductsActivity;
import numero.velnovan.call_rate.RateActivity;
import numero.velnovan.forwardto.ForwardToActivity;
import numero.velnovan.lormetro.my.MyLormeTroActivity;
import numero.velnovan.mobile_data.BuyDataActivity;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;
import numero.velnovan.numbers.my_numbers.MyNumbersActivity;
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity;
import numero.velnovan.recharge.RechargeActivity;
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity;
import numero.velnovan.refer.ReferralAndEarnActivity;
import numero.velnovan.voicemail.VoiceMail;

import org.linphone.LinphoneActivity;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import spans.PaymentLinkRequest;

import tracking.FirebaseTraceSender;

import app.core3.ArabicTextUtils;

/**
 * The activity is its own click listener, but onCreate registers it only on actionButton, so
 * onClick handles just that button.
 */
public class NotificationDetails extends BaseActivity implements View.OnClickListener {

    public TopActionBarFragment topActionBar;
    public CardView imageContainer;
    public TextView titleView;
    public ImageView imageView;
    public TextView messageView;
    public TextView dateView;
    /**
     * source defaults to "" and is reset to "" when the "from" extra is missing, so the push check
     * in onCreate can call equals on it without a null test. notificationId comes from the
     * "notific_id" extra and chooses between the two trackers at the end of onCreate.
     */
    public String source = "", notificationId;
    /**
     * Starts as "" and is overwritten only when the intent has an "action" extra, which can store
     * null, so both onClick and the button visibility check test for null.
     */
    public String action = "";
    /**
     * Stays null unless the intent carries a "messageId" extra; onClick passes it to the click log
     * as it is.
     */
    public String messageId;
    public CardView buttonContainer;
    public Button actionButton;
    /**
     * Used as the button label for every action except the two purchase actions, which get fixed
     * string resources; an empty value hides the button for other actions.
     */
    public String buttonText = "";
    /**
     * Left null unless the push date branch assigns it; the date view then shows whatever value it
     * holds.
     */
    public String formattedDate;

    /**
     * Maps the action string to a screen through one if/else chain where the first true test wins.
     * Exact tests (equals, equalsIgnoreCase) and substring tests (contains) are mixed, so a
     * contains test catches every action holding that substring that no earlier branch took.
     * Reordering branches changes routing. For example, "eu_bundles" also contains "_bundle", and
     * it reaches the EU bundles screen only because that branch comes before the "_bundle"
     * catch-all. If no branch matches, nothing starts and this screen stays open.
     */
    @Override
    public void onClick(View view) {
        // The identity check keeps clicks from any other view this listener might be attached to
        // from doing anything.
        if (view == actionButton) {
            if (action != null) {
                Intent intent = new Intent();
                // The tap is logged before any branch is tested, so it is recorded even when the
                // action matches no branch.
                EventLogHelper.getInstance().eventNotificationButtonClicked(messageId);
                // equalsIgnoreCase here accepts any letter case, unlike the plain equals and
                // contains tests further down, which are case sensitive.
                if (action.equalsIgnoreCase("data_package_purchase")) {
                    intent = new Intent(this, MyCalveTroActivity.class);
                    // CLEAR_TOP reuses an instance of the target already in the back stack, and
                    // the fade bundle sets the transition. finish() sits after startActivity
                    // inside the try, so this screen closes only if the start did not throw.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                    Bundle bndlanimation = options.toBundle();
                    try {
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("full_esim_purchase")) {
                    intent = new Intent(this, MyLormeTroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                    Bundle bndlanimation = options.toBundle();
                    try {
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("buy_numbers")) {
                    intent = new Intent(this, PhoneNumbersActivity.class);
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("social_media_numbers")) {
                    // The static helper starts the screen itself, and this screen then closes with
                    // no animation bundle.
                    GalteNiaForSocialMediaActivity.launch(this);
                    finish();
                } else if (action.equals("my_credit")) {
                    intent = new Intent(this, MyCallingCreditsActivity.class);
                    intent.putExtra("from", "CallingCredits");
                    startActivity(intent);
                } else if (action.equals("my_data")) {
                    intent = new Intent(this, MyCalveTroActivity.class);
                    // NEW_TASK together with CLEAR_TASK starts the target in a cleared task
                    // instead of on top of this one; several later branches use the same pair.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(intent);
                } else if (action.equals("more_numbers")) {
                    startActivity(new Intent(this, PhoneNumbersActivity.class));
                } else if (action.contains("toll_free_numbers") || action.contains("toll_free")) {
                    SimCountryAreasActivity.startTollFreeActivity(this);
                } else if (action.contains("mobile")) {
                    // An action such as "mobile_de" passes the whole action to the intent builder
                    // with the flag true and keeps this screen. A bare "mobile" uses a null
                    // argument and closes this screen. Any other action that contains "mobile" but
                    // fails both inner tests starts nothing.
                    if (action.contains("mobile_")) {
                        startActivity(SimCountryAreasActivity.buildMobileNumbersIntent(this, action, true));
                    } else if (action.equalsIgnoreCase("mobile_numbers") || action.equalsIgnoreCase("mobile")) {
                        startActivity(SimCountryAreasActivity.buildMobileNumbersIntent(this, null, false));
                        finish();
                    }
                } else if (action.equalsIgnoreCase("toll_free_numbers")) {
                    SimCountryAreasActivity.startTollFreeActivity(this);
                    finish();
                } else if (action.equalsIgnoreCase("data_popular")) {
                    // Opens the data purchase screen on its "popular" inner tab. The screen and
                    // inner_screen extras pair is the same one the local and regional branches
                    // use.
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "popular");
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.contains("call_forwarding")) {
                    // Any action containing "call_forwarding" opens the forwarding screen and
                    // keeps this one open.
                    startActivity(new Intent(this, ForwardToActivity.class));
                } else if (action.equals("notifications")) {
                    startActivity(new Intent(this, NotificationCenter.class));
                } else if (action.contains("local_esim")) {
                    startActivity(new Intent(this, LocalESimCountriesActivity.class));
                } else if (action.equalsIgnoreCase("data_local") || action.equalsIgnoreCase("buy_data") || action.equalsIgnoreCase("local_data")) {
                    // Three synonyms lead to the same local data tab. "local_data" has to match
                    // here, before the "data_" branch below, which would otherwise strip it to a
                    // country link.
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "local");
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.contains("my_full_esims")) {
                    intent = new Intent(this, MyLormeTroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (action.contains("full_esims")) {
                    // Opens the LormeTro countries list in a cleared task.
                    intent = new Intent(this, numero.velnovan.lormetro.countries.LormeTroCountriesActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (action.equals("usa_areas")) {
                    SimCountryAreasActivity.startUsaOffersActivity(this);
                } else if (action.contains("home_page")) {
                    // Opens the main screen with no extra, so it shows its default content.
                    startActivity(new Intent(this, MainActivity.class));

                } else if (action.contains("countries_list") || action.equals("phone_numbers")) {
                    // Opens the main screen and asks it through the "ACTION" extra to show phone
                    // numbers. The world cup branch below uses the same extra with a different
                    // value.
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("ACTION", "OPEN_PHONE_NUMBERS");
                    startActivity(mainIntent);

                } else if (action.contains("fifa_world_cup")) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("ACTION", "OPEN_WORLD_CUP");
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mainIntent);
                } else if (action.equals("usa_offers")) {
                    startActivity(SimCountryAreasActivity.buildUsaOffersIntent(this, "usa_offers", true));
                } else if (action.contains("global_data")) {
                    // The "global_data" deep link travels with the regional inner tab in a cleared
                    // task.
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "global_data");
                    startActivity(intent);
                } else if (action.contains("unlimited_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("deepLink", "unlimited_data");
                    startActivity(intent);
                } else if (action.contains("unlimited_turkey")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    // These branches put "local" in the screen extra itself and pass a short code
                    // as the deep link. They set no inner_screen.
                    intent.putExtra("screen", "local");
                    intent.putExtra("deepLink", "tr");
                    startActivity(intent);
                } else if (action.contains("unlimited_egypt")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "local");
                    intent.putExtra("deepLink", "eg");
                    startActivity(intent);
                } else if (action.contains("unlimitied_europe")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "regional");
                    intent.putExtra("deepLink", "unlimited_europe");
                    startActivity(intent);
                } else if (action.contains("data_") && !action.equalsIgnoreCase("data_regional")) {
                    // The part after "data_" is the country deep link
                    String countryDeepLink = action.replace("data_", "");

                    // replace removes every "data_" in the string, not just a prefix. "data_fr"
                    // becomes "fr", while a bare "data_" becomes empty and only writes a log line.
                    // Earlier exact branches, such as "data_popular" and "data_local", have
                    // already taken their actions before this test runs.
                    if (!countryDeepLink.isEmpty()) {
                        intent = new Intent(this, BuyDataActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("screen", "local");
                        intent.putExtra("deepLink", countryDeepLink);
                        startActivity(intent);
                    } else {
                        Log.d("not found", "No match found!");
                    }

                } else if (action.equalsIgnoreCase("data_regional")) {
                    // "data_regional" is excluded from the "data_" branch above so that it lands
                    // here on the regional tab with CLEAR_TOP, the fade and finish.
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");

                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("coin_main") || action.equalsIgnoreCase("coins_center")) {
                    // With no navigation_destination extra the coins center opens on its default
                    // screen. The challenge wall branch below does the same.
                    intent = new Intent(this, CoinsCenterActivityNew.class);

                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("coin_daily_check_in")) {
                    intent = new Intent(this, CoinsCenterActivityNew.class);
                    // The destination travels as the enum constant's name string, not as the enum
                    // value.
                    intent.putExtra("navigation_destination", Screens.CheckIn.name());
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("coin_wheel")) {
                    intent = new Intent(this, CoinsCenterActivityNew.class);
                    intent.putExtra("navigation_destination", Screens.SpinWheel.name());


                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("coin_challenge_wall")) {
                    intent = new Intent(this, CoinsCenterActivityNew.class);


                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equalsIgnoreCase("recharge") || action.equalsIgnoreCase("recharge_and_rates")) {
                    // Only these two exact values get the animated start with finish. Other
                    // actions that contain "recharge" fall through to the plain start further
                    // down.
                    intent = new Intent(this, RechargeActivity.class);
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sms")) {
                    // Opens the call screen in a cleared task and passes "go_to_chat" as its
                    // action extra.
                    intent = new Intent(this, LinphoneActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("action", "go_to_chat");
                    startActivity(intent);
                } else if (action.contains("dial")) {
                    // Any action containing "dial" opens the call screen with no extras.
                    startActivity(new Intent(this, LinphoneActivity.class));
                } else if (action.contains("recharge") || action.contains("world_credit")) {
                    // Catches actions like "recharge_promo" or anything containing "world_credit"
                    // and keeps this screen.
                    startActivity(new Intent(this, RechargeActivity.class));
                } else if (action.contains("local_plans")) {
                    // The "buy_plans" screen extra makes the recharge screen open on its plans
                    // section.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("screen", "buy_plans");
                    startActivity(intent);
                } else if (action.equalsIgnoreCase("calls_sms_rates")) {
                    // Rates screen with CLEAR_TOP, fade and finish, the same pattern as the
                    // purchase branches.
                    intent = new Intent(this, RateActivity.class);
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                        Bundle bndlanimation = options.toBundle();
                        startActivity(intent, bndlanimation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("usa_num_calls")) {
                    // Same builder as "usa_offers" but with a different key, so the areas screen
                    // receives "usa_num_calls".
                    startActivity(SimCountryAreasActivity.buildUsaOffersIntent(this, "usa_num_calls", true));
                } else if (action.contains("europe_data")) {
                    // Opens the regional tab with no deep link extra. The same holds for the asia,
                    // world and regional branches below.
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    startActivity(intent);
                } else if (action.equals("all_offers") || (action.contains("offers") && !action.contains("coins_offers") && !action.contains("special_offers"))) {
                    // The two exclusions let "coins_offers" and "special_offers" pass this test
                    // and reach their own branches further down. "usa_offers" was taken by its
                    // exact test above.
                    startActivity(new Intent(this, OffersActivity.class));
                } else if (action.contains("asia_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    startActivity(intent);
                } else if (action.contains("world_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    startActivity(intent);
                } else if (action.contains("regional_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    startActivity(intent);
                } else if (action.contains("north_america_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    // Unlike the earlier regional branches, this one also sends a deep link naming
                    // the region and starts in a cleared task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "north_america_data");
                    startActivity(intent);
                } else if (action.contains("asia_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "asia_data");
                    startActivity(intent);
                } else if (action.contains("europe_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "europe_data");
                    startActivity(intent);
                } else if (action.contains("latin_america_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "latin_america_data");
                    startActivity(intent);
                } else if (action.contains("middle_east_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "middle_east_data");
                    startActivity(intent);
                } else if (action.contains("Oceania_data")) {
                    intent = new Intent(this, BuyDataActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "BuyData");
                    intent.putExtra("inner_screen", "regional");
                    intent.putExtra("deepLink", "Oceania_data");
                    startActivity(intent);
                } else if (action.contains("special_offers")) {
                    // Any action containing "special_offers" uses the same helper as "usa_areas".
                    SimCountryAreasActivity.startUsaOffersActivity(this);
                } else if (action.contains("sm_num_calls")) {
                    // Opens the social media numbers screen through an intent its helper builds
                    // for the second tab.
                    startActivity(GalteNiaForSocialMediaActivity.createSecondTabIntent(this));
                } else if (action.contains("social_media")) {
                    // Exact "social_media_numbers" was handled earlier with finish. Other actions
                    // containing "social_media" launch the same screen here and keep this one
                    // open.
                    GalteNiaForSocialMediaActivity.launch(this);
                } else if (action.contains("country_list") || action.contains("all_numbers")) {
                    // Any action containing "country_list" or "all_numbers" opens the numbers list
                    // and keeps this screen.
                    startActivity(new Intent(this, PhoneNumbersActivity.class));
                } else if (action.equalsIgnoreCase("calling_plans")) {
                    startActivity(new Intent(this, RechargeActivity.class));

                } else if (action.equalsIgnoreCase("eu_calling") || action.equalsIgnoreCase("eu_bundles")) {
                    // Both spellings open the recharge screen on "EU_Bundles". This sits above the
                    // "_bundle" catch-all, which "eu_bundles" would otherwise hit.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.putExtra("screen", "EU_Bundles");
                    startActivity(intent);
                } else if (action.equals("calls_bundles")) {
                    // An exact match placed before the catch-all, because "calls_bundles" also
                    // contains "_bundle". It opens the offers screen without a sub_bundle.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    startActivity(intent);
                } else if (action.contains("talk_bundle")) {
                    // Each named bundle branch sends a fixed sub_bundle name. So
                    // "latin_america_bundle" reaches the "america_bundle" branch below and sends
                    // "america_bundle", not its own name.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "talk_bundle");
                    startActivity(intent);
                } else if (action.contains("salam_bundle")) {
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "salam_bundle");
                    startActivity(intent);
                } else if (action.contains("africa_bundle")) {
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "africa_bundle");
                    startActivity(intent);
                } else if (action.contains("asia_bundle")) {
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "asia_bundle");
                    startActivity(intent);
                } else if (action.contains("america_bundle")) {
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "america_bundle");
                    startActivity(intent);
                } else if (action.contains("ramadan_bundle")) {
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", "ramadan_bundle");
                    startActivity(intent);
                } else if (action.contains("_bundle")) {
                    // The catch-all for any other bundle sends the whole action as sub_bundle, so
                    // "europe_bundle" is passed on unchanged.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "offers");
                    intent.putExtra("sub_bundle", action);
                    startActivity(intent);
                } else if (action.equals("local_plans") || action.equals("local_calls")) {
                    // An action of "local_calls" reaches this branch and opens the plans section
                    // in a cleared task.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "buy_plans");
                    startActivity(intent);
                } else if (action.equals("nmoney")) {
                    // Opens the recharge screen on its "TopUP" section in a cleared task.
                    intent = new Intent(this, RechargeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("screen", "TopUP");
                    startActivity(intent);
                } else if (action.contains("my_products")) {
                    // Any action containing "my_products" opens the products screen and keeps this
                    // one open.
                    startActivity(new Intent(this, MyProductsActivity.class));
                } else if (action.equals("my_active_eSIMs") || action.equals("my_numbers")) {
                    // Both actions open the numbers list with the fade bundle but leave this
                    // screen open.
                    startActivity(new Intent(this, MyNumbersActivity.class),
                            ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
                } else if (action.equals("referral")) {
                    // These exact, case sensitive matches open the referral and profile screens
                    // with no extras.
                    startActivity(new Intent(this, ReferralAndEarnActivity.class));
                } else if (action.equals("settings")) {
                    startActivity(new Intent(this, MyProfileActivity.class));
                } else if (action.equalsIgnoreCase("support_center") || action.equalsIgnoreCase("support")) {
                    // Either support spelling, in any case, opens the support screen.
                    startActivity(new Intent(this, SupportActivity2.class));
                } else if (action.contains("coins_offers")) {
                    // Reached only because the offers branch above excludes "coins_offers". It
                    // opens the coins center on its Offers destination.
                    Intent offersIntent = new Intent(this, CoinsCenterActivityNew.class);
                    offersIntent.putExtra("navigation_destination", Screens.Offers.name());
                    startActivity(offersIntent);
                } else if (action.contains("voicemail")) {
                    // Any action containing "voicemail" opens the voicemail screen.
                    startActivity(new Intent(this, VoiceMail.class));
                } else if (action.equals("call_credit_offer")) {
                    // The last branch opens the recharge screen on "offers" with the fade and
                    // closes this screen. It adds no flags, so no existing instance is reused.
                    intent = new Intent(this, RechargeActivity.class);
                    ActivityOptions animation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
                    Bundle bundle = animation.toBundle();
                    intent.putExtra("screen", "offers");

                    startActivity(intent, bundle);
                    finish();
                }
            }
        }
    }

    /**
     * Builds the whole screen once from the launching intent. Views must be bound before the
     * extras are rendered into them, and the button decision depends on action and buttonText
     * being read first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the fragment lookup and every findViewById below, or they
        // find nothing.
        setContentView(R.layout.notification_details_layout);

        // The top bar is a fragment declared in the layout, so it is looked up by id rather than
        // added here.
        topActionBar = (TopActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment);

        if (topActionBar != null) {
            topActionBar.setTitle(R.string.notifications);

        }
        imageContainer = findViewById(R.id.image_container);
        titleView = findViewById(R.id.textView4);
        imageView = findViewById(R.id.image);
        messageView = findViewById(R.id.textView5);

        dateView = findViewById(R.id.textView7);
        buttonContainer = findViewById(R.id.btn_contaner);
        actionButton = findViewById(R.id.btn);
        // Registering this activity ties the button to onClick, which reads the action field set
        // further down in this method.
        actionButton.setOnClickListener(this);

        topActionBar.setOnBackClickListener(this::onBackPressed);
        Intent intent = getIntent();
        // Read before anything else uses it; a missing extra leaves it null, which sends the flow
        // to the trace branch at the end.
        notificationId = intent.getStringExtra("notific_id");
        source = intent.getStringExtra("from");

        // Without the extra, messageId stays null and onClick logs the click with null.
        if (intent.hasExtra("messageId")) {
            try {
                messageId = intent.getStringExtra("messageId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ArabicTextUtils.logNotificationRead(getIntent());
        // Normalised so later equals calls on source cannot fail on null.
        if (source == null) {
            source = "";
        }
        // Each extra may be absent and come back null; title and date are used as they are, and
        // message is guarded by the try below.
        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String date = intent.getStringExtra("date");
        // If the extra is present but holds null, action becomes null, which the later checks
        // handle.
        if (intent.hasExtra("action")) {
            action = intent.getStringExtra("action");
            String categoryId = intent.getStringExtra("category_id");
            String countryId = intent.getStringExtra("country_id");
        }
        String image = intent.getStringExtra("image");
        // A null or empty "image" extra falls back to "offer_image". That value may also be
        // missing, which the visibility check below handles.
        if (image == null || image.isEmpty()) {
            image = intent.getStringExtra("offer_image");
        }
        if (intent.getExtras() != null) {

            // Only overwrites the "" default when the extra exists. A stored null makes buttonText
            // null, which the label check guards against.
            if (intent.hasExtra("button_text")) {
                buttonText = intent.getExtras().getString("button_text");
            }

        }
        titleView.setText(title);

        try {
            // Wraps the message so that phone-number spans can be attached. If building the spans
            // throws, the catch below shows the plain message instead.
            SpannableString spannableString = new SpannableString(message);

            // Create a regular expression pattern to match phone numbers
            Pattern phonePattern = Pattern.compile("\\+?[0-9]{10,15}");
            // The pattern matches an optional plus sign followed by 10 to 15 digits.
            // "+441234567890" (plus and 12 digits) matches, a 9-digit run does not, and a 20-digit
            // run yields one 15-digit match with the remaining 5 digits left unmatched.
            Matcher matcher = phonePattern.matcher(message);

            // find walks the matches left to right without overlap. Each match gets its own span
            // over exactly its start and end offsets, and the exclusive flags keep text typed at
            // either edge out of the span.
            while (matcher.find()) {
                final String phoneNumber = matcher.group();
                // Create a custom ClickableSpan for the phone number
                PaymentLinkRequest clickableSpan = new PaymentLinkRequest(phoneNumber,1);

                // Apply the span to the SpannableString
                spannableString.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Set the SpannableString on the TextView
            messageView.setText(spannableString);

            // Enable clickable support
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // Logs the failure and shows the unlinked text, so the message still appears when span
            // building fails.
            Log.d("makePhoneNumberClickable", "makePhoneNumberClickable: "+e.getMessage());
            messageView.setText(message);
        }


        // The literal string "null" is treated like a missing URL, and both the image and its card
        // are hidden so no empty frame remains.
        if (image == null || image.isEmpty() || image.equalsIgnoreCase("null")) {
            imageView.setVisibility(View.GONE);
            imageContainer.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageContainer.setVisibility(View.VISIBLE);
            // fit() scales the download to the ImageView's measured size. Both views are shown
            // first so the image has somewhere to appear.
            Picasso.get().load(image).fit().into(imageView);
        }
        // Only push notifications have their date converted. Every other source shows the date
        // extra as raw text.
        if (source.equals("push")) {
            try {
                // A missing or non-numeric date leaves the timestamp at 0, so the epoch instant is
                // formatted instead of an exception ending the branch.
                long timestamp = 0;
                if (date != null) {
                    try {
                        timestamp = Long.parseLong(date);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // The extra holds seconds, so a value of 90 becomes 90000 ms here.
                Date dateObj = new Date(timestamp * 1000L); // Convert seconds to milliseconds
                // The first format is used only to compare calendar days. Both the notification
                // and the current time are formatted the same way in the default time zone and
                // then compared as strings.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                formattedDate = sdf.format(dateObj);
                Calendar calendar = Calendar.getInstance();
                String currentDate = sdf.format(calendar.getTime());

                if (formattedDate.equals(currentDate)) {
                    // Same day: show only the time
                    sdf = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    // Produces a 12-hour time with an English AM/PM marker, for example "09:05
                    // PM".
                    formattedDate = sdf.format(dateObj);
                } else {
                    // Other day: show day and month in English
                    sdf = new SimpleDateFormat("E dd MMMM", Locale.ENGLISH);
                    // This second assignment replaces the one above, so other days show a
                    // two-digit day and a three-letter English month joined by a dash.
                    sdf = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
                    formattedDate = sdf.format(dateObj);
                }
            } catch (Exception e) {

            }
            // If anything in the try threw after formattedDate was set, or before it was set, this
            // shows that partial value or null.
            dateView.setText(formattedDate);

        } else {
            dateView.setText(date);
        }
        // The container starts hidden and is shown only when the checks below find an action worth
        // a button.
        buttonContainer.setVisibility(View.GONE);
        // An action that is null, empty or the text "null" never gets a button.
        if (action != null && !action.isEmpty() && !action.equalsIgnoreCase("null")) {
            buttonContainer.setVisibility(View.VISIBLE);
            // The two purchase actions always get fixed resource labels, even when no button_text
            // extra was sent.
            if (action.equalsIgnoreCase("full_esim_purchase")) {
                actionButton.setText(R.string.my_full_esim);
            } else if (action.equalsIgnoreCase("data_package_purchase")) {
                actionButton.setText(R.string.my_data);
            } else {
                // Every other action needs a non-empty button_text. Otherwise the button hides
                // again despite having an action.
                if (buttonText != null && !buttonText.isEmpty()) {
                    actionButton.setText(buttonText);
                    buttonContainer.setVisibility(View.VISIBLE);

                } else {
                    buttonContainer.setVisibility(View.GONE);
                }
            }

        } else {
            buttonContainer.setVisibility(View.GONE);
        }
        // A null, empty or "0" id counts as having no id, and only the notification content is
        // sent to the trace sender. The new objects in both branches are not kept, so all their
        // work happens in their constructors.
        if (notificationId == null || notificationId.isEmpty() || notificationId.equals("0")) {
            new FirebaseTraceSender(this, title, message, image, buttonText, action);
        } else {
            // With a real id the marker is built with it, and the same id is removed from the
            // unread set held by the preferences manager.
            new NotificationMarker(this, notificationId);
            NumeroPrefsManager.getInstance().removeFromUnReadNotification(notificationId);
        }
    }


}
