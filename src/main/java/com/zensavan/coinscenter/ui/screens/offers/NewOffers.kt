/*
 * Renders a vertical list of offer cards, or an empty-state placeholder when the offer list is
 * present but empty. NewOffers picks the branch and hands each Offers entry to NewOfferItem,
 * passing the same conditions callback down to every card. Each card loads its icon asynchronously
 * through Coil and shows the title, hint, expiry text and coin target, with empty strings in place
 * of null fields. The conditions chip forwards its offer to the callback only when that offer has
 * conditions.
 */
package com.zensavan.coinscenter.ui.screens.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.data.remote.coinsCenter.models.NewOffersData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Offers
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold12Style
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.gray
import com.zensavan.coinscenter.ui.theme.gray2
import com.zensavan.coinscenter.ui.theme.grayE4
import com.zensavan.coinscenter.ui.theme.lightOrange
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.offerBg
import com.zensavan.coinscenter.ui.theme.yellow

/**
 * One offer card: a 60dp icon on the left and a text column that takes the rest of the width.
 */
@Composable
fun NewOfferItem(
    offer: Offers,
    onOfferConditionsClick: (Offers) -> Unit = {},
) {
    // The first padding sits outside the rounded background and gives a 16dp side margin and a
    // 14dp gap above each card. The padding after the background insets the content inside it, and
    // heightIn keeps each card at least 112dp tall.
    Row(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .background(offerBg, RoundedCornerShape(20.dp))
            .fillMaxWidth()
            .heightIn(min = 112.dp)
            .padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp)
    ) {
        val context = LocalContext.current
        // A null icon is replaced so the builder always gets non-null data. The offer_image_
        // drawable is shown while the image loads and again if the load fails.
        val icon = offer.icon ?: ""
        val request = ImageRequest.Builder(context)
            .data(icon)
            .placeholder(R.drawable.offer_image_)
            .error(R.drawable.offer_image_)
            .build()
        Image(
            painter = rememberAsyncImagePainter(request),
            contentDescription = "",
            modifier = Modifier
                .size(60.dp)
                .background(lightOrange, RoundedCornerShape(14.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) lets this column fill whatever the fixed 60dp icon leaves over.
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 5.dp)
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes weight(1f), so the conditions chip keeps its natural width and a
                // long title wraps instead of pushing the chip out.
                Text(
                    text = offer.title ?: "",
                    modifier = Modifier.weight(1f),
                    style = bold14Style,
                    color = blue,
                )
                Box {
                    // The modifiers run background, then clickable, then padding, so the whole
                    // grey pill, padding included, is the touch target. Taps are still accepted
                    // when conditions is null; the lambda just does nothing.
                    Text(
                        modifier = Modifier
                            .wrapContentSize()
                            .background(grayE4, RoundedCornerShape(20.dp))
                            .clickable {
                                // Conditions are opened only when the offer has any
                                if (offer.conditions != null)
                                    onOfferConditionsClick(offer)
                            }
                            .padding(horizontal = 15.dp, vertical = 11.dp),
                        text = stringResource(id = R.string.cc_conditions),
                        style = bold12Style,
                        color = gray,
                    )
                }
            }
            Row {
                // The hint and spacer weights split the row 1.3 to 0.7. In a 200dp row the hint
                // gets 130dp and 70dp stays empty, so long hints wrap before reaching the right
                // edge.
                Text(
                    text = offer.hint ?: "",
                    modifier = Modifier
                        .weight(1.3f)
                        .padding(top = 7.dp, bottom = 5.dp),
                    style = medium12Style,
                    color = gray2,
                )
                Spacer(modifier = Modifier.weight(0.7f))
            }

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The composition is loaded from the raw alarm resource and remembered across
                // recompositions. Until it is parsed the value is null, and the 20dp animation
                // slot stays blank.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.alarm))
                // This group takes weight(1f), so the expiry text uses the space left after the
                // coin group's natural width.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.size(20.dp),
                        iterations = LottieConstants.IterateForever
                    )
                    Text(
                        text = stringResource(R.string.ends_s, offer.expirationTime ?: ""),
                        modifier = Modifier.padding(0.dp),
                        style = medium12Style.copy(baselineShift = BaselineShift(0f)),
                        color = gray2,
                        maxLines = 1,
                    )
                }
                // The coin group is sized to its content and kept 10dp from the card's inner end.
                Row(
                    modifier = Modifier.padding(end = 10.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_1coin),
                        contentDescription = "",
                        modifier = Modifier
                            .size(16.dp)
                            .padding(end = 3.dp)
                    )

                    // The coin target is formatted into s_coins, with an empty argument when it is
                    // null.
                    Text(
                        text = stringResource(R.string.s_coins, offer.totalCoinsTarget ?: ""),
                        color = yellow,
                        maxLines = 1,
                        style = medium12Style,
                    )
                }
            }
        }
    }
}

@Composable
fun NewOffers(
    data: NewOffersData?,
    onOfferConditionsClick: (Offers) -> Unit = {}) {

    // Only a non-null, empty offers list shows the placeholder, and the early return skips the
    // LazyColumn. When data or offers is null the code falls through to a list with zero items, so
    // nothing is drawn.
    data?.offers?.let {
        if (it.size == 0) {
            NoItemsPlacholder(
                subject = stringResource(R.string.cc_no_offers_available_),
                resource = R.drawable.no_offer,
            )
            return
        }
    }

    LazyColumn {
        // The item count falls back to 0 when data or offers is null. Each position comes from the
        // same list's size, so get(position) stays within bounds.
        items((data?.offers?.size ?: 0)) { position ->
            NewOfferItem(data?.offers?.get(position)!!,
                onOfferConditionsClick = onOfferConditionsClick)
        }
    }
}
