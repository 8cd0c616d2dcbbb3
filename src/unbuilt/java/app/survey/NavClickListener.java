/*
 * Forwards next and previous taps from ResidenceFragment to the hosting MarketResearchActivity. It
 * passes the fragment's index to s for action 0 and to t for any other action code.
 */
package app.survey;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

/**
 * Navigate to previous or next questions of the survey
 */

public final class NavClickListener implements View.OnClickListener {

    public final int action; // 0 -> next, otherwise previous
    public final ResidenceFragment fragment;

    public NavClickListener(ResidenceFragment residenceFragment, int action) {
        this.action = action;
        this.fragment = residenceFragment;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            // The cast throws ClassCastException unless the host activity is a
            // MarketResearchActivity.
            case 0:
            ((MarketResearchActivity) fragment.listener).s(fragment.index); // continue
            break;
            default:
            ((MarketResearchActivity) fragment.listener).t(fragment.index); // previous
            break;
        }
    }
}
