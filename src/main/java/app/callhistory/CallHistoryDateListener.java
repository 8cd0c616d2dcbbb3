/*
 * Receives a date chosen in a date picker and stores it in the history activity. Mode 0 sets the
 * start date and any other mode sets the end date. It then shows the date in the matching text
 * field and calls validateAndReload.
 */
package app.callhistory;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import numero.velnovan.call_history.IncomingCallsHistoryActivity;

public final class CallHistoryDateListener implements DatePickerDialog.OnDateSetListener {
    public final IncomingCallsHistoryActivity activity;
    public final int mode;

    public CallHistoryDateListener(IncomingCallsHistoryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (this.mode) {
            case 0:
                IncomingCallsHistoryActivity incomingCall = this.activity;
                // DatePicker months start at zero, hence the +1. Parts are not zero-padded, so
                // monthOfYear 2 and day 5 give "<year>-3-5".
                incomingCall.fromDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                incomingCall.fromDateText.setText(incomingCall.fromDate);
                IncomingCallsHistoryActivity.validateAndReload(incomingCall);
                return;
            default:
                IncomingCallsHistoryActivity incomingCall2 = this.activity;
                incomingCall2.toDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                incomingCall2.toDateText.setText(incomingCall2.toDate);
                IncomingCallsHistoryActivity.validateAndReload(incomingCall2);
                return;
        }
    }
}
