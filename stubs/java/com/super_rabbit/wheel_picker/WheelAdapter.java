// Stand-in for WheelPicker (com.super_rabbit.wheel_picker), which no registry serves.
package com.super_rabbit.wheel_picker;

public interface WheelAdapter {
    String getValue(int position);
}
