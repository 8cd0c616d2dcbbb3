/*
 * Draws a checkbox with an animated fill color and an animated check value. It first resolves
 * defaulted parameters, then picks a color from CheckboxColors by enabled and checked state. Next
 * it builds a modifier chain that is clickable only when onClick is non-null, and passes a draw
 * block built from the two animated states to DrawingSurface.draw. A dirty bit set built first
 * decides whether the body runs or U is called instead. Either way, a ScreenContentLambda2 holding
 * the same arguments is then stored in the scope returned by t.
 */
package app.ui2;

import androidx.compose.material.MinimumInteractiveModifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import animation.AnimateAsState;
import animation.AnimationSpecs;
import animation.StatePairLambda;
import coloranimation.ColorAnimations;
import drawing.DrawingSurface;
import functions.Action0;
import graphics.ColorValue;
import semantics.SemanticRole;
import ui.Alignments;
import ui.ElementModifier;
import ui.EmptyModifier;

import kotlin.jvm.functions.Function1;

public abstract class CheckboxComponent {
    public static final float CheckboxSize = 24;
    public static final float CheckboxInsetSize = 2;
    public static final float CheckboxIconSize = 20;
    /**
     * This is 20 divided by CheckboxInsetSize (2), giving 10, so changing the inset constant also
     * changes this value.
     */
    public static final float CheckboxIconHalfSize = CheckboxIconSize / CheckboxInsetSize;
    public static final float CheckboxLabelSpacing = 12;
    public static final float CheckboxOuterInset = CheckboxInsetSize;

    /**
     * $default bits 4, 8 and 0x20 mark modifier, enabled and colors as not supplied. Their
     * fallbacks are EmptyModifier.INSTANCE, true and a CheckboxColors built inside the body.
     */
    public static final void SelectableCheckbox(boolean checked, Action0 onClick, ElementModifier modifier, boolean enabled, PlaceholderMarker colors, Composer composer, int $changed, int $default) {
        boolean enabled2 = true;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.c0(1314435585);
        int dirty;
        // Each parameter owns a 3-bit slot in $changed. When the caller left the slot clear, it is
        // filled from the composer's g, h or f check: 4 or 2 for checked, 32 or 16 for onClick.
        if (($changed & 6) == 0) {
            dirty = (composerImpl.g(checked) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composerImpl.h(onClick) ? 32 : 16;
        }
        int modifierDefault = $default & 4;
        ElementModifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted modifier marks its whole slot (0x180) without consulting f. A defaulted
            // enabled does the same with 0xc00 below.
            dirty |= 0x180;
            modifier2 = modifier;
        } else if (($changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= composerImpl.f(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        int enabledDefault = $default & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composerImpl.g(enabled) ? 2048 : 1024;
        }
        // Bits 0x6000 are always set here, whatever the caller passed.
        int dirty2 = dirty | 0x6000;
        PlaceholderMarker colors2;
        if ((0x30000 & $changed) == 0) {
            int colorsFlag;
            // A defaulted colors argument always takes flag 65536. Only a supplied colors object
            // is checked with f, which yields 131072 or 65536.
            if (($default & 0x20) == 0) {
                colors2 = colors;
                if (composerImpl.f(colors)) {
                    colorsFlag = 131072;
                } else {
                    colorsFlag = 65536;
                }
            } else {
                colors2 = colors;
                colorsFlag = 65536;
            }
            dirty2 |= colorsFlag;
        } else {
            colors2 = colors;
        }
        // 0x12493 & dirty2 equals 74898 (0x12492) only when bits 1, 4, 7, 10, 13 and 16 are all
        // set and bit 0 is clear. In every other case R gets true as its second argument.
        if (composerImpl.R(dirty2 & 1, (0x12493 & dirty2) != 74898)) {
            composerImpl.W();
            ElementModifier baseModifier = EmptyModifier.INSTANCE;
            // When bit 0 of $changed is set and A() is false, the defaults are not resolved.
            // modifier2, enabled and colors2 then keep exactly what the caller passed.
            if (($changed & 1) != 0 && !composerImpl.A()) {
                composerImpl.U();
            } else {
                if (modifierDefault != 0) {
                    modifier2 = baseModifier;
                }
                // With enabledDefault set, enabled2 keeps its initial value of true, so an omitted
                // enabled means the box is enabled.
                if (enabledDefault == 0) {
                    enabled2 = enabled;
                }
                if (($default & 0x20) != 0) {
                    // d is called with three 0L colors, and its CheckboxColors result replaces the
                    // colors argument.
                    CheckboxColors defaultColors = com.facebook.appevents.g_2.d(0L, 0L, 0L, composerImpl, 3072, 7);
                    enabled = enabled2;
                    colors2 = defaultColors;
                } else {
                    enabled = enabled2;
                }
            }
            composerImpl.q();
            // The target is 6 (CheckboxLabelSpacing / 2) when checked and 0 otherwise, reached
            // through tween(100, 0, null, 6). The draw block reads this state.
            androidx.compose.runtime.k3_2 checkDrawState = AnimateAsState.animateValue(checked ? CheckboxLabelSpacing / 2 : 0, AnimationSpecs.tween(100, 0, null, 6), null, composerImpl, 48, 12);
            CheckboxColors checkboxColors = (CheckboxColors) colors2;
            composerImpl.a0(1243421834);
            long targetColor;
            // Disabled takes priority over checked. For example, enabled = false with checked =
            // true still selects disabledColor.
            if (!enabled) {
                targetColor = checkboxColors.disabledColor;
            } else if (!checked) {
                targetColor = checkboxColors.uncheckedColor;
            } else {
                targetColor = checkboxColors.checkedColor;
            }
            androidx.compose.runtime.k3_2 colorState;
            // Only an enabled box animates its color. A disabled one wraps the color in a
            // ColorValue and passes it to C, so it changes without a tween.
            if (enabled) {
                composerImpl.a0(-1312642667);
                colorState = ColorAnimations.animateColor(targetColor, AnimationSpecs.tween(100, 0, null, 6), composerImpl, 48, 12);
                composerImpl.p(false);
            } else {
                composerImpl.a0(-1312539964);
                colorState = androidx.compose.runtime.b_2.C(new ColorValue(targetColor), composerImpl);
                composerImpl.p(false);
            }
            composerImpl.p(false);
            ElementModifier toggleModifier;
            if (onClick != null) {
                // The toggle modifier receives checked, a shape from ShapeFieldsHolder.create(4,
                // 24, false), enabled, SemanticRole(3) and onClick. When onClick is null, no
                // toggle modifier is added and the box cannot be clicked.
                toggleModifier = androidx.compose.foundation.selection.b_2.a(baseModifier, checked, null, ShapeFieldsHolder.create(4, CheckboxComponent.CheckboxSize, false), enabled,
                        new SemanticRole(3), onClick);
            } else {
                toggleModifier = baseModifier;
            }
            // Only a clickable checkbox gets MinimumInteractiveModifier.b in its chain. Otherwise
            // baseModifier stays EmptyModifier.INSTANCE.
            if (onClick != null) {
                androidx.compose.runtime.l3_2 local = MinimumInteractiveLocal.LOCAL;
                baseModifier = MinimumInteractiveModifier.b;
            }
            // The caller's modifier comes first, followed by the interactive and toggle modifiers.
            // The chain is then wrapped by v with CENTER and 2, by m with the inset 2 and by j
            // with the icon size 20.
            ElementModifier finalModifier = androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.layout.c_2.v(modifier2.then(baseModifier)
                    .then(toggleModifier), Alignments.CENTER, 2), CheckboxComponent.CheckboxInsetSize), CheckboxComponent.CheckboxIconSize);
            boolean invalid = composerImpl.f(colorState) | composerImpl.f(checkDrawState);
            Object drawBlock = composerImpl.O();
            // A new draw block is built when f flags either animated state, or when O returns the
            // n.a marker. The new block is handed to l0, and in all other cases the block from O
            // is reused.
            if (invalid || drawBlock == androidx.compose.runtime.n.a) {
                drawBlock = new StatePairLambda(14, colorState, checkDrawState);
                composerImpl.l0(drawBlock);
            }
            DrawingSurface.draw(finalModifier, (Function1) drawBlock, composerImpl, 0);
        } else {
            composerImpl.U();
        }
        // This runs on both branches. The stored ScreenContentLambda2 is kind 0 and calls
        // SelectableCheckbox again with the resolved modifier2, enabled and colors2.
        androidx.compose.runtime.z1_2 scope = composerImpl.t();
        if (scope != null) {
            scope.d = new ScreenContentLambda2(checked, onClick, modifier2, enabled, colors2, $changed, $default);
        }
    }
}
