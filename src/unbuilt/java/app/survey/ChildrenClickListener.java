/*
 * Handles the four buttons on the children question screen, with the action code fixed per button
 * in ChildrenFragment.onCreateView. Codes 0 and 1 hand the owner's index to the activity's s and t
 * methods. Code 2 opens the answer list for a result, and every other code opens a date picker
 * whose choice returns through the fragment's DateSetListener to setChildDate.
 */
package app.survey;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import profile.UserSession;
import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.linphone.R;

public final class ChildrenClickListener implements View.OnClickListener {
    public final ChildrenFragment owner;
    public final int action;
    public ChildrenClickListener(ChildrenFragment owner, int action){
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            case 0: { // Continue Button
                ((MarketResearchActivity) owner.listener).s(owner.index);
            }
            break;
            case 1: { // Previous Button
                ((MarketResearchActivity) owner.listener).t(owner.index);
            }
            break;
            case 2: { // Answer btn
                // The answer list gets the answers, the question and the stored answer index,
                // which is -1 when none has been chosen yet; request code 50 is the value
                // ChildrenFragment.onActivityResult checks for.
                Intent intent = new Intent(owner.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(owner.answers));
                intent.putExtra("question", owner.question);
                intent.putExtra("selected_answer", UserSession.getProfile().childrenAnswerIndex);
                owner.startActivityForResult(intent, 50);
            }
            break;
            default: { // Date btn
                // The picker starts at the fragment's calendar, which holds the last picked or
                // restored date, or the current date when neither exists.
                new DatePickerDialog(owner.getActivity(), R.style.ADDialogTheme, owner.dateSetListener, owner.calendar // start date
                        .get(Calendar.YEAR), owner.calendar.get(Calendar.MONTH),
                        owner.calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
            break;
        }
    }
}
