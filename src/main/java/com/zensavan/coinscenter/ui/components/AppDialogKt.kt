/*
 * Shows a reusable confirmation dialog as a Material 3 modal bottom sheet. Optional pieces are an
 * image, stacked Lottie animations, a title, a subtitle, an accept-terms checkbox, one or two
 * buttons and a native ad. Each optional piece is switched off by passing an empty string or a
 * zero resource id. Every way of closing the sheet (scrim tap, back, header tap or a button) first
 * runs the matching callback and then hides the sheet in a coroutine. The checkbox state gates the
 * main button, and the native ad state is filled in asynchronously by an AdMob listener that
 * triggers recomposition.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.CoinsCenterActivityNew
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Bold16Style
import com.zensavan.coinscenter.ui.theme.Btn2
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Gray94
import com.zensavan.coinscenter.ui.theme.LightOrange2
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.ui.theme.Regular12Style
import com.zensavan.coinscenter.utils.ads.MyNativeAd
import com.zensavan.coinscenter.utils.ads.networks.AdMob
import kotlinx.coroutines.launch

/**
 * Builds the whole sheet from its parameters. For string parameters the empty string means "omit",
 * and for resource ids zero means "omit", except subTitle, whose Text is always laid out. When
 * both imgId and imgUrl are given, only imgId is drawn. onClickBtn2 falls back to onDismiss, so a
 * second button without its own handler acts as a cancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDialog(
    title: String = "",
    titleColor: Color = Blue,
    imgBgColor: Color = Color.White,
    subTitle: String = "",
    btnTxt: String = stringResource(R.string.cc_ok),
    btn2Txt: String = "",
    imgId: Int = 0,
    imgUrl: String = "",
    animationId: Int = 0,
    animationId2: Int = 0,
    animationId3: Int = 0,
    lottiePaddingImg: Dp = 0.dp,
    imgSize: DpSize = DpSize(47.dp, 47.dp),
    lottieSize: DpSize = DpSize(140.dp, 140.dp),
    onClickOk: () -> Unit,
    onDismiss: () -> Unit,
    onClickBtn2: () -> Unit = { onDismiss() },
    showCircleBg: Boolean = true,
    horizontalBtns: Boolean = false,
    sunTitleAlign: TextAlign = TextAlign.Center,
    topPadding: Dp = 0.dp,
    hasCheckbox: Boolean = false
) {
    // Skipping the partially expanded state makes the sheet open straight to its full height
    // instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() on the sheet state is a suspend function, so every close path launches it from this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()

    // Starts null and stays null until the AdMob listener delivers an ad; writing it from the
    // callback recomposes the sheet so the ad appears.
    var nativeAd by remember { mutableStateOf<MyNativeAd?>(null) }
    // The cast requires the dialog to be hosted by CoinsCenterActivityNew and throws
    // ClassCastException under any other context. When adMob is null, no ad is requested and
    // nativeAd never leaves null.
    val adMob = (LocalContext.current as CoinsCenterActivityNew).adsUtils.adMob
    // Called from the composable body with a listener that only stores the loaded ad into the
    // remembered state above.
    adMob?.initNativeAds(object : AdMob.OnUnifiedNativeAdLoadedListener {
        override fun onUnifiedNativeAdLoaded(unifiedNativeAd: MyNativeAd) {
            nativeAd = unifiedNativeAd
        }
    })
    // Used below to cap the scrollable body at 90% of the screen; on an 800dp-tall screen the body
    // is at most 720dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    // Fires on scrim tap or back press. onDismiss is called before hide(), so the caller's
    // callback runs while the sheet is still animating closed.
    ModalBottomSheet(
        onDismissRequest = {
            coroutineScope.launch {
                onDismiss()
                sheetState.hide()
            }
        },
        sheetState = sheetState,
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null
    ) {
        // The outer column is transparent because the sheet container is transparent. The
        // system-bar inset padding keeps the header and body clear of the navigation and status
        // bars.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Tapping the header closes the sheet
            Image(
                painter = painterResource(R.drawable.sheet_header),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Same order as the sheet's own dismiss: the callback first, then the
                        // suspending hide.
                        coroutineScope.launch {
                            onDismiss()
                            sheetState.hide()
                        }
                    },
                contentScale = ContentScale.FillWidth
            )

            // The white body scrolls vertically once its content exceeds the 90% height cap, so
            // long subtitles or the ad never push the sheet off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .heightIn(max = screenHeight * 0.9f)
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Extra gap above the image; zero by default.
                Spacer(modifier = Modifier.height(topPadding))

                // A non-zero imgId takes precedence, and imgUrl is only consulted when imgId is 0.
                if (imgId != 0) {
                    Image(
                        painter = painterResource(imgId),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 22.dp)
                            .size(imgSize)
                            .align(Alignment.CenterHorizontally)
                    )
                } else if (imgUrl.isNotEmpty()) {
                    // Coil loads the URL asynchronously and shows the platform error icon if
                    // loading fails. The result is clipped to a circle drawn on imgBgColor at
                    // imgSize.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(imgUrl)
                                .error(android.R.drawable.stat_notify_error)
                                .build()
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(bottom = 22.dp)
                            .size(imgSize)
                            .clip(CircleShape)
                            .background(imgBgColor, CircleShape)
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Fit
                    )
                }

                // Stacks its children in one centered box: the orange circle sits at the back,
                // then the first two animations on top of each other, then the third one in the
                // bottom-end corner.
                Box(contentAlignment = Alignment.Center) {
                    // A fixed 102dp orange disc. With the default 140dp lottieSize, the animations
                    // overflow it by 19dp on each side.
                    if (showCircleBg) {
                        Box(
                            modifier = Modifier
                                .background(LightOrange2, CircleShape)
                                .size(102.dp)
                        )
                    }
                    // Scaled with Inside, so the animation keeps its aspect ratio and is never
                    // enlarged beyond its own size within lottieSize.
                    if (animationId != 0) {
                        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId))
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier.size(lottieSize),
                            iterations = LottieConstants.IterateForever,
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Inside
                        )
                    }
                    // FillBounds stretches this layer to exactly lottieSize, distorting it if its
                    // aspect ratio differs.
                    if (animationId2 != 0) {
                        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId2))
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier.size(lottieSize),
                            iterations = LottieConstants.IterateForever,
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // A 48dp badge pinned to the bottom-end of the stack, independent of
                    // lottieSize.
                    if (animationId3 != 0) {
                        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId3))
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier
                                .size(48.dp, 48.dp)
                                .align(Alignment.BottomEnd),
                            iterations = LottieConstants.IterateForever,
                            contentScale = ContentScale.Inside
                        )
                    }
                }

                // Gap between the image/animation block and the title, configurable per call.
                Spacer(modifier = Modifier.height(lottiePaddingImg))

                // The title overrides the base style's font size to 18sp and takes its colour from
                // titleColor.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp),
                        textAlign = TextAlign.Center,
                        style = Bold16Style.copy(color = titleColor, fontSize = 18.sp)
                    )
                }

                Spacer(modifier = Modifier.height(27.dp))

                // Any alignment other than Center also moves the text box to the start edge, so a
                // Justify or Start subtitle lines up on the left. The line height is tighter (20sp
                // versus 25sp) when the checkbox follows.
                Text(
                    text = subTitle,
                    modifier = Modifier
                        .align(if (sunTitleAlign == TextAlign.Center) Alignment.CenterHorizontally else Alignment.Start)
                        .padding(horizontal = 24.dp),
                    textAlign = sunTitleAlign,
                    style = Regular12Style.copy(
                        color = Gray,
                        fontSize = 14.sp,
                        lineHeight = if (hasCheckbox) 20.sp else 25.sp
                    )
                )

                // Destructures the state into its value and its setter. It starts unchecked every
                // time the dialog enters composition and survives recomposition while the dialog
                // is shown.
                val (checked, onStateChange) = remember { mutableStateOf(false) }

                if (hasCheckbox) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // The whole 56dp row is the touch target and is announced as a checkbox. The
                    // handler ignores the value it receives and just flips the current state.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .toggleable(
                                value = checked,
                                role = Role.Checkbox,
                                onValueChange = { onStateChange(!checked) }
                            )
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A hand-drawn round checkbox: the border turns Blue when ticked, and the
                        // check image is drawn only in that state.
                        Box(
                            modifier = Modifier
                                .size(24.dp)
                                .clip(CircleShape)
                                .border(1.dp, if (checked) Blue else Btn2, CircleShape)
                        ) {
                            if (checked) {
                                Image(
                                    painter = painterResource(R.drawable.blue_check),
                                    contentDescription = "Checked",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .size(24.dp)
                                )
                            }
                        }
                        Text(
                            text = stringResource(R.string.i_accept_this_term),
                            modifier = Modifier.padding(start = 6.dp),
                            style = Regular12Style.copy(color = Gray, fontSize = 14.sp, lineHeight = 15.sp)
                        )
                    }
                    // With the checkbox, the space before the buttons is 10 + 56 + 10 = 76dp;
                    // without it, the space is the 27dp below.
                    Spacer(modifier = Modifier.height(10.dp))
                } else {
                    Spacer(modifier = Modifier.height(27.dp))
                }

                // Each button runs its action, then hides the sheet
                if (horizontalBtns) {
                    // Side-by-side layout in which each present button gets weight 1f, so two
                    // buttons split the row equally.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // With hasCheckbox, the main button here is enabled only once the box is
                        // ticked.
                        if (btnTxt.isNotEmpty()) {
                            AppButton(
                                modifier = Modifier.weight(1f),
                                text = btnTxt,
                                onClick = {
                                    coroutineScope.launch {
                                        // The caller's action runs first, then the suspending hide
                                        // animates the sheet away.
                                        onClickOk()
                                        sheetState.hide()
                                    }
                                },
                                enabled = if (hasCheckbox) checked else true,
                                shape = RoundedCornerShape(56),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Blue,
                                    contentColor = Color.White,
                                    disabledContainerColor = Color.White,
                                    disabledContentColor = Gray94
                                ),
                                textStyle = Medium14Style,
                                height = 50.dp
                            )
                            // The 10dp gap is emitted only together with the main button.
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                        if (btn2Txt.isNotEmpty()) {
                            // The second button is styled grey-on-Btn2 and, unlike the main
                            // button, is never disabled by the checkbox.
                            AppButton(
                                modifier = Modifier.weight(1f),
                                text = btn2Txt,
                                onClick = {
                                    coroutineScope.launch {
                                        onClickBtn2()
                                        sheetState.hide()
                                    }
                                },
                                shape = RoundedCornerShape(56),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = Btn2,
                                    contentColor = Gray,
                                    disabledContainerColor = Color.White,
                                    disabledContentColor = Gray94
                                ),
                                textStyle = Medium14Style,
                                height = 50.dp
                            )
                        }
                    }
                } else {
                    // Stacked layout in which each present button spans the full width.
                    if (btnTxt.isNotEmpty()) {
                        // When hasCheckbox is set, the disabled main button shows a Btn2
                        // background rather than white, so the locked state stays visible against
                        // the white sheet.
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = btnTxt,
                            onClick = {
                                coroutineScope.launch {
                                    onClickOk()
                                    sheetState.hide()
                                }
                            },
                            enabled = if (hasCheckbox) checked else true,
                            shape = RoundedCornerShape(56),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Blue,
                                contentColor = Color.White,
                                disabledContainerColor = if (hasCheckbox) Btn2 else Color.White,
                                disabledContentColor = Gray94
                            ),
                            textStyle = Medium14Style,
                            height = 50.dp
                        )
                    }
                    // In the stacked layout the second button is white with grey text, styled as a
                    // secondary action.
                    if (btn2Txt.isNotEmpty()) {
                        AppButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = btn2Txt,
                            onClick = {
                                coroutineScope.launch {
                                    // The second button calls onClickBtn2, which defaults to
                                    // onDismiss.
                                    onClickBtn2()
                                    sheetState.hide()
                                }
                            },
                            shape = RoundedCornerShape(56),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White,
                                contentColor = Gray,
                                disabledContainerColor = Color.White,
                                disabledContentColor = Gray94
                            ),
                            textStyle = Medium14Style,
                            height = 50.dp
                        )
                    }
                }

                // The ad is shown only once it has loaded and only when there is no second button.
                // The !! relies on the null check just above, which reads the same state value
                // within this composition.
                if (nativeAd != null && btn2Txt.isEmpty()) {
                    Spacer(modifier = Modifier.height(13.dp))
                    NativeAdView(nativeAd!!.nativeAd)
                }

                // A fixed bottom margin that closes the white body.
                Spacer(modifier = Modifier.height(13.dp))
            }
        }
    }
}
