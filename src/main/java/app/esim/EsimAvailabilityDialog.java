/*
 * Shows a bottom sheet for one chosen number, with a notify-me checkbox, a cancel/confirm button,
 * a close button and a buy button, all handled by one click handler. The number arrives as the
 * "selected" argument in onCreate and is written to numberText once the views are bound in
 * onCreateView. Leaving with the box ticked reports back through callback, while buying opens
 * PhoneNumbersActivity instead. Callers open the sheet through show(FragmentManager).
 */
package app.esim;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.ui3.BaseBottomSheetDialog;

import ads.AdsManager;

import numero.velnovan.numbers.countries.PhoneNumbersActivity;

import org.linphone.R;

public class EsimAvailabilityDialog extends BaseBottomSheetDialog implements OnClickListener {

    /**
     * May stay null, and then leaving with the box ticked only dismisses the sheet.
     */
    public ConfirmCallback callback;
    public CheckBox notifyCheckBox;
    public String selectedNumber;
    public Button cancelButton;
    public View closeButton;
    public Button buyButton;
    public TextView numberText;

    @Override
    public void onClick(View v) {
        // Ticking the box only relabels the cancel button to confirm, and unticking puts cancel
        // back; nothing is reported until the sheet is left.
        if (v == notifyCheckBox) {
            if (notifyCheckBox.isChecked()) {
                cancelButton.setText(R.string.confirm);
            } else {
                cancelButton.setText(R.string.cancel);
            }
        } else if (v == cancelButton) {
            // Cancel and close behave alike: the notify request fires only if the box is ticked at
            // that moment and a callback is set, and the sheet is dismissed either way.
            if (notifyCheckBox.isChecked() && callback != null) {
                callback.onNotifyMeClick();
            }
            dismiss();
        } else if (v == buyButton) {
            AdsManager.onNavigate();
            // Starts the numbers screen from the host activity with fade-in and fade-out
            // transitions, then closes the sheet; the notify box is not read on this path.
            Intent intent = new Intent(getActivity(), PhoneNumbersActivity.class);
            Bundle options = ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            getActivity().startActivity(intent, options);
            dismiss();
        } else if (v == closeButton) {
            if (notifyCheckBox.isChecked() && callback != null) {
                callback.onNotifyMeClick();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments selectedNumber stays null, and numberText then shows nothing.
            selectedNumber = getArguments().getString("selected");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esim_availability_alert, container);
        closeButton = view.findViewById(R.id.close_btn);
        buyButton = view.findViewById(R.id.buy_new_number);
        numberText = view.findViewById(R.id.number);
        TextView text = view.findViewById(sg.bigo.ads.R.id.text);
        TextView title = view.findViewById(sg.bigo.ads.R.id.title);
        notifyCheckBox = view.findViewById(R.id.dialognotify);
        cancelButton = view.findViewById(R.id.dialogcancel);
        // Every clickable view shares this dialog as its listener, so onClick tells them apart by
        // reference.
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        notifyCheckBox.setOnClickListener(this);
        numberText.setText(selectedNumber);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Clears the background of the sheet's parent container so that only the inflated layout
        // paints one.
        super.onViewCreated(view, savedInstanceState);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }


    public void show(FragmentManager fragmentManager) {
        // Tags the fragment transaction with the class's simple name.
        super.show(fragmentManager, getClass().getSimpleName());
    }


}
