/*
 * Zero-argument confirm action that captures a b0_2, a t6_2, a Function1 and a holder object. On
 * invoke it passes all four to one of two static confirm helpers, picked by initClassIndex.
 */
package com.zensavan.coinscenter.ui.components;

import androidx.compose.runtime.h1_2;

import app.continuation.b0_2;

import i1.t6_2;
import i1.z1_2;

import kotlin.jvm.functions.Function1;

import l70.a_2;

/**
 * Confirm-click callbacks for the calendar dialog and the date picker bottom sheet.
 */
public final class ConfirmClickLambda implements a_2 {

    public final b0_2 scope;
    public final t6_2 pickerState;
    public final Function1 onEvent;
    /**
     * Typed Object because it is cast to h1_2 for origin 0 and to z1_2 for any other origin; a
     * wrong type throws ClassCastException at invoke, not at construction.
     */
    public final Object holder;
    public final int initClassIndex;

    public ConfirmClickLambda(b0_2 scope, t6_2 pickerState, Function1 onDateSelected, Object anchorMonth, int origin) {
        this.initClassIndex = origin;
        this.scope = scope;
        this.pickerState = pickerState;
        this.onEvent = onDateSelected;
        this.holder = anchorMonth;
    }

    @Override
    public final Object invoke() {
        switch (this.initClassIndex) {
            case 0:
                return DatePickerDialogKt$CalendarDialog$4.confirmSelectedDate(this.scope, this.pickerState, this.onEvent, (h1_2) this.holder);
            default:
                return DatePickerDialogKt$DatePickerBottomSheet$2$2.confirmDateSelection(this.scope, this.pickerState, this.onEvent, (z1_2) this.holder);
        }
    }
}
