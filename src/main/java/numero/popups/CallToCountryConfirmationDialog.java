/*
 * Bottom-sheet confirmation dialog with a title, icon, message, two labelled buttons and a close
 * control. build() stores the DialogBuilder itself in the fragment arguments under "builder" and
 * passes the listener to the dialog directly, because the listener is not parceled. onCreate reads
 * the builder back and onCreateView fills the views from it. Each click reports to the listener
 * and then dismisses.
 */
package numero.popups;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import app.cyvaria.ConfirmationListener;

import org.linphone.R;

public class CallToCountryConfirmationDialog extends BaseBottomSheetDialog implements View.OnClickListener {

	/**
	 * Carries the dialog's display values. Only the strings and ints are written to the parcel, so
	 * listener does not survive a round trip through CallToCountryDialogBuilderCreator.
	 */
	public static class DialogBuilder implements Parcelable {
		public ConfirmationListener listener;

		public static final Creator<DialogBuilder> CREATOR = new CallToCountryDialogBuilderCreator();
		public String positiveText;
		public String negativeText;
		public String title;
		public String message;
		public int iconResId;
		public int backgroundResId;
		public int extraFlag;

		public final CallToCountryConfirmationDialog build(){
			CallToCountryConfirmationDialog telBottomSheetDialog = new CallToCountryConfirmationDialog();
			Bundle bundle = new Bundle();
			bundle.putParcelable("builder", this);
			telBottomSheetDialog.setArguments(bundle);
			// The listener is set on the instance rather than through the bundle. A dialog the
			// system recreates from its arguments therefore has a null listener, and its clicks
			// only dismiss.
			telBottomSheetDialog.listener = this.listener;
			return telBottomSheetDialog;
		}

		@Override
		public final int describeContents() {
			return 0;
		}

		@Override
		public final void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(message);
			dest.writeInt(iconResId);
			dest.writeString(positiveText);
			dest.writeString(negativeText);
			dest.writeInt(backgroundResId);
			dest.writeInt(extraFlag);
		}	
	}
	
	public Button actionButton, cancelButton;
	public View closeButton;
	public TextView titleView, messageView;
	public ImageView iconView;
	public DialogBuilder builder;
	public ConfirmationListener listener;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the dialog came from DialogBuilder.build(). A dialog created
		// any other way has a null bundle here and fails.
		Bundle bundle = getArguments();
		this.builder = bundle.getParcelable("builder");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_call_to_country_confirmation, container, false);
		messageView = view.findViewById(R.id.msg);
		actionButton = view.findViewById(R.id.action_btn);
		cancelButton = view.findViewById(R.id.cancel_btn);
		actionButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		titleView = view.findViewById(sg.bigo.ads.R.id.title);
		iconView = view.findViewById(R.id.img);
		closeButton = view.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		// A null title hides the title row rather than showing an empty line; the message and
		// button labels are set as given.
		if (builder.title != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(builder.title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		iconView.setImageResource(builder.iconResId);
		messageView.setText(builder.message);
		actionButton.setText(builder.positiveText);
		cancelButton.setText(builder.negativeText);
		return view;
	}

	/**
	 * Uses the class's simple name as the fragment tag.
	 */
	public final void show(FragmentManager mgr) {
		super.show(mgr, getClass().getSimpleName());
	}

	@Override
	public final void onClick(View v) {
		if (v == cancelButton) {
			ConfirmationListener listener = CallToCountryConfirmationDialog.this.listener;
			if (listener != null) {
				listener.onCancelClicked();
			}
			dismiss();
		} else if (v == actionButton) {
			if (CallToCountryConfirmationDialog.this.listener != null)
				CallToCountryConfirmationDialog.this.listener.onConfirmClicked();

			dismiss();
		} else if (v == closeButton) {
			ConfirmationListener listener= this.listener;
			if(listener!= null){
				listener.onDismissClicked();
			}
			dismiss();
		}
	}
}
