/*
 * Routes the two buttons of the login-number confirmation sheet: confirm opens
 * VerificationActivity and cancel opens ChangeNumberActivity for a result. Both screens receive
 * the login number stored in NumeroPrefsManager.
 */
package numbers.list;

import android.content.Intent;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.assistant.auth.ChangeNumberActivity;
import numero.assistant.auth.VerificationActivity;

import org.linphone.ConfirmBottomDialog;

public final class ConfirmDialogActionListener implements ConfirmBottomDialog.OnDialogClickListener {
	public final NumberCallback fragment;

	public ConfirmDialogActionListener(NumberCallback fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onConfirmClicked() {
		final NumberCallback fragment = this.fragment;
		fragment.getClass();
		Intent intent = new Intent(fragment.getActivity(), VerificationActivity.class);
		String loginNumber = NumeroPrefsManager.getInstance().getLoginNumber();
		// The extra key is spelled "phon_number", so the receiving screen must read that exact
		// key.
		intent.putExtra("phon_number", loginNumber);
		fragment.startActivity(intent);
	}

	@Override
	public final void onCancelClicked() {
		NumberCallback numberFragment = this.fragment;
		numberFragment.getClass();
		Intent intent = new Intent(numberFragment.getActivity(), ChangeNumberActivity.class);
		String oldNumber = NumeroPrefsManager.getInstance().getLoginNumber();
		intent.putExtra("oldNumber", oldNumber);
		// The fragment starts this activity itself, so the result for request code 873 goes to the
		// fragment's onActivityResult.
		numberFragment.startActivityForResult(intent, 873);
	}
}
