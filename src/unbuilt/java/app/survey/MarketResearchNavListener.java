/*
 * Forwards a click on a relationship question's navigation button to the owner's listener, which
 * must be a MarketResearchActivity or the cast throws. Action 0 passes the owner's index to s, and
 * any other value passes it to t.
 */
package app.survey;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class MarketResearchNavListener implements View.OnClickListener {
    public final int action;
    public final RelationshipSurveyFragment owner;

    public MarketResearchNavListener(RelationshipSurveyFragment relationshipSurveyFragment, int i) {
        this.action = i;
        this.owner = relationshipSurveyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseQuestionFragment fragment = this.owner;
                ((MarketResearchActivity) fragment.listener).s(fragment.index);
                break;
            default:
                BaseQuestionFragment fragment2 = this.owner;
                ((MarketResearchActivity) fragment2.listener).t(fragment2.index);
                break;
        }
    }
}
