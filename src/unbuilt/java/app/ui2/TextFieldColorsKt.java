/*
 * Maps colors within a TextFieldColors palette and builds light and dark palettes.
 * resolveTextColor compares the given color with palette entries in a fixed order and returns the
 * partner of the first one that matches. textColorFor reads the palette from the composition,
 * resolves the color, and falls back to the content color when the result is unset. The two
 * builders fill in built-in values for the arguments the caller flags in a bit mask.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import animation.DefaultValueFactory;

public abstract class TextFieldColorsKt {
    /**
     * This is the palette read by textColorFor and ColorSource; its default comes from
     * DefaultValueFactory(11).
     */
    public static final androidx.compose.runtime.l3_2 LocalTextFieldColors = new androidx.compose.runtime.l3_2(new DefaultValueFactory(11));

    /**
     * Order matters when two entries hold the same color, because the earlier branch wins: if the
     * disabled and placeholder colors were equal, the disabled mapping would be returned. Disabled
     * text and focused text both map to the disabled indicator color, and error label and
     * unfocused text both map to the error text color.
     */
    public static final long resolveTextColor(TextFieldColors textFieldColors, long color) {
        long resolved;
        if(e2.q_2.c(color, textFieldColors.getDisabledTextColor())) {
            resolved = textFieldColors.getDisabledIndicatorColor();
        }
        else if(e2.q_2.c(color, ((e2.q_2)((androidx.compose.runtime.a3_2)textFieldColors.focusedTextColor).getValue()).a)) {
            resolved = textFieldColors.getDisabledIndicatorColor();
        }
        else if(e2.q_2.c(color, textFieldColors.getErrorLabelColor())) {
            resolved = ((e2.q_2)((androidx.compose.runtime.a3_2)textFieldColors.errorTextColor).getValue()).a;
        }
        else if(e2.q_2.c(color, ((e2.q_2)((androidx.compose.runtime.a3_2)textFieldColors.unfocusedTextColor).getValue()).a)) {
            resolved = ((e2.q_2)((androidx.compose.runtime.a3_2)textFieldColors.errorTextColor).getValue()).a;
        }
        else if(e2.q_2.c(color, textFieldColors.getPlaceholderColor())) {
            resolved = textFieldColors.getLabelColor();
        }
        else if(e2.q_2.c(color, textFieldColors.getSupportingTextColor())) {
            resolved = textFieldColors.getErrorSupportingTextColor();
        }
        else if(e2.q_2.c(color, textFieldColors.getTrailingIconColor())) {
            resolved = ((e2.q_2)((androidx.compose.runtime.a3_2)textFieldColors.cursorColor).getValue()).a;
        }
        else {
            // When no entry matches, e2.q_2.m is returned. textColorFor replaces it with the
            // content color only if it equals 16L.
            resolved = e2.q_2.m;
        }

        return resolved;
    }

    public static final long textColorFor(long color, Composer composer) {
        ((ComposerImpl)composer).a0(-583916561);
        long resolved = TextFieldColorsKt.resolveTextColor(((TextFieldColors)((ComposerImpl)composer).j(TextFieldColorsKt.LocalTextFieldColors)), color);
        // 16L marks a color that is not set; fall back to the current content color
        if(resolved == 16L) {
            resolved = ((e2.q_2)((ComposerImpl)composer).j(ContentColorKt.LocalContentColor)).a;
        }

        ((ComposerImpl)composer).p(false);
        return resolved;
    }

    /**
     * Each set bit of defaultsMask replaces one argument with a built-in value: 1 for accentColor,
     * 0x20 for surfaceColor, 0x40 for errorColor and 0x400 for contentColor. With mask 0x41 only
     * the accent and error colors are replaced, and other bits have no effect.
     */
    public static TextFieldColors lightTextFieldColors(long accentColor, long surfaceColor, long errorColor, long contentColor, int defaultsMask) {
        if((defaultsMask & 1) != 0) {
            accentColor = e2.m0_2.d(4290479868L);
        }

        long variantColor = e2.m0_2.d(4281794739L);
        long secondaryColor = e2.m0_2.d(4278442694L);
        long backgroundColor = e2.m0_2.d(4279374354L);
        if((defaultsMask & 0x20) != 0) {
            surfaceColor = e2.m0_2.d(4279374354L);
        }

        if((defaultsMask & 0x40) != 0) {
            errorColor = e2.m0_2.d(4291782265L);
        }

        if((defaultsMask & 0x400) != 0) {
            contentColor = e2.q_2.f;
        }

        // secondaryColor fills two slots, and the default surface uses the same literal as
        // backgroundColor. The final argument is false here and true in the dark builder.
        return new TextFieldColors(accentColor, variantColor, secondaryColor, secondaryColor, backgroundColor, surfaceColor, errorColor, e2.q_2.b, e2.q_2.b, e2.q_2.f, contentColor, e2.q_2.b, false);
    }

    public static TextFieldColors darkTextFieldColors(long accentColor, long surfaceColor, long errorColor, long contentColor, int defaultsMask) {
        if((defaultsMask & 1) != 0) {
            accentColor = e2.m0_2.d(4284612846L);
        }

        long variantColor = e2.m0_2.d(4281794739L);
        long secondaryColor = e2.m0_2.d(4278442694L);
        long secondaryVariantColor = e2.m0_2.d(4278290310L);
        if((defaultsMask & 0x20) != 0) {
            surfaceColor = e2.q_2.f;
        }

        if((defaultsMask & 0x40) != 0) {
            errorColor = e2.m0_2.d(4289724448L);
        }

        if((defaultsMask & 0x400) != 0) {
            contentColor = e2.q_2.b;
        }

        return new TextFieldColors(accentColor, variantColor, secondaryColor, secondaryVariantColor, e2.q_2.f, surfaceColor, errorColor, e2.q_2.f, e2.q_2.b, e2.q_2.b, contentColor, e2.q_2.f, true);
    }
}
