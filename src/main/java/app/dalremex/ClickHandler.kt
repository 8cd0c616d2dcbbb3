/*
 * Turns a click into one of a fixed set of screen actions, chosen by the integer type set at
 * construction. Each action casts target to the class it needs, so a mismatched pairing is only
 * caught at click time, as a ClassCastException thrown from onClick rather than from the
 * constructor. Most actions build an Intent and start an activity from the target, some then
 * finishing the current screen. The two marketing handlers walk an ordered if/else chain over a
 * string read from their activity, and the first match wins. The rest toggle views, clear text,
 * show a dialog or sheet, or hand a support reply to TicketSender.
 */
package app.dalremex

import android.app.ActivityOptions
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.navigation.Screens
import com.zensavan.common.utils.tracking.EventLogHelper

import numero.notifications.NotificationCenter
import numero.support.SupportActivity2
import numero.support.TicketDetailsActivity
import numero.user.profile.MyProfileActivity
import numero.virtualmobile.MainActivity
import numero.virtualmobile.marketing.OffersActivity
import numero.virtualmobile.myproducts.MyProductsActivity
import numero.velnovan.ForceUpdate
import numero.velnovan.Maintenance
import numero.velnovan.MaketingOfferMsg
import numero.velnovan.MarketingMsg
import numero.velnovan.call_rate.RateActivity
import numero.velnovan.forwardto.ForwardToActivity
import numero.velnovan.mobile_data.BuyDataActivity
import numero.velnovan.numbers.areas.SimCountryAreasActivity
import numero.velnovan.numbers.countries.PhoneNumbersActivity
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity
import numero.velnovan.numbers.my_numbers.MyNumbersActivity
import numero.velnovan.numbers.social.PlatformsActivity
import numero.velnovan.pakcages.my_pkgs.MyCalveTroActivity
import numero.velnovan.recharge.RechargeActivity
import numero.velnovan.recharge.credit_offers.MyCallingCreditsActivity
import numero.velnovan.refer.ReferralAndEarnActivity
import numero.velnovan.refer.ReferralHistoryActivity
import numero.velnovan.voicemail.VoiceMail

import org.linphone.LinphoneActivity
import org.linphone.R

import ads.AdsManager
import app.dispatch5.TicketSender
import app.dispatch5.TicketCallback
import app.esim.ExpiredEsimFragment
import app.linkapp.LinkAppDialog
import app.calvetro.ui.CalveTroFragment
import app.calvetro.ui.FilterDialog
import app.calvetro.ui.IamOffersCallback
import numero.presenter.Presenter
import referral.ui.ReferralBottomSheet

// The type selects which click action this listener performs on the target. Only the types that
// the screens in the build create are here.
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * The when has no else branch, so a type missing from this list, such as 0 or 25, makes the
     * click do nothing: target is never cast and no error is raised. The type is fixed for the
     * life of the listener, so sending the click to another action needs a new ClickHandler built
     * with the other type and a target of the matching class.
     */
    override fun onClick(view: View) {
        when (type) {
            6 -> sendTicketReply(view)
            7 -> openPlayStore(view)
            8 -> closeMaintenance(view)
            9 -> handleMarketingOfferAction(view)
            10 -> handleMarketingMessageAction(view)
            // Type 12 ignores the clicked view and only asks the dialog's scanner controller to
            // start its preview; the cast runs on every click, so the dialog must still be the
            // target when the view is tapped.
            12 -> (target as LinkAppDialog).scannerController.startPreview()
            13 -> toggleDropdown(view)
            // Type 17 also ignores the view and delegates straight to openReferAndEarn, so any
            // checks or navigation for that path live in Presenter.
            17 -> (target as Presenter).openReferAndEarn()
            18 -> clearText(view)
            19 -> showReferralSheet(view)
            20 -> openSocialMedia(view)
            24 -> showFilterPopup(view)
        }
    }

    /**
     * Copies the input's text into draftText before validating it, so the activity keeps the draft
     * even when it is rejected. Only an exact empty string counts as missing: a reply of spaces or
     * newlines passes the check and is sent as typed. An empty reply shows the localized alert,
     * creates no sender and sets no callback.
     */
    private fun sendTicketReply(view: View) {
        val activity = target as TicketDetailsActivity
        activity.draftText = activity.messageInput.text.toString()
        if (activity.draftText.equals("")) {
            activity.alertDialog(activity.resources.getString(R.string.please_enter_the_message))
        } else {
            // The sender is stored on the activity before its callback is set, so the activity
            // holds the only reference the click creates.
            // The attached image, if any, goes with the message: its file name and Base64 content.
            val sender = TicketSender(activity, activity.trackId, activity.draftText, activity.imageFileName, activity.imageBase64)
            activity.ticketSender = sender
            // TicketCallback is built from the activity and the fixed code 4 and attached last;
            // the click returns right after, so anything that follows the send is handled by that
            // callback and the activity.
            sender.callback = TicketCallback(activity, 4)
        }
    }

    /**
     * Opens the store page in two tries. The market: URI goes first, and only
     * ActivityNotFoundException, raised when no app handles it, leads to the https page; any other
     * exception from the first call leaves onClick. If the https start fails as well, the error is
     * printed and the user stays on ForceUpdate. AdsManager.beforeNavigation runs once, before
     * either try, even when neither one opens anything.
     */
    private fun openPlayStore(view: View) {
        val activity = target as ForceUpdate
        AdsManager.beforeNavigation()
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.esim.numero")))
        } catch (e: ActivityNotFoundException) {
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.esim.numero")))
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * finishAffinity finishes Maintenance along with the activities below it in the current task
     * that share its affinity, so the user does not drop back to the screen that started
     * Maintenance.
     */
    private fun closeMaintenance(view: View) {
        (target as Maintenance).finishAffinity()
    }

    /**
     * Maps actionUrl to a destination through a first-match chain, and an unmatched value does
     * nothing. Most tests are case-sensitive equals, but home_page and fifa_world_cup use
     * contains, so any value holding those words matches. Most branches start with the
     * fadein/fadeout animation and then finish this screen; usa_areas, home_page, fifa_world_cup
     * and custom_url leave it open. A new contains test placed above an equals test would catch
     * the equals test's strings whenever they hold its text.
     */
    private fun handleMarketingOfferAction(view: View) {
        val activity = target as MaketingOfferMsg
        if (activity.actionUrl.equals("call_forwarding")) {
            val intent = Intent(activity, ForwardToActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout)
            // Here finishAffinity is requested before startActivity, unlike the other branches,
            // which finish after starting. The options bundle is already built, and the forwarding
            // screen is still started from this activity's context.
            activity.finishAffinity()
            activity.startActivity(intent, options.toBundle())
        } else if (activity.actionUrl.equals("voicemail")) {
            activity.startActivity(Intent(activity, VoiceMail::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("support_center")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("action", "support_center")
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("invite_friends")) {
            // Within this handler, only invite_friends calls AdsManager.beforeNavigation before
            // leaving. The coins center gets its start screen as the name of the
            // Screens.InviteFriends constant, so renaming that constant changes the string sent in
            // navigation_destination.
            AdsManager.beforeNavigation()
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            intent.putExtra("navigation_destination", Screens.InviteFriends.name)
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("social_media_numbers")) {
            // launch and finish share one try. If launch throws, the exception is dropped without
            // a log and finish is skipped, so the offer screen stays open with nothing shown to
            // the user.
            try {
                GalteNiaForSocialMediaActivity.launch(activity)
                activity.finish()
            } catch (e: Exception) {
            }
        } else if (activity.actionUrl.equals("usa_areas")) {
            SimCountryAreasActivity.startUsaOffersActivity(activity)
        } else if (activity.actionUrl.contains("home_page")) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        } else if (activity.actionUrl.contains("fifa_world_cup")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("ACTION", "OPEN_WORLD_CUP")
            // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing MainActivity in the
            // task and delivers this intent to it instead of stacking another copy. The extra key
            // is the upper-case ACTION here, while the support_center and numero_space branches
            // use the lower-case action key.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        } else if (activity.actionUrl.equals("countries_list") || activity.actionUrl.equals("phone_numbers")) {
            val intent = Intent(activity, PhoneNumbersActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout)
            intent.putExtra("ACTION", "OPEN_PHONE_NUMBERS")
            activity.startActivity(intent, options.toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("my_active_eSIMs")) {
            activity.startActivity(Intent(activity, MyNumbersActivity::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("numero_space")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("action", "numero_space")
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("dial_page")) {
            // From an offer, dial_page opens LinphoneActivity. In handleMarketingMessageAction the
            // same string opens MainActivity with action dial_page instead, so the two chains are
            // not interchangeable.
            val intent = Intent(activity, LinphoneActivity::class.java)
            intent.putExtra("action", "dial_page")
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("coins_center") || activity.actionUrl.equals("ads_page")) {
            activity.startActivity(Intent(activity, CoinsCenterActivityNew::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("recharge_and_rates")) {
            activity.startActivity(Intent(activity, RechargeActivity::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            activity.finish()
        } else if (activity.actionUrl.equals("custom_url")) {
            try {
                val customUrl = activity.customUrl
                if (customUrl != null && !customUrl.isEmpty()) {
                    if (!activity.customUrl.startsWith("http://") && !activity.customUrl.startsWith("https://")) {
                        activity.customUrl = "http://" + activity.customUrl
                    }
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(activity.customUrl)
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Logs the button press with the notification id before any matching, so every click is
     * counted, even one whose action reaches no branch. The chain then picks a screen, and the
     * first match wins. Tests mix case-sensitive equals, equals with ignoreCase and contains; a
     * contains test takes every string holding its text, so a branch's position decides which
     * values reach it. Only the plain mobile case finishes the message screen.
     */
    private fun handleMarketingMessageAction(view: View) {
        val activity = target as MarketingMsg
        EventLogHelper.instance.eventNotificationButtonClicked(activity.notificationId)
        if (activity.action.equals("all_offers") || activity.action.equals("offers")) {
            activity.startActivity(Intent(activity, OffersActivity::class.java))
        } else if (activity.action.equals("invite_friends")) {
            AdsManager.beforeNavigation()
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            intent.putExtra("navigation_destination", Screens.InviteFriends.name)
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("call_credit_offer")) {
            // call_credit_offer opens the offers screen of RechargeActivity with the fade
            // animation and no flags, so it stacks on this message instead of clearing the task
            // the way the bundle branches below do.
            val intent = Intent(activity, RechargeActivity::class.java)
            val options = ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout)
            intent.putExtra("screen", "offers")
            activity.startActivity(intent, options.toBundle())
        } else if (activity.action.equals("social_media_numbers") || activity.action.equals("social_media")) {
            // Exceptions from launch are dropped without a log, leaving the message screen as it
            // was.
            try {
                GalteNiaForSocialMediaActivity.launch(activity)
            } catch (e: Exception) {
            }
        } else if (activity.action.equals("my_active_eSIMs") || activity.action.equals("my_numbers")) {
            activity.startActivity(Intent(activity, MyNumbersActivity::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("numero_space")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("action", "numero_space")
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("dial_page")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("action", "dial_page")
            activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("coins_center") || activity.action.equals("ads_page") || activity.action.equals("coin_main")) {
            activity.startActivity(Intent(activity, CoinsCenterActivityNew::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("recharge_and_rates") || activity.action.equals("recharge", ignoreCase = true)) {
            activity.startActivity(Intent(activity, RechargeActivity::class.java), ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
        } else if (activity.action.equals("custom_url")) {
            val linkUrl = activity.customUrl
            if (linkUrl != null && !linkUrl.trim().isEmpty()) {
                val url = activity.customUrl.trim()
                val fixedUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
                val intent = Intent("android.intent.action.VIEW", Uri.parse(fixedUrl))
                intent.addCategory("android.intent.category.BROWSABLE")
                try {
                    activity.startActivity(Intent.createChooser(intent, "Open with"))
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        } else if (activity.action.contains("global_data")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the task and starts BuyDataActivity as its
            // root, so Back from there does not return to this message. The same pair is used by
            // most branches below.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "global_data")
            activity.startActivity(intent)
        } else if (activity.action.contains("unlimited_data")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("deepLink", "unlimited_data")
            activity.startActivity(intent)
        } else if (activity.action.contains("unlimited_turkey")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "local")
            intent.putExtra("deepLink", "tr")
            activity.startActivity(intent)
        } else if (activity.action.contains("unlimited_egypt")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "local")
            intent.putExtra("deepLink", "eg")
            activity.startActivity(intent)
        } else if (activity.action.contains("unlimitied_europe")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "regional")
            intent.putExtra("deepLink", "unlimited_europe")
            activity.startActivity(intent)
        } else if (activity.action.contains("data_")) {
            // Every occurrence of data_ is removed to form the deepLink: 'data_fr' gives 'fr' and
            // opens the local screen in a cleared task. 'data_' alone reduces to an empty string
            // and does nothing.
            val deepLink = activity.action.replace("data_", "")
            if (!deepLink.isEmpty()) {
                val intent = Intent(activity, BuyDataActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra("screen", "local")
                intent.putExtra("deepLink", deepLink)
                activity.startActivity(intent)
            }
        } else if (activity.action.equals("data_package_purchase", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, MyCalveTroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val options = ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout)
            try {
                activity.startActivity(intent, options.toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("buy_numbers", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, PhoneNumbersActivity::class.java)
            try {
                // The ignoreCase branches from here to calls_sms_rates share one pattern:
                // CLEAR_TOP to reuse an existing copy of the destination, the fade animation, and
                // a try that prints a failed start instead of letting it leave the click.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("special_offers", ignoreCase = true)) {
            // special_offers, matched ignoring case, and the exact usa_areas further down both go
            // through startUsaOffersActivity.
            SimCountryAreasActivity.startUsaOffersActivity(activity)
        } else if (activity.action.equals("home_page") || activity.action.equals("home")) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        } else if (activity.action.contains("fifa_world_cup")) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("ACTION", "OPEN_WORLD_CUP")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(intent)
        } else if (activity.action.equals("countries_list") || activity.action.equals("phone_numbers")) {
            // Here countries_list and phone_numbers open MainActivity with ACTION set to
            // OPEN_PHONE_NUMBERS, while the offer handler sends the same strings straight to
            // PhoneNumbersActivity.
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("ACTION", "OPEN_PHONE_NUMBERS")
            activity.startActivity(intent)
        } else if (activity.action.equals("data_popular", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "popular")
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("data_local", ignoreCase = true) || activity.action.equals("buy_data", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "local")
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("data_regional", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("coin_daily_check_in", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            // coin_daily_check_in and coin_wheel select the coins center start screen by Screens
            // constant name. coin_challenge_wall opens the coins center with no destination extra.
            intent.putExtra("navigation_destination", Screens.CheckIn.name)
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("coin_wheel", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            intent.putExtra("navigation_destination", Screens.SpinWheel.name)
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("coin_challenge_wall", ignoreCase = true)) {
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("calls_sms_rates", ignoreCase = true)) {
            Intent()
            val intent = Intent(activity, RateActivity::class.java)
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity.applicationContext, R.anim.fadein, R.anim.fadeout).toBundle())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("north_america_data", ignoreCase = true)) {
            // The region data branches compare ignoring case but always forward their own fixed
            // deepLink, so 'ASIA_DATA' still sends asia_data and Oceania_data keeps its capital O.
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "north_america_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("asia_data", ignoreCase = true)) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "asia_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("europe_data", ignoreCase = true)) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "europe_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("latin_america_data", ignoreCase = true)) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "latin_america_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("middle_east_data", ignoreCase = true)) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "middle_east_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("Oceania_data", ignoreCase = true)) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            intent.putExtra("deepLink", "Oceania_data")
            activity.startActivity(intent)
        } else if (activity.action.equals("sm_num_calls")) {
            // sm_num_calls starts the intent returned by createSecondTabIntent. usa_num_calls and
            // usa_offers pass their own action name and true to buildUsaOffersIntent.
            activity.startActivity(GalteNiaForSocialMediaActivity.createSecondTabIntent(activity))
        } else if (activity.action.equals("usa_num_calls")) {
            activity.startActivity(SimCountryAreasActivity.buildUsaOffersIntent(activity, "usa_num_calls", true))
        } else if (activity.action.equals("usa_offers")) {
            activity.startActivity(SimCountryAreasActivity.buildUsaOffersIntent(activity, "usa_offers", true))
        } else if (activity.action.equals("usa_areas")) {
            SimCountryAreasActivity.startUsaOffersActivity(activity)
        } else if (activity.action.equals("toll_free") || activity.action.equals("toll_free_numbers", ignoreCase = true)) {
            // toll_free matches exactly and toll_free_numbers matches ignoring case. A failed
            // start is printed.
            try {
                SimCountryAreasActivity.startTollFreeActivity(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (activity.action.equals("regional_data")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            intent.putExtra("inner_screen", "regional")
            activity.startActivity(intent)
        } else if (activity.action.contains("mobile")) {
            // An action holding mobile_ passes the whole action and true to
            // buildMobileNumbersIntent and leaves this screen open. Otherwise, mobile or
            // mobile_numbers, ignoring case, build the intent with null and false and finish this
            // screen. Any other string that merely contains mobile, such as 'automobile', does
            // nothing.
            if (activity.action.contains("mobile_")) {
                activity.startActivity(SimCountryAreasActivity.buildMobileNumbersIntent(activity, activity.action, true))
            } else if (activity.action.equals("mobile_numbers", ignoreCase = true) || activity.action.equals("mobile", ignoreCase = true)) {
                activity.startActivity(SimCountryAreasActivity.buildMobileNumbersIntent(activity, null, false))
                activity.finish()
            }
        } else if (activity.action.equals("local_data")) {
            val intent = Intent(activity, BuyDataActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "BuyData")
            activity.startActivity(intent)
        } else if (activity.action.equals("calling_plans")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("nmoney")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "TopUP")
            activity.startActivity(intent)
        } else if (activity.action.equals("eu_calling", ignoreCase = true) || activity.action.contains("eu_bundles")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "EU_Bundles")
            activity.startActivity(intent)
        } else if (activity.action.equals("calls_bundles")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            activity.startActivity(intent)
        } else if (activity.action.contains("talk_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "talk_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("salam_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "salam_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("africa_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "africa_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("asia_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "asia_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("america_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "america_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("ramadan_bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", "ramadan_bundle")
            activity.startActivity(intent)
        } else if (activity.action.contains("_bundle") || activity.action.contains("-bundle")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "offers")
            intent.putExtra("sub_bundle", activity.action)
            activity.startActivity(intent)
        } else if (activity.action.equals("local_plans") || activity.action.equals("local_calls")) {
            val intent = Intent(activity, RechargeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("screen", "buy_plans")
            activity.startActivity(intent)
        } else if (activity.action.equals("coins_offers")) {
            val intent = Intent(activity, CoinsCenterActivityNew::class.java)
            intent.putExtra("navigation_destination", Screens.Offers.name)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("my_products")) {
            val intent = Intent(activity, MyProductsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("my_data")) {
            val intent = Intent(activity, MyCalveTroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("my_credit")) {
            // my_credit sets from to CallingCredits and adds no flags, so the credits screen
            // stacks on top of this message.
            val intent = Intent(activity, MyCallingCreditsActivity::class.java)
            intent.putExtra("from", "CallingCredits")
            activity.startActivity(intent)
        } else if (activity.action.equals("support_center") || activity.action.equals("support")) {
            val intent = Intent(activity, SupportActivity2::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("settings")) {
            activity.startActivity(Intent(activity, MyProfileActivity::class.java))
        } else if (activity.action.equals("referral")) {
            activity.startActivity(Intent(activity, ReferralAndEarnActivity::class.java))
        } else if (activity.action.equals("dial")) {
            val intent = Intent(activity, LinphoneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("sms")) {
            val intent = Intent(activity, LinphoneActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // sms reuses LinphoneActivity with action go_to_chat; dial sends no extra.
            intent.putExtra("action", "go_to_chat")
            activity.startActivity(intent)
        } else if (activity.action.equals("voicemail")) {
            val intent = Intent(activity, VoiceMail::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("call_forwarding")) {
            val intent = Intent(activity, ForwardToActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        } else if (activity.action.equals("notifications")) {
            activity.startActivity(Intent(activity, NotificationCenter::class.java))
        } else if (activity.action.equals("more_numbers")) {
            // An action that matches none of the branches ends here with no navigation, after the
            // click was already logged.
            activity.startActivity(Intent(activity, PhoneNumbersActivity::class.java))
        }
    }

    /**
     * The open state is visibility 0. In that state the container is hidden with View.GONE and the
     * icon becomes ic_drop_menu. Any other value, INVISIBLE or GONE, opens it with View.VISIBLE
     * and ic_drop_menu_close. The icon and the visibility change together, so they stay in step
     * unless other code changes the container on its own.
     */
    private fun toggleDropdown(view: View) {
        val activity = target as OffersActivity
        if (activity.container.visibility == 0) {
            activity.container.visibility = View.GONE
            activity.dropIcon.setImageResource(R.drawable.ic_drop_menu)
        } else {
            activity.dropIcon.setImageResource(R.drawable.ic_drop_menu_close)
            activity.container.visibility = View.VISIBLE
        }
    }

    /**
     * Only searchEdit is emptied; nothing else on ExpiredEsimFragment is reset by this click.
     */
    private fun clearText(view: View) {
        (target as ExpiredEsimFragment).searchEdit.setText("")
    }

    /**
     * Each click makes a new ReferralBottomSheet whose arguments are an empty Bundle rather than
     * null, and shows it through the activity's supportFragmentManager with no tag.
     */
    private fun showReferralSheet(view: View) {
        val activity = target as ReferralHistoryActivity
        val sheet = ReferralBottomSheet()
        sheet.arguments = Bundle()
        sheet.show(activity.supportFragmentManager)
    }

    /**
     * Starts the social media screen from PlatformsActivity with an empty id string and does not
     * finish the platforms screen.
     */
    private fun openSocialMedia(view: View) {
        val activity = target as PlatformsActivity
        GalteNiaForSocialMediaActivity.launchWithSocialMediaId(activity, "")
    }

    /**
     * getLocationOnScreen fills a two-slot array, x then y, with the filter button's screen
     * position, which is passed as anchorLocation together with the current filter's ordinal. The
     * ordinal ties the preselected value to the enum's declaration order, so reordering its
     * constants changes what the dialog receives. The dialog's callback wraps the fragment, and
     * the dialog is shown on childFragmentManager under the FilterPopUpDialogFragment tag, which
     * ties its lifetime to the fragment.
     */
    private fun showFilterPopup(view: View) {
        val fragment = target as CalveTroFragment
        val anchorView = fragment.filterButton
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        val currentFilter = fragment.filterType
        val dialog = FilterDialog()
        val bundle = Bundle()
        bundle.putInt("currentSelectedFilterType", currentFilter.ordinal)
        bundle.putIntArray("anchorLocation", location)
        dialog.arguments = bundle
        dialog.callback = IamOffersCallback(fragment)
        dialog.show(fragment.childFragmentManager, "FilterPopUpDialogFragment")
    }

}
