/*
 * Handles the three buttons of the date-of-birth question, chosen by the action code given at
 * construction. Codes 0 and 1 pass the fragment's index to the activity's s and t methods, and any
 * other code opens a date picker.
 */
package app.survey;

import android.app.DatePickerDialog;
import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

import org.linphone.R;

public final class DateClickListener implements View.OnClickListener {
    public final int action;
    public final DobFragment fragment;

    public DateClickListener(DobFragment dobFragment, int n) {
        this.action = n;
        this.fragment = dobFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BaseQuestionFragment baseQuestionFragment = this.fragment;
                ((MarketResearchActivity) baseQuestionFragment.listener).s(baseQuestionFragment.index);
                return;
            }
            case 1: {
                BaseQuestionFragment baseQuestionFragment = this.fragment;
                ((MarketResearchActivity) baseQuestionFragment.listener).t(baseQuestionFragment.index);
                return;
            }
            default: {
                DobFragment dobFragment = this.fragment;
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based) and DAY_OF_MONTH, so the
                // picker opens on the date held in the fragment's calendar. The picked date goes
                // to the fragment's dateSetListener.
                new DatePickerDialog(dobFragment.getActivity(), R.style.ADDialogTheme, dobFragment.dateSetListener, dobFragment.calendar.get(1), dobFragment.calendar.get(2), dobFragment.calendar.get(5)).show();
                return;
            }
        }
    }
}
