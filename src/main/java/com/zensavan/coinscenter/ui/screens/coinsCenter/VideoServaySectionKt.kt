/*
 * Draws a row of up to two reward tiles, each showing an icon, a label, a coin amount and an
 * arrow, and runs a callback chosen by the item's name when tapped. VideoServaySection reads the
 * first two entries of premiumDetails, drops any whose isHidden is not 0, and hands each to
 * PremiumItem with a fixed index, 2 for the left tile and 3 for the right. PremiumItem uses that
 * index and screenHeight only to lay out its tooltip content, and adds an info icon and a "new"
 * badge only for items named "watch_video". The list needs at least two entries, since both
 * positions are read by index.
 */
@file:JvmName("VideoServaySectionKt")

package com.zensavan.coinscenter.ui.screens.coinsCenter

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.telvavio.obtatia.model.HighlightType
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActionDetail
import com.zensavan.coinscenter.ui.components.TooltipModel
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.medium14Style
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.utils.log
import com.zensavan.coinscenter.utils.tooltipAnchor

/**
 * Draws one 96dp-high tile. A tap anywhere on it calls openVideo, and a tap on the info icon calls
 * openVideoPopup. Index 2 mirrors the tooltip layout to the left edge, and any other index lays it
 * out from the right edge.
 */
@Composable
fun PremiumItem(
    modifier: Modifier,
    data: ActionDetail,
    screenHeight: Float,
    hint: String?,
    index: Int,
    openVideo: () -> Unit,
    openVideoPopup: () -> Unit
) {
    val context: Context = LocalContext.current
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context).data(data.icon).placeholder(R.drawable.video_icon).error(android.R.drawable.stat_notify_error).build()
    )

    // The Box stacks its children at the default top-start corner, so the "new" badge added after
    // the Column is drawn over the tile's top-left corner.
    Box(
        modifier
            .height(96.dp)
            .background(Color.White, RoundedCornerShape(13.dp))
            .border(1.dp, blue, RoundedCornerShape(13.dp))
            .tooltipAnchor {
                // The highlight is rounded with a 13dp radius, the same as the tile's background
                // and border shapes, so the highlighted area follows the tile outline.
                TooltipModel(
                    index,
                    {},
                    {
                        // On tall screens the arrow sits above the hint, otherwise below it
                        if (screenHeight > 1300) {
                            Column(
                                modifier = Modifier.fillMaxWidth(1f),
                                horizontalAlignment = if (index == 2) Alignment.Start else Alignment.End
                            ) {
                                // The left tile (index 2) gets guide_arrow and the others get
                                // guide_arrow2, while the Column alignment pins the arrow to the
                                // matching side.
                                val arrow = if (index == 2) {
                                    R.drawable.guide_arrow
                                } else {
                                    R.drawable.guide_arrow2
                                }
                                Image(
                                    painter = painterResource(arrow),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(58.dp)
                                        .height(98.dp)
                                )
                                // The text is forced to the start edge whatever the column
                                // alignment is. For index 2, its 68dp start inset equals the 58dp
                                // arrow width plus 10dp, so it clears the arrow. A null hint shows
                                // as empty text.
                                Text(
                                    text = hint ?: "",
                                    color = Color.White,
                                    modifier = Modifier
                                        .align(Alignment.Start)
                                        .padding(start = if (index == 2) 68.dp else 0.dp, top = 10.dp),
                                    style = medium14Style,
                                )
                            }

                        } else {
                            Column(
                                modifier = Modifier.fillMaxWidth(1f),
                                horizontalAlignment = if (index == 2) Alignment.Start else Alignment.End
                            ) {
                                // Here the text follows the column alignment instead. The 68dp
                                // padding goes on the start side for index 2 and on the end side
                                // otherwise, keeping the text off the edge where the arrow sits
                                // below it.
                                Text(
                                    text = hint ?: "",
                                    color = Color.White,
                                    modifier = Modifier
                                        .padding(
                                            start = if (index == 2) 68.dp else 0.dp,
                                            top = 10.dp,
                                            end = if (index == 2) 0.dp else 68.dp,
                                        ),
                                    style = medium14Style,
                                )

                                // Below the text, both indexes use the same arrow drawable, and it
                                // is positioned only by the column alignment.
                                Image(
                                    painter = painterResource(R.drawable.guide_arrow_3),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .width(58.dp)
                                        .height(98.dp)
                                )
                            }
                        }
                    },
                    highlightType = HighlightType.Rounded,
                    radius = 13.dp,
                )
            }
            .clickable { openVideo() }) {

        Column {
            Row(
                modifier = Modifier.padding(11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An ActionDetail with a null icon skips the log and the image shows its error
                // slot.
                data.icon?.log()
                // Shows a progress spinner while the icon loads and falls back to video_icon if
                // loading fails. ContentScale.Fit keeps the image's aspect ratio inside the
                // 33x28dp box.
                SubcomposeAsyncImage(
                    model = data.icon,
                    contentDescription = null,
                    modifier = Modifier.size(width = 33.dp, height = 28.dp),
                    loading = { CircularProgressIndicator() },
                    error = {
                        Image(
                            painter = painterResource(R.drawable.video_icon),
                            contentDescription = ""
                        )
                    },
                    contentScale = ContentScale.Fit
                )
                // The weight makes the label take all remaining row width, which pushes the
                // optional info icon to the row's end. A null label shows as empty text.
                Text(
                    text = data.label ?: "",
                    color = gray,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    style = semiBold12Style,
                )

                // The info icon has its own clickable inside the tile's clickable, and Compose
                // gives the tap to the innermost clickable. Tapping it therefore runs
                // openVideoPopup and not the tile's openVideo.
                if (data.name == "watch_video") {
                    val infoIcon = painterResource(R.drawable.ic_info)
                    Image(
                        painter = infoIcon,
                        contentDescription = "",
                        modifier = Modifier
                            .clickable { openVideoPopup.invoke() })
                }
            }

            Row(
                modifier = Modifier
                    .padding(end = 11.dp, bottom = 11.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                BoxWithConstraints {}

                val coinsIcon = painterResource(R.drawable.ic_1coin)

                Image(
                    painter = coinsIcon,
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )


                // Builds two spans in one Text: the amount in blue at normal weight, then the
                // coins string in gray Quicksand at medium weight. For homeCoins 50, the text
                // reads "  50 " followed by the resource string. The leading spaces separate it
                // from the coin icon.
                val annotatedString1 = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = blue, fontSize = 12.sp, fontWeight = FontWeight.Normal,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        append("  " + data.homeCoins + " ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = gray,
                            fontSize = 12.sp,
                            fontFamily = quicksandFont,
                            fontWeight = FontWeight.Medium,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        append(stringResource(id = R.string.cc_coins))
                    }
                }
                Text(
                    text = annotatedString1,
                    modifier = Modifier.padding(horizontal = 2.dp, vertical = 0.dp)
                )

                // The weighted spacer takes the leftover width, so the blue arrow always sits at
                // the right end of the bottom row.
                Spacer(modifier = Modifier.weight(1f))

                val nextArrow = painterResource(R.drawable.arrow_blue)

                Image(
                    painter = nextArrow,
                    contentDescription = ""
                )


            }
        }


        // The badge is composed last in the Box, so it is drawn on top of the tile content.
        if (data.name == "watch_video") {


            val newIcon = painterResource(R.drawable.ic_new)

            Image(
                painter = newIcon,
                contentDescription = "",
                modifier = Modifier
                    .size(width = 38.dp, height = 45.dp)
            )
        }

    }
}

/**
 * Lays out the two tiles in one centred row with 16dp side and 20dp top padding. Each shown tile
 * has weight 1f: two visible tiles split the width equally, and a single visible tile fills the
 * space left beside the spacer.
 */
@Composable
fun VideoServaySection(
    premiumDetails: List<ActionDetail>, screenHeight: Float, openVideo: () -> Unit, openServay: () -> Unit,openVideoPopup: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 16.dp, top = 20.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically

    ) {

        // A tile is shown only when isHidden is exactly 0. For the left tile, the name "servay"
        // calls openServay, while "watch_video" and any other name call openVideo.
        if (premiumDetails[0].isHidden == 0) {
            PremiumItem(
                modifier = Modifier
                    .weight(1f),
                data = premiumDetails[0],
                screenHeight = screenHeight,
                hint = premiumDetails[0].hint,
                index = 2,
                openVideo = {
                    when (premiumDetails[0].name) {
                        "watch_video" -> openVideo()
                        "servay" -> openServay()
                        else -> openVideo()
                    }
                },
                openVideoPopup = {openVideoPopup.invoke()}
            )
        }
        // The spacer is composed whether or not either tile is hidden, so a lone tile still keeps
        // a 16dp gap on one side.
        Spacer(modifier = Modifier.width(16.dp))
        // For the right tile, the name "surveys" calls openServay, while "watch_video" and any
        // other name call openVideo. It receives an empty openVideoPopup, so its info icon, when
        // shown, does nothing on tap.
        if (premiumDetails[1].isHidden == 0) {
            PremiumItem(
                modifier = Modifier
                    .weight(1f),
                data = premiumDetails[1],
                screenHeight = screenHeight,
                hint = premiumDetails[1].hint,
                index = 3,
                openVideo = {
                    when (premiumDetails[1].name) {
                        "watch_video" -> openVideo()
                        "surveys" -> openServay()
                        else -> openVideo()
                    }
                },
                openVideoPopup = {}
            )
        }

    }
}
