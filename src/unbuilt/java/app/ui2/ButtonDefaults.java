/*
 * Supplies default button values. The static block fixes padding, height and icon size. The colors
 * and textColors methods take their arguments as given unless a bit of defaults asks for a value
 * taken from the ColorScheme and content-color locals. They wrap the four resulting colors in a
 * SessionTracker. The elevation method fills in fixed elevations the same way and hands back one
 * ButtonElevation object, rebuilt only when the changed flags or composer checks call for it.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.dispatch3.PaddingValues;
import graphics.ColorFactory;
import graphics.ColorKt2;

public abstract class ButtonDefaults {
    public static final float iconSize;
    public static final float minHeight;
    public static final PaddingValues contentPadding;
    public static final PaddingValues smallPadding;

    static {
        // Content padding is 16 horizontally and 8 vertically, and smallPadding reuses the
        // vertical 8 on all four sides.
        float horizontal = 16;
        float vertical = 8;
        contentPadding = new PaddingValues(horizontal, vertical, horizontal, vertical);
        minHeight = 64;
        iconSize = 36;
        smallPadding = new PaddingValues(vertical, vertical, vertical, vertical);
    }

    /**
     * Bit 1 of defaults replaces the background, bit 2 the content color, bit 4 the disabled
     * background and bit 8 the disabled content color; with defaults 0 all four arguments pass
     * straight into the SessionTracker.
     */
    public static SessionTracker colors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            backgroundColor = ((ColorScheme) ((ComposerImpl) composer).j(TextFieldColorsKt.LocalTextFieldColors)).primary();
        }
        // The content color is derived from the background chosen just above, so with defaults 3
        // it is computed from the primary color rather than the caller's background.
        long resolvedContentColor = (defaults & 2) != 0 ? TextFieldColorsKt.contentColorFor(backgroundColor, composer) : contentColor;
        if ((defaults & 4) != 0) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The disabled background is onSurface at 0.12 alpha composited over the surface
            // color, which yields an opaque tint instead of a translucent one.
            disabledBackgroundColor = ColorFactory.compositeOver(
                    ColorKt2.copy(((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).onSurface(), 0.12f, 0.0f, 0.0f, 0.0f, 14),
                    ((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).surface());
        }
        if ((defaults & 8) != 0) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            long onSurface = ((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).onSurface();
            long localContentColor = ((ColorKt2) composerImpl.j(ContentColors.LocalContentColor)).value;
            if (((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).isLight()) {
                ColorFactory.luminance(localContentColor);
            } else {
                ColorFactory.luminance(localContentColor);
            }
            // Disabled content is a copy of onSurface at 0.38 alpha, independent of the caller's
            // disabledContentColor argument.
            disabledContentColor = ColorKt2.copy(onSurface, 0.38f, 0.0f, 0.0f, 0.0f, 14);
        }
        return new SessionTracker(backgroundColor, resolvedContentColor, disabledBackgroundColor, disabledContentColor);
    }

    /**
     * Defaults bits 1, 2, 4, 8 and 0x10 substitute 2, 8, 0, 4 and 4 for the default, pressed,
     * disabled, hovered and focused elevations, in that order.
     */
    public static ButtonElevation elevation(float defaultElevation, float pressedElevation, float disabledElevation, float hoveredElevation, float focusedElevation, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            defaultElevation = 2;
        }
        float pressed = (defaults & 2) != 0 ? 8 : pressedElevation;
        float disabled = (defaults & 4) != 0 ? 0 : disabledElevation;
        float hovered = (defaults & 8) != 0 ? 4 : hoveredElevation;
        float focused = (defaults & 0x10) != 0 ? 4 : focusedElevation;
        // changed holds one 3-bit field per parameter, the first in mask 0xe and each next one
        // shifted left by 3. A field equal to 4 forces invalid, a field of 2 or 6 skips the check,
        // and a field of 0 (0 ^ 6 = 6 > 4) lets composer.c(value) decide.
        int invalid = ((changed & 0xe ^ 6) > 4 && ((ComposerImpl) composer).c(defaultElevation) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && ((ComposerImpl) composer).c(pressed) || (changed & 0x30) == 32 ? 1 : 0)
                | ((changed & 0x380 ^ 0x180) > 256 && ((ComposerImpl) composer).c(disabled) || (changed & 0x180) == 256 ? 1 : 0)
                | ((changed & 0x1c00 ^ 0xc00) > 2048 && ((ComposerImpl) composer).c(hovered) || (changed & 0xc00) == 2048 ? 1 : 0)
                | ((0xe000 & changed ^ 0x6000) > 16384 && ((ComposerImpl) composer).c(focused) || (changed & 0x6000) == 16384 ? 1 : 0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.O();
        // The object from O() is reused unless some field was invalid or it equals the n.a marker;
        // in that case a new ButtonElevation is built and passed to l0.
        if (invalid != 0 || remembered == androidx.compose.runtime.n.a) {
            ButtonElevation buttonElevation = new ButtonElevation(defaultElevation, pressed, disabled, hovered, focused);
            composerImpl.l0(buttonElevation);
            remembered = buttonElevation;
        }
        return (ButtonElevation) remembered;
    }

    /**
     * Both backgrounds are always transparent, only bit 2 of defaults swaps in the primary color
     * for content, and disabled content is always onSurface at 0.38 alpha.
     */
    public static SessionTracker textColors(long contentColor, Composer composer, int defaults) {
        long transparent = ColorKt2.transparent;
        if ((defaults & 2) != 0) {
            contentColor = ((ColorScheme) ((ComposerImpl) composer).j(TextFieldColorsKt.LocalTextFieldColors)).primary();
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        long onSurface = ((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).onSurface();
        long localContentColor = ((ColorKt2) composerImpl.j(ContentColors.LocalContentColor)).value;
        if (((ColorScheme) composerImpl.j(TextFieldColorsKt.LocalTextFieldColors)).isLight()) {
            ColorFactory.luminance(localContentColor);
        } else {
            ColorFactory.luminance(localContentColor);
        }
        long disabledContentColor = ColorKt2.copy(onSurface, 0.38f, 0.0f, 0.0f, 0.0f, 14);
        return new SessionTracker(transparent, contentColor, transparent, disabledContentColor);
    }
}
