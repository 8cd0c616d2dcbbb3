/*
 * Handles the gender screen. Action 0, used by the continue button, passes the owner's index to
 * the activity's s method. Any other action, used by both radio buttons, records the checked
 * choice in the UserSession profile as "m" or "f" and enables continue.
 */
package app.survey;

import android.view.View;
import android.widget.RadioButton;

import profile.UserSession;
import com.adscendmedia.sdk.ui.MarketResearchActivity;

import org.linphone.R;

public final class GenderClickListener implements View.OnClickListener {
    public final GenderFragment owner;
    public final int action;
    public GenderClickListener(GenderFragment owner, int action){
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: { // Continue Button
                ((MarketResearchActivity) owner.listener).s(owner.index);
            }
            break;
            default: {
                // The view id decides the value. A click that leaves the button unchecked keeps
                // the stored gender unchanged, but continue is still enabled.
                boolean checked = ((RadioButton) v).isChecked();
                if (v.getId() == R.id.obroro_fragment_what_gender_male && checked) {
                    UserSession.getProfile().gender = "m";
                } else if (v.getId() == R.id.obroro_fragment_what_gender_female && checked) {
                    UserSession.getProfile().gender = "f";
                }
                owner.continueButton.setEnabled(true);
            }
        }
    }
}
