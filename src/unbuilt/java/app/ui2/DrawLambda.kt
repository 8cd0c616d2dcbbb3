/*
 * A one-argument function whose kind picks one of five bodies, with six untyped fields holding
 * each body's inputs. Kind 0 draws a square box and a partial check path on a g2.e_2 scope, using
 * State colors, two a0.k2_2 values and paths cached in a CheckDrawingCache. Kinds 1 and 2 forward
 * the fields to the challenge and game item builders, and kind 3 forwards them to TextFieldUIKt.h.
 * Any other kind places an array of Placeables.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Challenges
import com.zensavan.coinscenter.data.remote.coinsCenter.models.Games
import com.zensavan.coinscenter.ui.screens.coinsCenter.ChallengeSectionKt
import com.zensavan.coinscenter.ui.screens.coinsCenter.GamesSectionKt
import com.stripe.android.uicore.elements.TextFieldController
import com.stripe.android.uicore.elements.TextFieldUIKt
import kotlin.jvm.internal.Ref

class DrawLambda(
    @JvmField val owner: Any?,
    @JvmField val startColor: Any?,
    @JvmField val endColor: Any?,
    @JvmField val accentColor: Any?,
    @JvmField val progress: Any?,
    @JvmField val phase: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Arguments map to fields as owner = controller, startColor = value, endColor = enabled,
     * accentColor = onChange, progress = changed and phase = extra, with kind 3; kind 3 of invoke
     * reads them back in this mapping.
     */
    constructor(
        controller: TextFieldController,
        onChange: Function1<*, *>,
        value: State<*>,
        enabled: State<*>,
        changed: MutableState<*>,
        extra: MutableState<*>,
    ) : this(controller, value, enabled, onChange, changed, extra, 3)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = p1 as g2.e_2
                val strokeWidth = Math.floor(scope.x0(CheckboxDimensions.strokeWidth).toDouble()).toFloat()
                val value = ((this.startColor as State<*>).value as e2.q_2).a
                val value2 = ((this.endColor as State<*>).value as e2.q_2).a
                val radius = scope.x0(CheckboxDimensions.radiusSize)
                val halfStroke = strokeWidth / 2.0f
                val borderStroke = g2.i_2(0, 0, strokeWidth, 0.0f, 30)
                // Only the upper 32 bits of scope.c() are read as a float, and that value serves
                // as both width and height. Each offset, size and radius below packs two floats,
                // the first in the upper 32 bits and the second in the lower.
                val width = java.lang.Float.intBitsToFloat((scope.c() shr 32).toInt())
                val equals = e2.q_2.c(value, value2)
                val fill = g2.h_2.a
                // When e2.q_2.c reports the two colors equal, one filled box of full width and
                // radius is drawn. Otherwise an inner fill and a border are drawn.
                if (equals) {
                    g2.e_2.q0(
                        scope,
                        value,
                        0L,
                        (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(width).toLong() and 0xffffffffL),
                        (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xffffffffL),
                        fill,
                        226
                    )
                } else {
                    // Filled box inset by the stroke width, then the border drawn on top of it.
                    val innerOffset = (java.lang.Float.floatToRawIntBits(strokeWidth).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(strokeWidth).toLong() and 0xffffffffL)
                    // For example, width 20, stroke 2 and radius 2 give an inner box at (2, 2) of
                    // size 16 with radius max(0, 0) = 0, and a border at (1, 1) of size 18 with
                    // radius 1.
                    val innerSize = width - 2 * strokeWidth
                    val innerSizePacked = (java.lang.Float.floatToRawIntBits(innerSize).toLong() and 0xffffffffL) or
                        (java.lang.Float.floatToRawIntBits(innerSize).toLong() shl 32)
                    val innerRadius = Math.max(0.0f, radius - strokeWidth)
                    g2.e_2.q0(
                        scope,
                        value,
                        innerOffset,
                        innerSizePacked,
                        (java.lang.Float.floatToRawIntBits(innerRadius).toLong() and 0xffffffffL) or
                            (java.lang.Float.floatToRawIntBits(innerRadius).toLong() shl 32),
                        fill,
                        224
                    )
                    // The border rectangle sits half a stroke in from each edge and is one full
                    // stroke narrower than the box.
                    val borderOffset = (java.lang.Float.floatToRawIntBits(halfStroke).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(halfStroke).toLong() and 0xffffffffL)
                    val borderSize = width - strokeWidth
                    val borderSizePacked = (java.lang.Float.floatToRawIntBits(borderSize).toLong() and 0xffffffffL) or
                        (java.lang.Float.floatToRawIntBits(borderSize).toLong() shl 32)
                    val borderRadius = radius - halfStroke
                    g2.e_2.q0(
                        scope,
                        value2,
                        borderOffset,
                        borderSizePacked,
                        (java.lang.Float.floatToRawIntBits(borderRadius).toLong() and 0xffffffffL) or
                            (java.lang.Float.floatToRawIntBits(borderRadius).toLong() shl 32),
                        borderStroke,
                        224
                    )
                }
                val value3 = ((this.accentColor as State<*>).value as e2.q_2).a
                val checkFraction = ((this.progress as a0.k2_2).value as Number).toFloat()
                val floatValue = ((this.phase as a0.k2_2).value as Number).toFloat()
                val checkStroke = g2.i_2(2, 0, strokeWidth, 0.0f, 26)
                val size = java.lang.Float.intBitsToFloat((scope.c() shr 32).toInt())
                // Each check point comes from `is`.a_2.h with a fixed fraction, 0.5 and the phase
                // value. The x of the start and end points stays at 0.2 and 0.8 of size.
                val middleX = `is`.a_2.h(0.4f, 0.5f, floatValue)
                val middleY = `is`.a_2.h(0.7f, 0.5f, floatValue)
                val startY = `is`.a_2.h(0.5f, 0.5f, floatValue)
                val endY = `is`.a_2.h(0.3f, 0.5f, floatValue)
                // checkPath and pathToDraw belong to the cache and are reused across calls, so
                // each gets l() before new points go in.
                val cache = this.owner as CheckDrawingCache
                cache.checkPath.l()
                val path = cache.checkPath
                path.j(0.2f * size, startY * size)
                path.i(middleX * size, middleY * size)
                path.i(0.8f * size, size * endY)
                val measure = cache.pathMeasure
                // The measure is given the rebuilt path, and the call below gets dest and the
                // range from 0 to length × the progress value. For a path of length 40 and
                // progress 0.5, the end is 20.
                measure.a.setPath(path.a, false)
                val dest = cache.pathToDraw
                dest.l()
                measure.a(0.0f, measure.a.length * checkFraction, dest)

                g2.e_2.f(scope, cache.pathToDraw, value3, checkStroke, 52)
                return Unit
            }

            1 -> {
                val a = p1 as k0.p_2
                // owner must be Challenges and the next five fields Function0 callbacks, passed in
                // field order with the k0.p_2 argument last.
                return ChallengeSectionKt.challengeItems(
                    this.owner as Challenges,
                    this.startColor as Function0<*>,
                    this.endColor as Function0<*>,
                    this.accentColor as Function0<*>,
                    this.progress as Function0<*>,
                    this.phase as Function0<*>,
                    a
                )
            }

            2 -> {
                val a = p1 as k0.p_2
                // This works as kind 1 does, except that accentColor is passed as a Function1.
                return GamesSectionKt.gameItems(
                    this.owner as Games,
                    this.startColor as Function0<*>,
                    this.endColor as Function0<*>,
                    this.accentColor as Function1<*, *>,
                    this.progress as Function0<*>,
                    this.phase as Function0<*>,
                    a
                )
            }

            3 -> {
                val a = p1 as n3.v_2
                // Fields are read back in the argument order of TextFieldUIKt.h, undoing the
                // reordering done by the secondary constructor.
                return TextFieldUIKt.h(
                    this.owner as TextFieldController,
                    this.accentColor as Function1<*, *>,
                    this.startColor as State<*>,
                    this.endColor as State<*>,
                    this.progress as MutableState<*>,
                    this.phase as MutableState<*>,
                    a
                )
            }

            else -> {
                val placementScope = p1 as u2.e1
                var index = 0
                // Each array element must be non-null, and startColor must hold at least as many
                // entries, since index pairs element i with list entry i. The other arguments are
                // the same for every placeable.
                for (x in this.owner as Array<Placeable?>) {
                    val placeable = x as Placeable
                    i0.p_2.b(
                        placementScope,
                        placeable,
                        (this.startColor as List<*>)[index] as u2.r0_2,
                        (this.endColor as u2.u0_2).layoutDirection,
                        (this.accentColor as Ref.IntRef).element,
                        (this.progress as Ref.IntRef).element,
                        (this.phase as i0.r_2).a
                    )
                    index++
                }
                return Unit
            }
        }
    }
}
