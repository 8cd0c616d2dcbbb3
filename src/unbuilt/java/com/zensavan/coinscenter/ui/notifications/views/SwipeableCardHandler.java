/*
 * A one-argument callback whose kind chooses a branch, each acting on one captured state object.
 * Kinds 0 and 1 pass state and Coordinates to SwipeableCardKt positioning functions. Kinds 4, 8, 9
 * and the default store the Coordinates through setValue. Kinds 2 and 7 apply a Function1 read
 * from state. Kinds 5 and 6 store other values. Kind 3 copies stored text into the argument. Kinds
 * 0 to 2 return their call's result; the rest return Unit.INSTANCE.
 */
package com.zensavan.coinscenter.ui.notifications.views;

import defaults.ServiceDefaults;

import androidx.compose.runtime.h1_2;

import properties.IndexedClickListener;
import properties.DialerClickListener;
import properties.ValidatorHolderV;
import properties.CallManager;

import java.util.List;

import kotlin.jvm.functions.Function1;

import reflect.PropertyReference;

import layout.Coordinates;

import core.Unit;

import render.RenderTarget;

import platform.StringContainsMatcher;

/** Lambda class shared by several call sites; {@code kind} selects which body runs. */
public final class SwipeableCardHandler implements Function1 {
    public final int kind;
    public final h1_2 state;

    public SwipeableCardHandler(h1_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        h1_2 state = this.state;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return SwipeableCardKt.onCardPositioned(state, (Coordinates) obj);
            case 1:
                return SwipeableCardKt.onCardAreaPositioned(state, (Coordinates) obj);
            case 2:
                Float it = (Float) obj;
                // The Function1 read from state is applied to the Float and its Number result is
                // converted to a boxed Float. For example, a function that returns the Integer 2
                // yields 2.0f.
                return Float.valueOf(((Number) ((Function1) state.getValue()).invoke(it)).floatValue());
            case 3:
                CallManager DefaultTheme = (CallManager) obj;
                // Blank text skips the write, leaving whatever is already under VALUE_KEY. The
                // value is read twice, once for the check and once for the write.
                if (!StringContainsMatcher.isBlank((CharSequence) state.getValue())) {
                    String str = (String) state.getValue();
                    // Reads the property table so its holder is initialised before the key is used.
                    PropertyReference[] propertyArray = ValidatorHolderV.properties;
                    ((IndexedClickListener) DefaultTheme).set(DialerClickListener.VALUE_KEY, str);
                }
                return unit;
            case 4:
                state.setValue((Coordinates) obj);
                return unit;
            case 5:
                ServiceDefaults dpToPx = (ServiceDefaults) obj;
                // Stores selectedValue when selected is true, and defaultValue otherwise.
                state.setValue(dpToPx.selected ? dpToPx.selectedValue : dpToPx.defaultValue);
                return unit;
            case 6:
                List list = (List) obj;
                // This is the only branch that checks state for null. With a null state it does
                // nothing and returns Unit, while the branches that call getValue or setValue
                // directly would throw NullPointerException.
                if (state != null) {
                    state.setValue(list);
                }
                return unit;
            case 7:
                RenderTarget inlineTooltip = (RenderTarget) obj;
                ((Function1) state.getValue()).invoke(inlineTooltip);
                return unit;
            case 8:
                state.setValue((Coordinates) obj);
                return unit;
            case 9:
                state.setValue((Coordinates) obj);
                return unit;
            // Handles kind 10 and any value not listed, storing the Coordinates exactly as kinds
            // 4, 8 and 9 do.
            default:
                state.setValue((Coordinates) obj);
                return unit;
        }
    }
}
