/*
 * Shows the daily check-in bottom sheet and the chain of dialogs that follow a check-in attempt.
 * The main uiState decides what appears: a loading view while LOADING, the sheet when SUCCESS, and
 * nothing otherwise. Collecting through CheckInContent calls verifyReCaptcha on the model, and the
 * attempt result comes back as one-shot success or failure events. A success updates the locally
 * stored coins and surprise box, then hides the sheet. Each dialog's visibility is a flag on the
 * view model, and the buttons hand off from one flag to the next, for example congratulation, then
 * countdown, then rewarded video.
 */
package com.zensavan.coinscenter.ui.screens.checkIn

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.CountdownDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.getToday
import de.palm.composestateevents.EventEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model comes from Hilt by default, and onDismiss is called only after the sheet has
 * finished its hide animation.
 */
@SuppressLint("StringFormatInvalid")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CheckInSheet(
    model: CheckInViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()
    // Because partial expansion is skipped, the sheet opens fully and hide() animates straight to
    // hidden with no half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val context = LocalContext.current
    // Both flows start from an empty UiState(), so the first composition sees neither LOADING nor
    // SUCCESS and draws no sheet.
    val uiState = model.uiState.collectAsStateWithLifecycle(UiState()).value
    val uiAttemptState by model.uiAttemptState.collectAsStateWithLifecycle(UiState())

    // EventEffect runs the block once for a triggered event and then calls model::onSuccess to
    // consume it, so recomposition does not apply the reward twice.
    EventEffect(uiAttemptState.onSuccess, model::onSuccess) {
        log(it.toString())
        model.earndCoins = it?.giftAmount.toString()
        with(model) {
            // The new coin total is the stored total plus the gift as an Int, so 120 stored coins
            // and a gift of 30 are saved as 150.
            preferenceState.updateUserCoins(
                with(PrefsManager) { localData.userCoins } + (it?.giftAmount!!).toInt(),
                localData
            )
            // The surprise box is copied with coinsCollected raised by the same gift. If no box is
            // stored, null is saved. If the box has a null coinsCollected, the let yields null and
            // the copy keeps it null.
            preferenceState.updateSurpriseBox(
                with(PrefsManager) { localData.surpriseBox }?.copy(
                    coinsCollected = with(PrefsManager) { localData.surpriseBox }?.coinsCollected?.let { cc ->
                        cc + it!!.giftAmount!!.toInt()
                    }),
                localData
            )
            // Stores today's date from getToday() in the local prefs data as the last date the
            // check-in dialog was shown.
            with(PrefsManager) { localData.lastShownCheckInDialogDate = getToday() }

            // The congratulation flag is set before the sheet closes. The sheet then waits 500 ms,
            // and onDismiss runs only after the suspending hide() has finished.
            model.showGongratulationDialog = true
            coroutineScope.launch {
                delay(500)
                sheetState.hide()
                onDismiss()
            }
        }
    }

    // On failure, the response message is kept so that the alert dialog below appears, and the
    // sheet hides at once with no delay.
    EventEffect(uiAttemptState.onFailure, model::onFailure) {
        model.errorMessage = it?.responseMessage
        coroutineScope.launch {
            sheetState.hide()
            onDismiss()
        }
    }

    // These dialogs are drawn whatever uiState.state is, and each one checks only its own flag, so
    // more than one can show if more than one flag is true.
    with(model) {
        // Both buttons clear errorMessage, and that is the only thing that hides this alert.
        if (errorMessage != null) {
            AppDialog(
                title = stringResource(id = R.string.cc_alert) + "!",
                message = errorMessage ?: "",
                confirmText = stringResource(id = R.string.cc_ok),
                animationRes = R.raw.alert_profile,
                animationPadding = 30.dp,
                animationSize = DpSize(95.dp, 95.dp),
                onConfirm = { errorMessage = null },
                onDismiss = { errorMessage = null }
            )
        }

        // Confirming swaps this dialog for the countdown dialog, while dismissing only closes it.
        if (showGongratulationDialog) {
            AppDialog(
                title = stringResource(id = R.string.cc_congrate),
                message = stringResource(id = R.string.cc_checkin_congrate, earndCoins),
                confirmText = stringResource(id = R.string.cc_watch_videos_),
                dismissText = stringResource(id = R.string.cc_later),
                animationRes = R.raw.congrat_forg,
                backgroundAnimationRes = R.raw.congrat_bg,
                animationSize = DpSize(176.dp, 176.dp),
                onConfirm = {
                    showGongratulationDialog = false
                    showCountDownVideosDialog = true
                },
                onDismiss = {
                    showGongratulationDialog = false
                }
            )
        }
        // Confirming retries the same verifyReCaptcha path as the collect button. Tapping outside
        // does not close this dialog.
        if (showLostTwoCheckInDialog) {
            AppDialog(
                title = stringResource(id = R.string.cc_oops),
                message = stringResource(id = R.string.cc_lost_ckeckin),
                confirmText = stringResource(id = R.string.cc_check_in_now),
                animationRes = R.raw.oops,
                animationSize = DpSize(135.dp, 135.dp),
                onConfirm = {
                    showLostTwoCheckInDialog = false
                    model.verifyReCaptcha(context)
                },
                onDismiss = {
                    showLostTwoCheckInDialog = false
                },
                dismissOnClickOutside = false
            )
        }

        // The context is cast to CoinsCenterActivityNew, so the sheet must be hosted in that
        // activity, or the cast throws ClassCastException. The flag is cleared after the rewarded
        // video is requested.
        if (showCountDownVideosDialog) {
            CountdownDialog(
                onWatchVideos = {
                    model.showRewardedVideo(context as CoinsCenterActivityNew)
                    showCountDownVideosDialog = false
                },
                seconds = 3
            )
        }
        // The retry button sets isSecondTry before reopening the countdown, so the flag is already
        // set when the next showRewardedVideo call runs.
        if (showNoVideosDialog) {
            AppDialog(
                title = stringResource(id = R.string.cc_no_video),
                message = stringResource(id = R.string.cc_no_video_),
                confirmText = stringResource(id = R.string.cc_try_again),
                animationRes = R.raw.no_video_anim,
                animationPadding = 22.dp,
                onConfirm = {
                    isSecondTry = true
                    showNoVideosDialog = false
                    showCountDownVideosDialog = true
                },
                onDismiss = {
                    showNoVideosDialog = false
                }
            )
        }
    }
    // Any state other than LOADING or SUCCESS draws nothing here, but the dialogs above are still
    // shown.
    when (uiState.state) {
        State.LOADING -> {
            LoadingView()
        }
        State.SUCCESS -> {
            // The transparent container lets the header image set the sheet's top edge, and the
            // scrim dims the screen behind it to 50% black.
            ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch {
                        sheetState.hide()
                        onDismiss()
                    }
                },
                sheetState = sheetState,
                containerColor = Color.Transparent,
                contentColor = MaterialTheme.colorScheme.onSurface,
                scrimColor = Color.Black.copy(alpha = 0.5f),
            ) {
                // Padding for the navigation bar insets keeps the sheet's content above the system
                // navigation bar.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .windowInsetsPadding(WindowInsets.navigationBars),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Tapping the header closes the sheet the same way as a tap outside it: first
                    // hide, then onDismiss.
                    Image(
                        painter = painterResource(R.drawable.sheet_header),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                coroutineScope.launch {
                                    sheetState.hide()
                                    onDismiss()
                                }
                            },
                        contentScale = ContentScale.FillWidth
                    )

                    // Only this body gets the white background, so the area around the header
                    // image stays transparent.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .wrapContentHeight()
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The reminder flag is written before updateReminder is called, so the
                        // model holds the new value when that call runs.
                        CheckInContent(
                            isFromHome = true,
                            todayCheckIn = uiState.data,
                            isReminderChecked = model.isReminderChecked,
                            updateReminder = {
                                model.isReminderChecked = it
                                model.updateReminder(context)
                            },
                            collect = {
                                model.verifyReCaptcha(context = context)
                            }
                        )
                    }
                }
            }
        }
        else -> {}
    }
}
