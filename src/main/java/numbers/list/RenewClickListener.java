/*
 * Click handler for a number's subscription actions, picked by mode. Modes 0 and 2 ask the adapter
 * to confirm cancelling. Mode 1 makes this number the fragment's selection and shows a
 * confirmation that leads to HideNumberConfirmListener. Any other value opens
 * UpgradeSubscriptionDialog with the number's area, period and original token. Mode 1 acts only
 * when the adapter has a pendingDialog, whose fragment holds the selection fields.
 */
package numbers.list;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.callbacks.VerificationCallback;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.dialogs.UpgradeSubscriptionDialog;

import java.util.ArrayList;

import numero.bean.Area;
import numero.popups.ConfirmationDialog2;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.linphone.R;

public final class RenewClickListener implements View.OnClickListener {
	public final NumberListAdapter fragment;
	public final MyNumber number;
	public final int mode;

	public RenewClickListener(NumberListAdapter fragment, MyNumber number, int mode) {
		this.mode = mode;
		this.fragment = fragment;
		this.number = number;
	}

	@Override
	public final void onClick(View view) {
		String str;
		final MyNumber myNumber = this.number;
		final NumberListAdapter fragment = this.fragment;
		switch (mode) {
			case 0:
				// Modes 0 and 2 run the same action.
				fragment.confirmCancelSubscription(myNumber);
				return;
			case 1:
				NumberActionDialog pendingDialog = fragment.pendingDialog;
				// Without a pendingDialog there is no fragment to update, so mode 1 does nothing.
				if (pendingDialog != null) {
					NumberCallback numberCallback = pendingDialog.fragment;
					try {
						numberCallback.selectedNumber = myNumber.number;
						MyNumberDetails details = myNumber.details;
						numberCallback.selectedNumberType = myNumber.getNumbersTypeLabel(numberCallback.getActivity());
						numberCallback.selectedNumberLabel = myNumber.countryName;

						boolean isDocRequired = false;
						String docApprovedStatus = null;
						String countryId = null;

						// details is null until it has been fetched. In that case the catch keeps
						// the defaults, so isDocRequired stays false and the confirmation dialog
						// is shown.
						try {
							docApprovedStatus = details.documentApproved;
							numberCallback.selectedNumberRaw = details.productIdYearly;
							isDocRequired = details.docsRequired;
							countryId = details.countryId;
						} catch (Exception e3) {
							e3.printStackTrace();
						}

						numberCallback.selectedNumberTitle = myNumber.number;
						boolean isRealNumberType = numberCallback.getString(R.string.real_number).equals(numberCallback.selectedNumberType);
						// A number that needs documents is blocked unless documentApproved equals
						// "2"; otherwise an alert shows doc_req_note in place of the dialog.
						if (isDocRequired && !docApprovedStatus.equals("2")) {
							Log.d("rf0.k", "initUI: 2222==>");
							numberCallback.alertDialog(numberCallback.getString(R.string.doc_req_note));
						}
						else {
							String countryNote = "";
							// One specific country id appends two extra note strings after a blank
							// line.
							if (countryId != null && countryId.equals("2808")) {
								countryNote = "\n\n" + numberCallback.getString(R.string.note_3) + numberCallback.getString(R.string.receiving_calls_from_turkey);
							}
							String keyDefault = numberCallback.getString(R.string.will_be_default);
							if (numberCallback.selectedNumber.equals(numberCallback.getString(R.string.hide_my_number))) {
								keyDefault = numberCallback.getString(R.string.chagn_to_hiden_msg);
							}
							// Example: with selected number 123 and no country note, the message
							// is "(123) " followed by the will_be_default text.
							str = "(" + numberCallback.selectedNumber + ") " + keyDefault + countryNote;
							String confirm = numberCallback.getString(R.string.confirm);
							String cancel = numberCallback.getString(R.string.cancel);
							String manageEsim = numberCallback.getString(R.string.manage_esim);
							HideNumberConfirmListener action = new HideNumberConfirmListener(numberCallback, myNumber);
							try {
								ConfirmationDialog2.DialogBuilder builder = ConfirmationDialog2.withMessage(str);
								builder.title = manageEsim;
								builder.iconResId = R.drawable.ic_need_no;
								builder.positiveText = confirm;
								builder.backgroundResId = R.drawable.dialog_confirm_btn_blue;
								// The negative label is passed empty, and only the confirm label
								// carries text.
								builder.negativeText = "";
								builder.listener = action;
								builder.build().show(numberCallback.getParentFragmentManager());
							} catch (Exception e4) {
								e4.printStackTrace();
							}
						}
					} catch (Exception e5) {
						e5.printStackTrace();
					}
				}
				return;
			case 2:
				fragment.confirmCancelSubscription(myNumber);
				return;
			default:
				fragment.getClass();
				CleverTapEventLogHelper.getInstance().clickPhoneNumberPlanUpgrade("", myNumber.countryName);
				Area area = new Area();
				MyNumberDetails details2 = myNumber.details;
				// This branch needs myNumber.details to be loaded; a null value throws here.
				area.id = details2.areaId;
				area.name = details2.area;
				String period = details2.period;
				// A null originalToken becomes an empty string, so both the bundle and
				// VerificationCallback get a non-null value.
				if (details2.originalToken != null) {
					str = details2.originalToken;
				} else {
					str = "";
				}
				String originalToken = str;
				UpgradeSubscriptionDialog dialog = new UpgradeSubscriptionDialog();
				Bundle args = new Bundle();
				// The localPlan list is always passed empty.
				ArrayList dalreMex = new ArrayList();
				args.putParcelable("area", area);
				args.putParcelable("number", myNumber);
				args.putString("period", period);
				args.putString("originalToken", originalToken);
				args.putParcelableArrayList("localPlan", dalreMex);
				dialog.setArguments(args);
				dialog.subscriptionHandler = new VerificationCallback(fragment, myNumber, originalToken, 19);
				dialog.show(fragment.fragmentManager);
		}
	}
}
