/*
 * Shows a bottom sheet that explains how inviting friends works, in two steps. The sheet's own
 * surface is transparent and has no drag handle, so the header image and the white column below it
 * make up everything visible on top of the dimmed scrim. Two things close it: the sheet's own
 * dismiss request and a tap on the header image. Both launch a coroutine that first animates the
 * sheet hidden and then calls onDismiss, so the caller is told only after the sheet has slid away.
 * Step one is a fixed-height text card, and step two is a card with three icon-and-hint rows, the
 * middle one a looping Lottie animation.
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
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.blue3
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.bold16Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.grayFb
import com.zensavan.coinscenter.ui.theme.lightYellow
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.purple
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are marked as
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InviteFriendsStepsDialog(onDismiss: () -> Unit = {}) {
    // With skipPartiallyExpanded set, the sheet opens straight to full height, and hide() goes
    // directly to hidden with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // hide() is a suspend function, so both dismiss paths need this scope. The scope is cancelled
    // when this composable leaves composition, which would also stop a pending hide-then-onDismiss
    // sequence.
    val scope = rememberCoroutineScope()
    // A transparent container keeps the sheet from drawing its own background, so the header
    // artwork's outline shows against the scrim instead of inside a surface-colored box.
    val containerColor = Color.Transparent
    val contentColor = MaterialTheme.colorScheme.onSurface
    // The scrim is black at half opacity and dims whatever is behind the sheet.
    val scrimColor = Color.Black.copy(alpha = 0.5f)
    ModalBottomSheet(
        onDismissRequest = {
            // Hide the sheet with its animation before notifying the caller
            scope.launch {
                sheetState.hide()
                onDismiss()
            }
        },
        sheetState = sheetState,
        containerColor = containerColor,
        contentColor = contentColor,
        scrimColor = scrimColor,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The header image also works as a close control. It uses the same hide-then-notify
            // order as onDismissRequest. FillWidth scales it to the full sheet width and lets its
            // height follow the drawable's aspect ratio.
            Image(
                painter = painterResource(R.drawable.sheet_header),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        scope.launch {
                            sheetState.hide()
                            onDismiss()
                        }
                    },
                contentScale = ContentScale.FillWidth
            )
            // The background is applied before the padding, so the white area also covers the 16dp
            // side and bottom insets. There is no top padding, so the white body sits directly
            // under the header image.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .wrapContentHeight()
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val titleText = stringResource(R.string.cc_how_works)
                Text(
                    text = titleText,
                    modifier = Modifier.align(Alignment.Start),
                    style = bold16Style.copy(color = blue, fontSize = 20.sp)
                )
                Spacer(Modifier.height(16.dp))
                // The light-gray rounded panel holds both step cards. Each card's own outer
                // padding creates the gray margins around it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(grayFb, RoundedCornerShape(14.dp))
                ) {
                    // Modifier order matters here. The first padding insets the card 16dp inside
                    // the gray panel. The height then fixes the white card at 78dp whatever the
                    // text length. The last padding adds 14dp of horizontal space for the text
                    // inside the white. The panel space used is 16 + 78 + 16 = 110dp.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 16.dp)
                            .height(78.dp)
                            .background(Color.White, RoundedCornerShape(14.dp))
                            .padding(horizontal = 14.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(R.string.cc_step1_invite_friends),
                            color = gray,
                            style = bold14Style
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            text = stringResource(R.string.cc_share_link_platform),
                            color = gray,
                            style = medium12Style
                        )
                    }
                    // The top padding is 0 because the step-one card already ends with 16dp of
                    // bottom padding, which keeps a 16dp gap between the cards. Unlike step one,
                    // this card has no fixed height and wraps its rows plus 14dp of inner padding
                    // on every side.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 16.dp)
                            .background(Color.White, RoundedCornerShape(14.dp))
                            .padding(14.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(R.string.cc_step2_invite),
                            color = gray,
                            style = bold14Style
                        )
                        Spacer(Modifier.height(14.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each row icon sits in a 42dp tile with a colored rounded background.
                            // ContentScale.Inside keeps the drawable at its own size and shrinks
                            // it only if it is larger than the tile.
                            Image(
                                painter = painterResource(R.drawable.step2_img1),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(42.dp)
                                    .background(blue3, RoundedCornerShape(14.dp)),
                                contentScale = ContentScale.Inside
                            )
                            // A 13dp gap separates each icon tile from its hint text. The other
                            // two rows use the same gap.
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = stringResource(R.string.cc_step2_hint1),
                                color = gray,
                                style = medium12Style
                            )
                        }
                        Spacer(Modifier.height(19.dp))
                        // The composition is parsed from a raw resource and read through the
                        // delegate. It stays null until loading finishes, so the tile shows only
                        // its yellow background at first.
                        val lottieComposition by rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.coins_invite)
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A Box takes the place of Image here so the animation can be centered
                            // inside the same 42dp rounded tile the other two rows use.
                            Box(
                                modifier = Modifier
                                    .size(42.dp)
                                    .background(lightYellow, RoundedCornerShape(14.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                // IterateForever makes the animation loop for as long as the sheet
                                // is on screen.
                                LottieAnimation(
                                    composition = lottieComposition,
                                    iterations = LottieConstants.IterateForever
                                )
                            }
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = stringResource(R.string.cc_step2_hint2),
                                color = gray,
                                style = medium12Style
                            )
                        }
                        // Rows are spaced 19dp apart, a little wider than the 14dp gap between the
                        // step heading and the first row.
                        Spacer(Modifier.height(19.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The third row repeats the first row's layout with a purple tile, so
                            // all three icons line up at 42dp.
                            Image(
                                painter = painterResource(R.drawable.step2_img3),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(42.dp)
                                    .background(purple, RoundedCornerShape(14.dp)),
                                contentScale = ContentScale.Inside
                            )
                            Spacer(Modifier.width(13.dp))
                            Text(
                                text = stringResource(R.string.cc_step2_hint3),
                                color = gray,
                                style = medium12Style
                            )
                        }
                    }
                }
            }
        }
    }
}
