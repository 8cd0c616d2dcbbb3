/*
 * Click handler with two modes. Mode 0 clears the search field. Any other value opens a
 * ConfirmBottomDialog that asks the user to confirm the stored login number, with
 * ConfirmDialogActionListener handling its buttons.
 */
package numbers.list;

import android.view.View;

import com.zensavan.common.utils.NumeroPrefsManager;

import org.linphone.ConfirmBottomDialog;
import org.linphone.R;

public final class NumberClickListener implements View.OnClickListener {
	public final NumberCallback fragment;
	public final int mode;

	public NumberClickListener(NumberCallback fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		final NumberCallback fragment = this.fragment;
		switch (mode) {
			case 0:
				fragment.searchField.setText("");
				break;
			default:
				String title = fragment.getString(R.string.mobile_number_confirmation);
				String loginNumber = NumeroPrefsManager.getInstance().getLoginNumber();
				String message = fragment.getString(R.string.confirm_no_msg_1, loginNumber);
				String editLabel = fragment.getString(R.string.edit);
				// The positive button reads verify_me and the negative reads edit.
				// ConfirmDialogActionListener maps them to verification and to changing the
				// number.
				ConfirmBottomDialog confirmDialog = ConfirmBottomDialog.newInstance(title, message, fragment.getString(R.string.verify_me), editLabel);
				confirmDialog.setOnActionClickListener(new ConfirmDialogActionListener(fragment));
				// A freshly created dialog has not been added yet, so this check passes on each
				// click.
				if (!confirmDialog.isVisible()) {
					confirmDialog.show(fragment.getActivity().getSupportFragmentManager());
				}
		}
	}
}
