/*
 * Handles a date chosen in a DatePickerDialog by storing it on BundleDetailsActivity and then
 * setting two flags there. One says whether the pick equals the date given at construction. The
 * other, set only when it doesn't, says whether the pick equals the day read from the activity's
 * calendar after moving that calendar forward one day.
 */
package app.bundle.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import numero.virtualmobile.bundles.details.BundleDetailsActivity;

public final class BundleDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final BundleDetailsActivity activity;
    public final int initialYear;
    public final int initialMonth;
    public final int initialDay;

    public BundleDatePickerListener(BundleDetailsActivity bundleDetailsActivity, int year, int month, int dayOfMonth) {
        this.activity = bundleDetailsActivity;
        this.initialYear = year;
        this.initialMonth = month;
        this.initialDay = dayOfMonth;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        BundleDetailsActivity bundleDetailsActivity = this.activity;
        bundleDetailsActivity.setSelectedDate(year, month, dayOfMonth);
        // The shared calendar is advanced on every call. Calendar rolls over month and year ends,
        // so the last day of a month yields the first day of the next.
        bundleDetailsActivity.calendar.add(Calendar.DAY_OF_MONTH, 1);
        int nextYear = bundleDetailsActivity.calendar.get(Calendar.YEAR);
        int nextMonth = bundleDetailsActivity.calendar.get(Calendar.MONTH);
        int nextDay = bundleDetailsActivity.calendar.get(Calendar.DAY_OF_MONTH);
        // Months are compared as DatePicker reports them, zero-based, which matches
        // Calendar.MONTH.
        bundleDetailsActivity.isInitialDateSelected = initialYear == year && initialMonth == month && initialDay == dayOfMonth;
        // When the initial date is picked, isNextDaySelected keeps its earlier value.
        if (!bundleDetailsActivity.isInitialDateSelected) {
            bundleDetailsActivity.isNextDaySelected = nextYear == year && nextMonth == month && nextDay == dayOfMonth;
        }
    }
}
