/*
 * Dialog fragment that opens a platform date picker set to today and passes the chosen date to
 * dateSetListener.
 */
package app.callhistory;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CallHistoryDatePicker extends DialogFragment {

    /**
     * Assign this before the dialog is created, because it is handed to the DatePickerDialog at
     * that moment. While null, a chosen date reaches no listener.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
    }
}
