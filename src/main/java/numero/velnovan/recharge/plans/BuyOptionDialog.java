/*
 * Dialog that offers two ways to pay, the googlePlay option and the balance option, plus a cancel
 * button. newInstance stores the hasSKU and haveEnoughBalance flags in the arguments, and onCreate
 * reads them back. onCreateView then enables or disables each option from those flags. A click on
 * an option calls the matching ActionClickedListener method, if one is set, and then dismisses the
 * dialog.
 */
package numero.velnovan.recharge.plans;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.linphone.R;

public class BuyOptionDialog extends DialogFragment implements View.OnClickListener{

    private TextView googlePlay;
    private TextView balanceBtn;
    private Button cancelBtn;
    private ActionClickedListener actionClickedListener;
    private boolean hasSKU;
    private boolean haveEnoughBalance;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static String ARG_HasSKU = "hasSKU";
    private static String ARG_HaveEnoughBalance = "haveEnoughBalance";

    public static BuyOptionDialog newInstance(boolean hasSKU,boolean haveEnoughBalance) {

        BuyOptionDialog fragment = new BuyOptionDialog();
        Bundle args = new Bundle();

        args.putBoolean(ARG_HasSKU, hasSKU);
        args.putBoolean(ARG_HaveEnoughBalance, haveEnoughBalance);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hasSKU = getArguments().getBoolean(ARG_HasSKU);
            haveEnoughBalance = getArguments().getBoolean(ARG_HaveEnoughBalance);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_buy_plan_option_dialog, container);
        initView(v);

        // A disabled view receives no clicks, so onClick only reports options that the flags
        // allowed.
        if(hasSKU)
            googlePlay.setEnabled(true);
        else
            googlePlay.setEnabled(false);

        if(haveEnoughBalance)
            balanceBtn.setEnabled(true);
        else
            balanceBtn.setEnabled(false);




        return v;
    }

    private void initView(View v) {
        googlePlay = v.findViewById(R.id.google_play);
        balanceBtn = v.findViewById(R.id.balance_btn);
        cancelBtn = v.findViewById(R.id.cancel_btn);


        // All three views share this fragment as their click listener, and onClick tells them
        // apart by identity.
        balanceBtn.setOnClickListener(this);
        googlePlay.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed even when no listener is set, and the return stops the later
        // checks from running.
        if(v == googlePlay){
            if(getActionClickedListener() != null)
                getActionClickedListener().onGooglePlay();
            this.dismiss();
            return;
        }
        if(v == balanceBtn){
            if(getActionClickedListener() != null)
                getActionClickedListener().onBalance();
            this.dismiss();
            return;
        }
        if(v == cancelBtn){
            this.dismiss();
        }
    }

    public ActionClickedListener getActionClickedListener() {
        return actionClickedListener;
    }

    public void setActionClickedListener(ActionClickedListener actionClickedListener) {
        this.actionClickedListener = actionClickedListener;
    }

    /**
     * Set by the host through setActionClickedListener; it is not saved in the arguments.
     */
    public interface ActionClickedListener{
        void onGooglePlay();
        void onBalance();
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // Same window setup as CountriesFragmentDialog: full width, height that wraps the content,
        // and a transparent background, applied only when a dialog exists.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
