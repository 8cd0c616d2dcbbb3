/*
 * Draws a scratch card: a base image and the gift's label sit under an overlay image that taps and
 * drags erase stroke by stroke. Each gesture becomes a Line whose area is added to a running
 * total. Each draw compares that total with the canvas area to choose between painting the overlay
 * with its erased strokes or reporting the card as scratched. A shared MutableState holding the
 * gift being scratched makes other cards ignore input until the gift in progress is revealed.
 */
package com.zensavan.coinscenter.ui.screens.scratchToWin

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Gifts
import com.zensavan.coinscenter.ui.theme.Blue
import com.zensavan.coinscenter.ui.theme.Bold12Style

/**
 * revealThreshold is a fraction of the canvas area, scratchLineWidth is in dp-like units
 * multiplied by density, and currentlyScratchingItem is shared among cards so only one gift is
 * scratched at a time.
 */
@Composable
fun ScratchCard(
    modifier: Modifier = Modifier,
    enabled: Boolean=true,
    overlayImage: ImageBitmap,
    baseImage: Painter,
    revealThreshold: Float = 0.8f,
    scratchLineWidth: Float = 32f,
    strokeCap: StrokeCap = StrokeCap.Round,
    isWinner: Boolean=false,
    onScratch: (Gifts) -> Unit = {},
    shape: Shape = RoundedCornerShape(12),

    item:Gifts,
    currentlyScratchingItem: MutableState<Gifts?>,
    onScratchStart: (Gifts) -> Unit,

    ) {
    // Remembered, so strokes survive recomposition; they are cleared only when enabled is true and
    // the drawing reaches the revealed branch.
    val scratchLines = remember { mutableStateListOf<Line>() }
    // Sum of each stroke's own area, so overlapping strokes are counted again; e.g. tapping one
    // spot twice adds its area twice.
    val totalScratchedArea = remember { mutableFloatStateOf(0f) }

    // Keeps onScratch to one call per reveal, because the draw block runs on every frame.
    val scratchedState = remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .clip(shape)
    ) {
        // Background image (with text)

        Image(
            painter = baseImage,
            contentDescription = "Base image",
            modifier = Modifier.fillMaxSize().clip(shape),
            contentScale = ContentScale.Fit

        )

        // Shows an empty string when the gift has no label.
        Text(
            text = item.label?:"",
            style = Bold12Style.copy(
                color = Blue,
                fontSize = 10.sp
            ),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 2.dp)
        )

        // Offscreen compositing so the cleared lines reveal the content below
        Box(
            modifier = Modifier
                .graphicsLayer {
                    // An offscreen layer makes BlendMode.Clear erase only this layer's pixels, so
                    // the base image and label below show through the holes.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(true) {
                        // A tap leaves a dot-shaped stroke with start equal to end; with density
                        // 2, its width is 64 px and its area is 64 × 64 = 4096.
                        detectTapGestures(onTap = { offset ->
                            if(currentlyScratchingItem.value!=null && currentlyScratchingItem.value!=item){
                                // Another gift is being scratched, so this card ignores the tap.
                                return@detectTapGestures
                            }
                            if(currentlyScratchingItem.value==null){
                                // With no gift active, the card reports this item as starting;
                                // this code only ever sets the shared state back to null.
                                onScratchStart.invoke(item)
                            }

                            val line = Line(
                                start = offset,
                                end = offset,
                                strokeWidth = density * scratchLineWidth
                            )
                            if (line.calculateArea() > 10f) {
                                // Strokes with an area of 10 or less are dropped and neither drawn
                                // nor counted.
                                totalScratchedArea.floatValue += line.calculateArea()
                                scratchLines.add(line)
                            }
                        })
                    }
                    .pointerInput(true) {
                        // The change is consumed so other pointer handlers skip it, and the same
                        // one-card-at-a-time check as for taps follows.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            if(currentlyScratchingItem.value!=null && currentlyScratchingItem.value!=item){
                                return@detectDragGestures
                            }
                            if(currentlyScratchingItem.value==null){
                                onScratchStart.invoke(item)
                            }

                            // The segment runs from the previous pointer position to the current
                            // one; e.g. position (100,50) and drag (10,0) give (90,50)→(100,50),
                            // and at width 64 the area is (10 + 64) × 64 = 4736.
                            val line = Line(
                                start = change.position - dragAmount,
                                end = change.position,
                                strokeWidth = density * scratchLineWidth
                            )
                            if (line.calculateArea() > 10f) {
                                totalScratchedArea.floatValue += line.calculateArea()
                                scratchLines.add(line)
                            }
                        }
                    }
            ) {
                // Canvas area in pixels; a 300 × 200 canvas gives 60000, so the 0.8 threshold is
                // crossed at 48000, about 12 taps of area 4096.
                val canvasArea = size.width * size.height

                // The overlay is painted only while enabled is false and the scratched fraction is
                // below the threshold. A zero-size canvas gives 0/0 = NaN, which fails the
                // comparison and falls into the else branch.
                if (!enabled && totalScratchedArea.floatValue / canvasArea < revealThreshold) {
                    val colorFilter:ColorFilter? = if (isWinner) null
                                      else {
                                          // Saturation 0 turns the overlay grey, while a winner
                                          // keeps the original colours.
                                          val grayscaleColorMatrix = ColorMatrix().apply { setToSaturation(0f) }
                                          ColorFilter.colorMatrix(grayscaleColorMatrix)
                                      }

                    // Draw the overlay image (grayscale unless winner)
                    drawImage(
                        image = overlayImage,
                        dstSize = IntSize(size.width.toInt(), size.height.toInt()),
                        colorFilter = colorFilter
                    )

                    // Clear the scratched lines from the overlay
                    for (line in scratchLines) {
                        // A transparent line with the Clear mode removes overlay pixels along the
                        // stroke, using the same cap as the stroke's shape.
                        drawLine(
                            color = Color.Transparent,
                            start = line.start,
                            end = line.end,
                            strokeWidth = line.strokeWidth,
                            cap = strokeCap,
                            blendMode = BlendMode.Clear
                        )
                    }
                } else {
                    // Fully scratched: Show base image only
                    if (totalScratchedArea.floatValue > 0 && !scratchedState.value) {
                        // The flag is set before the callback so later frames in this branch do
                        // not report again.
                        scratchedState.value = true
                        onScratch.invoke(item)
                        // Releases the shared state so any card can be scratched next.
                        currentlyScratchingItem.value = null


                    }
                    // While enabled is true, every draw lands here, so each new stroke reports
                    // onScratch once on the next frame and is then wiped together with the total
                    // and the flag.
                    if (enabled) {
                        scratchLines.clear()
                        totalScratchedArea.floatValue = 0f
                        scratchedState.value = false
                    }
                }
            }
        }

    }
}

/** One stroke of the finger across the card, erased from the overlay. */
data class Line(val start: androidx.compose.ui.geometry.Offset, val end: androidx.compose.ui.geometry.Offset, val strokeWidth: Float) {
    /** The area the stroke covers: its length plus its round ends, times its width. */
    fun calculateArea(): Float = ((end - start).getDistance() + strokeWidth) * strokeWidth
}
