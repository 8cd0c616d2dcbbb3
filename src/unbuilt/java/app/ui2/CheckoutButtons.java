/*
 * Composes a checkout button in two layers. CheckoutButtonWithPadding either keeps the caller's
 * modifier, shape, colors and padding or replaces them with defaults read through composer2.j,
 * then calls CheckoutButtonContent. CheckoutButtonContent remembers an InteractionState, a
 * PaddingsMutableState and two effect objects in composer slots, then draws through
 * ColorUtils.SelectableContainer_modes. Both methods pack change flags three bits per argument,
 * and composer2.R decides whether the body runs. At the end each method hands the current scope,
 * if any, an update object that calls it again.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import animation.AnimationValue;
import composables.ComposableContent;
import composables.ComposableLambdas;
import defaults.Defaults;
import functions.Lambda0;
import functions.Lambda2;
import interaction.InteractionState;
import modifiers.FocusKt;
import shapes.CornerSize;
import shapes.Shape;
import app.ui.parser.ColorUtils;
import ui.FocusModifier;
import ui.Modifier;
import units.Dimens;

public abstract class CheckoutButtons {
    public static final float MinButtonHeight = 56;
    public static final float ButtonPadding = 48;
    public static final float ButtonSpacing = 20;

    /**
     * Only onClick is checked through the composer here. Every other slot of dirty is filled by
     * the constant 0x2496d80, so no other argument is passed to h, f or e.
     */
    public static final void CheckoutButtonWithPadding(Lambda0 onClick, Modifier modifier, Shape shape, long buttonColor, long contentColor, PaddingValues paddingValues, androidx.compose.runtime.o_2 composer, int changed) {
        ComposableContent contentSlot = Defaults.CONTENT;
        androidx.compose.runtime.v_2 composer2 = (androidx.compose.runtime.v_2) composer;
        composer2.c0(-1506973027);
        int dirty = changed | (composer2.h(onClick) ? 32 : 16) | 0x2496d80;
        Shape effectiveShape;
        PaddingValues effectivePadding;
        Modifier effectiveModifier;
        if (composer2.R(dirty & 1, (0x2492493 & dirty) != 38347922)) {
            composer2.W();
            int flags;
            // The caller's values survive only when bit 0 of changed is set and composer2.A()
            // returns false. Otherwise the modifier, shape, both colors and padding are all
            // overwritten by the defaults below.
            if ((changed & 1) != 0 && !composer2.A()) {
                composer2.U();
                effectiveShape = shape;
                effectivePadding = paddingValues;
                flags = dirty & 0xf000ffff;
                effectiveModifier = modifier;
            } else {
                effectiveModifier = Modifier.Companion;
                Shape baseShape = ((Shapes) composer2.j(LocalDefaults.SHAPES)).small;
                CornerSize cornerSize = new CornerSize(50);
                effectiveShape = baseShape.copy(cornerSize, cornerSize, cornerSize, cornerSize);
                buttonColor = ((FieldColors) composer2.j(FieldColorDefaults.LOCAL)).buttonColor();
                contentColor = FieldColorDefaults.contentColorFor(buttonColor, composer2);
                float start = 6;
                float top = 12;
                float end = 8;
                float bottom = 8;
                // A new PaddingValues(6, 12, 8, 8) is built and stored with l0 only when a c()
                // check reports true or O() still returns the n.a marker. Otherwise the remembered
                // instance is reused.
                boolean changedAll = composer2.c(start) | composer2.c(top) | composer2.c(end) | composer2.c(bottom);
                Object rememberedValue = composer2.O();
                if (changedAll || rememberedValue == androidx.compose.runtime.n.a) {
                    rememberedValue = new PaddingValues(start, top, end, bottom);
                    composer2.l0(rememberedValue);
                }
                effectivePadding = (PaddingValues) rememberedValue;
                flags = dirty & 0xf000ffff;
            }
            composer2.q();
            float marginPadding = ButtonPadding;
            // flags >> 3 & 0xe moves the onClick slot from bits 4-6 to bits 1-3, where
            // CheckoutButtonContent expects its first argument. For example, h(onClick) true gives
            // 32, which becomes 4, the code the callee would set itself. The constant 0xc00180
            // pre-fills its third and eighth slots, so those checks are skipped.
            CheckoutButtonContent(onClick, androidx.compose.foundation.layout.c_2.r(effectiveModifier, marginPadding, marginPadding, 0.0F, 12), effectiveShape, buttonColor, contentColor, effectivePadding,
                    ComposableLambdas.composableLambda(-555697957, composer2, new DefaultContentLambda(6)), composer2, flags >> 3 & 0xe | 0xc00180);
        } else {
            composer2.U();
            effectiveModifier = modifier;
            effectiveShape = shape;
            effectivePadding = paddingValues;
        }
        androidx.compose.runtime.z1_2 scope = composer2.t();
        if (scope != null) {
            // Holds the effective values, so after the default branch these are the defaults
            // rather than the caller's arguments, along with the original changed.
            scope.d = new CheckoutButtonsUpdate(onClick, effectiveModifier, effectiveShape, buttonColor, contentColor, effectivePadding, changed);
        }
    }

    public static final void CheckoutButtonContent(Lambda0 onClick, FocusModifier modifier, Shape shape, long buttonColor, long contentColor, PaddingValues paddingValues, ComposableContent contentContainer, androidx.compose.runtime.o_2 composer, int changed) {
        androidx.compose.runtime.v_2 composer2 = (androidx.compose.runtime.v_2) composer;
        composer2.c0(-482679837);
        int dirty = changed;
        // A slot is filled only when the caller left it at zero. Argument n uses bits 3n+1 and
        // 3n+2 and takes the higher bit when the composer check returns true: e(buttonColor) true
        // sets 16384, false sets 8192.
        if ((changed & 6) == 0) dirty |= composer2.h(onClick) ? 4 : 2;
        if ((changed & 0x30) == 0) dirty |= composer2.f(modifier) ? 32 : 16;
        if ((changed & 0x180) == 0) dirty |= composer2.f(null) ? 256 : 128;
        if ((changed & 0xC00) == 0) dirty |= composer2.f(shape) ? 2048 : 1024;
        if ((changed & 0x6000) == 0) dirty |= composer2.e(buttonColor) ? 16384 : 8192;
        if ((changed & 0x30000) == 0) dirty |= composer2.e(contentColor) ? 131072 : 65536;
        if ((changed & 0x180000) == 0) dirty |= composer2.f(paddingValues) ? 1048576 : 524288;
        if ((changed & 0xC00000) == 0) dirty |= composer2.h(contentContainer) ? 8388608 : 4194304;
        boolean fallback = true;
        if (composer2.R(dirty & 1, (0x492493 & dirty) != 4793490)) {
            composer2.W();
            if ((changed & 1) != 0 && !composer2.A()) {
                composer2.U();
            }
            composer2.q();
            androidx.compose.runtime.a1_2 emptyRuntimeState = androidx.compose.runtime.n.a;
            composer2.a0(36083320);
            Object rememberedValue = composer2.O();
            InteractionState scrollState = (InteractionState) (rememberedValue == emptyRuntimeState ? androidx.preference.d_2.m(composer2) : rememberedValue);
            composer2.p(false);
            Object rememberedValue2 = composer2.O();
            if (rememberedValue2 == emptyRuntimeState) {
                rememberedValue2 = new SemanticsLambda(2);
                composer2.l0(rememberedValue2);
            }
            FocusModifier focusableModifier = FocusKt.withProperties(modifier, false, (Function1) rememberedValue2);
            int outerHash = dirty >> 15;
            int offsetHash = outerHash & 0x70;
            composer2.a0(-478475335);
            boolean scrollStateChanged = composer2.f(scrollState);
            Object listener = composer2.O();
            // The padding state is seeded from the four fields of paddingValues. It is rebuilt
            // only when f(scrollState) reports true or the slot is empty, so a new paddingValues
            // alone does not rebuild it.
            if (scrollStateChanged || listener == emptyRuntimeState) {
                listener = new PaddingsMutableState(paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom);
                composer2.l0(listener);
            }
            PaddingsMutableState mutableState = (PaddingsMutableState) listener;
            // When this method set the padding slot, a true f check (1048576) makes outerHash &
            // 0x30 equal 32 and forces cond to true. A false check (524288) gives offsetHash 0x10,
            // so the left side is true and only h(mutableState) decides.
            boolean cond = composer2.h(mutableState) | (((offsetHash ^ 0x30) <= 32 || !composer2.f(paddingValues)) && (outerHash & 0x30) != 32 ? false : fallback);
            Object syncEffect = composer2.O();
            if (cond || syncEffect == emptyRuntimeState) {
                syncEffect = new PaddingsSyncEffect(mutableState, paddingValues, null);
                composer2.l0(syncEffect);
            }
            // The sync effect goes to b_2.f keyed by paddingValues and the interaction effect by
            // scrollState, each rebuilt only when its own checks fire or its slot is empty.
            androidx.compose.runtime.b_2.f(composer2, paddingValues, (Lambda2) syncEffect);
            boolean interactionChanged = composer2.f(scrollState) | composer2.h(mutableState);
            Object childInvalidation = composer2.O();
            if (interactionChanged || childInvalidation == emptyRuntimeState) {
                childInvalidation = new InteractionEffect(scrollState, mutableState, null);
                composer2.l0(childInvalidation);
            }
            androidx.compose.runtime.b_2.f(composer2, scrollState, (Lambda2) childInvalidation);
            AnimationValue elevation = mutableState.animatable.animationState;
            composer2.p(false);
            // onClick, shape and both colors sit at argument indices 0, 3, 4 and 5 in both
            // signatures, so their bit fields are copied from dirty without shifting. 0x30000000
            // fills the slot of the content lambda at index 9.
            ColorUtils.SelectableContainer_modes(onClick, focusableModifier, false, shape, buttonColor, contentColor, null,
                    ((Dimens) ((androidx.compose.runtime.a3_2) elevation.valueState).getValue()).value, scrollState,
                    ComposableLambdas.composableLambda(-1823447062, composer2, new ColoredContentLambda(contentColor, contentContainer, 0)), composer2,
                    dirty & 0xe | 0x30000000 | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000, 68);
        } else {
            composer2.U();
        }
        androidx.compose.runtime.z1_2 scope = composer2.t();
        if (scope != null) {
            scope.d = new CheckoutButtonContentUpdate(onClick, modifier, shape, buttonColor, contentColor, paddingValues, contentContainer, changed);
        }
    }
}
