/*
 * Wraps one shared h1_2 holder with a fixed selector, so one Function1 type serves four
 * one-argument callbacks. Each call casts the incoming argument to the type its branch expects and
 * hands it, with the holder, to a static helper.
 */
package com.zensavan.coinscenter.ui.components;

import android.content.Context;
import android.widget.CalendarView;

import androidx.compose.runtime.h1_2;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callbacks for the calendar dialog, the gender dropdown and view layout,
 * selected by {@link #initClassIndex}.
 */
public final class CalendarViewLambda implements Function1 {

    public final h1_2 anchorKey;
    /**
     * Set once in the constructor: 0 expects a Context, 1 a CalendarView and 2 a Boolean; any
     * other value routes to ViewsKt with a u2.z_2.
     */
    public final int initClassIndex;

    public CalendarViewLambda(h1_2 currentMonth, int selectionMonth) {
        this.anchorKey = currentMonth;
        this.initClassIndex = selectionMonth;
    }

    @Override
    public final Object invoke(Object context) {
        switch (this.initClassIndex) {
            case 0:
                return DatePickerDialogKt$CalendarDialog$4.createCalendarView(this.anchorKey, (Context) context);
            case 1:
                return DatePickerDialogKt$CalendarDialog$4.syncCalendarDate(this.anchorKey, (CalendarView) context);
            case 2: {
                // Unboxing here throws NullPointerException if a null argument reaches this
                // branch.
                boolean isFocused = (Boolean) context;
                return GenderDropDownListKt.toggleExpanded(this.anchorKey, isFocused);
            }
            default:
                return ViewsKt.onLayoutPositioned(this.anchorKey, (u2.z_2) context);
        }
    }
}
