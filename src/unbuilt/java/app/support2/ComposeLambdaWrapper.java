/*
 * A three-argument composable-style function whose kind picks one of four bodies. Each body takes
 * a receiver, a Composer and an int of flags. Kinds 0 and 2 return a Modifier built from
 * remembered state: kind 0 animates a value read from an Action0, and kind 2 wires a pointer
 * interop filter into pointerInput. Kind 1 refills a remembered list holder and adds the stored
 * item. Any other kind renders by loading, idle, error or empty view state. Every remembered slot
 * is reused unless it still holds the sentinel or a checked input reports a change.
 */
package app.support2;

import animation.AnimatedContainer;
import animation.AnimatedValue;
import animation.CallbackPair;
import animation.StateReader;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.a1_2;
import androidx.compose.runtime.a3_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.h1_2;
import androidx.compose.runtime.k3_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.dispatch3.TaggedLambda;

import app.network.UnreachableException;

import app.offers.view.PointerInputLambda;

import base.Lambda;
import base.Unit;

import app.continuation.CoroutineScope;

import functions.Action0;
import functions.Action4;
import functions.Function3;
import functions.SuspendFunction2;

import geometry.SelectionDrawScope;

import interaction.PointerInteropFilter;

import kotlin.jvm.functions.Function1;

import lists.Holder;
import lists.Item;

import pointer.PointerInput;

import ui.Modifier;
import ui.ModifierCompanion;

public final class ComposeLambdaWrapper implements Function3 {
    public final int kind;
    public final Lambda function;
    public final Object argument;

    /**
     * The function is cast to Lambda, so a Function1 passed here must also be a Lambda or
     * construction fails.
     */
    public ComposeLambdaWrapper(Function1 function, Object argument, int kind) {
        this.kind = kind;
        this.function = (Lambda) function;
        this.argument = argument;
    }

    /**
     * This overload takes argument before function, the reverse of the other constructor.
     */
    public ComposeLambdaWrapper(Lambda argument, Lambda function, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.function = function;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                Modifier modifier = (Modifier) p1;
                Composer composer = (Composer) p2;
                ((Number) p3).intValue();
                ComposerImpl composer2 = (ComposerImpl) composer;
                composer2.a0(759876635);
                Object object = composer2.rememberedValue();
                a1_2 empty = androidx.compose.runtime.n.a;
                // On first composition the slot holds the sentinel, so a state built from the
                // stored Action0 is stored. Later passes reuse it, so the action is captured only
                // once.
                if (object == empty) {
                    object = b_2.p((Action0) this.argument);
                    composer2.updateRememberedValue(object);
                }
                k3_2 scrollMetrics = (k3_2) object;
                Object object2 = composer2.rememberedValue();
                // The container is created once. It starts at the current value's packed offset,
                // with the default handle bounds and the 0.01 by 0.01 default size, and it is
                // never rebuilt when the value later changes.
                if (object2 == empty) {
                    long packedValue = ((SelectionDrawScope) scrollMetrics.getValue()).packedValue;
                    SelectionDrawScope selectionDrawScope = new SelectionDrawScope(packedValue);
                    CallbackPair handleBounds = SelectionDefaults.DefaultHandleBounds;
                    long packedValue2 = SelectionDefaults.DefaultHandleSize;
                    SelectionDrawScope selectionDrawScope2 = new SelectionDrawScope(packedValue2);
                    object2 = new AnimatedContainer(selectionDrawScope, handleBounds, selectionDrawScope2, 8);
                    composer2.updateRememberedValue(object2);
                }
                AnimatedContainer animatedContainer = (AnimatedContainer) object2;
                Unit unit = Unit.INSTANCE;
                boolean changed = composer2.h(animatedContainer);
                Object object3 = composer2.rememberedValue();
                // The listener is rebuilt when the check on the container returns true or on first
                // run. It is then passed to b_2.f together with Unit.
                if (changed || object3 == empty) {
                    object3 = new PageNavListener(scrollMetrics, animatedContainer, null);
                    composer2.updateRememberedValue(object3);
                }
                b_2.f(composer2, unit, (SuspendFunction2) object3);
                AnimatedValue animatedValue = animatedContainer.animatedValue;
                boolean changedValue = composer2.f(animatedValue);
                Object object4 = composer2.rememberedValue();
                if (changedValue || object4 == empty) {
                    // A StateReader of kind 2 is used so that the stored function receives an
                    // Action0 reader rather than the current value. Its returned Modifier is this
                    // case's result, and the incoming modifier is not used.
                    object4 = new StateReader(2, animatedValue);
                    composer2.updateRememberedValue(object4);
                }
                Action0 valueReader = (Action0) object4;
                Modifier modifier3 = (Modifier) ((Function1) this.function).invoke(valueReader);
                composer2.p(false);
                return modifier3;
            }
            case 1: {
                app.dispatch3.Builder builder = (app.dispatch3.Builder) p1;
                Composer composer3 = (Composer) p2;
                int intValue = ((Number) p3).intValue();
                // z is false only when bit 4 is set and bit 0 is clear. For example, flags 16 or
                // 18 give false, while 0, 1 or 17 give true. Bit 0 is also passed to
                // shouldExecute.
                boolean z = (intValue & 0x11) != 16;
                int n = intValue & 1;
                ComposerImpl composer4 = (ComposerImpl) composer3;
                if (composer4.shouldExecute(n, z)) {
                    Object object4 = composer4.rememberedValue();
                    if (object4 == androidx.compose.runtime.n.a) {
                        object4 = new Holder();
                        composer4.updateRememberedValue(object4);
                    }
                    Holder listBuilder = (Holder) object4;
                    // The holder survives across compositions, so it is cleared before the stored
                    // function refills it; otherwise entries from earlier passes would pile up.
                    listBuilder.items.clear();
                    ((Function1) this.function).invoke(listBuilder);
                    // The stored argument is added last, after the function's items, with flags 0.
                    listBuilder.addItem((Item) this.argument, composer4, 0);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier4 = (Modifier) p1;
                Composer composer5 = (Composer) p2;
                ((Number) p3).intValue();
                ComposerImpl composer6 = (ComposerImpl) composer5;
                composer6.a0(-102778667);
                Object object5 = composer6.rememberedValue();
                a1_2 empty = androidx.compose.runtime.n.a;
                if (object5 == empty) {
                    // The CoroutineScope is created on first composition and reused afterwards.
                    object5 = b_2.m(composer6);
                    composer6.updateRememberedValue(object5);
                }
                CoroutineScope state = (CoroutineScope) object5;
                Object object6 = composer6.rememberedValue();
                if (object6 == empty) {
                    // A state holder starting at null, created once and shared by the TaggedLambda
                    // and the pointer input handler below.
                    object6 = b_2.y(null);
                    composer6.updateRememberedValue(object6);
                }
                h1_2 mutableState = (h1_2) object6;
                h1_2 rememberUpdatedState = b_2.C((Function1) this.function, composer6);
                PointerInteropFilter pointerInteropFilter = (PointerInteropFilter) this.argument;
                boolean z2 = composer6.f(pointerInteropFilter);
                Object object7 = composer6.rememberedValue();
                // The TaggedLambda of kind 26 is rebuilt when the check on the filter returns
                // true, and is then passed with the filter to b_2.d.
                if (z2 || object7 == empty) {
                    object7 = new TaggedLambda(26, mutableState, pointerInteropFilter);
                    composer6.updateRememberedValue(object7);
                }
                b_2.d(pointerInteropFilter, (Function1) object7, composer6);
                ModifierCompanion companion = ModifierCompanion.Default;
                // Bitwise OR is used, not ||, so all three checks run on every pass. The handler
                // is rebuilt when any of them returns true.
                boolean changed2 = composer6.h(state) | composer6.f(pointerInteropFilter) | composer6.f(rememberUpdatedState);
                Object object8 = composer6.rememberedValue();
                if (changed2 || object8 == empty) {
                    object8 = new PointerInputLambda(state, mutableState, pointerInteropFilter, rememberUpdatedState);
                    composer6.updateRememberedValue(object8);
                }
                // The filter is passed as the key. The receiver modifier p1 is ignored, and the
                // chain starts from ModifierCompanion.Default.
                Modifier modifier5 = PointerInput.pointerInput(companion, pointerInteropFilter, (PointerInputEventHandler) object8);
                composer6.p(false);
                return modifier5;
            }
            default: {
                app.blocks1.ModelHost expandInfo = (app.blocks1.ModelHost) p1;
                Composer composer8 = (Composer) p2;
                int intValue5 = ((Number) p3).intValue();
                // When bits 1 to 3 are all clear, one of them is filled in: 4 if the check on
                // expandInfo returns true, otherwise 2. For example, flags 0 become 4 or 2.
                if ((intValue5 & 14) == 0) {
                    intValue5 |= ((ComposerImpl) composer8).f(expandInfo) ? 4 : 2;
                }
                ComposerImpl composer9;
                // The body is skipped only when the flags masked by 91 equal 18 (bits 1 and 4 set;
                // bits 0, 3 and 6 clear) and the composer reports skipping. Flags 4 always run the
                // body.
                if ((intValue5 & 91) == 18 && (composer9 = (ComposerImpl) composer8).getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                    // The view state is read from the flow, so expandInfo must be a StateRef whose
                    // state.flow is an a3_2.
                    app.blocks1.ViewState expandInfo2 = (app.blocks1.ViewState) ((a3_2) ((app.blocks1.StateRef) expandInfo).state.flow).getValue();
                    boolean z4 = expandInfo2 instanceof app.blocks1.Loading;
                    // z3 records whether the placeholder must still be drawn. It becomes false
                    // only when a Loading or Error content lambda exists and has been called.
                    boolean z3 = true;
                    if (z4) {
                        ComposerImpl composer14 = (ComposerImpl) composer8;
                        composer14.b0(1739512213);
                        Action4 content = (Action4) this.argument;
                        if (content != null) {
                            // The content receives the receiver's flag bits (mask 14) plus 64, so
                            // flags 4 become 68.
                            content.invoke(expandInfo, expandInfo2, composer14, (intValue5 & 14) | 64);
                            z3 = false;
                        }
                        composer14.p(false);
                    } else if (expandInfo2 instanceof app.blocks1.Idle) {
                        ComposerImpl composer13 = (ComposerImpl) composer8;
                        composer13.b0(1739605461);
                        composer13.p(false);
                    } else if (expandInfo2 instanceof app.blocks1.Error) {
                        ComposerImpl composer11 = (ComposerImpl) composer8;
                        composer11.b0(1739696601);
                        Action4 errorContent = (Action4) this.function;
                        if (errorContent != null) {
                            errorContent.invoke(expandInfo, expandInfo2, composer11, (intValue5 & 14) | 64);
                            z3 = false;
                        }
                        composer11.p(false);
                    } else {
                        // Any state other than Loading, Idle, Error or Empty throws
                        // UnreachableException after b0 and p(false) have been called.
                        if (!(expandInfo2 instanceof app.blocks1.Empty)) {
                            ComposerImpl composer10 = (ComposerImpl) composer8;
                            composer10.b0(-82435959);
                            composer10.p(false);
                            throw new UnreachableException();
                        }
                        ComposerImpl composer12 = (ComposerImpl) composer8;
                        composer12.b0(1739782316);
                        composer12.p(false);
                    }
                    // Idle, Empty, and Loading or Error without a content lambda all fall back to
                    // Placeholders.render, with every optional part null.
                    if (z3) {
                        app.blocks1.Placeholders.render(expandInfo, null, null, null, null, null, 0.0f, false, composer8, intValue5 & 14);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
