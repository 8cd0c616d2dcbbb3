/*
 * Handles the continue and previous buttons of DevicesFragment. Action 0 calls s and any other
 * value calls t on the fragment's listener, each with the fragment's index.
 */
package app.survey;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class MarketResearchClickListener implements View.OnClickListener {

    public final int action;
    public final DevicesFragment owner;

    public MarketResearchClickListener(DevicesFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    // 0: continue, otherwise: previous
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                BaseQuestionFragment fragment = owner;
                ((MarketResearchActivity) fragment.listener).s(fragment.index);
                break;
            default:
                BaseQuestionFragment fragment2 = owner;
                ((MarketResearchActivity) fragment2.listener).t(fragment2.index);
                break;
        }
    }
}
