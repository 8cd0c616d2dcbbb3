/*
 * Offers four actions: open the number-purchase screen, open the recharge screen, go back, or
 * optionally continue. The two public factories differ only in whether the continue button is
 * shown. That flag travels in the arguments bundle, is read in onCreate and is applied in
 * onCreateView once initView has looked up the buttons. Every button dismisses the dialog, and
 * only continue reports to the optional listener.
 */
package numero.popups;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import numero.base.BaseDialogFragment;
import numero.velnovan.numbers.countries.PhoneNumbersActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public class NoNumberDialog extends BaseDialogFragment implements View.OnClickListener {
    private static String ARG_ShowContinueBtn = "ContinueBtn";
    /**
     * Defaults to true; onCreate overwrites it from the arguments, which both factories always
     * set.
     */
    private boolean showContinueBtn = true;
    private Button buyNubersBtn,buyCreditBtn,continueBtn;
    private ImageView backBtn;
    /**
     * Set after creation with setOnContinueClickLister and kept only in this field.
     */
    private OnContinueClickLister onContinueClickLister;

    public NoNumberDialog() {
    }


    public static NoNumberDialog newInstanceWithoutContinueBtn() {
        return newInstance(false);
    }

    public static NoNumberDialog newInstance() {
        return newInstance(true);
    }


    /**
     * Private, so callers choose through the two named factories.
     */
    private static NoNumberDialog newInstance(boolean ShowContinueBtn) {
        NoNumberDialog fragment = new NoNumberDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_ShowContinueBtn,ShowContinueBtn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            showContinueBtn = getArguments().getBoolean(ARG_ShowContinueBtn);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Get view from Layout
        View view = inflater.inflate(R.layout.no_numbers_dialog, container, false);

        initView(view);
        // Must follow initView, because both helpers use continueBtn.
        if (showContinueBtn) {
            showContinueBtn();
        }else{
            hideContinueBtn();
        }  
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initView(View view) {
        backBtn = view.findViewById(R.id.back_btn);
        buyNubersBtn = view.findViewById(R.id.buy_nubers_btn);
        buyCreditBtn = view.findViewById(R.id.buy_credit_btn);
        continueBtn = view.findViewById(R.id.continue_btn);
        backBtn.setOnClickListener(this);
        buyNubersBtn.setOnClickListener(this);
        buyCreditBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v == backBtn){
            dismiss();
        }else if(v == buyNubersBtn){
            // The new screen is started with the hosting activity as context, and only then is the
            // dialog dismissed.
            startActivity(new Intent(getActivity(), PhoneNumbersActivity.class));
            dismiss();
        }else if(v == buyCreditBtn){
            startActivity(new Intent(getActivity(), RechargeActivity.class));
            dismiss();
        }else if(v == continueBtn){
            // Without a listener, continue still closes the dialog.
            if(getOnContinueClickLister()!=null){
                getOnContinueClickLister().onContinueClicked();
            }
            dismiss();
        }
    }

    public OnContinueClickLister getOnContinueClickLister() {
        return onContinueClickLister;
    }

    public void setOnContinueClickLister(OnContinueClickLister onContinueClickLister) {
        this.onContinueClickLister = onContinueClickLister;
    }

    private void showContinueBtn() {
        this.continueBtn.setVisibility(View.VISIBLE);
    }

    private void hideContinueBtn() {
        this.continueBtn.setVisibility(View.GONE);
    }
}
