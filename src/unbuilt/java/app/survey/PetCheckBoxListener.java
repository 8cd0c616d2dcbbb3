/*
 * Keeps the pet checkboxes and the UserSession profile's petIndices array in step when a box is
 * clicked. The boxes sit in two containers of the owning PetSurveyFragment, and one flat array
 * covers both. A box in leftBoxes uses its child position, and a box in rightBoxes uses its
 * position plus the number of children in leftBoxes. The none box and the eight pet boxes exclude
 * each other, and each click ends by asking the owner to update its continue button.
 */
package app.survey;

import android.view.View;
import android.widget.CheckBox;

import profile.UserSession;

public final class PetCheckBoxListener implements View.OnClickListener {
    public final PetSurveyFragment owner;
    public final CheckBox noneCheckBox;
    public final CheckBox petCheckBox1;
    public final CheckBox petCheckBox2;
    public final CheckBox petCheckBox3;
    public final CheckBox petCheckBox4;
    public final CheckBox petCheckBox5;
    public final CheckBox petCheckBox6;
    public final CheckBox petCheckBox7;
    public final CheckBox petCheckBox8;
    /**
     * Boxes 1 to 5 are looked up in leftBoxes, and boxes 6 to 8 and the none box in rightBoxes, so
     * the layout must keep them in those containers.
     */
    public PetCheckBoxListener(PetSurveyFragment owner,
                               CheckBox noneCheckBox,
                               CheckBox petCheckBox1,
                               CheckBox petCheckBox2,
                               CheckBox petCheckBox3,
                               CheckBox petCheckBox4,
                               CheckBox petCheckBox5,
                               CheckBox petCheckBox6,
                               CheckBox petCheckBox7,
                               CheckBox petCheckBox8) {
        this.owner = owner;
        this.noneCheckBox = noneCheckBox;
        this.petCheckBox1 = petCheckBox1;
        this.petCheckBox2 = petCheckBox2;
        this.petCheckBox3 = petCheckBox3;
        this.petCheckBox4 = petCheckBox4;
        this.petCheckBox5 = petCheckBox5;
        this.petCheckBox6 = petCheckBox6;
        this.petCheckBox7 = petCheckBox7;
        this.petCheckBox8 = petCheckBox8;
    }

    @Override
    public final void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        boolean checked = checkBox.isChecked();
        UserSession.getProfile().petIndices[owner.rightBoxes.indexOfChild(checkBox) +owner.leftBoxes.getChildCount()] = checked;
        // Clicking the none box, whether it ends checked or not, unchecks all eight pet boxes.
        // setChecked does not trigger click listeners, so each array slot is cleared here by hand.
        // With five children in leftBoxes, petCheckBox6 at position 0 of rightBoxes maps to slot
        // 5.
        if (v.getId() == noneCheckBox.getId()) {
            petCheckBox1.setChecked(false);
            UserSession.getProfile().petIndices[owner.leftBoxes.indexOfChild(petCheckBox1)] = false;
            petCheckBox2.setChecked(false);
            UserSession.getProfile().petIndices[owner.leftBoxes.indexOfChild(petCheckBox2)] = false;
            petCheckBox3.setChecked(false);
            UserSession.getProfile().petIndices[owner.leftBoxes.indexOfChild(petCheckBox3)] = false;
            petCheckBox4.setChecked(false);
            UserSession.getProfile().petIndices[owner.leftBoxes.indexOfChild(petCheckBox4)] = false;
            petCheckBox5.setChecked(false);
            UserSession.getProfile().petIndices[owner.leftBoxes.indexOfChild(petCheckBox5)] = false;
            petCheckBox6.setChecked(false);
            UserSession.getProfile().petIndices[owner.rightBoxes.indexOfChild(petCheckBox6) + owner.leftBoxes.getChildCount()] = false;
            petCheckBox7.setChecked(false);
            UserSession.getProfile().petIndices[owner.rightBoxes.indexOfChild(petCheckBox7) + owner.leftBoxes.getChildCount()] = false;
            petCheckBox8.setChecked(false);
            UserSession.getProfile().petIndices[owner.rightBoxes.indexOfChild(petCheckBox8) + owner.leftBoxes.getChildCount()] = false;
        }
        else {
            // Clicking any pet box clears the none box and its slot, so a pet choice and none are
            // not left selected together.
            noneCheckBox.setChecked(false);
            UserSession.getProfile().petIndices[owner.rightBoxes.indexOfChild(noneCheckBox) + owner.leftBoxes.getChildCount()] = false;
        }
        // The owner recomputes the continue button from the new state.
        owner.updateContinueButton();
    }
}
