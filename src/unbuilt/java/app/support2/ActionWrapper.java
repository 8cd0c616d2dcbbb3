/*
 * Turns a no-argument Action0 into a one-argument function, with kind choosing how the argument
 * and the action's result are used. Kinds 1, 2, 4, 5 and the default ignore the argument, run the
 * action and return Unit. Kind 0 returns the action's result as a SelectionDrawScope. Kind 3
 * writes the result into the layer scope, kind 6 builds semantics pane state from it, and kind 7
 * returns it as a float. Each argument is still cast, so a wrong argument type throws
 * ClassCastException.
 */
package app.support2;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import base.Unit;

import functions.Action0;

import geometry.SelectionDrawScope;

import graphics.FloatSetter;
import graphics.LayerScope;

import pointer.PointerEvent;

import ranges.Damping;

import reflect.PaneSlot;

import semantics.Pane;
import semantics.PaneBinder;
import semantics.PaneKeys;
import semantics.PaneState;
import semantics.PaneWriter;

import unit.ScreenSource;

public final class ActionWrapper implements Function1 {
    public final int kind;
    public final Action0 action;

    public ActionWrapper(int kind, Action0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1) {
        final Unit u = Unit.INSTANCE;
        final Action0 c = this.action;
        switch (this.kind) {
            case 0: {
                final ScreenSource density = (ScreenSource) p1;
                // The density argument is not used; the offset comes only from the action.
                return (SelectionDrawScope) c.invoke();
            }
            case 1: {
                final SelectionDrawScope v = (SelectionDrawScope) p1;
                c.invoke();
                return u;
            }
            case 2: {
                final PointerEvent event = (PointerEvent) p1;
                c.invoke();
                return u;
            }
            case 3: {
                final LayerScope layerScope = (LayerScope) p1;
                // The action must return a Number, and the layer scope must also be a FloatSetter,
                // or a cast fails.
                final float floatValue = ((Number) c.invoke()).floatValue();
                ((FloatSetter) layerScope).setValue(floatValue);
                return u;
            }
            case 4: {
                final Throwable ex = (Throwable) p1;
                c.invoke();
                return u;
            }
            case 5: {
                final SelectionDrawScope offset = (SelectionDrawScope) p1;
                c.invoke();
                return u;
            }
            case 6: {
                final Pane pane = (Pane) p1;
                final Object value = c.invoke();
                // A NaN result becomes null and then 0.0f. For example, NaN yields a pane state of
                // 0 with a Damping(1.0f) range, while 0.4 passes through unchanged.
                final Float nonNaN = (Float) (Float.isNaN(((Number) value).floatValue()) ? null : value);
                final float floatValue = nonNaN != null ? nonNaN.floatValue() : 0.0f;
                final Damping range = new Damping(1.0f);
                final PaneState paneState = new PaneState(floatValue, range);
                final PaneSlot[] slots = PaneKeys.properties;
                final PaneWriter writer = PaneBinder.writer;
                final PaneSlot slot = PaneKeys.properties[1];
                writer.write(pane, paneState);
                return u;
            }
            case 7: {
                ((Float) p1).floatValue();
                return ((Number) c.invoke()).floatValue();
            }
            default: {
                final Map map = (Map) p1;
                c.invoke();
                return u;
            }
        }
    }
}
