/*
 * Keeps the device-ownership checkboxes of DevicesFragment consistent with each other and with the
 * session profile's devicesOwnIndex array. In that array, slot i holds i when the box at child
 * position i is checked, and -1 otherwise. Checking the "none" box unchecks the three device
 * boxes, and checking any device box unchecks "none". After every click the continue button is
 * enabled only if at least one box in the group is still checked.
 */
package app.survey;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.esim.task.ObroroSession;

public final class DeviceCheckListener implements View.OnClickListener {

    public final DevicesFragment parent;
    public final CheckBox noneBox, iphoneBox, ipadBox, androidBox;

    public DeviceCheckListener(DevicesFragment owner, CheckBox noneBox, CheckBox iPhone,
                          CheckBox iPad, CheckBox android) {
        parent = owner;
        this.noneBox = noneBox;
        iphoneBox = iPhone;
        ipadBox = iPad;
        androidBox = android;
    }

    @Override
    public final void onClick(View v) {
        CheckBox clickedBox = (CheckBox) v;
        // By the time onClick runs, the CheckBox has already toggled itself, so isChecked reports
        // the new state the user just produced.
        if (clickedBox.isChecked()) {
            // Both the array slot and the stored value are the child position. For example, the
            // third child stores 2 at slot 2, which is the test DevicesFragment uses to restore
            // the box.
            ObroroSession.getProfile()
                    .devicesOwnIndex[parent.checkboxGroup.indexOfChild(clickedBox)] =
                    parent.checkboxGroup.indexOfChild(clickedBox);
            // The boxes are told apart by view id. Any id other than the none box counts as a
            // device box.
            if (v.getId() == noneBox.getId()) {
                iphoneBox.setChecked(false);
                ObroroSession.getProfile()
                        .devicesOwnIndex[parent
                        .checkboxGroup.indexOfChild(iphoneBox)] = -1;
                ipadBox.setChecked(false);
                ObroroSession.getProfile()
                        .devicesOwnIndex[parent
                        .checkboxGroup.indexOfChild(ipadBox)] = -1;
                androidBox.setChecked(false);
                ObroroSession.getProfile()
                        .devicesOwnIndex[parent
                        .checkboxGroup.indexOfChild(androidBox)] = -1;
            } else {
                noneBox.setChecked(false);
                ObroroSession.getProfile()
                        .devicesOwnIndex[parent
                        .checkboxGroup.indexOfChild(noneBox)] = -1;
            }
        } else {
            // Unchecking a box only clears its own slot and leaves the other boxes alone.
            ObroroSession.getProfile()
                    .devicesOwnIndex[parent.checkboxGroup.indexOfChild(clickedBox)] = -1;
        }
        //check we have something to enable continue button
        parent.continueButton.setEnabled(false);
        // The button was disabled just above, so this scan leaves it enabled only when some child
        // is checked. Every child of the group is cast to CheckBox.
        for (int j = 0; j < parent.checkboxGroup.getChildCount(); j++) {
            if (((CheckBox) parent.checkboxGroup.getChildAt(j)).isChecked())
                parent.continueButton.setEnabled(true);
        }
    }

}
