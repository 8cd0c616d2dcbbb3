/*
 * Shows a non-cancelable dialog with no title and a transparent window, where the user ticks an
 * agreement checkbox before confirming. Ticking the box enables the confirm button and stores the
 * checked state in local storage. Only checking, not unchecking, logs an acceptance event. Confirm
 * acts only while the box is ticked: it calls the registered listener, if any, then dismisses.
 * Back hands control to the hosting activity's back handling, and all three controls share one
 * click handler that tells them apart by identity.
 */
package numero.coins.terms;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core3.LocalStorageManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import org.linphone.R;

public class TermOfUseDialog extends DialogFragment implements View.OnClickListener {
    private ImageView backBtn;
    private Button confirmBtn;
    private CheckBox agreeBtn;

    /**
     * setCancelable(false) stops back presses and outside touches from dismissing the dialog, so
     * it closes only through the confirm path in onClick.
     */
    public static TermOfUseDialog newInstance() {
        TermOfUseDialog f = new TermOfUseDialog();
        f.setCancelable(false);
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.terms_coins_dialog, container, false);
        initView(v);
        return v;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A window feature must be requested before content is added, and onCreateDialog runs
        // before the fragment's inflated view is put into the dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // The window does not exist until the dialog is created, so the default window
            // background is swapped for transparent here rather than in onCreateDialog.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Called at most once per successful confirm, just before the dialog dismisses itself.
     */
    public interface OnConfirmClickListener {
        public void onConfirmClicked();
    }

    @Override
    public void onClick(View v) {
        if (v == confirmBtn) {
            // Confirm is checked against the box again here, so a tap does nothing unless the box
            // is ticked, whatever the button's enabled state.
            if (agreeBtn.isChecked()) {
                if (getOnConfirmClickListener() != null) {
                    getOnConfirmClickListener().onConfirmClicked();
                }
                // Dismissing after the callback means the listener runs while the fragment is
                // still attached.
                this.dismiss();
            }
        } else if (v == backBtn) {
            // Back does not dismiss the dialog itself; the activity's own back handling decides
            // what happens.
            getActivity().onBackPressed();
        } else if (v == agreeBtn) {
            boolean checked = agreeBtn.isChecked();
            confirmBtn.setEnabled(checked);
            if(checked){
                EventLogHelper.getInstance().coinsAcceptedTerms();
            }
            // Both true and false are stored, so unticking the box clears a previously saved
            // confirmation.
            LocalStorageManager.getInstance().setTermsConfirmed(checked);

        }
    }

    private void initView(View v) {
        backBtn = v.findViewById(R.id.back_btn);
        confirmBtn = v.findViewById(R.id.confirm_btn);
        agreeBtn = v.findViewById(R.id.agree_btn);

        // All three controls go to this fragment's onClick, which compares the clicked view
        // against these fields.
        confirmBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    /**
     * When no listener is set, a valid confirm only dismisses the dialog.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public OnConfirmClickListener getOnConfirmClickListener() {
        return onConfirmClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
