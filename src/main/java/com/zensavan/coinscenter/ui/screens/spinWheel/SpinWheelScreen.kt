/*
 * Renders the spin-to-win screen from two view model streams: one holds the wheel data that
 * decides whether spinning and watching a video are enabled, the other carries one-shot success
 * and failure events for a spin attempt. Tapping spin only raises a flag. The embedded wheel
 * view's update block turns that flag into a spin toward the index from playWheel(). A success
 * event picks a result dialog by gift type, and when coins were won it first adds them to the
 * stored balance. A rewarded video reported by the hosting activity re-enables one spin and
 * refetches the wheel, and every dialog's visibility lives in view model flags, so the dialogs at
 * the end render whatever the loading state is.
 */
package com.zensavan.coinscenter.ui.screens.spinWheel

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.ui.components.AppButton
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.BannerAdView
import com.zensavan.coinscenter.ui.components.CircularCheckbox
import com.zensavan.coinscenter.ui.components.CountdownDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Bold14Style
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Gray8f
import com.zensavan.coinscenter.ui.theme.Gray94
import com.zensavan.coinscenter.ui.theme.LightGray
import com.zensavan.coinscenter.ui.theme.LightGreen
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.ui.theme.Orange
import com.zensavan.coinscenter.ui.theme.QuicksandFont
import com.zensavan.coinscenter.ui.theme.SemiBold14Style
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.log
import de.palm.composestateevents.EventEffect
import kotlinx.coroutines.delay
import rubikstudio.library.LuckyWheelView

/**
 * The host must be a CoinsCenterActivityNew, because the current context is cast to it to read and
 * clear the video reward, and cast to Activity to show a rewarded video. The two navigation
 * callbacks are only invoked from dialog buttons.
 */
@Composable
fun SpinWheelScreen(
    viewModel: WheelViewModel = hiltViewModel(),
    goToInviteFriends: () -> Unit,
    goToPlayGames: () -> Unit,
) {
    val context = LocalContext.current
    // Collected as state, so a new reward value recomposes the screen and restarts the effect
    // keyed on it further down.
    val videoReward by (context as CoinsCenterActivityNew).videoReward.collectAsState()

    // Both streams start from an empty UiState() until their first emission, so the screen first
    // renders whatever state that default holds.
    val uiStateData by viewModel.uiState.collectAsStateWithLifecycle(UiState())
    val uiStateAttemptData by viewModel.uiAttemptState.collectAsStateWithLifecycle(UiState())

    // Runs the block once per success event in the attempt state, then calls viewModel.onSuccess
    // to mark it consumed, so a later recomposition does not show the same prize dialog again. The
    // branch is chosen by the gift type string: "none" is a losing spin whose dialog text then
    // depends on whether a video may still be watched, and any unknown type or a null payload
    // falls to else and shows nothing.
    EventEffect(
        event = uiStateAttemptData.onSuccess,
        onConsumed = viewModel::onSuccess,
    ) { data ->
        when (data?.addedGift?.giftType) {
            "call_credit" -> {
                // The amount is kept on the view model because the balance dialog formats it
                // later, outside this block.
                viewModel.giftAmount = data?.addedGift?.giftAmount
                viewModel.showBalanceDialog = true
            }

            "phone_number" -> {
                // Same as the call credit case, but the gift dialog shows this amount as it is,
                // without the suffix the balance dialog appends.
                viewModel.giftAmount = data?.addedGift?.giftAmount
                viewModel.showGiftDialog = true
            }

            "none" -> viewModel.goodLuckDialog = true

            "coins" -> {
                viewModel.giftAmount = data?.addedGift?.giftAmount
                // Only this branch records the gift type; the other branches leave any earlier
                // value in place.
                viewModel.giftType = data?.addedGift?.giftType ?: ""
                val giftAmount = data?.addedGift?.giftAmount
                // The sum below needs a numeric amount, because toInt() throws on a string that is
                // not a whole number. For example, a won amount of "50" with 120 stored coins
                // saves 170.
                if (giftAmount != null) {
                    // Add the won coins to the stored balance and to the surprise box progress
                    val userCoins = with(PrefsManager) { viewModel.getLocalData().userCoins }
                    viewModel.preferenceState.updateUserCoins(giftAmount.toInt() + userCoins, viewModel.getLocalData())
                    // If no surprise box is stored, null is passed on. If the box exists but its
                    // coinsCollected is null, the copy keeps null instead of starting from the won
                    // amount. With 30 collected and "50" won, the box is saved with 80.
                    val surpriseBox = with(PrefsManager) { viewModel.getLocalData().surpriseBox }
                    viewModel.preferenceState.updateSurpriseBox(
                        surpriseBox?.copy(
                            coinsCollected = with(PrefsManager) { viewModel.getLocalData().surpriseBox }
                                ?.coinsCollected
                                ?.let { giftAmount.toInt() + it }
                        ),
                        viewModel.getLocalData()
                    )
                }
                // The dialog is raised after the stores, and its message reads the giftAmount set
                // above.
                viewModel.showWinCoinsDialog = true
            }

            else -> Unit
        }
    }

    // Failure events are consumed the same way. The message is copied into errorMessage, which
    // keeps the alert below on screen until the user closes it.
    EventEffect(
        event = uiStateAttemptData.onFailure,
        onConsumed = viewModel::onFailure,
    ) { error ->
        viewModel.errorMessage = error?.responseMessage
    }

    // Both closing paths clear the message, and the message is the only thing keeping the alert
    // visible. The title appends an exclamation mark to the localized string.
    if (viewModel.errorMessage != null) {
        AppDialog(
            title = stringResource(R.string.cc_alert) + "!",
            message = viewModel.errorMessage ?: "",
            buttonText = stringResource(R.string.cc_ok),
            animationRes = R.raw.alert_profile,
            animationPadding = 30.dp,
            animationSize = DpSize(95.dp, 95.dp),
            onButtonClick = { viewModel.errorMessage = null },
            onDismiss = { viewModel.errorMessage = null },
        )
    }

    // Only SUCCESS draws the wheel. LOADING shows a spinner and every other state draws nothing
    // here, though the dialogs after this block still appear.
    when (uiStateData.state) {
        State.LOADING -> LoadingView()

        State.SUCCESS -> {
            val data = uiStateData.data

            // Keyed on the data object, so the flags are recomputed each time a new wheel payload
            // arrives; a null payload disables both. For example, spinWheelEnable 1 with
            // watchVideoEnable 0 enables the spin button and disables the video button.
            LaunchedEffect(data) {
                viewModel.enableSpinWheel = data != null && data.spinWheelEnable == 1
                viewModel.enableWatchVideo = data != null && data.watchVideoEnable == 1
                // Logging only; it does not change any state.
                data?.log()
                data?.watchVideoEnable?.log()
            }

            LaunchedEffect(videoReward) {
                // A finished rewarded video grants one extra spin
                if (videoReward?.second == "IncreaseSpins") {
                    // The flags are set locally first so the spin button is active right away, and
                    // saveLastWheelTry(-1) is called before the pause and refetch. Once
                    // getSpinWheel() delivers new data, the effect keyed on data reruns and
                    // replaces these flags with the server's values.
                    viewModel.enableSpinWheel = true
                    viewModel.enableWatchVideo = false
                    viewModel.saveLastWheelTry(-1)
                    // If the reward value changes during this pause, or the screen leaves the
                    // SUCCESS branch, the effect is cancelled here and neither the refetch nor
                    // clearReward() runs.
                    delay(1500L)
                    viewModel.getSpinWheel()
                    // Cleared last: clearing changes this effect's key, which cancels the effect.
                    (context as CoinsCenterActivityNew).clearReward()
                }
            }

            // The outer Box lets the banner ad overlay the bottom of the scrolling column.
            Box(modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // One Text holds three styled spans separated by literal spaces: two large
                    // extra-bold words with a smaller semibold word between them, the last one in
                    // orange.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = Color.Black,
                                    fontSize = 26.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = QuicksandFont
                                )
                            ) {
                                append(stringResource(R.string.cc_spin))
                            }
                            append("  ")
                            withStyle(
                                SpanStyle(
                                    color = Color.Black,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = QuicksandFont
                                )
                            ) {
                                append(stringResource(R.string.cc_to_))
                            }
                            append(" ")
                            withStyle(
                                SpanStyle(
                                    color = Orange,
                                    fontSize = 26.sp,
                                    fontWeight = FontWeight.ExtraBold,
                                    fontFamily = QuicksandFont
                                )
                            ) {
                                append(stringResource(R.string.cc_win))
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(18.dp))

                    // The count inside the sentence is "1" only when the payload enables spinning;
                    // a null payload or any other value shows "0".
                    Text(
                        text = stringResource(
                            R.string.cc_u_have_1chance,
                            if (data != null && data.spinWheelEnable == 1) "1" else "0"
                        ),
                        style = SemiBold14Style.copy(color = Blue, fontSize = 17.sp)
                    )

                    Spacer(modifier = Modifier.height(13.dp))

                    // The checked flag is written before updateReminder(context) is called, so the
                    // view model already holds the new choice when that call runs.
                    CircularCheckbox(
                        viewModel.isReminderChecked,
                        { checked ->
                            viewModel.isReminderChecked = checked
                            viewModel.updateReminder(context)
                        },
                        Blue,
                        stringResource(R.string.cc_spin_remind_me)
                    )

                    // Fixed-height layer stack. A Box draws its children in order, so the grey
                    // panel is at the back, then the white circle with the wheel and counter, then
                    // the frame image, and the arrow on top. The 257dp panel sits at the bottom
                    // and the 260dp wheel starts 23dp from the top, so the two overlap.
                    Box(modifier = Modifier.height(407.dp)) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .background(LightGray, RoundedCornerShape(14.dp))
                                .fillMaxWidth()
                                .height(257.dp)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomCenter)
                                    .padding(16.dp)
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.wheel_coins),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .size(222.dp, 115.dp)
                                )

                                Spacer(modifier = Modifier.height(20.dp))

                                // Enabled by enableSpinWheel. Material3 buttonColors takes enabled
                                // background, enabled text, disabled background and disabled text
                                // in that order, so a disabled button keeps a white fill with
                                // Gray94 text. A tap only raises spinNow; the wheel's update block
                                // does the spinning.
                                AppButton(
                                    Modifier
                                        .wrapContentWidth()
                                        .align(Alignment.CenterHorizontally),
                                    stringResource(R.string.cc_spin_now),
                                    { viewModel.spinNow = true },
                                    viewModel.enableSpinWheel,
                                    RoundedCornerShape(56.dp),
                                    ButtonDefaults.buttonColors(Blue, Color.White, Color.White, Gray94),
                                    40.dp,
                                    Medium14Style,
                                    50.dp,
                                )
                            }
                        }

                        Box(
                            modifier = Modifier
                                .padding(top = 23.dp)
                                .size(260.dp)
                                .align(Alignment.TopCenter)
                                .background(Color.White, CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            // The factory builds the wheel view once, so values read there, such
                            // as the first center image, reflect only the data at creation. The
                            // update block runs on recomposition and keeps the center image in
                            // step with later data.
                            AndroidView(
                                factory = { context ->
                                    LuckyWheelView(context).apply {
                                        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                                        setLuckyWheelCenterImage(
                                            if (data != null && data.spinWheelEnable == 1) {
                                                ContextCompat.getDrawable(context, R.drawable.center_wl_active)
                                            } else {
                                                ContextCompat.getDrawable(context, R.drawable.center_wl)
                                            }
                                        )
                                        setFadingEdgeLength(4)
                                        // The segments come from the view model's list built with
                                        // this context. Touch is turned off, so the wheel only
                                        // turns when it is started from the update block.
                                        setData(viewModel.initLuckyList(context))
                                        setRound(5)
                                        setLuckyWheelTextColor(ContextCompat.getColor(context, R.color.white))
                                        setTouchEnabled(false)
                                        // When the wheel reports a selected item, the listener
                                        // passes that index and the view's context to
                                        // getLuckyItemData.
                                        setLuckyRoundItemSelectedListener { index ->
                                            viewModel.getLuckyItemData(context, index)
                                        }
                                    }
                                },
                                modifier = Modifier
                                    .size(250.dp)
                                    .align(Alignment.Center)
                                    .background(Color.White, CircleShape),
                                update = { luckyWheel ->
                                    luckyWheel.setLuckyWheelCenterImage(
                                        if (data != null && data.spinWheelEnable == 1) {
                                            ContextCompat.getDrawable(luckyWheel.context, R.drawable.center_wl_active)
                                        } else {
                                            ContextCompat.getDrawable(luckyWheel.context, R.drawable.center_wl)
                                        }
                                    )
                                    if (viewModel.spinNow) {
                                        // Reading spinNow in this block makes it rerun when a tap
                                        // sets the flag. The flag is reset right after the spin
                                        // starts, so later recompositions, including the one this
                                        // reset causes, do not start another spin.
                                        luckyWheel.startLuckyWheelWithTargetIndex(viewModel.playWheel())
                                        viewModel.spinNow = false
                                    }
                                }
                            )

                            // The counter shows "0/1" while the payload enables spinning and "1/1"
                            // otherwise. While spinning is enabled, tapping it starts a spin just
                            // like the button.
                            Text(
                                text = if (data != null && data.spinWheelEnable == 1) "0/1" else "1/1",
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .clickable(enabled = viewModel.enableSpinWheel) { viewModel.spinNow = true },
                                style = SemiBold14Style.copy(
                                    color = Gray,
                                    fontSize = 20.sp,
                                    baselineShift = BaselineShift(0f)
                                )
                            )
                        }

                        // Drawn after the wheel, at the same 23dp offset and 260dp size, so the
                        // frame image covers the wheel's edge.
                        Image(
                            painter = painterResource(R.drawable.wheel_background),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 23.dp)
                                .size(260.dp)
                                .align(Alignment.TopCenter)
                        )

                        // The arrow is drawn last and half a dp higher than the wheel, so it sits
                        // above every other layer at the top centre.
                        Image(
                            painter = painterResource(R.drawable.wheel_arrow),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(top = 22.5.dp)
                                .size(28.dp, 47.dp)
                                .align(Alignment.TopCenter)
                        )
                    }

                    Spacer(modifier = Modifier.height(24.dp))

                    Column(
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(22.dp))
                            .border(1.dp, Blue, RoundedCornerShape(22.dp))
                            .padding(10.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(R.drawable.watch_video),
                                contentDescription = "",
                                modifier = Modifier.size(52.dp, 51.dp)
                            )
                            Text(
                                text = stringResource(R.string.cc_watch_add_for_extra_spin),
                                modifier = Modifier.padding(horizontal = 11.dp),
                                style = Bold14Style.copy(color = Gray, fontSize = 15.sp)
                            )
                        }

                        Spacer(modifier = Modifier.height(17.dp))

                        // The border colour follows enableWatchVideo, so the outline greys out
                        // together with the text when the button is disabled. A tap does not start
                        // a video directly; it opens the countdown dialog.
                        AppButton(
                            Modifier
                                .fillMaxWidth()
                                .border(
                                    1.dp,
                                    if (viewModel.enableWatchVideo) Blue else Gray8f,
                                    RoundedCornerShape(56.dp)
                                ),
                            stringResource(R.string.cc_watch_a_video),
                            { viewModel.showCountDownVideosDialog = true },
                            viewModel.enableWatchVideo,
                            RoundedCornerShape(56.dp),
                            ButtonDefaults.buttonColors(Color.Transparent, Blue, Color.Transparent, Gray8f),
                            textStyle = SemiBold14Style.copy(fontSize = 11.sp),
                            height = 47.dp,
                        )
                    }

                    // Extra space at the end of the scroll, so the last card can be scrolled above
                    // the banner overlaid at the bottom.
                    Spacer(modifier = Modifier.height(70.dp))
                }

                BannerAdView(Modifier.align(Alignment.BottomCenter))
            }
        }

        else -> Unit
    }

    // The countdown is started with 3. Its finish callback shows the rewarded video in the current
    // activity and then hides the dialog, so the dialog closes only after the video has been
    // requested.
    if (viewModel.showCountDownVideosDialog) {
        CountdownDialog(3) {
            viewModel.showRewardedVideo(context as Activity)
            viewModel.showCountDownVideosDialog = false
        }
    }

    // Retrying sets isSecondTry, closes this dialog and reopens the countdown, so the video is
    // requested again through the same path as the first attempt. Dismissing just closes the
    // dialog.
    if (viewModel.showNoVideosDialog) {
        AppDialog(
            title = stringResource(R.string.cc_no_video),
            message = stringResource(R.string.cc_no_video_),
            buttonText = stringResource(R.string.cc_try_again),
            animationRes = R.raw.no_video_anim,
            animationPadding = 22.dp,
            onButtonClick = {
                viewModel.isSecondTry = true
                viewModel.showNoVideosDialog = false
                viewModel.showCountDownVideosDialog = true
            },
            onDismiss = { viewModel.showNoVideosDialog = false },
        )
    }

    // Both the message and the button follow enableWatchVideo. If a video may still be watched,
    // the button reopens the countdown; otherwise it leaves for the games screen.
    if (viewModel.goodLuckDialog) {
        AppDialog(
            title = stringResource(R.string.cc_good_luck),
            titleColor = LightGreen,
            message = if (viewModel.enableWatchVideo) {
                stringResource(R.string.cc_video_try_again)
            } else {
                stringResource(R.string.cc_needs_collect_more_coins)
            },
            buttonText = if (viewModel.enableWatchVideo) {
                stringResource(R.string.cc_watch_a_video)
            } else {
                stringResource(R.string.cc_play_game)
            },
            animationRes = R.raw.good_luck,
            animationPadding = 22.dp,
            onButtonClick = {
                viewModel.goodLuckDialog = false
                if (viewModel.enableWatchVideo) {
                    viewModel.showCountDownVideosDialog = true
                } else {
                    goToPlayGames.invoke()
                }
            },
            onDismiss = { viewModel.goodLuckDialog = false },
        )
    }

    // None of the three prize dialogs closes on an outside tap, because dismissOnClickOutside is
    // false. Their button also navigates to invite friends. A null amount is formatted as an empty
    // string.
    if (viewModel.showWinCoinsDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_congrate_earnd_coins, viewModel.giftAmount ?: ""),
            buttonText = stringResource(R.string.cc_invite_friends),
            animationRes = R.raw.congrats_earn_coins,
            animationSize = DpSize(140.dp, 140.dp),
            onButtonClick = {
                viewModel.showWinCoinsDialog = false
                goToInviteFriends.invoke()
            },
            onDismiss = { viewModel.showWinCoinsDialog = false },
            dismissOnClickOutside = false,
        )
    }

    // Unlike the gift dialog, this one appends a space and a localized suffix string to the amount
    // before formatting it into the message, so "5" becomes "5 " followed by that string.
    if (viewModel.showBalanceDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(
                R.string.cc_congrate_win_gift,
                (viewModel.giftAmount ?: "") + " " + stringResource(R.string.eruo_cred)
            ),
            buttonText = stringResource(R.string.cc_invite_friends),
            animationRes = R.raw.congrats_earn_coins,
            animationSize = DpSize(140.dp, 140.dp),
            onButtonClick = {
                viewModel.showBalanceDialog = false
                goToInviteFriends.invoke()
            },
            onDismiss = { viewModel.showBalanceDialog = false },
            dismissOnClickOutside = false,
        )
    }

    // Uses the same message resource as the balance dialog, but passes the bare amount.
    if (viewModel.showGiftDialog) {
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(R.string.cc_congrate_win_gift, viewModel.giftAmount ?: ""),
            buttonText = stringResource(R.string.cc_invite_friends),
            animationRes = R.raw.congrats_earn_coins,
            animationSize = DpSize(140.dp, 140.dp),
            onButtonClick = {
                viewModel.showGiftDialog = false
                goToInviteFriends.invoke()
            },
            onDismiss = { viewModel.showGiftDialog = false },
            dismissOnClickOutside = false,
        )
    }
}
