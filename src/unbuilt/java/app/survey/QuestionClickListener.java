/*
 * Handles the three buttons of the highest-education question by action code. Codes 0 and 1 pass
 * the fragment's index to the activity's s and t methods, and any other code opens the answer
 * list.
 */
package app.survey;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import java.util.ArrayList;

import surveyapi.UserSession;

public final class QuestionClickListener implements View.OnClickListener {
    public final int action;
    public final HighestEducationFragment fragment;

    public QuestionClickListener(HighestEducationFragment highestEducationFragment, int n) {
        this.action = n;
        this.fragment = highestEducationFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ((MarketResearchActivity) this.fragment.listener).s(this.fragment.index);
                return;
            }
            case 1: {
                ((MarketResearchActivity) this.fragment.listener).t(this.fragment.index);
                return;
            }
            default: {
                // Sends a copy of the answers, the question and the current selection, and starts
                // with request code 50. HighestEducationFragment.onActivityResult checks that code
                // to read the chosen position back.
                Intent intent = new Intent(this.fragment.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(this.fragment.answers));
                intent.putExtra("question", this.fragment.question);
                intent.putExtra("selected_answer", UserSession.getProfile().highestEducationIndex);
                this.fragment.startActivityForResult(intent, 50);
                return;
            }
        }
    }
}
