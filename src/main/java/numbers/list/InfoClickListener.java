/*
 * Shows a ConfirmDialog with the title and message string resources given at construction, using
 * the adapter's BaseActivity for both the strings and the fragment manager.
 */
package numbers.list;

import android.view.View;

import app.cyvaria.ConfirmDialog;

import numero.base.BaseActivity;

public final class InfoClickListener implements View.OnClickListener {
	public final NumberListAdapter adapter;
	public final int titleRes;
	public final int messageRes;

	public InfoClickListener(NumberListAdapter adapter, int titleRes, int messageRes) {
		this.adapter = adapter;
		this.titleRes = titleRes;
		this.messageRes = messageRes;
	}

	@Override
	public final void onClick(View view) {
		BaseActivity baseActivity = adapter.baseActivity;
		// Strings are resolved at click time from the activity's resources, not when the listener
		// is built.
		ConfirmDialog.newInstance(0, baseActivity.getString(this.titleRes), baseActivity.getString(this.messageRes), false).show(baseActivity.getSupportFragmentManager());
	}
}
