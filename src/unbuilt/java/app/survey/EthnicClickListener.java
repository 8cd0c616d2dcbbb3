/*
 * Handles the three buttons of EthnicFragment, choosing the behaviour from the action code given
 * at construction. Next and previous pass the fragment's index to the hosting
 * MarketResearchActivity through s and t. Any other code opens AnswersListActivity with a copy of
 * the choices, the question text and the profile's current ethnicIndex. The result comes back to
 * EthnicFragment.onActivityResult under request code 50.
 */
package app.survey;

import android.content.Intent;
import android.view.View;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import java.util.ArrayList;

import app.esim.task.ObroroSession;

/**
 * Next or previous or show the list of choices
 */

public final class EthnicClickListener implements View.OnClickListener {

    public final int action; //0 -> next; 1 -> previous; otherwise -> answers list
    public final EthnicFragment fragment;

    public EthnicClickListener(EthnicFragment ethnicFragment, int action) {
        this.action = action;
        this.fragment = ethnicFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // The cast throws ClassCastException unless the host activity is a
            // MarketResearchActivity.
            case 0:
                ((MarketResearchActivity) fragment.listener).s(fragment.index); // continue
                break;
            case 1:
                ((MarketResearchActivity) fragment.listener).t(fragment.index); // previous
                break;
            default:
                // The activity is started through the fragment, so the result reaches the
                // fragment's onActivityResult. Request code 50 must match the code that method
                // checks.
                final Intent data_list = new Intent(fragment.getContext(), AnswersListActivity.class);
                data_list.putStringArrayListExtra("data_source",
                        new ArrayList<>(fragment.answers));
                data_list.putExtra("question", fragment.question);
                data_list.putExtra("selected_answer",
                        ObroroSession.getProfile().ethnicIndex);
                //Show the data list
                fragment.startActivityForResult(data_list, 50);
                break;
        }
    }
}
