/*
 * Renders the games block of the coin centre: a header with the section label and coin target, a
 * horizontal row of animated game tiles, and a guide tooltip attached to the whole block.
 * GamesSection measures the block's vertical position and a threshold height taken from the screen
 * height and insets, and keeps both in remembered state that the tooltip content reads to pick an
 * arrow image. Each visible action becomes a GameItem, and its click is routed by the action's
 * name to one of the callbacks passed in. GameItem loads a Lottie composition from the action's
 * icon URL and shows it on a circle filled with the action's background colour, with its label
 * below.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.appodeal.ads.ext.toPx
import com.telvavio.obtatia.model.HighlightType
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Games
import com.zensavan.coinscenter.ui.components.OneTimeLottieAnimation
import com.zensavan.coinscenter.ui.components.TooltipModel
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.utils.hexToColor
import com.zensavan.coinscenter.utils.isTablet
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.tooltipAnchor

/**
 * Lays out the games section for one Games payload; hint, label and target are force-unwrapped
 * below, so any of them being null throws when that text is built.
 */
@Composable
fun GamesSection(
    gamesDetails: Games,
    spinWheel: () -> Unit,
    openScratch: () -> Unit,
    openGame3: () -> Unit,
    openControl: () -> Unit,
    openGame1: () -> Unit,
    openGameZop: (ActionDetail) -> Unit
) {
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val density = LocalDensity.current
    val systemBars = WindowInsets.systemBars
    // getTop/getBottom return pixels, so these "Dp" values are px counts; the threshold below
    // subtracts them from the height after it has been converted from dp to px.
    val statusBarHeightDp = systemBars.getTop(density).toFloat()
    val navBarHeightDp = systemBars.getBottom(density).toFloat()
    // Both values start at 0 until layout and the effect run, so a tooltip drawn before then
    // compares 0 minus the top inset against 0 and picks guide_arrow2.
    var yPositionPx by remember { mutableFloatStateOf(0f) }
    var twoThirdsHeightPx by remember { mutableFloatStateOf(0f) }

    // Keyed on screenHeightDp, so the threshold is recomputed only when the screen height changes
    // (e.g. rotation), not on inset changes alone. Despite the name it is half the usable height:
    // a 800dp screen with 24dp and 48dp bars gives (800-24-48)/2 = 364dp, expressed in px.
    LaunchedEffect(screenHeightDp) {
        twoThirdsHeightPx = with(density) {
            (screenHeightDp.dp.toPx() - statusBarHeightDp - navBarHeightDp) / 2f
        }
    }


    // Modifier order matters here: the outer padding comes first, so the reported position and the
    // tooltip anchor both start inside it, while the trailing 20dp top and bottom padding lies
    // inside the anchored area.
    Column(
        Modifier.fillMaxWidth().padding(start = 16.dp, top = 15.dp, end = 16.dp)
            .onGloballyPositioned { coordinates ->
                val y = coordinates.positionInRoot().y
                yPositionPx = y
                log("$y +===+ $screenHeightDp")
            }
            .tooltipAnchor {
                TooltipModel(
                    4,
                    {},
                    {
                        Row {
                            Text(
                                text = gamesDetails.hint!!,
                                style = medium14Style,
                                color = Color.LightGray,
                                modifier = Modifier.padding(top = 10.dp, end = 20.dp).weight(1f)
                            )
                            val butY = twoThirdsHeightPx - systemBars.getBottom(density)
                            log("${yPositionPx - systemBars.getTop(density)} --- $butY")

                            // The arrow depends on where the section sits relative to the threshold height
                            val arrowRes = if (isTablet() || (yPositionPx - systemBars.getTop(density)) <= twoThirdsHeightPx) {
                                R.drawable.guide_arrow2
                            } else {
                                R.drawable.guide_arrow_3
                            }

                            Image(
                                painter = painterResource(id = arrowRes),
                                contentDescription = "",
                                modifier = Modifier.width(58.dp).height(98.dp)
                            )
                        }
                    },
                    highlightType = HighlightType.Rounded
                )
            }
            .padding(top = 20.dp, bottom = 20.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = gamesDetails.label!!, style = bold14Style,
                color = Gray
            )

            // Pushes the coin target to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_1coin),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            // The coin count and the coins word are two spans of one annotated string: the count
            // is bold blue at 14sp and the word is normal grey Quicksand at 12sp, and neither span
            // is baseline-shifted.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = Blue,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        // A trailing space is appended so the number and the coins word stay apart
                        // in the combined text.
                        append(gamesDetails.target!! + " ")
                    }
                    withStyle(
                        SpanStyle(
                            color = Gray,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = quicksandFont,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        append(stringResource(id = R.string.cc_coins))
                    }
                },
                modifier = Modifier.padding(horizontal = 2.dp)
            )
        }

        Spacer(modifier = Modifier.height(18.dp))

        LazyRow(
            verticalAlignment = Alignment.Top
        ) {
            // Every action gets a lazy slot by index, but one whose isHidden is not 0 emits
            // nothing, so it takes no space and gets no trailing spacer.
            items(gamesDetails.actions.size) { index ->
                if (gamesDetails.actions[index].isHidden == 0) {
                    // The name is read when the tile is clicked, not when it is composed;
                    // spin_wheel, game1, control, gamezop_game and scratch_game each go to their
                    // own callback, and any other name falls back to openControl.
                    GameItem(
                        data = gamesDetails.actions[index],
                        onClick = {
                            when (gamesDetails.actions[index].name) {
                                "spin_wheel" -> spinWheel()
                                "game1" -> openGame1()
                                "control" -> openControl()
                                "gamezop_game" -> openGameZop(gamesDetails.actions[index])
                                "scratch_game" -> openScratch()
                                else -> openControl()
                            }
                        }
                    )
                    // The spacer follows every visible tile, including the last, so the row ends
                    // with 14dp of trailing space.
                    Spacer(modifier = Modifier.width(14.dp))
                }
            }
        }

    }
}

/**
 * Draws one game tile as a 62dp circle holding the action's Lottie animation, with its label
 * centred underneath, and reports taps on the whole column through onClick.
 */
@Composable
fun GameItem(
    data: ActionDetail,
    onClick: () -> Unit = {}
) {
    // The value is used as the Lottie URL; a null icon becomes an empty URL that loads nothing.
    val icon = data.icon ?: ""
    // The composition loads asynchronously from the URL and stays null until it is ready, so the
    // code below has to handle the null case.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Url(icon))
    val animatable = rememberLottieAnimatable()
    // The clickable modifier goes on the outer column, so a tap on either the animation circle or
    // the label triggers onClick.
    val clickModifier = Modifier.clickable {
        onClick()
    }

    // Keyed on the composition, so this effect restarts when it changes from null to loaded; the
    // null check skips the first run, before anything has loaded.
    LaunchedEffect(composition) {
        if (composition != null) {
            animatable.animate(
                composition = composition,
                iterations = 2
            )
        }
    }

    Column(
        modifier = clickModifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        OneTimeLottieAnimation(
            composition,
            Modifier
                .size(62.dp)
                .background(
                    data.bgColor.hexToColor(), shape = CircleShape
                )
                .padding(0.dp)
        )
        Text(
            modifier = Modifier.padding(top = 9.dp).width(62.dp),
            text = data.label!!,
            style = medium12Style,
            color = Gray,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )

    }
}
