/*
 * Supplies two fixed composable slots for an async image: a 25 dp circular progress indicator
 * while the image loads, and a tinted icon when it fails. Because they are vals of an object, each
 * lambda is created once and the same instance is handed out on every use.
 */
package com.zensavan.coinscenter.ui.screens.inviteFriends

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import e2.q_2
import app.descriptor.e_2

/**
 * Both members are internal, so only code in this module can pass them as loading or error
 * content.
 */
object ComposableSingletonsAcceptedInvitations {
    // Shown while the image is loading.
    internal val lambda_1: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
        {
            CircularProgressIndicator(
                modifier = Modifier.size(25.dp),
            )
        }

    // Shown when the image fails to load.
    internal val lambda_2: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit =
        {
            Icon(
                imageVector = e_2.f(),
                contentDescription = "Error",
                tint = q_2.g,
            )
        }
}
