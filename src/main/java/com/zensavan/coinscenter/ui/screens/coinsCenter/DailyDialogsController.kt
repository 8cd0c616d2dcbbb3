/*
 * Shows at most one promotional dialog at a time on the coins center screen. It decides which
 * dialogs are due from view-model flags and the home data from the network. On each composition,
 * data conditions first raise view-model flags, then every raised flag is added to a remembered
 * queue, and the queue's head becomes the current dialog only while nothing is on screen. The
 * final `when` draws the current dialog through AppDialog. Its buttons clear their own flags,
 * mostly store today's date in PrefsManager-backed local data, may call a navigation callback, and
 * then free the slot for the next queued type.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.HomePreferencesData
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.utils.hexToColor
import com.zensavan.common.utils.getToday

/**
 * The callback parameters are invoked only from confirm buttons below, each after the matching
 * flag is cleared. The data is read again on every composition, so the sync checks and the spin
 * and scratch gates always see the latest values.
 */
@Composable
fun DailyDialogsController(
    viewModel: CoinsCenterViewModel,
    data: HomePreferencesData,
    goToRegistering: () -> Unit,
    goToOffers: () -> Unit,
    goToSpinWheel: () -> Unit,
    watchVideo: () -> Unit,
    goToCheckIn: () -> Unit,
    goToScratch: () -> Unit,
) {
    val context = LocalContext.current
    //  Sync flags from network data
    if (data.offersAvailable == 1 && viewModel.showNewOfferDialog){
        // This write runs during composition, so it repeats on every pass while offersAvailable is
        // 1. Only the OffersDialog buttons stop it, because they clear the showNewOfferDialog
        // gate.
        viewModel.showOfferAvailable = true
    }

    // Fires once today's coins reach 55% of the next tier's target. Example: a target of 1000
    // gives 1000 * 0.55 = 550.0, so 600 collected passes and 500 does not. A missing next
    // membership would make the target 0 and pass any non-negative count, which is why the
    // explicit non-null check is also required.
    if ((data.membershipDetails?.nextMembership?.coinsTarget ?: 0) * 0.55 <= (data.membershipDetails?.coinsCollectedToday ?: 0) && data.membershipDetails?.nextMembership != null && viewModel.showNextMemberShipDialog) {
        // Both membership dialogs read the tier they display from getNextMemberShip, so it is
        // stored here before the flag is raised.
        viewModel.setNextMemberShip(data.membershipDetails?.nextMembership)
        viewModel.showMemberShipDialog = true
    }
    // Requires collected coins strictly above the current tier's target. With a target of 500, a
    // count of 500 fails and 501 passes. Both tiers must exist, and the showUpgradeDialog gate
    // must still be set. The next tier is stored again because the upgrade dialog shows that
    // tier's target and icon.
    if ((data.membershipDetails?.coinsCollectedToday ?: 0) > (data.membershipDetails?.currentMembership?.coinsTarget ?: 0) && data.membershipDetails?.currentMembership != null && data.membershipDetails?.nextMembership != null && viewModel.showUpgradeDialog){
        viewModel.setNextMemberShip(data.membershipDetails?.nextMembership)
        viewModel.showUpgradeMemberShipDialog = true
    }

    // Keyed on hasGift, the effect runs when it first enters composition and again only when that
    // value changes. A dismissed welcome-back dialog is therefore not re-raised on later passes
    // with the same data. The effect runs after the composition pass that launched it, not inside
    // it.
    LaunchedEffect(data.welcomeBackGift?.hasGift) {
        if (data.welcomeBackGift?.hasGift == 1){
            // A missing gift amount is stored as 0, so the message still formats with a number.
            viewModel.setWelcomeBackGiftCoins(data.welcomeBackGift?.coinsAmount ?: 0)
            viewModel.showWelcomeBackDialog = true
        }
    }

    // Pending Dialogs Queue
    val dialogQueue = remember { mutableStateListOf<DialogType>() }
    // A null value means no dialog is on screen. This state and the queue live only as long as
    // this composable stays in composition.
    var currentDialog by remember { mutableStateOf<DialogType?>(null) }

    // ── Helper functions ──────────────────
    fun dismissDialog() {
        // Clearing the slot does not pull the next item by itself. The queue head is promoted only
        // inside enqueueDialog, so it moves up on a later composition when any flag check enqueues
        // again. shownOnePerRun is set to true on every dismissal, whichever dialog it was.
        currentDialog = null
        viewModel.shownOnePerRun = true
    }

    fun processNextDialog() {
        // First in, first out. removeAt(0) takes the oldest pending type, and nothing is promoted
        // while a dialog is on screen.
        if (currentDialog == null && dialogQueue.isNotEmpty()) {
            currentDialog = dialogQueue.removeAt(0)
        }
    }

    fun enqueueDialog(dialog: DialogType) {
        // Both the pending list and the dialog on screen are checked, so a type already showing
        // is not queued again.
        if (!dialogQueue.contains(dialog) && currentDialog != dialog) {
            dialogQueue.add(dialog)
        }
        // Promotion is attempted after every enqueue call, even when the add was skipped as a
        // duplicate. With an empty slot, the first raised flag in a pass shows at once, and later
        // ones in the same pass wait behind it.
        processNextDialog()
    }

    // ── Check flags and queue dialogs ──────────────────
    if (viewModel.showRegisterDialog) {
        // The order of these checks sets priority when several flags are raised in the same pass.
        // For example, with register and check-in both raised and nothing showing, register
        // becomes current and check-in waits in the queue.
        enqueueDialog(DialogType.RegisterDialog)
    }
    if (viewModel.showWelcomeBackDialog) {
        enqueueDialog(DialogType.WelcomeBackDialog)
    }
    if (viewModel.showProfileAlert) {
        enqueueDialog(DialogType.ProfileAlertDialog)
    }
    if (viewModel.showMemberShipDialog) {
        enqueueDialog(DialogType.MemberShipDialog)
    }
    if (viewModel.showUpgradeMemberShipDialog) {
        enqueueDialog(DialogType.UpgradeMemberShipDialog)
    }
    if (viewModel.showOfferAvailable) {
        enqueueDialog(DialogType.OffersDialog)
    }
    if (viewModel.showCheckInDialog) {
        enqueueDialog(DialogType.CheckInDialog)
    }
    if (viewModel.showSurveyAvailableDialog) {
        enqueueDialog(DialogType.SurveyAvailableDialog)
    }
    if (viewModel.showSpinWheelDialog) {
        // The spin flag alone is not enough: the data must also report an attempt. A raised flag
        // without an attempt stays set and enqueues on a later pass if the data changes to 1.
        if (data.hasSpinWheelAttempt == 1)
            enqueueDialog(DialogType.SpinDialog)
    }
    if (viewModel.showScratchDialog) {
        // Same gate as spin. The scratch dialog is queued only while hasScratchGameAttempt is 1.
        if (data.hasScratchGameAttempt == 1)
            enqueueDialog(DialogType.ScratchDialog)
    }
    if (viewModel.showShareFBDialog) {
        enqueueDialog(DialogType.ShareFB)
    }
    if (viewModel.showSurpriseBoxGetReadyDialog) {
        enqueueDialog(DialogType.SurpriseBoxGetReady)
    }
    if (viewModel.showSurpriseBoxReachTargetDialog) {
        enqueueDialog(DialogType.SurpriseBoxReachTarget)
    }

    // ── Render current dialog ──────────────────
    when (currentDialog) {
        // Neither button stores a date here. Both instead set isFirstLaunchCoinsDialog and clear
        // showRegisterDialog, and only confirm also navigates to registration. The message falls
        // back to an empty string when completeProfileGift is null.
        DialogType.RegisterDialog -> {
            AppDialog(
                title = stringResource(R.string.cc_coins_center_registration),
                message = stringResource(R.string.cc_coins_center_registration_desc, with(PrefsManager) { viewModel.getLocalData().completeProfileGift } ?: ""),
                firstButton = stringResource(R.string.cc_registering),
                secondButton = stringResource(R.string.cc_later),
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().isFirstLaunchCoinsDialog = true }
                    viewModel.showRegisterDialog = false
                    goToRegistering()
                    dismissDialog()
                 },
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().isFirstLaunchCoinsDialog = true }
                    viewModel.showRegisterDialog = false
                    dismissDialog() },
                lottieRes = R.raw.coin_dialog_anim,
                topPadding = 22.dp,
            )
        }
        // Only confirm ("Watch videos") sets showCountDownVideosDialog. The second button just
        // clears the flag.
        DialogType.WelcomeBackDialog -> {
            // The coin amount is formatted into the first string resource, and the second resource
            // is appended after a single space.
            AppDialog(
                title = stringResource(R.string.cc_welcome_back),
                message = stringResource(R.string.cc_you_earnd, viewModel.getWelcomeBackGiftCoins()) + " " + stringResource(R.string.cc_welcome_back_),
                firstButton = stringResource(R.string.cc_watch_videos),
                onSecondButton = {
                    viewModel.showWelcomeBackDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    viewModel.showWelcomeBackDialog = false
                    viewModel.showCountDownVideosDialog = true
                    dismissDialog()
                },
                lottieRes = R.raw.welcome_bak,
                topPadding = 22.dp,
                imageResSize = DpSize(109.dp, 109.dp)
            )
        }
        DialogType.SurpriseBoxGetReady -> {
            // Both buttons behave the same: each stores today's date as
            // lastShownSurpriseBoxGRDialogDate and clears the flag. The target shown is 0 when no
            // surprise box is stored.
            AppDialog(
                title = stringResource(R.string.cc_get_ready_for_surprise),
                message = stringResource(R.string.cc_get_ready_for_surprise_desc, with(PrefsManager) { viewModel.getLocalData().surpriseBox }?.coinsTarget ?: 0),
                firstButton = stringResource(R.string.cc_collect_more_coins_),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurpriseBoxGRDialogDate = getToday() }
                    viewModel.showSurpriseBoxGetReadyDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurpriseBoxGRDialogDate = getToday() }
                    viewModel.showSurpriseBoxGetReadyDialog = false
                    dismissDialog()
                },
                lottieRes = R.raw.gift_dialog_anim,
                lottieRes2 = R.raw.gift_dialog_anim2,
                topPadding = 22.dp
            )
        }
        DialogType.MemberShipDialog -> {
            // Both buttons store today's date and clear showNextMemberShipDialog too. Clearing
            // that gate stops the 55% sync check from raising this dialog again, even though the
            // data still meets the threshold. The icon and background colour come from the stored
            // next tier, with an empty string passed to hexToColor when the colour is missing.
            AppDialog(
                title = stringResource(R.string.cc_u_are_almost_there),
                message = stringResource(R.string.cc_so_close_to_earn_medal, viewModel.getNextMemberShip()?.title ?: ""),
                firstButton = stringResource(R.string.cc_play_earn),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownNextMemberShipDialogDate = getToday() }
                    viewModel.showMemberShipDialog = false
                    viewModel.showNextMemberShipDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownNextMemberShipDialogDate = getToday() }
                    viewModel.showMemberShipDialog = false
                    viewModel.showNextMemberShipDialog = false
                    dismissDialog()
                },
                iconUrl = viewModel.getNextMemberShip()?.icon ?: "",
                iconSize = DpSize(97.dp, 97.dp),
                showConfetti = false,
                backColor = hexToColor(
                    viewModel.getNextMemberShip()?.iconBgColor ?: ""
                ),
            )
        }
        DialogType.UpgradeMemberShipDialog -> {
            // The message target falls back to an empty string, not 0, when no next tier is
            // stored. Both buttons clear showUpgradeDialog, which is the gate of the upgrade sync
            // check, so the dialog is not re-raised while coins stay above the current target.
            AppDialog(
                title = stringResource(R.string.cc_upgrade_your_membership),
                message = stringResource(R.string.upgrade_your_membership_desc, viewModel.getNextMemberShip()?.coinsTarget ?: ""),
                firstButton = stringResource(R.string.cc_collect_more_coins_),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownUpgradeMemberShipDialogDate = getToday() }
                    viewModel.showUpgradeDialog = false
                    viewModel.showUpgradeMemberShipDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownUpgradeMemberShipDialogDate = getToday() }
                    viewModel.showUpgradeDialog = false
                    viewModel.showUpgradeMemberShipDialog = false
                    dismissDialog()
                },
                iconUrl = viewModel.getNextMemberShip()?.icon ?: "",
                iconSize = DpSize(97.dp, 97.dp),
                showConfetti = false,
                backColor = hexToColor(
                    viewModel.getNextMemberShip()?.iconBgColor ?: ""
                )
            )
        }
        // Both buttons store today's date and clear the flag; "Open surprise box" claims the box.
        // The coin target comes from the stored surprise box, with 0 when none is stored.
        DialogType.SurpriseBoxReachTarget -> {
            // On confirm, attemptSurpriseBox is called before dismissDialog, after the date and
            // flag are already written.
            AppDialog(
                title = stringResource(R.string.cc_surprise_box),
                message = stringResource(R.string.cc_you_now_have_target_coins, with(PrefsManager) { viewModel.getLocalData().surpriseBox }?.coinsTarget ?: 0),
                firstButton = stringResource(R.string.cc_open_surprise_box),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurpriseBoxRTDialogDate = getToday() }
                    viewModel.showSurpriseBoxReachTargetDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurpriseBoxRTDialogDate = getToday() }
                    viewModel.showSurpriseBoxReachTargetDialog = false
                    viewModel.attemptSurpriseBox()
                    dismissDialog()
                },
                lottieRes = R.raw.gift_dialog_anim,
                lottieRes2 = R.raw.gift_dialog_anim2,
                topPadding = 22.dp
            )
        }
        DialogType.ProfileAlertDialog ->{
            // Both buttons also clear showCompleteProfileDialog and store
            // lastShownCompleteProfileDialogDate. Confirm reuses the goToRegistering callback, the
            // same one the register dialog uses.
            AppDialog(
                title = stringResource(R.string.cc_complete_your_profile),
                message = stringResource(R.string.cc_complete_your_profile_desc, with(PrefsManager) { viewModel.getLocalData().completeProfileGift }?: ""),
                firstButton = stringResource(R.string.cc_complete_profile),
                onSecondButton = {
                    viewModel.showCompleteProfileDialog = false
                    viewModel.showProfileAlert = false
                    with(PrefsManager) { viewModel.getLocalData().lastShownCompleteProfileDialogDate = getToday() }
                    dismissDialog()
                },
                onConfirm = {
                    viewModel.showProfileAlert = false
                    viewModel.showCompleteProfileDialog = false
                    with(PrefsManager) { viewModel.getLocalData().lastShownCompleteProfileDialogDate = getToday() }
                    goToRegistering()
                    dismissDialog()
                },
                lottieRes = R.raw.complete_profile, topPadding = 30.dp, imageResSize = DpSize(96.dp, 96.dp),
                showConfetti = false
            )
        }
        DialogType.OffersDialog ->{
            // Both buttons clear showNewOfferDialog as well as showOfferAvailable. Without that,
            // the offers sync at the top would raise the flag again on the next pass while
            // offersAvailable stays 1.
            AppDialog(
                title = stringResource(R.string.cc_offer_available),
                message = stringResource(R.string.cc_offer_available_desc),
                firstButton = stringResource(R.string.cc_offers),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownOfferDialogDate = getToday() }
                    viewModel.showOfferAvailable = false
                    viewModel.showNewOfferDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownOfferDialogDate = getToday() }
                    viewModel.showOfferAvailable = false
                    viewModel.showNewOfferDialog = false
                    goToOffers()
                    dismissDialog()
                },
                lottieRes = R.raw.offer_dialog_anim,
                topPadding = 22.dp,
                imageResSize = DpSize(98.dp, 98.dp),
            )
        }
        DialogType.CheckInDialog -> {
            // Both buttons store lastShownCheckInDialogDate and clear the flag, and only confirm
            // calls goToCheckIn before dismissing.
            AppDialog(
                title = stringResource(R.string.cc_check_in),
                message = stringResource(R.string.cc_dont_forget_to_check_in),
                firstButton = stringResource(R.string.cc_check_in_now),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownCheckInDialogDate = getToday() }
                    viewModel.showCheckInDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownCheckInDialogDate = getToday() }
                    viewModel.showCheckInDialog = false
                    goToCheckIn()
                    dismissDialog()
                },
                lottieRes = R.raw.congrats_earn_coins,
                showConfetti = false,
            )
        }
        DialogType.SurveyAvailableDialog -> {
            // Unlike the navigating dialogs, confirm here dismisses first and then calls
            // showTheoremReachOffer.
            AppDialog(
                title = stringResource(R.string.cc_servay_available),
                message = stringResource(R.string.cc_servay_available_desc),
                firstButton = stringResource(R.string.cc_servays),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurveyAvailableDialogDate = getToday() }
                    viewModel.showSurveyAvailableDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSurveyAvailableDialogDate = getToday() }
                    viewModel.showSurveyAvailableDialog = false
                    dismissDialog()
                    viewModel.showTheoremReachOffer()
                },
                lottieRes = R.raw.servay_available,
                topPadding = 30.dp,
                imageResSize = DpSize(97.dp, 98.dp)
            )
        }
        DialogType.SpinDialog -> {
            // The date is stored and the flag cleared on either button. Only confirm calls
            // goToSpinWheel, and it does so before dismissing.
            AppDialog(
                title = stringResource(R.string.cc_spin_wheel_now),
                message = stringResource(R.string.cc_spin_now_),
                firstButton = stringResource(R.string.cc_try_your_luck),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSpinWheelDialogDate = getToday() }
                    viewModel.showSpinWheelDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownSpinWheelDialogDate = getToday() }
                    viewModel.showSpinWheelDialog = false
                    goToSpinWheel()
                    dismissDialog()
                },
                lottieRes = R.raw.spin_dialog, topPadding = 22.dp, imageResSize = DpSize(100.dp, 100.dp)
            )
        }
        DialogType.ScratchDialog -> {
            // Same pattern as the spin dialog, using lastShownScratchDialogDate and the
            // goToScratch callback.
            AppDialog(
                title = stringResource(R.string.cc_scratch_and_win),
                message = stringResource(R.string.cc_scratch_and_win_),
                firstButton = stringResource(R.string.cc_scratch),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownScratchDialogDate = getToday() }
                    viewModel.showScratchDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownScratchDialogDate = getToday() }
                    viewModel.showScratchDialog = false
                    goToScratch()
                    dismissDialog()
                },
                lottieRes = R.raw.scratch_anim, topPadding = 22.dp, imageResSize = DpSize(100.dp, 100.dp)
            )
        }
        DialogType.ShareFB -> {
            // The title is the button text with "!" appended. Confirm only sets viewModel.shareFb
            // to true, and this composable starts no share itself.
            AppDialog(
                title = stringResource(R.string.cc_share_fb) + "!",
                message = stringResource(R.string.cc_share_fb_desc2),
                firstButton = stringResource(R.string.cc_share_fb),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownShareFBDialogDate = getToday() }
                    viewModel.showShareFBDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownShareFBDialogDate = getToday() }
                    viewModel.showShareFBDialog = false
                    viewModel.shareFb = true
                    dismissDialog()
                },
                lottieRes = R.raw.share_fb, topPadding = 22.dp, imageResSize = DpSize(118.dp, 118.dp)
            )
        }
        DialogType.YouDidIt -> {
            // Both buttons store lastShownDidItDialogDate and clear showDidItDialog. Confirm
            // dismisses before calling watchVideo.
            AppDialog(
                title = stringResource(R.string.cc_u_did_it),
                message = stringResource(R.string.cc_you_did_it_desc),
                firstButton = stringResource(R.string.cc_watch_videos),
                onSecondButton = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownDidItDialogDate = getToday() }
                    viewModel.showDidItDialog = false
                    dismissDialog()
                },
                onConfirm = {
                    with(PrefsManager) { viewModel.getLocalData().lastShownDidItDialogDate = getToday() }
                    viewModel.showDidItDialog = false
                    dismissDialog()
                    watchVideo()
                },
                lottieRes = R.raw.did_it_video,
                lottieRes3 = R.raw.coins_small,
                topPadding = 30.dp,
                imageResSize = DpSize(96.dp, 74.dp)
            )
        }
        // No current dialog, so nothing is drawn on this pass.
        null -> {}
    }
}
