/*
 * Applies a number-details or cancel response according to mode. Modes 0, 3 and any other value
 * store successful details on the MyNumber and redraw the adapter. Modes 1 and 2 close the wait
 * dialog. On success they refetch details with a mode-3 or mode-4 callback and show a cancellation
 * success message; otherwise they show the server's message.
 */
package numbers.list;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.linphone.R;

public final class MyNumberResultCallback implements ActivityCallback {
	public final int mode;
	public final NumberCallback fragment;
	public final MyNumber number;

	public MyNumberResultCallback(NumberCallback fragment, MyNumber number, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public final void onResponse(BaseResponse2 response) {
		final MyNumber myNumber = this.number;
		final NumberCallback fragment = this.fragment;

		switch (mode) {
			case 0:
				fragment.getClass();
				if(response != null && response.isSuccess()) {
					// The cast relies on data holding MyNumberDetails, which NumberDetailsRunnable
					// puts there when the reply contains a data object.
					myNumber.details = (MyNumberDetails) response.data;
					fragment.numberAdapter.notifyDataSetChanged();
				}
				break;
			case 1:
				fragment.dismissWaitDialog();
				if(response != null && response.isSuccess()) {
					// The refetch starts before the message shows, so the card picks up the
					// post-cancel details when that reply arrives.
					fragment.fetchNumberDetails(myNumber.number, new MyNumberResultCallback(fragment, myNumber, 3));
					fragment.showMessageDialog(fragment.requireActivity().getString(R.string.success), fragment.getString(R.string.your_subscription_is_canceled_successfully));
				}
				else if(response != null && fragment.isAdded()) {
					fragment.alertDialog(response.getMessage());
				}
				break;
			case 2:
				fragment.dismissWaitDialog();
				if(response != null && response.isSuccess()) {
					fragment.fetchNumberDetails(myNumber.number, new MyNumberResultCallback(fragment, myNumber, 4));
					fragment.showMessageDialog(fragment.requireActivity().getString(R.string.success), fragment.getString(R.string.your_subscription_is_canceled_successfully));
				}
				else if(response != null) {
					fragment.alertDialog(response.getMessage());
				}
				break;
			case 3:
				fragment.getClass();
				if(response != null && response.isSuccess()) {
					myNumber.details = (MyNumberDetails) response.data;
					fragment.numberAdapter.notifyDataSetChanged();
				}
				break;
			default:
				fragment.getClass();
				if(response != null && response.isSuccess()) {
					myNumber.details = (MyNumberDetails) response.data;
					fragment.numberAdapter.notifyDataSetChanged();
				}
		}
	}
}
