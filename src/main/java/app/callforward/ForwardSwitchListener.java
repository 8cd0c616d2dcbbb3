/*
 * Holds no reference to the screen, so it reaches the input through ForwardToActivity's static
 * field and enables it exactly when the switch is checked.
 */
package app.callforward;

import android.widget.CompoundButton;

import numero.velnovan.forwardto.ForwardToActivity;

/** Keeps the forwarding number editable only while the forwarding switch is on. */
public final class ForwardSwitchListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ForwardToActivity.phoneNumberInput.setEnabled(isChecked);
    }
}
