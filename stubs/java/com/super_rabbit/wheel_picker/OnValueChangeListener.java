// Stand-in for WheelPicker (com.super_rabbit.wheel_picker), which no registry serves.
package com.super_rabbit.wheel_picker;

public interface OnValueChangeListener {
    void onValueChange(WheelPicker picker, String oldVal, String newVal);
}
