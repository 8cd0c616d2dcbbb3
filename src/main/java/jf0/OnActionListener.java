/*
 * Callback with no arguments, which OptionClickListener runs in mode 0.
 */
package jf0;

public interface OnActionListener {
    void onAction();
}
