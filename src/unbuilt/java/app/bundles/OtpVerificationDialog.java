/*
 * Dialog where the user types a one-time code to confirm gifting a bundle. Every action goes
 * through the GiftBundleToFriendActivity held in listener.target: the action button sends a
 * GiftRequest with the typed code and a GiftCallback, and resend calls the activity's sendGift.
 * Each button dismisses the dialog. onCreateView starts a five-minute OtpCountdownTimer that
 * updates the expiry text, and the timer is cancelled on dismiss and on destroy.
 */
package app.bundles;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import numero.dispatch.MessengerHolder;

import gift.GiftMethod;
import gift.GiftRequest;

import in.aabhasjindal.otptextview.OtpTextView;

import numero.api.bundle.MyBundle;
import numero.virtualmobile.bundles.mybundle.GiftBundleToFriendActivity;

import org.linphone.R;

import otp.OtpInputListener;

import app.ui3.LoadingDialogFactory;
import app.ui3.SimpleDialogFragment;

public class OtpVerificationDialog extends SimpleDialogFragment implements View.OnClickListener {

    public TextView expiresText;
    public TextView resendButton;
    public OtpTextView otpView;
    public Button actionButton;
    public ImageView closeButton;

    /**
     * At most one timer is live. onCreateView cancels the old one before starting another, and
     * each cancel sets the field to null so the second of onDismiss and onDestroy skips it.
     */
    public OtpCountdownTimer timer;

    /**
     * listener.target must be a GiftBundleToFriendActivity, because onClick casts it.
     */
    public MessengerHolder listener;

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            // Without a listener, the action button only closes the dialog.
            if (listener != null) {
                String otp = otpView.getOTP();
                int i = GiftBundleToFriendActivity.DEFAULT_VALUE;
                GiftBundleToFriendActivity giftBundleToFriendActivity = (GiftBundleToFriendActivity) listener.target;
                // The progress dialog is created on the activity and is not cancelable.
                // GiftCallback.onResponse dismisses it when the reply arrives.
                giftBundleToFriendActivity.progressDialog = LoadingDialogFactory.createProgressDialog(giftBundleToFriendActivity, giftBundleToFriendActivity.getString(R.string.please_wait));
                giftBundleToFriendActivity.progressDialog.show();
                giftBundleToFriendActivity.progressDialog.setCancelable(false);
                // The request uses the phone number typed in the activity, both ids of the
                // activity's bundle, the typed code and GiftMethod.CODE.
                GiftRequest request = new GiftRequest(giftBundleToFriendActivity, giftBundleToFriendActivity.phoneNumberField.getText().toString(), giftBundleToFriendActivity.bundle.id, giftBundleToFriendActivity.bundle.bundleId, otp, GiftMethod.CODE);
                // The GiftCallback handles the reply after this dialog is gone, since dismiss runs
                // right after.
                request.listener = new GiftCallback(giftBundleToFriendActivity);
            }
            dismiss();
        } else if (v == resendButton) {
            if (listener != null) {
                int i = GiftBundleToFriendActivity.DEFAULT_VALUE;
                ((GiftBundleToFriendActivity) listener.target).sendGift();
            }
            dismiss();
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            MyBundle bundle = getArguments().getParcelable("MyBundle");
            String targetNumber = getArguments().getString("PhoneNumber");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_bundle_verification_code, container, false);
        otpView = view.findViewById(R.id.otp_view_2);
        expiresText = view.findViewById(R.id.code_expires_in_s);
        resendButton = view.findViewById(R.id.resend_btn);
        resendButton.setOnClickListener(this);
        resendButton.setVisibility(View.GONE);
        otpView.setOtpListener(new OtpInputListener());
        closeButton = view.findViewById(R.id.close_btn);
        actionButton = view.findViewById(R.id.action_btn);
        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Handles onCreateView running again on the same instance by stopping the earlier
        // countdown first.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 300000 ms is five minutes, so the text counts down from about 05:00.
        OtpCountdownTimer cType = new OtpCountdownTimer(this, 300000);
        timer = cType;
        cType.start();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The transparent window
            // background leaves only the layout's own background visible.
            dialog.getWindow().setLayout(-1, -2);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
