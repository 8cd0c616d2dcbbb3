/*
 * Routes the continue and previous buttons of the Hispanic-descent question. Action 0 passes the
 * fragment's index to the activity's s method, and every other action code passes it to t.
 */
package app.survey;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class HispanicClickListener implements View.OnClickListener {
    public final int action;
    public final HispanicDescentFragment fragment;

    public HispanicClickListener(HispanicDescentFragment hispanicDescentFragment, int n) {
        this.action = n;
        this.fragment = hispanicDescentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BaseQuestionFragment baseQuestionFragment = this.fragment;
                ((MarketResearchActivity) baseQuestionFragment.listener).s(baseQuestionFragment.index);
                return;
            }
            default: {
                BaseQuestionFragment baseQuestionFragment = this.fragment;
                ((MarketResearchActivity) baseQuestionFragment.listener).t(baseQuestionFragment.index);
                return;
            }
        }
    }
}
