/*
 * Opens a HideDialogFragment with an empty argument bundle on the adapter's child fragment
 * manager; both modes do the same thing.
 */
package numbers.list;

import android.os.Bundle;
import android.view.View;

import app.dialogs.HideDialogFragment;

public final class ViewClickListener implements View.OnClickListener {
	public final NumberListAdapter adapter;
	public final int mode;

	public ViewClickListener(NumberListAdapter adapter, int mode) {
		this.mode = mode;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		final NumberListAdapter adapter = this.adapter;
		switch (mode) {
			case 0:
				HideDialogFragment dialog = new HideDialogFragment();
				// Setting an empty Bundle means getArguments on the dialog returns non-null.
				dialog.setArguments(new Bundle());
				dialog.show(adapter.childFragmentManager);
				break;
			default:
				adapter.getClass();
				HideDialogFragment dialog2 = new HideDialogFragment();
				dialog2.setArguments(new Bundle());
				dialog2.show(adapter.childFragmentManager);
		}
	}
}
