/*
 * Handles the three buttons of PrimaryOccupationFragment, picked by the action code given at
 * construction. Continue and previous pass the fragment's index to its listener, cast to
 * MarketResearchActivity. Any other code opens AnswersListActivity with the answers, the question
 * and the saved occupationIndex. The fragment's onActivityResult then gets the choice under
 * request code 50.
 */
package app.survey;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import app.esim.task.UserSession;

import java.util.ArrayList;

public final class OccupationClickListener implements View.OnClickListener {
    
    public final int action;
    public final PrimaryOccupationFragment owner;

    public OccupationClickListener(PrimaryOccupationFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // 0: continue, 1: previous, otherwise: open the list of answers
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseQuestionFragment fragment = this.owner;
                ((MarketResearchActivity) fragment.listener).s(fragment.index);
                break;
            case 1:
                BaseQuestionFragment fragment2 = this.owner;
                ((MarketResearchActivity) fragment2.listener).t(fragment2.index);
                break;
            default:
                PrimaryOccupationFragment fragment3 = this.owner;
                Intent intent = new Intent(fragment3.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(fragment3.answers));
                intent.putExtra("question", fragment3.question);
                // Sends the saved position, -1 when unanswered, under the same key the fragment
                // reads the result from.
                intent.putExtra("selected_answer", UserSession.getProfile().occupationIndex);
                // Must equal the 50 that PrimaryOccupationFragment.onActivityResult checks.
                fragment3.startActivityForResult(intent, 50);
                break;
        }
    }
}
