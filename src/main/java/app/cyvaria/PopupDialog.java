/*
 * Offers a bottom sheet with buttons to buy numbers, buy credit, continue or close, and each
 * button dismisses the sheet after its action. newInstance stores in the arguments whether the
 * continue button is shown. onCreate copies that into showContinueButton, and onCreateView applies
 * it and wires every button to onClick. Buy numbers reopens the main activity with an action extra
 * and clears the activities above it, buy credit starts the recharge activity, and continue
 * notifies an optional listener.
 */
package app.cyvaria;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;
import ads.AdsManager;
import numero.virtualmobile.MainActivity;
import numero.velnovan.recharge.RechargeActivity;

import org.linphone.R;

public class PopupDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public Button buyNumbersButton;
    public Button buyCreditButton;
    public Button continueButton;
    public ContinueListener continueListener;
    public View closeSheetView;
    /**
     * True when the fragment has no arguments. onCreate overwrites it from the "ContinueBtn"
     * argument before onCreateView reads it.
     */
    public boolean showContinueButton = true;


    public PopupDialog() {
        // Required empty public constructor
    }

    public static PopupDialog newInstance(boolean continueBtn) {
        PopupDialog fragment = new PopupDialog();
        Bundle args = new Bundle();
        // This key must match the one read in onCreate.
        args.putBoolean("ContinueBtn", continueBtn);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.no_numbers_dialog, container, false);
        buyNumbersButton = v.findViewById(R.id.buy_nubers_btn);
        buyCreditButton = v.findViewById(R.id.buy_credit_btn);
        continueButton = v.findViewById(R.id.continue_btn);
        v.findViewById(R.id.buy_credit);
        closeSheetView = v.findViewById(R.id.close_sheet);
        AdsManager.checkAds();

        buyNumbersButton.setOnClickListener(this);
        buyCreditButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        closeSheetView.setOnClickListener(this);
        if (showContinueButton) {

            continueButton.setVisibility(View.VISIBLE);
        } else continueButton.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // getBoolean without a default returns false when the key is missing from a non-null
            // bundle.
            showContinueButton = getArguments().getBoolean("ContinueBtn");

        }
    }

    @Override
    public void onClick(View view) {

        if (view == closeSheetView) {
            dismiss();
        } else if (view == buyNumbersButton) {

            AdsManager.checkAds();
            // requireActivity throws when the fragment is not attached, so this check guards it;
            // when the fragment is detached the tap does nothing and the sheet stays.
            if (this.isAdded()) {
                Intent i = new Intent(requireActivity(), MainActivity.class);
                i.putExtra("ACTION", "OPEN_PHONE_NUMBERS");
                // CLEAR_TOP brings an existing main activity forward and finishes the activities
                // above it, instead of stacking a new instance.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                dismiss();
            }
        } else if (view == buyCreditButton) {

            // Opens the recharge screen with no extras.
            Intent intent = new Intent(getActivity(), RechargeActivity.class);
            startActivity(intent);
            dismiss();
        } else if (view == continueButton) {
            if (continueListener != null) {
                continueListener.onContinueClicked();
            }


            // Dismisses even when no listener is set.
            dismiss();
        }

    }


    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);

    }
}
