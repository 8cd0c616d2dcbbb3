/*
 * A dialog fragment that collects a one-time code for a gift bundle, shows a five-minute countdown
 * and reports confirm or resend clicks to a listener the caller sets. newInstance stores the phone
 * number and bundle as arguments; onCreate reads them back before onCreateView builds the views
 * and starts the timer. Each of the three buttons dismisses the dialog. The timer is cancelled on
 * dismiss and on destroy, so its ticks stop updating a label that is going away. Clicks reach a
 * caller only if setOnConfirmClickedListener was called before they happen.
 */
package numero.virtualmobile.bundles.mybundle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.util.Locale;

import numero.api.bundle.MyBundle;
import numero.base.BaseDialogFragment;

import org.linphone.R;

public class GiftBundleVerificationCodeDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance and onCreate; both must use the same strings.
     */
    private static String ARG_PhoneNumber = "PhoneNumber";
    private static String ARG_MyBundle = "MyBundle";

    private MyBundle myBundle;
    private String phoneNumber;
    private OtpTextView otpTextView;
    private Button confirmBtn;
    private ImageView closeBtn;
    private OnConfirmClickedListener onConfirmClickedListener;
    private TextView codeExpires;
    private CountDownTimer countDownTimer;
    private TextView resend_btn;

    public GiftBundleVerificationCodeDialog() {
    }


    public static GiftBundleVerificationCodeDialog newInstance(String phoneNumber, MyBundle myBundle) {
        GiftBundleVerificationCodeDialog fragment = new GiftBundleVerificationCodeDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MyBundle, myBundle);
        args.putString(ARG_PhoneNumber, phoneNumber);
        // Not cancelable, so the back key and taps outside the dialog do not close it; only its
        // buttons do.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the code field, the expiry label and the resend button, which starts hidden. Both code
     * listener callbacks are empty, so the code is read only when confirm is pressed.
     */
    private void inttOPT(View view) {

        otpTextView = view.findViewById(R.id.otp_view_2);
        codeExpires = view.findViewById(R.id.code_expires_in_s);
        resend_btn = view.findViewById(R.id.resend_btn);
        resend_btn.setOnClickListener(this);
        resend_btn.setVisibility(View.GONE);

        otpTextView.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {

            }

            @Override
            public void onOTPComplete(String otp) {


            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment is built without newInstance; the bundle and phone
        // number then stay null.
        if (getArguments() != null) {
            myBundle = getArguments().getParcelable(ARG_MyBundle);
            phoneNumber = getArguments().getString(ARG_PhoneNumber);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_bundle_verification_code, container, false);
        initView(view);
        // 300 seconds gives a five-minute countdown.
        initTimer(300);
        return view;
    }

    private void initView(View view) {
        inttOPT(view);
        closeBtn = view.findViewById(R.id.close_btn);
        confirmBtn = view.findViewById(R.id.confirm_btn);
        confirmBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is added. The dialog from super has
        // none yet, so the title bar can still be removed here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        if (d != null) {
            // Sizing is done in onStart because the dialog window exists by then. It takes full
            // width and wraps its height, and the transparent background lets the layout's own
            // background show.
            d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            if (getOnConfirmClickedListener() != null) {
                // Passes whatever the code field holds, with no length check at this point.
                getOnConfirmClickedListener().onConfirmClicked(otpTextView.getOTP());
            }
            dismiss();
        } else if (v == resend_btn) {
            if (getOnConfirmClickedListener() != null) {
                getOnConfirmClickedListener().onResendClicked();
            }
            dismiss();
        } else if (v == closeBtn) {
            dismiss();
        }
    }


    public OnConfirmClickedListener getOnConfirmClickedListener() {
        return onConfirmClickedListener;
    }

    public void setOnConfirmClickedListener(OnConfirmClickedListener onConfirmClickedListener) {
        this.onConfirmClickedListener = onConfirmClickedListener;
    }


    private void initTimer(long secs) {
        // Cancelling first means a second call never leaves two timers writing to the same label.
        cancelTimer();
        // Counts down secs times 1000 milliseconds, ticking every 50 ms, so the label refreshes
        // well within each second.
        countDownTimer = new CountDownTimer(secs * 1000, 50) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 125400 ms left gives totalSeconds 125, hours 0, secs 125, mins 2, then
                // secs 5, shown as "02:05". With at most 300 seconds, hours is 0 and the first
                // tick shows "05:00".
                int totalSeconds = (int) (millisUntilFinished / 1000);
                int hours = totalSeconds / 3600;
                int secs = totalSeconds - hours * 60 * 60;
                int mins = secs / 60;
                secs = (secs - mins * 60);
                String time = String.format(Locale.ENGLISH, "%02d", mins) + ":" + String.format(Locale.ENGLISH, "%02d", secs);
                codeExpires.setText(getString(R.string.code_expires_in_s, "" + time));

            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

    }

    private void cancelTimer() {
        // Nulling the field makes repeat calls harmless, so onDismiss and onDestroy can both call
        // this.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    public interface OnConfirmClickedListener {
        void onConfirmClicked(String code);

        void onResendClicked();
    }
}
