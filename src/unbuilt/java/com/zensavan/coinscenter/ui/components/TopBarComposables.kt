/*
 * Gives the top bar's slot contents as lambdas, following the same regions as
 * CoinsCenterTopBarComposables but for a darker look. The back arrow is tinted Gray, and the 32 dp
 * notification icon uses the dark drawable with Icon's default tint because no tint is passed. The
 * loading spinner is 25 dp. For Coil's Error state, this file shows an icon from e_2.f() tinted
 * red, where the other object shows nothing.
 */
package com.zensavan.coinscenter.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.zensavan.coinscenter.R
import com.zensavan.coinscenter.ui.theme.Gray
import app.descriptor.e_2

/**
 * The properties are named lambda_1 through lambda_4. The region markers around each one give its
 * role.
 */
@Suppress("ObjectLiteralToLambda")
internal object TopBarComposables {
    //region backArrowIcon
    internal val lambda_1: @Composable () -> Unit = {
        val painterResource = painterResource(R.drawable.arrow_top_bar)

        Icon(
            painterResource,
            "back button",
            tint = Gray
        )
    }
    //endregion

    //region notificationIcon
    internal val lambda_2: @Composable BoxScope.() -> Unit = {
        val painterResource = painterResource(R.drawable.cc_notification_dark)
        Icon(
            painterResource,
            "notification button", Modifier.size(32.dp)
        )
    }
    //endregion

    //region spinningImage
    internal val lambda_3: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp)
        )
    }
    //endregion


    //region stubImage
    internal val lambda_4: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        Icon(
            e_2.f(),
            "Error",
            tint = Color.Red
        )
    }
    //endregion

}
