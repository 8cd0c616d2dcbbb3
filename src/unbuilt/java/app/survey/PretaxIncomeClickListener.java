/*
 * Handles the three buttons of PretaxIncomeFragment, picked by the action code given at
 * construction. Continue and previous pass the fragment's index to its listener, cast to
 * MarketResearchActivity. Any other code opens AnswersListActivity with the answers, the question
 * and the saved preTaxIndex. The fragment's onActivityResult then receives the choice under
 * request code 50.
 */
package app.survey;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import app.esim.task.UserSession;

import java.util.ArrayList;

public final class PretaxIncomeClickListener implements View.OnClickListener {

    public final int action;
    public final PretaxIncomeFragment owner;

    public PretaxIncomeClickListener(PretaxIncomeFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // 0: continue, 1: previous, otherwise: open the list of answers
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BaseQuestionFragment fragment = owner;
                ((MarketResearchActivity) fragment.listener).s(fragment.index);
                break;
            case 1:
                BaseQuestionFragment fragment2 = owner;
                ((MarketResearchActivity) fragment2.listener).t(fragment2.index);
                break;
            default:
                PretaxIncomeFragment fragment3 = owner;
                Intent intent = new Intent(fragment3.getContext(), AnswersListActivity.class);
                intent.putStringArrayListExtra("data_source", new ArrayList<>(fragment3.answers));
                intent.putExtra("question", fragment3.question);
                // Sends the saved position, -1 when unanswered, under the key the result is read
                // back from.
                intent.putExtra("selected_answer", UserSession.getProfile().preTaxIndex);
                // Must equal the 50 that PretaxIncomeFragment.onActivityResult checks.
                fragment3.startActivityForResult(intent, 50);
                break;
        }
    }
}
