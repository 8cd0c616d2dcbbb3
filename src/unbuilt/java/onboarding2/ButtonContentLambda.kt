/*
 * Renders the text content of a button, choosing one of three label variants from the integer
 * given at construction. Each call receives a button scope, the Composer and a change mask. For
 * each variant, invoke either skips the group or emits a single TextComponents.text call with a
 * translated label. The variants differ in translation key, colour and text style, and only the
 * last one handles a missing translation.
 */
package onboarding2

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.localization.LocalizationService
import app.dispatch3.ButtonScope
import app.dispatch7.TextStyles
import font.FontWeights
import graphics.ColorFactory
import kotlin.jvm.internal.Lambda
import material.ButtonTheme
import material.LocalButtonTheme
import material.LocalTypography
import material.TextComponents
import material.TypographyStyles
import ui.support.ViewHelper

/**
 * kind is fixed for the lifetime of the object. 0 gives the accept label, 1 gives the reject
 * label, and any other value takes the continue-playing path with its fallbacks.
 */
class ButtonContentLambda(
    private val translator: LocalizationService,
    private val kind: Int
) : Lambda<Unit>(3), Function3<ButtonScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: ButtonScope, p1: Composer, p2: Int) {
        // Declared outside the when so that the fallback branch can assign it. It stays null on
        // the other two branches.
        var label2: String? = null
        var currentComposer = p1
        when (kind) {
            0 -> {
                // Text is emitted unless the masked change bits equal 16 and the composer is
                // skipping at the same time; in that case the else branch skips the whole group.
                if ((p2 and 81) != 16 || !currentComposer.skipping) {
                    TextComponents.text(
                        translator.translate("data.initialization.intro.cta.accept", null),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        currentComposer,
                        0,
                        0,
                        262142
                    )
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((p2 and 81) != 16 || !currentComposer.skipping) {
                    // The reject label differs from the accept label by a fixed colour and by a
                    // text style. That style copies the base text style from LocalTypography, read
                    // through the composer, with the weight replaced by medium.
                    TextComponents.text(
                        translator.translate("data.initialization.intro.cta.reject", null),
                        null,
                        ColorFactory.color(4289932332L),
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        TextStyles.copy(
                            (currentComposer.consume(LocalTypography.local) as TypographyStyles).baseTextStyle,
                            0L,
                            0L,
                            FontWeights.medium,
                            null,
                            0L,
                            null,
                            0,
                            0L,
                            null,
                            null,
                            16777211
                        ),
                        currentComposer,
                        384,
                        0,
                        131066
                    )
                } else {
                    currentComposer.skipToGroupEnd()
                }
            }
            else -> {
                // This is the same skip test as in the other branches, with the two outcomes
                // written in the opposite order.
                if ((p2 and 81) == 16 && currentComposer.skipping) {
                    currentComposer.skipToGroupEnd()
                } else {
                    val label = translator.translate("data.widget.button.continuePlaying", null)
                    // translate is treated as returning the key itself when it has no entry, so
                    // equality with the key detects a miss. Example: if both the continuePlaying
                    // and play keys come back unchanged, a warning is logged, label2 becomes null
                    // and the literal "Continue Playing" is shown.
                    val continuePlayingText: String = if (label == "data.widget.button.continuePlaying") {
                        Log.w("TopOffers", "Translation key 'data.widget.button.continuePlaying' not found, using fallback")
                        val label3 = translator.translate("data.widget.button.play", null)
                        label2 = if (label3 == "data.widget.button.play") null else label3
                        label2 ?: "Continue Playing"
                    } else {
                        label
                    }

                    // The size of 12 sp and the semi-bold weight are passed explicitly. The colour
                    // is the content colour of the ButtonTheme found in the current composition.
                    val fontSize = ViewHelper.intToSp(12)
                    val fontWeight = FontWeights.semiBold
                    TextComponents.text(
                        continuePlayingText,
                        null,
                        (currentComposer.consume(LocalButtonTheme.local) as ButtonTheme).contentColor,
                        fontSize,
                        fontWeight,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        currentComposer,
                        1597440,
                        0,
                        262058
                    )
                }
            }
        }
    }
}
