/*
 * Renders the daily-actions part of a coins screen as a titled list of reward rows.
 * DailyActionsSection walks the action list, skips entries whose isHidden is not 0, and picks a
 * navigation callback from each entry's name. DailyActionItem then draws one row: a Lottie icon
 * loaded from the entry's URL, the label and hint text, and a CoinsItem pill with the reward. Each
 * row also registers a tooltip anchor keyed by an index the section derives from list position, so
 * that numbering ties rows to their tooltip content.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telvavio.obtatia.model.HighlightType
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail
import com.zensavan.coinscenter.data.remote.coinsCenter.models.DailyActions
import com.zensavan.coinscenter.ui.components.OneTimeLottieAnimation
import com.zensavan.coinscenter.ui.components.TooltipModel
import com.zensavan.coinscenter.ui.theme.BlueLight
import com.zensavan.coinscenter.ui.theme.Bold12Style
import com.zensavan.coinscenter.ui.theme.Bold14Style
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Gray2
import com.zensavan.coinscenter.ui.theme.Medium12Style
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.ui.theme.SemiBold12Style
import com.zensavan.coinscenter.ui.theme.Yellow
import com.zensavan.coinscenter.utils.isSmallDevice
import com.zensavan.coinscenter.utils.tooltipAnchor

/**
 * Yellow-bordered pill with a coin icon and an amount; the amount is joined directly to the coins
 * string resource, so callers supply any spacing, as DailyActionItem does with " +5 ".
 */
@Composable
fun CoinsItem(coins: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .border(
                width = 1.dp,
                color = Yellow,
                RoundedCornerShape(18.dp)
            )
            .padding(horizontal = 12.5.dp, vertical = 10.5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painterResource(R.drawable.ic_1coin), "",
            Modifier.size(16.dp, 16.dp)
        )
        Text(
            coins + stringResource(id = R.string.cc_coins),
            color = Yellow, modifier = Modifier.padding(0.dp),
            maxLines = 1,
            style = SemiBold12Style
        )
    }
}


/**
 * One action row; detail must be non-null, and index is the key handed to the tooltip model.
 */
@Composable
fun DailyActionItem(
    detail: ActionDetail?,
    index: Int,
    onClick: () -> Unit = {}
) {
    // Throws if detail is null; a null icon becomes an empty URL that loads nothing. After this
    // line detail is smart-cast to non-null, which is why later reads use detail.tip without a
    // safe call.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Url(detail!!.icon ?: "")
    )
    val lottieAnimatable = rememberLottieAnimatable()
    // Keyed on composition, so the effect restarts once the URL finishes loading and the value
    // changes from null; it plays two iterations and does nothing while still null.
    LaunchedEffect(composition) {
        if (composition != null) {
            lottieAnimatable.animate(
                composition = composition, iterations = 2
            )
        }
    }

    // Order matters in this chain: the background sits before the padding, so the blue fill covers
    // the padded area; clickable sits after it, so the 10dp top, end and bottom insets are not
    // part of the click target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(BlueLight, RoundedCornerShape(13.dp))
            .tooltipAnchor {
                TooltipModel(
                    index,
                    {},
                    {
                        // End alignment right-aligns the tip and arrow, and the 68dp end padding
                        // offsets the text from the arrow's edge.
                        Column(horizontalAlignment = Alignment.End) {
                            Text(
                                detail.tip ?: "",
                                modifier = Modifier.padding(top = 10.dp, end = 68.dp),
                                color = Color.White,
                                style = Medium14Style
                            )
                            // Arrow artwork differs for the first item on small screens
                            if (isSmallDevice() && index == 6) {
                                Image(
                                    painterResource(R.drawable.guide_arrow2), "",
                                    Modifier.width(58.dp).height(98.dp)
                                )
                            } else {
                                Image(
                                    painterResource(R.drawable.guide_arrow_3), "",
                                    Modifier.width(58.dp).height(98.dp)
                                )
                            }
                        }
                    },
                    highlightType = HighlightType.Rounded
                )
            }
            .padding(top = 10.dp, end = 10.dp, bottom = 10.dp)
            .clickable { onClick() }
    ) {
        OneTimeLottieAnimation(
            composition = composition,
            modifier = Modifier.size(58.dp, 58.dp).align(Alignment.CenterVertically)
        )
        // weight(1f) gives the text column all width left between the 58dp animation and the coins
        // pill, so long hints wrap instead of pushing the pill off-row.
        Column(
            Modifier
                .align(Alignment.CenterVertically)
                .wrapContentHeight(Alignment.CenterVertically)
                .weight(1f)
                .padding(end = 10.dp)
        ) {
            Text(
                detail.label ?: "",
                color = Gray,
                style = Bold12Style
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                detail.hint ?: "",
                modifier = Modifier.padding(top = 4.dp),
                color = Gray2, style = Medium12Style,
                lineHeight = 16.sp,
            )

        }

        // The spaces and plus sign are added here; for coins 5 the pill shows " +5 " followed by
        // the coins resource text.
        CoinsItem(" +${detail.coins} ", Modifier.align(Alignment.CenterVertically))
    }


}

/**
 * Throws if actions or its label is null; each callback is passed through unchanged to the
 * matching rows.
 */
@Composable
fun DailyActionsSection(
    actions: DailyActions?,
    goToInviteScreen: () -> Unit,
    goToDailyCheckIn: () -> Unit,
    shareOnFaceBook: () -> Unit

) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 16.dp)

    ) {
        Text(
            text = actions?.label!!,
            color = Gray,
            style = Bold14Style
        )
        Spacer(modifier = Modifier.height(18.dp))

        // Tooltip index is list position plus 6, so position 0 gets 6 and position 1 gets 7;
        // hidden entries still use up their number, so indices follow the list, not the visible
        // order.
        for (index in actions.actions.indices) {
            if (actions.actions[index].isHidden == 0) {
                DailyActionItem(
                    actions.actions[index], index = index + 6,
                    onClick = when (actions.actions[index].name) {
                        "invite_friends" -> goToInviteScreen
                        "share_fb" -> shareOnFaceBook
                        "daily_actions" -> goToDailyCheckIn
                        else -> goToDailyCheckIn
                    }
                )
                Spacer(modifier = Modifier.height(18.dp))
            }
        }
        // Extra bottom space after the last row, in addition to the 18dp spacer each visible row
        // already adds.
        Spacer(modifier = Modifier.height(90.dp))

    }
}
