/*
 * Shows a list of a user's active subscription offers, or a placeholder when the list is empty.
 * ActiveOffers takes an ActiveSubscriptionsData and builds one ActiveOfferItem card per
 * subscription inside a LazyColumn. Each card shows the subscription's icon, title and hint, a
 * progress bar and a collected/target coin count, plus a details button. When that button is
 * tapped, the card passes its collectedCoins to its callback, and ActiveOffers turns this into a
 * call to openDetails with the whole subscription at that index.
 */
package com.zensavan.coinscenter.ui.screens.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import com.zensavan.coinscenter.ui.components.LinearRoundedProgressIndicator
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold12Style
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray2
import com.zensavan.coinscenter.ui.theme.grayE4
import com.zensavan.coinscenter.ui.theme.lightOrange
import com.zensavan.coinscenter.ui.theme.offerBg
import com.zensavan.coinscenter.ui.theme.quicksandFont
import com.zensavan.coinscenter.ui.theme.semiBold12Style

@Composable
fun ActiveOffers(
    data: ActiveSubscriptionsData?,
    openDetails: (subscription: Subscriptions) -> Unit = {}
) {

    // The placeholder appears only for a list that is present and empty. A null data or a null
    // subscriptions makes the comparison null == 0, which is false, so the else branch runs and
    // shows an empty LazyColumn.
    if (data?.subscriptions?.size == 0) {
        //bind empty list
        NoItemsPlacholder(
            stringResource(id = R.string.cc_no_active_offers),
            R.drawable.no_offer
        )
    } else {
        LazyColumn {
            // The count falls back to 0 when data or subscriptions is null, so in that case no
            // item lambda runs and the forced unwraps below are only reached with a real list.
            items(data?.subscriptions?.size ?: 0) { i ->
                ActiveOfferItem(
                    data?.subscriptions?.get(i)!!,
                    onCollectedCoinsClick = {
                        openDetails.invoke(data!!.subscriptions[i])
                    }
                )
            }
        }
    }
}

@Composable
fun ActiveOfferItem(
    data: Subscriptions,
    onCollectedCoinsClick: (coins: ArrayList<*>) -> Unit = {}
) {

    // The first padding sits outside the background, so it acts as a margin that spaces the cards
    // 14dp apart. The last padding sits inside the rounded background and insets the content.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 14.dp, end = 16.dp)
            .background(
                color = offerBg,
                shape = RoundedCornerShape(size = 20.dp)
            )
            .fillMaxWidth()
            .heightIn(min = 112.dp)
            .padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp)
    ) {
        // A null icon becomes an empty request, so Coil shows the offer_image_ drawable as the
        // placeholder and again as the error image.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(data.icon ?: "")
                    .placeholder(R.drawable.offer_image_)
                    .error(R.drawable.offer_image_)
                    .build()
            ),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp, 60.dp)
                .background(
                    color = lightOrange,
                    shape = RoundedCornerShape(14.dp)
                ),
            contentScale = ContentScale.Crop
        )
        // weight(1f) lets this column take all the width left over after the 60dp image and the
        // details column.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 10.dp)
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = data.title ?: "",
                color = blue,
                style = bold14Style
            )
            Text(
                text = data.hint ?: "",
                modifier = Modifier
                    .padding(top = 7.dp, bottom = 5.dp),
                color = gray2,
                style = semiBold12Style
            )

            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // share of the target already collected
                LinearRoundedProgressIndicator(
                    data.totalCoinsTarget?.toFloat()?.takeIf { it > 0f }
                        ?.let { (data.totalCollectedCoins?.toFloat() ?: 0f) / it } ?: 0f,
                    Modifier
                        .weight(1f)
                        .height(8.dp)
                        .padding(horizontal = 3.dp),
                    blue,
                    Color.White
                )
                Spacer(modifier = Modifier.width(5.dp))


                // The count is built as two spans that share the same font, size and weight and
                // differ only in colour. The collected part and its slash are blue, and the target
                // is gray, so 30 of 120 renders as "30/" followed by "120".
                val annotatedString = buildAnnotatedString {

                    withStyle(
                        style = SpanStyle(
                            color = blue,
                            fontWeight = FontWeight.Bold,
                            fontFamily = quicksandFont,
                            fontSize = 12.sp,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        append("${data.totalCollectedCoins}/")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = gray, fontWeight = FontWeight.Bold,
                            fontFamily = quicksandFont,
                            fontSize = 12.sp,
                            baselineShift = BaselineShift(0f)
                        )
                    ) {
                        append("${data.totalCoinsTarget}")
                    }
                }
                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .padding(0.dp)
                        .offset(y = 0.dp)
                )
            }
        }
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clickable modifier comes after the background and before the padding, so the
            // whole padded pill responds to taps, not only the text glyphs.
            Text(
                text = stringResource(id = R.string.cc_details),
                modifier =
                Modifier
                    .background(
                        color = grayE4,
                        shape = RoundedCornerShape(size = 20.dp)
                    )
                    .clickable { onCollectedCoinsClick.invoke(data.collectedCoins) }
                    .padding(horizontal = 15.dp, vertical = 11.dp),
                color = gray,
                style = bold12Style
            )
        }
    }

}
