/*
 * Handles the two clickable areas of the survey list. Action 0 opens a web page through an
 * ACTION_VIEW intent, and any other code sends the survey request again.
 */
package app.survey;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SurveyListClickListener implements View.OnClickListener {
    public final int action;
    public final SurveyListFragment fragment;

    public SurveyListClickListener(SurveyListFragment surveyListFragment, int n) {
        this.action = n;
        this.fragment = surveyListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://adscendmedia.com/publishers"));
                this.fragment.startActivity(intent);
                return;
            }
            default: {
                // Used by the retry button; requestSurveys hides the retry and failure views again
                // before sending.
                SurveyListFragment.requestSurveys(this.fragment);
                return;
            }
        }
    }
}
