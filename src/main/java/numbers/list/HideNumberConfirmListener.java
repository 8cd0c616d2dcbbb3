/*
 * Handles confirmation of a selected number. It sets the fragment's searchText, shows a wait
 * dialog and builds a ChangeNumberClient whose listener is a mode-1 NumberActionDialog, which
 * dismisses the wait dialog and passes the response to onDefaultNumberResult.
 */
package numbers.list;

import app.cyvaria.ConfirmationListener;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

import org.linphone.R;

import app.esim.remote.ChangeNumberClient;

public final class HideNumberConfirmListener implements ConfirmationListener {
	public final NumberCallback fragment;
	public final MyNumber number;

	public HideNumberConfirmListener(NumberCallback fragment, MyNumber number) {
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public final void onConfirmClicked() {
		NumberCallback fragment = this.fragment;
		final MyNumber number = this.number;
		fragment.getString(R.string.real_number).equals(fragment.selectedNumberType);
		if(!fragment.selectedNumber.equals(fragment.getString(R.string.hide_my_number))) {
			fragment.searchText = fragment.selectedNumber;
			fragment.showWaitDialog();
			// Once the details are back, the number goes to the change client like the hide option.
			fragment.fetchNumberDetails(number.number, response -> new ChangeNumberClient(fragment.getActivity(), fragment.searchText).listener = new NumberActionDialog(fragment, 1));
		}
		else {
			// When the hidden option was picked, the fixed text "Private Number" is sent in place
			// of a number, and no details fetch happens first.
			fragment.searchText = "Private Number";
			fragment.showWaitDialog();
			new ChangeNumberClient(fragment.getActivity(), fragment.searchText).listener = new NumberActionDialog(fragment, 1);
		}
	}

	@Override
	public final void onCancelClicked() {
	}
}
