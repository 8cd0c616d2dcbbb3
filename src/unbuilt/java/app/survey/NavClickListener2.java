/*
 * Handles the pet survey's navigation buttons: action 0 passes the owner's index to the activity's
 * s method, and any other action passes it to t.
 */
package app.survey;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;

public final class NavClickListener2 implements View.OnClickListener{
    public final PetSurveyFragment owner;
    public final int action;
    public NavClickListener2(PetSurveyFragment owner, int action){
        this.action = action;
        this.owner = owner;
    }
    @Override
    public final void onClick(View v) {
        // The cast assumes the owner's listener is a MarketResearchActivity; any other type throws
        // ClassCastException.
        switch (action) {
            case 0: { // Continue Button
                ((MarketResearchActivity) owner.listener).s(owner.index);
            }
            break;
            default: { // Previous Button
                ((MarketResearchActivity) owner.listener).t(owner.index);
            }
            break;
        }
    }
}
