/*
 * Shows a list of expired subscription offers. ExpiredOffers picks between an empty-state
 * placeholder and a lazy list, and hands each subscription to ExpiredOfferItem. ExpiredOfferItem
 * draws one card with the grayScale modifier applied. The card holds a remote icon, the title and
 * hint, a looping alarm animation beside the expiration text, and a pill with the coin target.
 */
package com.zensavan.coinscenter.ui.screens.offers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.zensavan.coinscenter.data.remote.coinsCenter.models.ActiveSubscriptionsData
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Subscriptions
import com.zensavan.coinscenter.ui.components.NoItemsPlacholder
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold14Style
import com.zensavan.coinscenter.ui.theme.gray2
import com.zensavan.coinscenter.ui.theme.grayE4
import com.zensavan.coinscenter.ui.theme.lightOrange
import com.zensavan.coinscenter.ui.theme.medium12Style
import com.zensavan.coinscenter.ui.theme.offerBg
import com.zensavan.coinscenter.ui.theme.semiBold12Style
import com.zensavan.coinscenter.ui.theme.yellow
import com.zensavan.coinscenter.utils.grayScale

@Composable
fun ExpiredOffers(data:ActiveSubscriptionsData?){
    // The placeholder appears only when the list exists and is empty. If data or subscriptions is
    // null, the comparison is null == 0, which is false, so an empty LazyColumn is shown instead.
    if(data?.subscriptions?.size==0)
        NoItemsPlacholder(stringResource(R.string.cc_no_expired_offers), R.drawable.no_offer)
    else
        LazyColumn {
            // With a null list the item count falls back to 0, so the lambda never runs. The !! on
            // the next line is therefore reached only for indices inside an existing list.
            items(data?.subscriptions?.size ?: 0) { index->
                ExpiredOfferItem(data?.subscriptions?.get(index)!!)
            }
        }
}

@Composable
fun ExpiredOfferItem(data: Subscriptions){
    // Modifier order matters here. The first padding sits outside the rounded background and
    // spaces the cards apart. The second padding comes after the background and insets the content
    // inside the card.
    Row (Modifier.padding(start = 16.dp, top = 14.dp, end = 16.dp).background(color= offerBg, shape = RoundedCornerShape(20.dp)).fillMaxWidth().heightIn(min = 112.dp)
        .padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 10.dp).grayScale()){
        // A null icon URL becomes an empty string. The same drawable is shown while the image
        // loads and when the request fails.
        Image(rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(data.icon?:"")
            .apply {
                placeholder(R.drawable.offer_image_)
                error(R.drawable.offer_image_)
            }.build()),contentDescription = "", modifier = Modifier.size(width=60.dp,60.dp).background(color= lightOrange, shape = RoundedCornerShape(14.dp)), contentScale = ContentScale.Crop )
        // weight(1f) gives this column all the width left over after the 60dp icon and the coin
        // column.
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start,modifier = Modifier.padding(start=10.dp,end = 5.dp).weight(1f).fillMaxHeight()) {
            Text(data.title?:"", style= bold14Style, color= blue)
            Text(data.hint?:"", style= semiBold12Style, color= gray2,modifier = Modifier.padding(top = 7.dp, bottom = 5.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The composition is remembered, so the raw resource is not reloaded on each
                // recomposition.
                val alarmComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.alarm))
                LottieAnimation(alarmComposition, modifier = Modifier.size(20.dp, 20.dp), iterations = LottieConstants.IterateForever)
                // A null expiration time is formatted into the ends_s string as an empty value.
                Text(stringResource(R.string.ends_s, data.expirationTime ?: ""), modifier = Modifier.padding(0.dp).padding(vertical = 2.dp), color = gray2, style = medium12Style.copy(baselineShift = BaselineShift(0f)))
            }
        }
        Column(Modifier.fillMaxHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // The background comes before clickable, and clickable comes before padding, so the
            // touch area covers the whole padded pill.
            Row(Modifier.background(color= grayE4, shape = RoundedCornerShape(20.dp)).clickable(onClick = {}).padding(horizontal = 15.dp, vertical = 11.dp), verticalAlignment =Alignment.CenterVertically) {
                Image(painterResource(R.drawable.ic_1coin), contentDescription ="",modifier = Modifier.size(16.dp,16.dp).padding(end=3.dp))
                // A null coin target is shown as 0.
                Text(stringResource(R.string.s_coins, data.totalCoinsTarget ?: 0), modifier = Modifier.padding(0.dp).padding(vertical = 1.dp), color = yellow, style = medium12Style.copy(baselineShift = BaselineShift(0f)))
            }
        }

    }

}
