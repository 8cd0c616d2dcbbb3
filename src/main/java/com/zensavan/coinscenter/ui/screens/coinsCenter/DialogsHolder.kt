/*
 * Shows the coins center popups from boolean flags on the view model, and reconciles the stored
 * membership with the server's whenever the membership details change. Each flagged block composes
 * an AppDialog whose button and dismiss callbacks clear that same flag, so the dialog leaves the
 * composition on the next recomposition. Some callbacks set another flag to chain dialogs: the
 * WhatsApp notice leads to redeem, no videos leads to the countdown, and the box congratulation
 * can lead to the games dialog. Navigation leaves through the lambdas supplied by the caller.
 * getGiftIntervals separately formats a text schedule of gift rewards against play time.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.GamesGiftPopup
import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NextMembership
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Ranges
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.CountdownDialog
import com.zensavan.coinscenter.ui.theme.lightGreen
import com.zensavan.coinscenter.utils.hexToColor
import com.zensavan.coinscenter.utils.openGameZop
import com.zensavan.coinscenter.utils.rangeText
import com.zensavan.common.utils.tracking.EventLogHelper
import kotlin.random.Random

/**
 * Hosts the popups of the coins center screen; data supplies membership details and the gift popup
 * config, and list feeds the video ranges text; the three lambdas are the only way the dialogs
 * navigate away.
 */
@Composable
fun DialogsHolder(
    viewModel: CoinsCenterViewModel,
    data: HomePreferencesData,
    list: List<Ranges?>?,
    gotoInviteScreen: () -> Unit,
    redeemNumber: () -> Unit,
    openGamesPage: () -> Unit
) {

    // Several callbacks below cast this context to CoinsCenterActivityNew, so those paths need
    // this composable to be hosted directly in that activity or the cast throws.
    val context = LocalContext.current
    // Compares the saved membership with the current one and picks the membership dialog to show
    LaunchedEffect(data.membershipDetails) {
        // Nothing saved and no current membership: store a "default" placeholder so later runs no
        // longer see a null saved value, and show no dialog.
        if ((with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip } == null)
            && data.membershipDetails?.currentMembership == null
        ) {
            EventLogHelper.instance.getMedal(
                with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                "default",
            )
            with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip = NextMembership(
                    name = "default"
                ) }
            viewModel.setCurrentMember(NextMembership(
                name = "default",
            ))
        } else if ((with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip } == null)
            && data.membershipDetails?.currentMembership != null
        ) {
            // First real membership seen while nothing is saved yet: log it, keep it as current,
            // persist it and raise the congratulation dialog drawn at the end of this function.
            EventLogHelper.instance.getMedal(
                with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                data.membershipDetails?.currentMembership?.name ?: "",
            )
            viewModel.setCurrentMember(data.membershipDetails?.currentMembership)

            with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip = data.membershipDetails?.currentMembership }
            viewModel.showCongrateMemberShipDialog = true
        } else if ((with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip }?.name != "default"
                    || data.membershipDetails?.currentMembership != null)
            && with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip }?.name != (data.membershipDetails?.currentMembership?.name ?: "")
        ) {
            // Saved and current names differ, where a missing current name compares as "". For
            // example, saved "default" and current "silver" land here and show the congratulation.
            // Saved "default" with no current membership is excluded by the first condition.
            EventLogHelper.instance.getMedal(
                with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                data.membershipDetails?.currentMembership?.name ?: ""
            )
            viewModel.setCurrentMember(data.membershipDetails?.currentMembership)

            with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip = data.membershipDetails?.currentMembership }
            viewModel.showCongrateMemberShipDialog = true

        } else if (with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip }?.name == (data.membershipDetails?.currentMembership?.name ?: "")) {
            // Same tier as saved: only refresh the in-memory member; a congratulation is not
            // repeated.
            viewModel.setCurrentMember(data.membershipDetails?.currentMembership)

            // Missing day counts count as 0, so saved 30 and current 60 shows the extension
            // dialog. Persisting afterwards stops the same count from triggering it again.
            if ((with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip }?.daysCount
                    ?: 0) < (data.membershipDetails?.currentMembership?.daysCount ?: 0)
            ) {
                viewModel.showExtendMemberShipDialog = true
                with(PrefsManager) { viewModel.getLocalData().lastSavedMemberShip = data.membershipDetails?.currentMembership }
            }

        }
    }

    // Double-coins prompt: the main button opens the games page and the cancel button starts the
    // offer from showTheoremReachOffer; every path clears the flag first.
    if (viewModel.showHappyHourDialog) {
        AppDialog(
            title = stringResource(R.string.cc_double_coins),
            desc = stringResource(R.string.cc_double_coins_desc),
            btnTxt = stringResource(R.string.cc_challenge),
            canceBtnTxt = stringResource(R.string.cc_servays),
            imgAnim = R.raw.coins_fall_invite,
            imgPadding = 30.dp,
            imgSize = DpSize(96.dp, 96.dp),
            onBtnClk = {
                viewModel.showHappyHourDialog = false
                openGamesPage()
            },
            onCancelClick = {
                viewModel.showHappyHourDialog = false
                viewModel.showTheoremReachOffer()
            },
            onDismiss = {
                viewModel.showHappyHourDialog = false
            },
            showCancelBtn = true,
            cancBtnAccessable = false
        )
    }

    if (viewModel.showGamesDialog) {
        // A gift popup config decides whether the user is asked first; without it, the same
        // logging and navigation run at once.
        if (data.gamesGiftPopup != null) {
            AppDialog(
                title = stringResource(R.string.cc_earn_rewards_while_you_play),
                desc = stringResource(R.string.cc_games_dialog_details),
                btnTxt = stringResource(R.string.cc_play_game),
                imgAnim = R.raw.coin_dialog_anim,
                imgPadding = 22.dp,
                onBtnClk = {
                    viewModel.showGamesDialog = false
                    EventLogHelper.instance.selectCoinsAction(
                        with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                        "challange_4"
                    )
                    openGamesPage()
                },
                onDismiss = {
                    viewModel.showGamesDialog = false
                },
            )
        } else {
            // This branch runs during composition, so the flag is cleared first to keep the next
            // recomposition from logging and opening the page again.
            viewModel.showGamesDialog = false
            EventLogHelper.instance.selectCoinsAction(
                with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                "challange_4"
            )
            openGamesPage()
        }
    }

    if (viewModel.showGameByIdDialog) {
        // Same pattern as the games dialog above, but it launches a single game by id and logs the
        // "external_games" action.
        if (data.gamesGiftPopup != null) {
            AppDialog(
                title = stringResource(R.string.cc_earn_rewards_while_you_play),
                desc = stringResource(R.string.cc_games_dialog_details),
                btnTxt = stringResource(R.string.cc_play_game),
                imgAnim = R.raw.coin_dialog_anim,
                imgPadding = 22.dp,
                onBtnClk = {
                    viewModel.showGameByIdDialog = false
                    EventLogHelper.instance.selectCoinsAction(
                        with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                        "external_games"
                    )
                    openGameZop(viewModel.getGameId()?.gameId ?: "", context)
                },
                onDismiss = {
                    viewModel.showGameByIdDialog = false
                },
            )
        } else {
            EventLogHelper.instance.selectCoinsAction(
                with(PrefsManager) { viewModel.getLocalData().userCoins }.toDouble(),
                "external_games"
            )
            viewModel.showGameByIdDialog = false
            // As with the games dialog, the flag is cleared during composition before navigating,
            // so this runs once per time the flag is raised.
            openGameZop(viewModel.getGameId()?.gameId ?: "", context)
        }
    }

    // rangeText builds the description from the ranges list passed in, which may itself be null.
    if (viewModel.showVideosRangesDialog) {
        AppDialog(
            title = stringResource(R.string.cc_watch_more_videos_),
            desc = rangeText(context, list),
            btnTxt = stringResource(R.string.cc_collect_coins_),
            imgAnim = R.raw.did_it_video,
            imgAnimsmall = R.raw.coins_small,
            imgPadding = 30.dp,
            onBtnClk = {
                viewModel.showVideosRangesDialog = false
            },
            onDismiss = { viewModel.showVideosRangesDialog = false },
            imgSize = DpSize(96.dp, 74.dp),
            descAlign = TextAlign.Start,
        )
    }

    // Good-luck notice; both the button and dismiss only clear the flag.
    if (viewModel.goodLuckDialog) {
        AppDialog(
            title = stringResource(R.string.cc_good_luck),
            titleColor = lightGreen,
            desc = stringResource(R.string.cc_click_try_again),
            btnTxt = stringResource(R.string.cc_try_again),
            imgAnim = R.raw.good_luck,
            imgPadding = 22.dp,
            onBtnClk = { viewModel.goodLuckDialog = false },
            onDismiss = { viewModel.goodLuckDialog = false })
    }

    // A missing gift amount is shown as an empty string in the message.
    if (viewModel.showGiftDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            desc = stringResource(R.string.cc_congrate_win_gift, viewModel.getGiftAmount() ?: ""),
            btnTxt = stringResource(R.string.cc_invite_friends),
            imgAnim = R.raw.congrats_earn_coins,
            onBtnClk = {
                viewModel.showGiftDialog = false
                gotoInviteScreen()
            },
            onDismiss = { viewModel.showGiftDialog = false },
            cancBtnAccessable = false
        )
    }

    // Shares getGiftAmount with the gift dialog above, but formats it with toString.
    if (viewModel.showWinCoinsDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            desc = stringResource(
                R.string.cc_congrate_earnd_coins,
                viewModel.getGiftAmount().toString()
            ),
            btnTxt = stringResource(R.string.cc_invite_friends),
            imgAnim = R.raw.congrats_earn_coins,
            onBtnClk = {
                viewModel.showWinCoinsDialog = false
                gotoInviteScreen()
            },
            onDismiss = { viewModel.showWinCoinsDialog = false },
            cancBtnAccessable = false
        )
    }

    // Shown when sharing cannot go ahead; the OK button only clears the flag.
    if (viewModel.showNoShareAvailable) {
        AppDialog(
            title = stringResource(R.string.thank_you),
            desc = stringResource(R.string.share_facebook_eror_msg),
            btnTxt = stringResource(R.string.cc_ok),
            imgAnim = R.raw.alert_profile,
            imgPadding = 22.dp,
            imgSize = DpSize(100.dp, 100.dp),
            onBtnClk = { viewModel.showNoShareAvailable = false },
            onDismiss = { viewModel.showNoShareAvailable = false })
    }

    if (viewModel.showCountDownVideosDialog) {
        // The trailing lambda shows a rewarded video through the hosting activity and then clears
        // the flag so the countdown is not composed again.
        CountdownDialog(3) {
            viewModel.showRewardedVideo(context as CoinsCenterActivityNew)
            viewModel.showCountDownVideosDialog = false
        }
    }

    // Challenge completion: the button sends the user to the invite screen.
    if (viewModel.showChallengeCompletedDialog) {
        AppDialog(
            title = stringResource(R.string.cc_challenge_completed),
            desc = stringResource(R.string.cc_challenge_completed_desc),
            btnTxt = stringResource(R.string.cc_invite_friends),
            imgAnim = R.raw.chanllenge_anim,
            imgPadding = 22.dp,
            imgSize = DpSize(98.dp, 98.dp),
            onBtnClk = {
                viewModel.showChallengeCompletedDialog = false
                gotoInviteScreen()
            },
            onDismiss = { viewModel.showChallengeCompletedDialog = false }
        )
    }
    // Continue does not redeem directly; it raises the redeem confirmation below and clears
    // itself, so the two dialogs chain.
    if (viewModel.showWhatappAlertDialog) {
        AppDialog(
            title = stringResource(R.string.whatsapp_compatibility_notice),
            desc = stringResource(R.string.whatsapp_compatibility_description),
            btnTxt = stringResource(R.string.cc_cont),
            imgResInner = R.drawable.cc_alert_img,
            imgInnerSize = DpSize(70.dp, 70.dp),
            onBtnClk = {
                viewModel.showRedeemDialog = true
                viewModel.showWhatappAlertDialog = false
            },
            onDismiss = { viewModel.showWhatappAlertDialog = false },
            cancBtnAccessable = false,
            showCancelBtn = false,
            autoDismiss = true
        )
    }
    // Only Yes calls redeemNumber; No and dismiss just close.
    if (viewModel.showRedeemDialog) {
        AppDialog(
            title = stringResource(R.string.cc_win_usa_number),
            desc = stringResource(R.string.cc_confirm_redeen),
            btnTxt = stringResource(R.string.cc_yes),
            canceBtnTxt = stringResource(R.string.cc_No),
            imgAnim = R.raw.colect_coins_anim2,
            imgPadding = 22.dp,
            imgSize = DpSize(143.dp, 143.dp),
            onBtnClk = {
                viewModel.showRedeemDialog = false
                redeemNumber()
            },
            onCancelClick = { viewModel.showRedeemDialog = false },
            onDismiss = { viewModel.showRedeemDialog = false },
            showCancelBtn = true,
            cancBtnAccessable = false
        )
    }
    // Try again marks a second attempt and raises the countdown flag, which runs showRewardedVideo
    // again through the block above.
    if (viewModel.showNoVideosDialog) {
        AppDialog(
            title = stringResource(R.string.cc_no_video),
            desc = stringResource(R.string.cc_no_video_),
            btnTxt = stringResource(R.string.cc_try_again),
            canceBtnTxt = "",
            imgAnim = R.raw.no_video_anim,
            imgPadding = 22.dp,
            onBtnClk = {
                viewModel.isSecondTry = true
                viewModel.showNoVideosDialog = false
                viewModel.showCountDownVideosDialog = true
            },
            onDismiss = { viewModel.showNoVideosDialog = false },
        )
    }
    // Survey-unavailable notice with three layered animations; the button only closes it.
    if (viewModel.showNoServayDialog) {
        AppDialog(
            title = stringResource(R.string.cc_alert),
            desc = stringResource(R.string.cc_no_servay_),
            btnTxt = stringResource(R.string.cc_challenge),
            imgAnim = R.raw.no_servay1,
            imgAnimBackGround = R.raw.no_servay_2,
            imgAnimsmall = R.raw.no_servay_3,
            imgPadding = 22.dp,
            onBtnClk = { viewModel.showNoServayDialog = false },
            onDismiss = { viewModel.showNoServayDialog = false },
        )
    }

    // ShareOnFaceBook is composed only in the pass that sees the flag, since the flag is cleared
    // right after it; the share API call is handed over as its callback.
    if (viewModel.shareFb) {
        ShareOnFaceBook(
            context = context as CoinsCenterActivityNew,
        ) {
            viewModel.sharePostApi(context)
        }
        viewModel.shareFb = false
    }
    if (viewModel.showGongratulationDialog) {
        // The list is rebuilt on each recomposition. Its fourth entry does not open an offer
        // directly; it raises the games dialog flag handled above.
        val actions =
            listOf<() -> Unit>(
                { viewModel.showQuatanoOffer(context as CoinsCenterActivityNew) },
                { viewModel.showPollFishSurvey(context as CoinsCenterActivityNew, "challenges") },
                { viewModel.showAyetOffer(context as CoinsCenterActivityNew) },
                { viewModel.showGamesDialog = true }
            )
        // The message shows viewModel.earndBoxCoins. The main button picks one of the four
        // actions, and "later" leaves through dismiss.
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            desc = stringResource(R.string.cc_box, viewModel.earndBoxCoins),
            btnTxt = stringResource(R.string.cc_collect_more_coins_),
            canceBtnTxt = stringResource(R.string.cc_later),
            imgAnim = R.raw.congrat_forg,
            imgAnimBackGround = R.raw.congrat_bg,
            imgSize = DpSize(176.dp, 176.dp),
            onBtnClk = {
                viewModel.showGongratulationDialog = false
                // Runs one of the offer actions at random
                actions[Random.nextInt(actions.size)].invoke()
            },
            onDismiss = { viewModel.showGongratulationDialog = false }
        )
    }
    // Reads the member set by the effect at the top. A missing icon background colour is passed to
    // hexToColor as an empty string, and a missing title or target shows as blank text.
    if (viewModel.showCongrateMemberShipDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            imgBgColor = (viewModel.getCurrentMember()?.iconBgColor ?: "").hexToColor(),
            desc = stringResource(
                R.string.cc_congrate_win_selver_,
                viewModel.getCurrentMember()?.title ?: "", viewModel.getCurrentMember()?.coinsTarget ?: ""
            ),
            btnTxt = stringResource(R.string.cc_collect_more_coins_),
            imgAnimUrl = viewModel.getCurrentMember()?.icon ?: "",
            imgInnerSize = DpSize(97.dp, 97.dp),
            onBtnClk = { viewModel.showCongrateMemberShipDialog = false },
            onDismiss = { viewModel.showCongrateMemberShipDialog = false },
            cancBtnAccessable = false
        )
    }
    // Raised only by the day-count growth branch of the effect; the title and message both use the
    // tier title of the current member.
    if (viewModel.showExtendMemberShipDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate_player, viewModel.getCurrentMember()?.title ?: ""),
            imgBgColor = (viewModel.getCurrentMember()?.iconBgColor ?: "").hexToColor(),
            desc = stringResource(
                R.string.cc_congrate_extend_,
                viewModel.getCurrentMember()?.title ?: "", viewModel.getCurrentMember()?.coinsTarget ?: ""
            ),
            btnTxt = stringResource(R.string.cc_collect_more_coins_),
            imgAnimUrl = viewModel.getCurrentMember()?.icon ?: "",
            imgInnerSize = DpSize(97.dp, 97.dp),
            onBtnClk = { viewModel.showExtendMemberShipDialog = false },
            onDismiss = { viewModel.showExtendMemberShipDialog = false },
            cancBtnAccessable = false
        )
    }
}

/**
 * Builds a reward schedule text from a gift popup, or returns "" when no interval is set. Exactly
 * 60 seconds gives three minute-based lines, shorter intervals give three second-based lines, and
 * longer ones give a single minute line. Each step adds one coin to giftValue.
 */
fun getGiftIntervals(popup: GamesGiftPopup, context: Context): String {
    val secondsText = context.getString(R.string.seconds)
    val coinsText = context.getString(R.string.cc_coins)
    // The early return guards the non-null assertions on giftInterval in every branch below.
    val giftInterval = popup.giftInterval ?: return ""
    return when {
        // Example: interval 60 and value 5 give "1 minutes = 5", "2 minutes = 6" and "3 minutes =
        // 7".
        giftInterval == 60 -> {
            val minutesText = context.getString(R.string.minutes)
            val first =
                "\n\n ${popup.giftInterval!! / 60} $minutesText = ${popup.giftValue} $coinsText \n\n"
            val second =
                "${popup.giftInterval!! * 2 / 60} $minutesText = ${popup.giftValue?.plus(1)} $coinsText \n\n"
            val third =
                "${popup.giftInterval!! * 3 / 60} $minutesText = ${popup.giftValue?.plus(2)} $coinsText \n\n"
            first + second + third
        }

        // Example: interval 30 and value 5 give "30 seconds = 5", "60 seconds = 6" and "90 seconds
        // = 7".
        giftInterval < 60 -> {
            val first =
                "\n\n ${popup.giftInterval!!} $secondsText = ${popup.giftValue} $coinsText \n \n"
            val second =
                "${popup.giftInterval!! * 2} $secondsText = ${popup.giftValue?.plus(1)} $coinsText \n\n"
            val third =
                "${popup.giftInterval!! * 3} $secondsText = ${popup.giftValue?.plus(2)} $coinsText \n\n"
            first + second + third
        }

        else -> {
            // Integer division drops leftover seconds, so an interval of 90 prints as 1 minute;
            // only one line is produced here.
            val minutesText = context.getString(R.string.minutes)
            "\n ${popup.giftInterval!! / 60} $minutesText = ${popup.giftValue} $coinsText \n\n"
        }
    }
}
