/*
 * Confirm handler for a plan upgrade. It shows the wait dialog and asks the view model to upgrade
 * the number using the chosen price's type and discount price; cancel does nothing.
 */
package numbers.list;

import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumbersViewModel;

import org.linphone.ConfirmBottomDialog;

public final class UpgradeConfirmListener implements ConfirmBottomDialog.OnDialogClickListener {
	public final NumberCallback fragment;
	public final MyNumber number;
	public final NumberSubscriptionPrice price;

	public UpgradeConfirmListener(NumberCallback fragment, MyNumber number, NumberSubscriptionPrice price) {
		this.fragment = fragment;
		this.number = number;
		this.price = price;
	}

	@Override
	public final void onConfirmClicked() {
		final NumberCallback fragment = this.fragment;
		fragment.showWaitDialog();
		MyNumbersViewModel viewModel =
				fragment.viewModel;
		String str = number.number;
		NumberSubscriptionPrice plan = price;
		// The plan type is converted with String.valueOf before sending, while the discount price
		// is passed as it is.
		viewModel.upgradeUsingStrip(str, String.valueOf(plan.type), plan.discountPrice);
	}

	@Override
	public final void onCancelClicked() {
	}
}
