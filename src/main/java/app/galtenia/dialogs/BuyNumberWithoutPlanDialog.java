/*
 * Shows a bottom-sheet dialog whose text joins a string resource formatted with the phone number
 * and a message from the caller, then reports the user's choice. newInstance packs the message and
 * number into the fragment arguments, and onCreate reads them back. onCreateView builds the text
 * and routes all three buttons to onClick. onClick tells the CancelConfirmListener, when one is
 * set, and then dismisses the sheet.
 */
package app.galtenia.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import org.linphone.R;

import formatting.OfferFormatter;


	public class BuyNumberWithoutPlanDialog extends BaseBottomSheetDialog implements android.view.View.OnClickListener
	{
		public String message;
		public String phoneNumber = "";
		public TextView messageView;
		public CancelConfirmListener listener;
		public Button confirmButton;
		public View closeButton;
		public Button cancelButton;

		/**
		 * The listener goes straight into the field and is not stored in the Bundle. A copy the
		 * system recreates from its arguments therefore has a null listener, and its buttons only
		 * dismiss.
		 */
		public static BuyNumberWithoutPlanDialog newInstance(String message, String phoneNumber, CancelConfirmListener listener)
		{
			BuyNumberWithoutPlanDialog fragment = new BuyNumberWithoutPlanDialog();
			Bundle args = new Bundle();
			args.putString("msg", message);
			args.putString("number", phoneNumber);
			fragment.setArguments(args);
			fragment.listener = listener;
			return fragment;
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			if (getArguments() != null)
			{
				message = getArguments().getString("msg");
				phoneNumber = getArguments().getString("number");
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			View view = inflater.inflate(R.layout.buy_number_without_loca_dialog, container, false);

			messageView = view.findViewById(R.id.msg);
			confirmButton = view.findViewById(R.id.action_btn);
			closeButton = view.findViewById(R.id.close);
			cancelButton = view.findViewById(R.id.cancel_btn);


			confirmButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);
			closeButton.setOnClickListener(this);

			String realMessage = getString(R.string.buy_withouy_loclpaln_msg, phoneNumber);

			// Two newlines are appended to the formatted resource string before it is passed to
			// setPrefixedText with the message and messageView.
			OfferFormatter.setPrefixedText(new StringBuilder(realMessage).append("\n\n"), message, messageView);

			return view;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);
			((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
		}

		/**
		 * Adds the sheet under an empty tag with commitAllowingStateLoss. Showing it after the
		 * host has saved its state does not throw, but the add may be lost on restore.
		 */
		public void show(FragmentManager manager){
			manager.beginTransaction().add(this, "").commitAllowingStateLoss();
		}

		@Override
		public void onClick(View v)
		{
			// Close and cancel both count as cancel. In every branch the listener hears the choice
			// before dismiss runs.
			if (v == cancelButton || v == closeButton)
			{
				if (listener != null)
				{
					listener.onCancelClicked();
				}
				this.dismiss();
			}
			else if (v == confirmButton)
			{
				if (listener != null)
				{
					listener.onConfirmClicked();
				}
				this.dismiss();
			}
		}
	}
