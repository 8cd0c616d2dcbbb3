/*
 * Content callback that replays one of two composable calls when invoked with a Composer and an
 * Integer: a toggle row in ViewsKt or DropdownFieldUIKt.b. Each constructor fixes initClassIndex
 * to 0 or 1 and maps its arguments onto the same seven fields. The Integer is forwarded unchanged
 * as the change value.
 */
package com.zensavan.coinscenter.ui.components;

import com.stripe.android.uicore.elements.DropdownFieldUIKt;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

import l70.a_2;

import x1.r_2;

import x60.e_2;

public final class DropdownContentLambda implements l70.m {
    public final int initClassIndex;
    public final long timestamp;
    public final String label;
    public final boolean hint;
    /**
     * Typed e_2 so it can hold either the Function1 from the first constructor or the a_2 from the
     * second; invoke casts it back according to initClassIndex.
     */
    public final e_2 options;
    public final int flags;
    public final r_2 position;
    public final int phase;

    /**
     * Argument order differs from field order: the boolean goes to hint, the Function1 to options,
     * the long to timestamp and the String to label, then the modifier and the two ints in call
     * order.
     */
    public DropdownContentLambda(boolean dragTolerance, Function1 model, long currentSize, String sectionsByYear, r_2 secondsFromNow, int change, int begin) {
        this.initClassIndex = 0;
        this.hint = dragTolerance;
        this.options = model;
        this.timestamp = currentSize;
        this.label = sectionsByYear;
        this.position = secondsFromNow;
        this.flags = change;
        this.phase = begin;
    }

    public DropdownContentLambda(String value, boolean years, long secondsFromNow, r_2 types, a_2 change, int begin, int valueWidth) {
        // The second argument order again differs, with the a_2 placed after the modifier; case 1
        // passes it last among the object arguments.
        this.initClassIndex = 1;
        this.label = value;
        this.hint = years;
        this.timestamp = secondsFromNow;
        this.position = types;
        this.options = change;
        this.flags = begin;
        this.phase = valueWidth;
    }

    @Override
    public final Object invoke(Object composer, Object index) {
        switch (this.initClassIndex) {
            case 0: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                Function1 element = (Function1) this.options;
                return ViewsKt.recomposeToggleRow(this.hint, element, this.timestamp, this.label, this.position, this.flags, this.phase, composer2, changed);
            }
            default: {
                Composer composer2 = (Composer) composer;
                int changed = (Integer) index;
                String component = this.label;
                return DropdownFieldUIKt.b(component, this.hint, this.timestamp, this.position, (a_2) this.options, this.flags, this.phase, composer2, changed);
            }
        }
    }
}
