/*
 * Expands or collapses a number card. Collapsing hides the body and the loader. Expanding either
 * fetches details with a mode-0 MyNumberResultCallback while showing the loader, or binds
 * already-loaded details into the body. Afterwards a closed card also hides its info, toll-free
 * history and coins views, and hides the hint button on every row except the first.
 */
package numbers.list;

import android.view.View;

import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.linphone.R;

public final class ToggleClickListener implements View.OnClickListener {
	public final NumberListAdapter adapter;
	public final MyNumber number;
	public final NumberViewHolder holder;
	public final String token;
	public final int position;

	public ToggleClickListener(NumberListAdapter adapter, MyNumber number, NumberViewHolder holder, String token, int position) {
		this.adapter = adapter;
		this.number = number;
		this.holder = holder;
		this.token = token;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		MyNumberDetails details;
		final MyNumber myNumber = this.number;
		final NumberListAdapter adapter = this.adapter;
		boolean isOpened = myNumber.isOpened;
		final NumberViewHolder holder = this.holder;
		if (isOpened) {
			holder.toggleCard.setImageResource(R.drawable.ic_open_arrow);
			myNumber.isOpened = false;
			holder.body.setVisibility(View.GONE);
			holder.loadingView.setVisibility(View.GONE);
		} else {
			myNumber.isOpened = true;
			holder.toggleCard.setImageResource(R.drawable.ic_close_arrow);
			// The fetch starts only when the adapter has a subscriptionDialog through which to
			// reach the fragment. The callback stores the details and redraws the adapter.
			if (myNumber.details == null && adapter.subscriptionDialog != null) {
				holder.loadingView.setVisibility(View.VISIBLE);
				NumberActionDialog editSubscriptionDialog = adapter.subscriptionDialog;
				editSubscriptionDialog.getClass();
				NumberCallback numberFragment = editSubscriptionDialog.fragment;
				numberFragment.getClass();
				MyNumberResultCallback callback = new MyNumberResultCallback(numberFragment, myNumber, 0);
				numberFragment.fetchNumberDetails(myNumber.number, callback);
			} else if (myNumber.isOpened && (details = myNumber.details) != null) {
				holder.body.setVisibility(View.VISIBLE);
				holder.loadingView.setVisibility(View.GONE);
				String originalToken = this.token;
				adapter.bindDetails(holder, myNumber, originalToken);
			}
		}

		if( ! myNumber.isOpened) {
			holder.numberInfoIcon.setVisibility(View.GONE);
			holder.tollFreeHistoryIcon.setVisibility(View.GONE);
			holder.coinsCard.setVisibility(View.GONE);
			// Position 0 keeps its hint button visible even when collapsed.
			if(position != 0) {
				holder.hintButton.setVisibility(View.GONE);
			}
		}
	}
}
