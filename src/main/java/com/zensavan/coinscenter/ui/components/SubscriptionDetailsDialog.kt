/*
 * Shows a subscription's coin progress in a full-height bottom sheet and offers one action that
 * depends on whether the overall coin target is met. SubscriptionDetailsDialog builds the sheet
 * from top to bottom: a tappable header image, an optional looping Lottie animation, a title, one
 * ProgressCoinsItem row for each entry in data.collectedCoins, and a single button. Every close
 * path shares the sheet state and a remembered coroutine scope. Each path first suspends while the
 * sheet hides and only then runs the caller's callback. ProgressCoinsItem turns one collected and
 * target pair into a label, a progress fraction and a collected/target counter.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray94
import com.zensavan.coinscenter.ui.theme.gray9B
import com.zensavan.coinscenter.ui.theme.grayE4
import com.zensavan.coinscenter.ui.theme.bold16Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.semiBold14Style
import kotlinx.coroutines.launch

/**
 * The defaults give the offer-details title, the blue title colour and the offer animation. Only
 * the data parameter is required, and all three callbacks default to doing nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubscriptionDetailsDialog(
    data: Subscriptions,
    title: String = stringResource(R.string.cc_offer_details_title),
    titleColor: Color = blue,
    animationId : Int = R.raw.offer_details_anim,
    lottiePaddingImg: Dp = 33.dp,
    lottieSize: DpSize = DpSize(92.dp, 92.dp),
    onClickGames: () -> Unit = {},
    onClickClaim: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Skipping the partially expanded state means the sheet opens fully expanded instead of
    // stopping half way, and hiding it goes straight to hidden.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to the composable, so a close coroutine launched from it is cancelled if
    // the dialog leaves the composition before it finishes.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = {
            scope.launch {
                // hide() suspends until the sheet has finished hiding, so onDismiss runs only
                // after that. If the coroutine is cancelled first, onDismiss does not run at all.
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        dragHandle = null,
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        content = {
            Column(
                modifier = Modifier.fillMaxWidth().wrapContentSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Tapping the header closes the sheet the same way an outside tap or a back press
                // does: it hides the sheet, then calls onDismiss.
                Image(
                    painter = painterResource(id = R.drawable.sheet_header),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            scope.launch {
                                sheetState.hide()
                                onDismiss()
                            }
                        },
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, shape = RectangleShape)
                        .wrapContentSize()
                        .padding(16.dp, 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Box(
                        contentAlignment = Alignment.Center
                    ) {


                        // When animationId is 0, the Box stays in the layout but is empty, and the
                        // Spacer below still adds lottiePaddingImg.
                        if (animationId != 0){
                            // The composition loads asynchronously and stays null until it is
                            // ready, so the animation draws nothing at first and then starts
                            // looping.
                            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(animationId))
                            LottieAnimation(
                                composition = composition,
                                modifier = Modifier.size(lottieSize),
                                iterations = LottieConstants.IterateForever,
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit
                            )
                        }

                    }

                    Spacer(modifier = Modifier.height(lottiePaddingImg))

                    Text(
                        text = title,
                        style = bold16Style.copy(color = titleColor, fontSize = 18.sp),
                        modifier = Modifier.align(Alignment.CenterHorizontally).padding(horizontal = 16.dp)
                    )

                    Spacer(modifier = Modifier.height(27.dp))

                    // Each entry in data.collectedCoins becomes one row followed by a 7 dp gap.
                    // The last row also gets this gap before the 27 dp spacer that comes after the
                    // list.
                    LazyColumn(
                        modifier = Modifier
                            .wrapContentHeight(),
                        content = {
                            val totalItems = data.collectedCoins.size
                            items(totalItems) { index ->
                                val item = data.collectedCoins[index]
                                val targetCoins = item.coinsTarget
                                // This local title shadows the sheet's title parameter. It joins
                                // the entry's target, the two resource strings and the action
                                // title. For example, a target of 50 starts the label with 50.
                                val title = "$targetCoins ${stringResource(R.string.cc_coins)} ${stringResource(R.string.cc_from)} ${item.actionTitle}"
                                // A missing collected or target count is passed as 0. A collected
                                // count of 0 then shows an empty bar and 0 in the counter.
                                ProgressCoinsItem(
                                    title = title,
                                    collected = item.coins ?: 0,
                                    target = item.coinsTarget ?: 0
                                )
                                Spacer(modifier = Modifier.height(7.dp))
                            }
                        }
                    )

                    Spacer(modifier = Modifier.height(27.dp))

                    // The title choice and the click branch below use the same test and must stay
                    // in sync. A collected total at or above the target offers the claim action,
                    // and anything below it offers the game. Null totals count as 0, so when both
                    // are missing the claim action is shown.
                    AppButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = (data.totalCollectedCoins ?: 0).let { totalCoins ->
                            if (totalCoins >= (data.totalCoinsTarget ?: 0)) stringResource(
                                R.string.claim_gift
                            )
                            else stringResource(R.string.cc_play_game)
                        },
                        onClick = {
                            scope.launch {
                                // The sheet hides before either action runs. This path never calls
                                // onDismiss; only the callback for the chosen action is invoked.
                                sheetState.hide()
                                if ((data.totalCollectedCoins ?: 0) >= (data.totalCoinsTarget
                                        ?: 0)
                                ) {
                                    onClickClaim()
                                } else {
                                    onClickGames()
                                }
                            }

                        },
                        shape = RoundedCornerShape(56.dp),
                        textStyle = medium14Style,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = blue,
                            contentColor = Color.White,
                            disabledContainerColor = Color.White,
                            disabledContentColor = gray94
                        )
                    )

                    Spacer(modifier = Modifier.height(13.dp))

                }
            }
        }
    )
}

/**
 * Draws one row: a check icon, the label, a small progress bar and a collected/target counter. The
 * collected and target arguments are plain counts, not a fraction.
 */
@Composable
fun ProgressCoinsItem(title: String, collected: Int, target: Int) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.blue_check),
            contentDescription = "",
        )

        Spacer(modifier = Modifier.width(6.dp))

        Text(
            text = title,
            style = semiBold14Style.copy(fontSize = 14.sp)
        )

        Spacer(modifier = Modifier.width(15.dp))

        // The 0 branch keeps 0 collected of a 0 target at 0f instead of the NaN that 0f / 0 would
        // give. Otherwise the fraction is the ratio, so 30 collected of 120 gives 0.25.
        val progress: Float = when (collected) {
            0 -> 0f
            else -> collected.toFloat() / target
        }

        // The bar has a fixed size of 45 by 8 dp whatever the label length, and 4 dp of horizontal
        // padding is applied after the progressBar modifier.
        LinearRoundedProgressIndicator(
            modifier = Modifier
                .width(45.dp)
                .height(8.dp)
                .progressBar(
                    height = 0.5f,
                    backgroundColor = grayE4,
                    shape = RoundedCornerShape(23.dp)
                )
                .padding(horizontal = 4.dp),
            progress = progress,
            backgroundColor = blue,
            color = gray9B
        )

        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = buildAnnotatedString {
                // The two spans share size, weight and font and differ only in colour. The
                // collected count and the slash are blue and the target is gray, so 3 of 10 shows
                // as a blue "3/" followed by a gray "10".
                withStyle(style = SpanStyle(color = blue, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = quicksandFont)) {
                    append("$collected/")
                }
                withStyle(style = SpanStyle(color = gray, fontSize = 12.sp, fontWeight = FontWeight.Bold, fontFamily = quicksandFont)) {
                    append("$target")
                }
            }
        )


    }
}
