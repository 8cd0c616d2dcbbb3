/*
 * Shows a dialog that offers two ways to buy an eSIM (Google Play or account balance) plus a
 * cancel button. The two availability flags travel in the arguments bundle from newInstance, are
 * read back in onCreate and then decide in onCreateView which option is enabled. Each click is
 * passed to an optional ActionClickedListener, and then the dialog closes itself. The listener is
 * a plain field and is not in the arguments, so callers must set it on each instance with
 * setActionClickedListener.
 */
package numero.velnovan.numbers.details;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.linphone.R;

public class BuyESIMOptionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys that newInstance writes and onCreate reads back; both sides must use the same
     * key.
     */
    private static String ARG_HasSKU = "hasSKU";
    private static String ARG_HaveEnoughBalance = "haveEnoughBalance";
    private ActionClickedListener actionClickedListener;
    private TextView googlePlay;
    private TextView balanceBtn;
    private Button cancelBtn;
    private boolean hasSKU;
    private boolean haveEnoughBalance;

    public BuyESIMOptionDialog() {
    }

    /**
     * Use this factory rather than the empty constructor, because the flags only reach the dialog
     * through its arguments bundle.
     */
    public static BuyESIMOptionDialog newInstance(boolean hasSKU, boolean haveEnoughBalance) {
        BuyESIMOptionDialog fragment = new BuyESIMOptionDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_HasSKU, hasSKU);
        bundle.putBoolean(ARG_HaveEnoughBalance, haveEnoughBalance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both flags stay false, so both purchase options are shown disabled.
        if (getArguments() != null) {
            hasSKU = getArguments().getBoolean(ARG_HasSKU);
            haveEnoughBalance = getArguments().getBoolean(ARG_HaveEnoughBalance);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_esim_option_dialog, container);
        // initView must run before the flags are applied, since it is what assigns googlePlay and
        // balanceBtn.
        initView(view);
        if (hasSKU) {
            googlePlay.setEnabled(true);
        } else {
            googlePlay.setEnabled(false);
        }
        if (haveEnoughBalance) {
            balanceBtn.setEnabled(true);
        } else {
            balanceBtn.setEnabled(false);
        }
        return view;
    }

    private void initView(View view) {
        googlePlay = view.findViewById(R.id.google_play);
        balanceBtn = view.findViewById(R.id.balance_btn);
        cancelBtn = view.findViewById(R.id.cancel_btn);
        balanceBtn.setOnClickListener(this);
        googlePlay.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing view identity with the stored fields; a view other than
        // these three is ignored.
        if (v == googlePlay) {
            // The listener is optional: with none set the choice is dropped, but the dialog still
            // dismisses.
            if (getActionClickedListener() != null) {
                getActionClickedListener().onGooglePlay();
            }
            dismiss();
        } else if (v == balanceBtn) {
            if (getActionClickedListener() != null) {
                getActionClickedListener().onBalance();
            }
            dismiss();
        } else if (v == cancelBtn) {
            dismiss();
        }
    }

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog to full screen width with content height, and makes the window
            // background transparent so only the layout's own background shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Callbacks for the two purchase choices; cancelling has no callback.
     */
    public interface ActionClickedListener {
        void onGooglePlay();

        void onBalance();
    }
}
