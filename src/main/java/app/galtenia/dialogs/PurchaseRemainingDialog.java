/*
 * Fills in its own arguments when attached: the title and message come from string resources,
 * confirm is labelled as the yearly upgrade and cancel as continue. listener must be set before
 * attachment, because it is read only there.
 */
package app.galtenia.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

/**
 * Shown when a shorter plan is picked from a number's price list while its yearly plan can be
 * paid: confirm takes the yearly plan, cancel keeps the plan picked (listener decides which).
 */
public class PurchaseRemainingDialog extends ConfirmBottomDialog {
    public ConfirmBottomDialog.OnDialogClickListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        setArguments(newInstance(context.getString(R.string.upgrade_to_yearly_2), context.getString(R.string.upgrade_plan_to_for_a_better_deal),
                context.getString(R.string.upgrade_to_yearly_2), context.getString(R.string.continue_txt)).getArguments());
        setOnActionClickListener(listener);
    }
}
