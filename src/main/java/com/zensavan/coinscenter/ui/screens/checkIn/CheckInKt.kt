/*
 * Renders the daily check-in screen and drives its dialog flow from two view model streams. The
 * screen state picks a loading view or the check-in content, while a separate attempt stream
 * delivers one-time success or failure events. On success, the gift is added to the coins and
 * surprise box stored through PrefsManager, and a congratulation dialog opens. Boolean flags on
 * the view model are set in order to move the user from that dialog to a countdown and then to a
 * rewarded video. The day grid expects at least seven day entries: six small cards in two rows and
 * a wide card for the seventh.
 */
package com.zensavan.coinscenter.ui.screens.checkIn

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.local.PrefsManager
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyCheckInData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DaysList
import com.zensavan.coinscenter.ui.components.AppButton
import com.zensavan.coinscenter.ui.components.AppDialog
import com.zensavan.coinscenter.ui.components.BannerAdView
import com.zensavan.coinscenter.ui.components.CircularCheckbox
import com.zensavan.coinscenter.ui.components.CountdownDialog
import com.zensavan.coinscenter.ui.components.LoadingView
import com.zensavan.coinscenter.ui.state.State
import com.zensavan.coinscenter.ui.state.UiState
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blue08
import com.zensavan.coinscenter.ui.theme.blueLight
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.bold16Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray2b
import com.zensavan.coinscenter.ui.theme.gray94
import com.zensavan.coinscenter.ui.theme.grayc7
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.utils.collectAsStateWithLifecycle
import com.zensavan.coinscenter.utils.isBeforeToday
import com.zensavan.coinscenter.utils.log
import com.zensavan.common.utils.getToday
import de.palm.composestateevents.EventEffect

/**
 * Reads all screen and dialog state from the view model, so each dialog shows while its flag is
 * set and closes by clearing that flag.
 */
@Composable
fun CheckInScreen(
    viewModel: CheckInViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // The layout state is unwrapped once with `.value`, while the attempt state is kept as a State
    // object so the event effects below read its latest value.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle(UiState()).value
    val uiAttemptState = viewModel.uiAttemptState.collectAsStateWithLifecycle(UiState())

    // Runs once per success event, and viewModel::onSuccess consumes the event so it does not fire
    // again on recomposition. The gift amount must be present here, because the !! below throws
    // otherwise.
    EventEffect(uiAttemptState.value.onSuccess, viewModel::onSuccess) { dailyCheckInData ->
        log(dailyCheckInData.toString())
        // Stored as text for the congratulation message. For a gift of 5 this is "5".
        viewModel.earndCoins = dailyCheckInData?.giftAmount.toString()
        // update Cooins
        viewModel.run {
            // Adds the gift to the stored coin total. For example, 120 stored coins plus a gift of
            // 5 saves 125.
            preferenceState.updateUserCoins(
                with(PrefsManager) { localData.userCoins } + dailyCheckInData?.giftAmount!!.toInt(), localData
            )
            // Adds the same gift to the surprise box's collected coins. If no surprise box is
            // stored, or it has no collected count, the safe calls pass null on instead of a sum.
            preferenceState.updateSurpriseBox(
                with(PrefsManager) { localData.surpriseBox }?.copy(
                    coinsCollected = with(PrefsManager) { localData.surpriseBox }?.coinsCollected?.plus(
                        dailyCheckInData.giftAmount!!.toInt()
                    )
                ), localData
            )
            // Records today as the date the check-in dialog was last shown.
            with(PrefsManager) { localData.lastShownCheckInDialogDate = getToday() }
        }
        // The dialog is raised only after the preferences are written, so the flow that follows
        // starts with the updated totals.
        viewModel.showGongratulationDialog = true
    }

    // The failure message is kept on the view model. The error dialog below shows while it is
    // non-null, and both of that dialog's buttons clear it.
    EventEffect(uiAttemptState.value.onFailure, viewModel::onFailure) { errorDta ->
        viewModel.errorMessage = errorDta?.responseMessage
    }
    // ERROR DIALOG
    viewModel.errorMessage?.let { msg ->
        AppDialog(
            title = "${stringResource(R.string.cc_alert)}!",
            message = msg,
            confirmText = stringResource(R.string.cc_ok),
            animation = R.raw.alert_profile,
            animationPadding = 30.dp,
            animationSize = DpSize(95.dp, 95.dp),
            onConfirm = {
                viewModel.errorMessage = null
            },
            onDismiss = {
                viewModel.errorMessage = null
            }
        )
    }
    // Any state other than loading or success draws no body content, although the error and other
    // dialogs can still appear.
    when (uiState.state) {
        State.LOADING -> LoadingView()
        // Casts the generic state data to DailyCheckInData. CheckInContent then requires it to be
        // non-null with a days list.
        State.SUCCESS -> {
            // On this screen the reminder toggle is saved to the view model before updateReminder
            // runs, and the collect action starts reCAPTCHA verification.
            CheckInContent(
                isFromHome = false,
                todayCheckIn = uiState.data as DailyCheckInData?,
                isReminderChecked = viewModel.isReminderChecked,
                updateReminder = { isChecked ->
                    viewModel.isReminderChecked = isChecked
                    viewModel.updateReminder(context)
                }, collect = {
                    viewModel.verifyReCaptcha(context)
                }
            )
        }

        else -> {}
    }
    // gongratulation dialog
    if (viewModel.showGongratulationDialog)
        // Confirming moves to the countdown dialog. Dismissing ends the flow with no video.
        AppDialog(
            title = stringResource(R.string.cc_congrate),
            message = stringResource(
                R.string.cc_checkin_congrate,
                viewModel.earndCoins
            ),
            confirmText = stringResource(R.string.cc_watch_videos_),
            dismissText = stringResource(R.string.cc_later),
            animation = R.raw.congrat_forg,
            backgroundAnimation = R.raw.congrat_bg,
            animationSize = DpSize(176.dp, 176.dp),
            onDismiss = {
                viewModel.showGongratulationDialog = false
            },
            onConfirm = {
                viewModel.showGongratulationDialog = false
                viewModel.showCountDownVideosDialog = true
            },
        )
    // lost 2 days dialog
    if (viewModel.showLostTwoCheckInDialog)
        // Tapping outside does not close this dialog. Confirming starts the same reCAPTCHA
        // verification as the check-in button.
        AppDialog(
            title = stringResource(R.string.cc_oops),
            message = stringResource(R.string.cc_lost_ckeckin),
            confirmText = stringResource(R.string.cc_check_in_now),
            animation = R.raw.oops,
            animationSize = DpSize(135.dp, 135.dp),
            dismissOnClickOutside = false,
            onDismiss = {
                viewModel.showLostTwoCheckInDialog = false
            },
            onConfirm = {
                viewModel.showLostTwoCheckInDialog = false
                viewModel.verifyReCaptcha(context)
            },
        )
    //count down videos dialog
    if (viewModel.showCountDownVideosDialog) {
        // After a 3-step countdown this shows the rewarded video. The context is cast to
        // CoinsCenterActivityNew, so this screen must be hosted in that activity or the cast
        // throws.
        CountdownDialog(3) {
            viewModel.showRewardedVideo(context as CoinsCenterActivityNew)
            viewModel.showCountDownVideosDialog = false
        }
    }
    // no video available dialog
    if (viewModel.showNoVideosDialog)
        // "Try again" sets isSecondTry and reopens the countdown, which leads back to
        // showRewardedVideo.
        AppDialog(
            title = stringResource(R.string.cc_no_video),
            message = stringResource(R.string.cc_no_video_),
            confirmText = stringResource(R.string.cc_try_again),
            animation = R.raw.no_video_anim,
            animationPadding = 22.dp,
            onDismiss = {
                viewModel.showNoVideosDialog = false
            },
            onConfirm = {
                viewModel.isSecondTry = true
                viewModel.showNoVideosDialog = false
                viewModel.showCountDownVideosDialog = true
            },
        )
}

/**
 * Shared content for the full screen and for the home variant; isFromHome picks the header and
 * whether the banner ad is shown.
 */
@Composable
fun CheckInContent(
    isFromHome: Boolean = false,
    todayCheckIn: DailyCheckInData?, isReminderChecked: Boolean,
    updateReminder: (Boolean) -> Unit, collect: () -> Unit,
) {
    // A Box is used so the banner ad can sit over the bottom of the scrolling column.
    Box {
        Column(
            modifier = Modifier
                .background(Color.White)
                .verticalScroll(rememberScrollState())
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            // The home variant uses the centered header, which plays its animation 3 times. The
            // screen variant uses the side-by-side header, which loops forever.
            if (isFromHome)
                TitleSection1()
            else {
                Spacer(modifier = Modifier.size(16.dp))
                TitleSection2()
            }
            Spacer(modifier = Modifier.size(26.dp))
            // Throws if todayCheckIn or its daysList is null.
            DaysSection(todayCheckIn?.daysList!!)
            Spacer(Modifier.size(16.dp))
            Text(
                text = stringResource(R.string.cc_check_in_get_extra_coins),
                style = medium12Style,
                color = blue,
            )
            Spacer(Modifier.size(16.5.dp))
            CircularCheckbox(
                checked = isReminderChecked,
                onCheckedChange = { updateReminder(it) },
                color = blue,
                text = stringResource(R.string.cc_check_in_remind_me)
            )
            Spacer(Modifier.height(20.dp))
            // Enabled only when todayCheckIn equals 0. Any other value, or a null todayCheckIn,
            // disables the button and gives it the gray disabled colors.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(R.string.cc_check_in_now),
                onClick = { collect() },
                enabled = todayCheckIn?.todayCheckIn == 0,
                shape = RoundedCornerShape(56.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = blue,
                    contentColor = Color.White,
                    disabledContainerColor = gray2b,
                    disabledContentColor = gray94
                ),
                textStyle = medium14Style,
                height = 50.dp
            )
            // The 90dp spacer lets the column scroll its last items above the banner ad that
            // overlays the bottom.
            if (!isFromHome)
                Spacer(modifier = Modifier.height(90.dp))
        }
        if (!isFromHome)
            BannerAdView(
                modifier = Modifier.align(Alignment.BottomCenter),
            )
    }
}

/**
 * Expects at least seven entries. Indices 0 to 2 fill the first row, 3 to 5 the second, and 6 the
 * wide card. Fewer entries throw IndexOutOfBoundsException, and entries past 6 are never shown.
 */
@Composable
fun DaysSection(daysList: ArrayList<DaysList>) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each card takes weight 1f, so the three split the row width equally after the 10dp gaps.
        repeat(3) {
            DayItem(daysList[it], modifier = Modifier.weight(1f))
        }
    }
    Spacer(modifier = Modifier.size(16.dp))
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The offset of 3 maps positions 0, 1, 2 of this row to entries 3, 4, 5.
        repeat(3) { index ->
            DayItem(daysList[index + 3], modifier = Modifier.weight(1f))
        }
    }
    Spacer(modifier = Modifier.size(16.dp))
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(blue08, RoundedCornerShape(14.dp))
            .padding(horizontal = 20.dp, vertical = 13.dp),
    ) {
        // Weight 1f gives the text column all width not taken by the image at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.cc_day1, daysList[6].day.toString()),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp),
                style = bold14Style,
                color = gray,
                textAlign = TextAlign.Start,
            )
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = blue)) {
                        // Gift value in blue followed by a space, then the gift type in gray, all
                        // on one line.
                        append(daysList[6].giftDetails?.giftValue + " ")
                    }
                    withStyle(SpanStyle(color = gray)) {
                        append(daysList[6].giftDetails?.giftType)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                textAlign = TextAlign.Start,
                maxLines = 1,
                style = medium14Style
            )
            // The seventh-day button is enabled only when entry 6 is today (isToday == 1) and has
            // not been checked in (hasCheckIn == 0).
            AppButton(
                text = stringResource(R.string.cc_collect),
                enabled = daysList[6].isToday == 1 && daysList[6].hasCheckIn == 0,
                onClick = {},
                colors = ButtonDefaults.buttonColors(
                    containerColor = blue,
                    contentColor = Color.White,
                    disabledContainerColor = gray2b,
                    disabledContentColor = grayc7
                ),
                horizontalPadding = 30.dp,
                textStyle = semiBold12Style,
                height = 45.dp
            )
        }
        Image(painter = painterResource(R.drawable.checkin_image), contentDescription = "")
    }
}

@Composable
fun DayItem(
    data: DaysList,
    modifier: Modifier
) {
    // A fixed 110dp height keeps cards in a row the same size whether or not a face icon is shown.
    Column(
        modifier = modifier
            .height(110.dp)
            .background(blue08, RoundedCornerShape(14.dp))
            .padding(start = 20.dp, end = 15.dp, top = 5.dp, bottom = 1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.cc_day1, data.day.toString()),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 5.dp),
            style = bold14Style,
            color = gray,
            textAlign = TextAlign.Start,
        )
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = blue)) {
                    append(data.giftDetails?.giftValue + " ")
                }
                withStyle(SpanStyle(color = gray)) {
                    append(data.giftDetails?.giftType)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = medium14Style
        )
        // Chooses the status icon. A happy face shows when checked in, a sad face shows for an
        // unchecked day whose date is before today, and nothing shows otherwise, such as for today
        // or a future day.
        when {
            data.hasCheckIn == 1 -> {
                Image(
                    painter = painterResource(R.drawable.happy_face),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(30.dp)
                        .align(Alignment.Start)
                )
            }

            // A missing date is passed to isBeforeToday as an empty string.
            data.hasCheckIn == 0 && isBeforeToday(data.date ?: "") -> {
                Image(
                    painter = painterResource(R.drawable.ic_sad_face),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .size(30.dp)
                        .align(Alignment.Start)
                )
            }
        }
    }
}

@Composable
fun TitleSection1() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The composition loads asynchronously and is null until the raw resource has been parsed.
        val lottieComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.check_in)
        )
        val lottieAnimatable = rememberLottieAnimatable()

        // Keyed on the composition, so the effect runs again when loading finishes. The null check
        // skips the first run, and the second run plays the animation 3 times and then stops.
        LaunchedEffect(lottieComposition) {
            if (lottieComposition != null) {
                lottieAnimatable.animate(lottieComposition, iterations = 3)
            }
        }

        // Progress is supplied as a lambda that reads the animatable, so the animation is drawn
        // from its current frame.
        LottieAnimation(
            composition = lottieComposition,
            progress = { lottieAnimatable.progress },
            modifier = Modifier
                .background(blueLight, CircleShape)
                .size(104.dp)
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.cc_free_coins_everyday),
            style = bold16Style.copy(fontSize = 18.sp),
            color = blue
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.cc_we_offer_unique_exp),
            style = medium14Style,
            color = gray,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TitleSection2() {
    Row(
        modifier = Modifier
            .background(color = blue08, RoundedCornerShape(14.dp))
            .padding(start = 20.dp, end = 20.dp, top = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.cc_free_coins_everyday),
                style = bold16Style,
                color = gray
            )
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.cc_we_offer_unique_exp),
                style = medium12Style,
                color = gray
            )
        }
        // Unlike TitleSection1, this loads the composition inline and lets LottieAnimation loop it
        // forever.
        LottieAnimation(
            composition = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.check_in)
            ).value,
            modifier = Modifier.size(104.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}
