/*
 * Click handler on a number row with two modes, both using the number text shown in the holder.
 * Mode 0 starts a purchase for that number through the adapter. Any other value first shows a
 * non-cancelable bottom-sheet alert warning that the Coins subscription will be lost. The alert's
 * confirm button hands the number and the dialog to a ClickDispatcher.
 */
package numbers.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.clicks.ClickDispatcher;

import app.notifications.ui.DismissClickListener;

import org.linphone.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PayClickListener implements View.OnClickListener {
	public final NumberListAdapter fragment;
	public final NumberViewHolder holder;
	public final int mode;

	public PayClickListener(NumberListAdapter fragment, NumberViewHolder holder, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		final NumberListAdapter fragment = this.fragment;
		switch (mode) {
			case 0:
				fragment.getClass();
				// The number is read from the displayed text at click time, not from the data
				// model.
				String number = holder.numberText.getText().toString();
				fragment.purchaseForNumber(number);
				return;
			default:
				fragment.getClass();
				String number2 = holder.numberText.getText().toString();
				Context hostActivity = fragment.hostActivity;
				BottomSheetDialog positiveDialog = new BottomSheetDialog(hostActivity, R.style.CustomBottomSheetDialogTheme);
				// The transparent background lets the layout draw its own frame.
				positiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				Window positiveDialogWindow = positiveDialog.getWindow();
				if (positiveDialogWindow != null) {
					positiveDialogWindow.setBackgroundDrawable(new ColorDrawable(0));
				}
				positiveDialog.setContentView(R.layout.custom_alert_2);
				// Because the sheet is not cancelable, back or an outside tap cannot close it; the
				// user must use one of its buttons.
				positiveDialog.setCancelable(false);

				TextView tvMessage = positiveDialog.findViewById(R.id.text);
				TextView tvTittle = positiveDialog.findViewById(R.id.title);
				Button btnPositive = positiveDialog.findViewById(R.id.dialogButtonOK);
				Button btnNegative = positiveDialog.findViewById(R.id.dialogButtonCancel);
				ImageView imgLogo = positiveDialog.findViewById(R.id.img);

				View close = positiveDialog.findViewById(R.id.close_btn);
				String message = "if you make a purchase today, you will lose your Coins subscription. Please confirm or cancel";
				String tittle = hostActivity.getString(R.string.alert);
				// Each view lookup is null-checked, so a layout that lacks one of these ids still
				// shows the rest.
				if (tvTittle != null) {
					tvTittle.setText(tittle);
				}
				if (tvMessage != null) {
					tvMessage.setText(message);
				}
				if (imgLogo != null) {
					imgLogo.setImageResource(R.drawable.cc_alert_img);
				}
				if (close != null) {
					close.setOnClickListener(new DismissClickListener(positiveDialog, 4));
				}
				if (btnNegative != null) {
					btnNegative.setText(R.string.cancel);
					btnNegative.setOnClickListener(new DismissClickListener(positiveDialog, 5));
				}
				if (btnPositive != null) {
					btnPositive.setText(R.string.confirm);
					btnPositive.setOnClickListener(new ClickDispatcher(fragment, number2, positiveDialog, 14));
				}
				positiveDialog.show();
				return;
		}
	}
}
