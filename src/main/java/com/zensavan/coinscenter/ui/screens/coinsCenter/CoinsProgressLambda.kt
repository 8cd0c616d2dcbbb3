/*
 * Draws a circular coin-progress ring with a Lottie animation and a collected/target counter
 * stacked in its centre. The surprise-box state and the animatable are read through small
 * companion helpers, so every part of the UI computes its values the same way. A Box centres the
 * 90 dp ring and a Column stacked over it.
 */
package com.zensavan.coinscenter.ui.screens.coinsCenter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.zensavan.coinscenter.data.remote.coinsCenter.models.SurpriseBox
import com.zensavan.coinscenter.ui.theme.blue
import com.zensavan.coinscenter.ui.theme.bold12Style
import com.zensavan.coinscenter.ui.theme.gray

internal class CoinsProgressLambda(
    private val surpriseBoxDelegate: State<SurpriseBox?>,
    private val animatable: LottieAnimatable,
    private val compositionDelegate: LottieCompositionResult
) {

    companion object {
        /**
         * Gives collected divided by target as a fraction; for example, 30 collected of 120 gives
         * 30f / 120 = 0.25. A missing count on either side is read as 0.
         */
        fun coinsProgress(surpriseBoxDelegate: State<SurpriseBox?>): Float {
            return (surpriseBoxDelegate.value?.coinsCollected ?: 0).toFloat() / (surpriseBoxDelegate.value?.coinsTarget ?: 0)
        }

        /**
         * Returns the animatable's current progress, which drives the Lottie frame shown.
         */
        fun animatedProgress(animatable: LottieAnimatable): Float {
            return animatable.progress
        }
    }

    /**
     * Reads the state values inside lambdas and builders each time they run, so new surprise-box
     * values are drawn without the class being rebuilt.
     */
    @Composable
    operator fun invoke() {
        // Progress ring around the animation and the collected/target counter.
        Box(contentAlignment = Alignment.Center) {
            // Progress is a lambda, so the fraction is read when the indicator asks for it rather
            // than being captured once.
            CircularProgressIndicator(
                progress = { coinsProgress(surpriseBoxDelegate) },
                modifier = Modifier.size(90.dp),
                color = blue,
                strokeWidth = 6.dp,
                trackColor = Color.LightGray,
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp
            )
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sized at 58 dp so it fits inside the 90 dp ring.
                LottieAnimation(
                    composition = compositionDelegate.value,
                    progress = { animatedProgress(animatable) },
                    modifier = Modifier.size(58.dp, 58.dp)
                )
                // For 30 of 120 this shows "30" in blue and "/120" in gray; the 5 dp top padding
                // and the -10 dp offset leave the text 5 dp higher than with neither, close under
                // the animation.
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = blue)) {
                            append((surpriseBoxDelegate.value?.coinsCollected ?: 0).toString())
                        }
                        withStyle(SpanStyle(color = gray)) {
                            append("/" + (surpriseBoxDelegate.value?.coinsTarget ?: 0))
                        }
                    },
                    modifier = Modifier.padding(top = 5.dp).offset(0.dp, (-10).dp),
                    color = gray,
                    style = bold12Style
                )
            }
        }
    }
}
