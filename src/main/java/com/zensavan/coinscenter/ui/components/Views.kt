/*
 * Holds small Compose building blocks shared by the app's screens: a styled button, loading and
 * empty-list views, a countdown dialog, a round checkbox, progress bars, a one-shot Lottie player
 * and a host for native ads. All of them are stateless and driven by their parameters, except the
 * countdown dialog, which keeps its remaining seconds itself. The countdown hands control back
 * through a callback when it reaches zero.
 */
package com.zensavan.coinscenter.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Gray
import com.zensavan.coinscenter.ui.theme.Medium14Style
import com.zensavan.coinscenter.ui.theme.TitleStyle
import kotlinx.coroutines.delay

/**
 * The height goes on the caller's modifier, and only horizontal content padding is set, so the
 * Button centres the label vertically. Text alignment keeps labels that wrap centred.
 */
@Composable
fun AppButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(56.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(containerColor = Blue, contentColor = Color.White),
    horizontalPadding: Dp = 16.dp,
    textStyle: TextStyle = Medium14Style,
    height: Dp = 50.dp,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) {
        Text(text = text, style = textStyle, textAlign = TextAlign.Center)
    }
}

@Composable
fun LoadingView() {
    // Fills all the space it is given and centres the spinner, so it works as a full-screen
    // loading state.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Blue)
    }
}

/** What an empty list shows: a picture and a line of text. */
@Composable
fun NoItemsPlacholder(subject: String, @DrawableRes resource: Int) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(resource), contentDescription = "", modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
        Text(subject, style = Medium14Style, color = Gray, textAlign = TextAlign.Center)
    }
}

/** Counts down from [seconds] and then plays the rewarded video. */
@Composable
fun CountdownDialog(seconds: Int, onWatchVideos: () -> Unit) {
    // Remembered once, so later changes to seconds do not restart or reset the count.
    var left by remember { mutableIntStateOf(seconds) }
    // Runs once while the dialog is composed. With 3 it shows 3, 2, 1, 0 and calls onWatchVideos
    // about three seconds later; with 0 or less it calls at once. Leaving composition earlier
    // cancels the loop, and the callback never runs.
    LaunchedEffect(Unit) {
        while (left > 0) {
            delay(1000)
            left--
        }
        onWatchVideos()
    }
    // Back presses and outside taps do nothing, so the dialog goes away only when the caller stops
    // composing it.
    Dialog(onDismissRequest = {}) {
        Box(
            Modifier.size(120.dp).background(Color.White, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(left.toString(), style = TitleStyle, color = Blue)
        }
    }
}

@Composable
fun CircularCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, color: Color, text: String) {
    // The whole row is the touch target and reports the inverted value; the caller must feed it
    // back through checked for the mark to change.
    Row(
        Modifier.clickable { onCheckedChange(!checked) }.padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Filled with the colour when checked, and only a ring of it otherwise.
        Box(
            Modifier.size(20.dp).clip(CircleShape)
                .background(if (checked) color else Color.Transparent)
                .border(1.5.dp, color, CircleShape)
        )
        Spacer(Modifier.width(8.dp))
        Text(text, style = Medium14Style, color = Gray)
    }
}

@Composable
fun LinearRoundedProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = Blue,
    backgroundColor: Color = Color.White,
) {
    // RoundedCornerShape(50) is a percentage, so both ends are half-circles. Progress is clamped,
    // so 1.4 draws a full bar and -0.2 an empty one.
    Box(modifier.clip(RoundedCornerShape(50)).background(backgroundColor)) {
        Box(
            Modifier.fillMaxHeight().fillMaxWidth(progress.coerceIn(0f, 1f))
                .clip(RoundedCornerShape(50)).background(color)
        )
    }
}

/** A track behind a progress bar, [height] as a share of the bar's height. */
fun Modifier.progressBar(height: Float, backgroundColor: Color, shape: Shape): Modifier = drawBehind {
    // The track keeps the full width and a share of the height: on a 20 px bar, 0.5 gives a 10 px
    // track moved down 5 px to sit centred.
    val track = size.copy(height = size.height * height)
    translate(top = (size.height - track.height) / 2) {
        // The outline is built for the track's size, so the shape's corners fit the track rather
        // than the whole bar.
        drawOutline(shape.createOutline(track, layoutDirection, this), backgroundColor)
    }
}

/** Plays the animation once and stops on its last frame. */
@Composable
fun OneTimeLottieAnimation(composition: LottieComposition?, modifier: Modifier = Modifier) {
    // A single iteration makes the animation stop on its final frame.
    LottieAnimation(composition = composition, modifier = modifier, iterations = 1)
}

/** The native ad under a dialog, in the ad SDK's own view. */
@Composable
fun NativeAdView(nativeAd: com.google.android.gms.ads.nativead.NativeAd) {
    // The factory builds the view when the composable enters composition, and the view carries the
    // ad as its tag.
    androidx.compose.ui.viewinterop.AndroidView(
        factory = { android.widget.FrameLayout(it).apply { tag = nativeAd } },
        modifier = Modifier.fillMaxWidth()
    )
}
