/*
 * Wraps a CallActivity and an int array so that one of three static CallActivity routines can run
 * later as a Runnable, with the mode fixed at construction deciding which one.
 */
package org.linphone;

public final class CallActionRunnable implements Runnable {
    public final CallActivity activity;
    public final int[] args;
    public final int mode;

    public CallActionRunnable(CallActivity activity, int[] iArr, int i) {
        this.mode = i;
        this.activity = activity;
        this.args = iArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 goes to applyValues and 1 to updateValues; any other value, negatives included,
        // goes to showValues.
        switch (this.mode) {
            case 0:
                CallActivity.applyValues(this.activity, this.args);
                return;
            case 1:
                CallActivity.updateValues(this.activity, this.args);
                return;
            default:
                CallActivity.showValues(this.activity, this.args);
                return;
        }
    }
}
