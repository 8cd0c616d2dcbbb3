// Stand-in for WheelPicker (com.super_rabbit.wheel_picker), which no registry serves: the
// platform NumberPicker, its labels taken from the adapter for positions min..max.
package com.super_rabbit.wheel_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelPicker extends NumberPicker {
    private WheelAdapter adapter;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMin(int min) {
        setDisplayedValues(null);
        setMinValue(min);
        applyAdapter();
    }

    public void setMax(int max) {
        setDisplayedValues(null);
        setMaxValue(max);
        applyAdapter();
    }

    public void setSelectorRoundedWrapPreferred(boolean wrap) {
        setWrapSelectorWheel(wrap);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        applyAdapter();
    }

    public void setOnValueChangeListener(com.super_rabbit.wheel_picker.OnValueChangeListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, label(oldVal), label(newVal)));
    }

    private String label(int position) {
        return adapter == null ? String.valueOf(position) : adapter.getValue(position);
    }

    private void applyAdapter() {
        if (adapter == null) return;
        String[] labels = new String[getMaxValue() - getMinValue() + 1];
        for (int i = 0; i < labels.length; i++) labels[i] = adapter.getValue(getMinValue() + i);
        setDisplayedValues(labels);
    }
}
