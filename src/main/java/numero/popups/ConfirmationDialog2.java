/*
 * Bottom-sheet confirmation dialog configured through a fluent DialogBuilder. withMessage, or its
 * alias newInstance, starts a builder, and the setters return it for chaining. build() puts the
 * builder into the fragment arguments and hands the listener straight to the dialog. onCreate
 * restores the builder, and onCreateView picks one of two layouts and fills the title, icon,
 * message, button labels and backgrounds from it. Button clicks report cancel or confirm, and each
 * dismissal then reports onDismissClicked.
 */
package numero.popups;

import android.content.DialogInterface;
import android.graphics.Color;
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

import dialogs.BalanceCallback;
import app.cyvaria.ConfirmationListener;

import org.linphone.R;

public class ConfirmationDialog2 extends BaseBottomSheetDialog implements View.OnClickListener {

	public static DialogBuilder withMessage(String message) {
		DialogBuilder dialogBuilder = new DialogBuilder();
		dialogBuilder.message = message;
		return dialogBuilder;
	}

	public static DialogBuilder newInstance(String message) {
		return withMessage(message);
	}

	public static class DialogBuilder implements Parcelable {
		public ConfirmationListener listener;

		public static final Creator<DialogBuilder> CREATOR = new ConfirmationDialog2BuilderCreator();
		public String positiveText;
		public String negativeText;
		public String title;
		public String message;
		public int iconResId;
		public int backgroundResId;
		public int extraFlag;
		/**
		 * MultiLine selects dialog_confirmation_3; any other value, including null, selects
		 * dialog_confirmation_2. This field is not written to the parcel, so a builder read back
		 * by ConfirmationDialog2BuilderCreator has it null and gets dialog_confirmation_2.
		 */
		public BalanceCallback layoutStyle;

		public DialogBuilder setTitle(String title) {
			this.title = title;
			return this;
		}

		public DialogBuilder setImg(int iconResId) {
			this.iconResId = iconResId;
			return this;
		}

		public DialogBuilder setConfirmTxt(String positiveText) {
			this.positiveText = positiveText;
			return this;
		}

		public DialogBuilder setCancelTxt(String negativeText) {
			this.negativeText = negativeText;
			return this;
		}

		public DialogBuilder setConfirmBtnBg(int backgroundResId) {
			this.backgroundResId = backgroundResId;
			return this;
		}

		public DialogBuilder setOnActionsClickLister(ConfirmationListener listener) {
			this.listener = listener;
			return this;
		}

		public final ConfirmationDialog2 build(){
			ConfirmationDialog2 telBottomSheetDialog = new ConfirmationDialog2();
			Bundle bundle = new Bundle();
			bundle.putParcelable("builder", this);
			telBottomSheetDialog.setArguments(bundle);
			// The listener bypasses the bundle, so a dialog the system recreates from its
			// arguments has no listener.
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
	public View closeSheet;
	public TextView titleView, messageView;
	public ImageView iconView;
	public DialogBuilder builder;
	public ConfirmationListener listener;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Only build() sets the arguments, so the dialog must be created through DialogBuilder.
		this.builder = (DialogBuilder) bundle.getParcelable("builder");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int inflatedLayout;
		if(builder.layoutStyle == BalanceCallback.MultiLine){
			inflatedLayout = R.layout.dialog_confirmation_3;
	} else{
		inflatedLayout = R.layout.dialog_confirmation_2;
	}
		View view = inflater.inflate(inflatedLayout, container, false);
		messageView = view.findViewById(R.id.msg);
		actionButton = view.findViewById(R.id.action_btn);
		cancelButton = view.findViewById(R.id.cancel_btn);
		actionButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		titleView = view.findViewById(sg.bigo.ads.R.id.title);
		iconView = view.findViewById(R.id.img);
		closeSheet = view.findViewById(R.id.close_sheet);
		closeSheet.setOnClickListener(this);
		if (builder.title != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(builder.title);
		} else {
			titleView.setVisibility(View.GONE);
		}
		iconView.setImageResource(builder.iconResId);
		messageView.setText(builder.message);
		// An extraFlag above zero gives the cancel button the confirm button's background. For
		// example, extraFlag 1 with a drawable id set styles both buttons alike, while extraFlag 0
		// leaves cancel with its layout background.
		if(this.builder.extraFlag > 0){
			cancelButton.setBackgroundResource(this.builder.backgroundResId);
		}
		// Zero is the builder's unset default, so the layout's own confirm background stays unless
		// setConfirmBtnBg was given an id.
		if(this.builder.backgroundResId > 0){
			actionButton.setBackgroundResource(this.builder.backgroundResId);
		}
		actionButton.setText(builder.positiveText);
		cancelButton.setText(builder.negativeText);

		// negativeText must be non-null here. An empty string hides the cancel button and leaves
		// only confirm.
		if(builder.negativeText.isEmpty()){
			cancelButton.setVisibility(View.GONE);
		}
		return view;
	}

	public final void show(FragmentManager mgr) {
		super.show(mgr, "ConfirmationDialog2");
	}

	@Override
	public final void onClick(View v) {
		// The close control counts as cancel. dismissAllowingStateLoss still dismisses after the
		// host's state is saved, where plain dismiss would throw.
		if (v == cancelButton || v == closeSheet) {
			if (listener != null) {
				listener.onCancelClicked();
			}
			dismissAllowingStateLoss();
		} else if (v == actionButton) {
			if (listener != null) {
				listener.onConfirmClicked();
			}
			dismissAllowingStateLoss();
		}
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (listener != null) {
			listener.onDismissClicked();
		}
	}
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Make the sheet's parent container transparent.
		((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

	}
}
