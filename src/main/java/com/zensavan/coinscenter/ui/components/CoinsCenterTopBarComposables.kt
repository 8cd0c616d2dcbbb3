/*
 * Holds the coins-center top bar's reusable composable slot contents as lambdas stored in object
 * properties, so each lambda is created once and the same instance is handed to callers on every
 * recomposition. It provides a white back arrow, a white 32 dp notification icon for a Box, an
 * empty slot and a row that pairs a guide arrow image with the new-user account tip text. For
 * Coil's SubcomposeAsyncImage it also supplies a 25 dp progress spinner for the Loading state and
 * an empty composable for the Error state, which draws nothing.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Medium14Style

/**
 * The suppression turns off the IDE inspection that suggests rewriting object literals as lambdas
 * for the properties in this object.
 */
@Suppress("ObjectLiteralToLambda")
internal object CoinsCenterTopBarComposables {
    //region backArrowIcon
    internal val backArrowIcon: @Composable () -> Unit = {
        val painterResource = painterResource(R.drawable.arrow_top_bar)
        val color = Color.White

        Icon(painterResource, "back button", tint = color)
    }
    //endregion

    //region notificationIcon
    internal val notificationIcon: @Composable BoxScope.() -> Unit = {
        val painterResource = painterResource(R.drawable.cc_notification_icon)
        val color = Color.White

        Icon(
            painterResource,
            "notification button",
            Modifier.size(32.dp),
            color
        )
    }

    /**
     * Renders nothing. It is for slots where the caller's API requires a composable but no content
     * should appear.
     */
    internal val emptySlot: @Composable () -> Unit = {
    }
    //endregion


    //region newUserAccountTip
    internal val newUserAccountTip: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxWidth()
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The guide arrow drawable is loaded as a painter and shown beside the tip text.
            // Because the Row centers its children vertically, the text lines up with the middle
            // of the arrow.
            val bitmapResource = painterResource(R.drawable.guide_arrow2)
            // The arrow is drawn into a fixed 58 by 98 dp box, whatever the drawable's own size.
            Image(
                bitmapResource,
                "",
                Modifier
                    .width(58.dp)
                    .height(98.dp)
            )

            // The 10 dp top padding moves the text down within its centered position. The 68 dp
            // end padding keeps it that far from the row's right edge, so long translations wrap
            // sooner.
            Text(
                stringResource(R.string.cc_new_user_account_tip),
                Modifier.padding(top = 10.dp, end = 68.dp),
                color = Color.White,
                style = Medium14Style
            )
        }
    }
    //endregion


    //region spinningImage
    internal val spinningImage: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp)
        )
    }
    //endregion


    //region stubImage
    internal val stubImage: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
    }
    //endregion

}
