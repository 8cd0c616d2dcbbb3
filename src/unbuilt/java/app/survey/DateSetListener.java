/*
 * Receives the date chosen in a DatePickerDialog and routes it to the fragment that opened it,
 * according to the action code given at construction. Code 0 goes to
 * ChildrenFragment.setChildDate, and any code other than 0 or 1 goes to DobFragment.setDate. Code
 * 1 updates a SupportFragment's calendar, date button and focus in place. The owner must be of the
 * type its code expects, otherwise the cast throws ClassCastException.
 */
package app.survey;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    public final Fragment owner;
    public DateSetListener(Fragment f, int action){
        this.action = action;
        this.owner = f;
    }
    @Override
    public final void onDateSet(DatePicker view, int year, int month,
                          int day) {
        switch (action){
            case 0:{
                ((ChildrenFragment)owner).setChildDate(year, month, day);
            }
            break;
            case 1:{
                SupportFragment owner = (SupportFragment)this.owner;
                // Uses the same MM/dd/yy US format as the other date screens; afterwards focus
                // moves to the offer name field so typing can continue there.
                DateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
                owner.calendar.set(Calendar.YEAR,year);
                owner.calendar.set(Calendar.MONTH, month);
                owner.calendar.set(Calendar.DAY_OF_MONTH, day);
                owner.offerDateButton.setText(formatter.format(owner.calendar.getTime()));
                owner.offerDateButton.setTextColor(owner.getResources().getColor(android.R.color.black));
                owner.focusAndShowKeyboard(owner.offerNameInput);
            }
            break;
            default: {
                ((DobFragment)owner).setDate(year, month, day);
            }
        }

    }
}
