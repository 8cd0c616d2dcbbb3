/*
 * Renders a challenges block for a coins screen in Jetpack Compose: a header row with the section
 * label and a coin target, then a horizontal lazy list of challenge cards built from the
 * Challenges model's actions. ChallengeSection takes five navigation lambdas and, for each visible
 * action, picks one by matching the action's name. It passes that lambda to ChallengeItem as the
 * card's click handler. ChallengeItem draws a colored rounded card with the label near its bottom
 * and lays a remotely loaded icon over its top. Several model fields are force-unwrapped, so
 * label, target and each shown action's label must be non-null when composed, and hint must be
 * non-null whenever the tooltip title is drawn.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvavio.obtatia.model.HighlightType
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Challenges
import com.zensavan.coinscenter.ui.components.TooltipModel
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Gray5a
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.utils.hexToColor
import com.zensavan.coinscenter.utils.tooltipAnchor
import coil.compose.SubcomposeAsyncImage

/**
 * None of the navigation lambdas runs here; each is only handed to a card, and one card may share
 * a lambda with others through the fallback below.
 */
@Composable
fun ChallengeSection(
    challengesDetails: Challenges,
    goToOffers: () -> Unit,
    goToPollFish: () -> Unit,
    goToQuatano: () -> Unit,
    goToAyetStudio: () -> Unit,
    goToGamesOp: () -> Unit
) {
    // Modifier order matters: the 16dp side padding comes before tooltipAnchor and the 10dp
    // vertical padding after it. The anchored area is therefore the width inside the side padding,
    // and it includes the vertical padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .tooltipAnchor {
                // The tooltip puts all of its content in the title slot, a guide arrow above the
                // hint text; message is an empty lambda.
                TooltipModel(
                    index = 5,
                    message = {},
                    title = {
                        Column(
                            horizontalAlignment = Alignment.End
                        ) {
                            // The Column aligns to the end, so the 58dp-wide arrow sits at the
                            // right edge. The hint text below ends 68dp in from that edge.
                            Image(
                                painter = painterResource(id = R.drawable.guide_arrow2),
                                contentDescription = "",
                                modifier = Modifier
                                    .width(58.dp)
                                    .height(98.dp)
                            )
                            Text(
                                text = challengesDetails.hint!!,
                                style = medium14Style,
                                color = Color.White,
                                modifier = Modifier.padding(top = 10.dp, end = 68.dp)
                            )
                        }
                    },
                    highlightType = HighlightType.Rounded,
                )
            }
            .padding(top = 10.dp, bottom = 10.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = challengesDetails.label!!,
                style = bold14Style,
                color = Gray,
                modifier = Modifier
            )

            // The weighted spacer takes all free width, pushing the coin icon and target text to
            // the row's trailing edge.
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_1coin),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            Text(
                buildAnnotatedString {
                    // Two spans share one Text: the target in bold blue at 14sp, then the cc_coins
                    // string in medium gray Quicksand at 12sp. BaselineShift(0f) keeps both on the
                    // same baseline.
                    withStyle(
                        style = SpanStyle(
                            color = blue,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.ExtraBold,
                            baselineShift = BaselineShift(0f)
                        ),
                    ) {
                        // The trailing space keeps the target from running into the cc_coins text.
                        // For a target of 500, the line reads "500 " in blue followed by the
                        // string in gray.
                        append(((challengesDetails.target)!!).plus(" "))
                    }

                    withStyle(
                        style = SpanStyle(
                            color = Gray,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = quicksandFont,
                            baselineShift = BaselineShift(0f)
                        ),
                    ) {
                        append(stringResource(R.string.cc_coins))
                    }
                },
                modifier = Modifier.padding(horizontal = 2.dp, vertical = 0.dp)
            )
        }

        Spacer(modifier = Modifier.height(18.dp))

        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Items are indexed over every action, hidden ones included. A hidden action still
            // gets a slot, but that slot emits nothing and takes no width.
            items(challengesDetails.actions.size) { index ->
                // Hidden actions are not shown in the row
                if (challengesDetails.actions[index].isHidden == 0) {
                    // The action name picks the callback, and any unmatched name falls back to
                    // goToOffers. For example, "gamezop_challenge" maps to goToGamesOp, while an
                    // unrecognized name also opens offers.
                    ChallengeItem(
                        data = challengesDetails.actions[index],
                        onClick = when (challengesDetails.actions[index].name) {
                            "offers" -> goToOffers
                            "pollfish_challenge" -> goToPollFish
                            "quatano_challenge" -> goToQuatano
                            "aye_t_studios_challenge" -> goToAyetStudio
                            "gamezop_challenge" -> goToGamesOp
                            else -> goToOffers
                        }
                    )
                    // The 12dp gap is emitted only with a visible card, so hidden actions add no
                    // spacing. The last visible card is still followed by a trailing gap.
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
    }
}

/**
 * The default no-op onClick lets a card render without navigation.
 */
@Composable
fun ChallengeItem(
    data: ActionDetail,
    onClick: () -> Unit = {}
) {
    // clickable sits on the outer Box, so taps on the overlapping icon and on the card both call
    // onClick.
    Box(
        modifier = Modifier
            .clickable { onClick() }
    ) {
        // The 15dp top padding starts the 126 by 98dp card below the Box top. The 82dp icon,
        // aligned to the top, then overlaps the card's upper part.
        Box(
            modifier = Modifier
                .padding(top = 15.dp)
                .size(width = 126.dp, height = 98.dp)
                .background(
                    color = hexToColor(data.bgColor),
                    shape = RoundedCornerShape(13.dp)
                )
        ) {
            // The label is pinned to the card's bottom center and lifted 11.5dp, keeping it below
            // the area the icon covers.
            Text(
                text = data.label!!,
                style = semiBold12Style,
                color = Gray5a,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .wrapContentHeight(Alignment.Bottom)
                    .padding(bottom = 11.5.dp)
            )
        }

        // Icon sits above the card, overlapping its top padding
        SubcomposeAsyncImage(
            model = data.icon,
            contentDescription = null,
            modifier = Modifier
                .height(82.dp)
                .align(Alignment.TopCenter),
            loading = { Image(painter = painterResource(R.drawable.ic_picture), contentDescription = null) },
            error = { Image(painter = painterResource(R.drawable.broken_image), contentDescription = null) },
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit
        )
    }
}
