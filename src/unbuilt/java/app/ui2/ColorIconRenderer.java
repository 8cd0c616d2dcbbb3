/*
 * Wraps a content lambda and runs it in one of two ways, chosen by mode, when invoked with a
 * composer and a changed value. Mode 0 picks an alpha from the current content color and from
 * whether the theme is light, then hands that alpha with the content to b_2.a. Any other mode
 * passes the content straight to f_2.b. In both branches a false result from R skips the work and
 * calls U, and Unit is returned.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ColorIconRenderer implements functions.SuspendFunction2 {
    public final int mode; // 0 = provide content alpha around the content, otherwise delegate
    public final functions.SuspendFunction2 content;

    public ColorIconRenderer(int mode, functions.SuspendFunction2 content) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // When changed & 3 equals 2, changedParams is false; bit 0 alone becomes
                // forceFlag.
                boolean changedParams = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.R(forceFlag, changedParams)) {
                    androidx.compose.runtime.g0_2 contentAlpha = ContentAlphaLocal.contentAlpha;
                    long color = ((graphics.ColorValue) composerImpl.j(ContentColorLocal.local)).value;
                    // Full alpha is chosen when the color's luminance lies on the expected side of
                    // 0.5 for the theme, and 0.87 otherwise. In a light theme a luminance of 0.7
                    // gets 1.0 and 0.3 gets 0.87; a dark theme reverses this. A luminance of
                    // exactly 0.5 gets 0.87 in both themes.
                    float alpha = (((ThemeColors) composerImpl.j(ColorsLocal.local)).isLight()
                            ? graphics.ColorMath.luminance(color) > 0.5
                            : graphics.ColorMath.luminance(color) < 0.5) ? 1.0F : 0.87F;
                    androidx.compose.runtime.b_2.a(contentAlpha.b(alpha), this.content, composerImpl, 8);
                } else {
                    composerImpl.U();
                }
                return core.Unit.INSTANCE;
            }
            default: {
                Composer content = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                boolean changedParams = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) content;
                if (composerImpl.R(forceFlag, changedParams)) {
                    com.bumptech.glide.f_2.b(this.content, composerImpl, 0);
                } else {
                    composerImpl.U();
                }
                return core.Unit.INSTANCE;
            }
        }
    }
}
