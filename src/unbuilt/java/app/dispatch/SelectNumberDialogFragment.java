/*
 * Bottom sheet that shows phone numbers for a country on a wheel and lets the user confirm one.
 * onCreate reads the number list and the country from the arguments. onCreateView builds the
 * wheel, picks a starting number and attaches a value listener that gets a map from number to
 * entry. onClick hands the chosen number to the activity reached through listener, then closes the
 * sheet. The arguments must carry a non-empty list and a country before the view is created.
 */
package app.dispatch;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.super_rabbit.wheel_picker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;

import numero.bean.local_esim.PhoneNumber;
import numero.bean.travel.BundleCountry;
import numero.local_esim.LocalESimCountriesActivity;

import org.linphone.R;

import adapters.PickerAdapter;
import app.ui3.BaseBottomSheetDialog;

public class SelectNumberDialogFragment extends BaseBottomSheetDialog implements View.OnClickListener {

    /**
     * Set by the caller; when null, the confirm button only closes the sheet.
     */
    public CountriesCallbacks listener;
    public BundleCountry country;
    public ArrayList phoneNumbers;
    public WheelPicker numberPicker;
    public PhoneNumber selectedNumber;
    public TextView numberText;
    public View closeButton;
    public Button getUsaNumberButton;

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public final void show(FragmentManager manager) {
        super.show(manager, getClass().getSimpleName());
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            dismiss();
        } else if (view == getUsaNumberButton) {
            CountriesCallbacks listener = this.listener;
            if (listener != null) {
                PhoneNumber selected = this.selectedNumber;
                int DEFAULT_FLAG = LocalESimCountriesActivity.DEFAULT_FLAG;
                // Passes the current selectedNumber, which onCreateView sets first.
                listener.activity.selectPhoneNumber(selected);
            }
            // Closes in both cases, even when no listener is set.
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, yet onCreateView needs both of them.
        if (getArguments() != null) {
            phoneNumbers = getArguments().getParcelableArrayList("");
            country = getArguments().getParcelable("country");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(1);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_number, container, false);
        numberPicker = view.findViewById(R.id.numberPicker);
        numberText = view.findViewById(R.id.number);
        closeButton = view.findViewById(R.id.close_btn);
        getUsaNumberButton = view.findViewById(R.id.get_usa_number_btn);
        getUsaNumberButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        numberPicker.setSelectorRoundedWrapPreferred(false);
        // Starts on the third entry when there are at least three, else the second, else the
        // first; with 5 numbers the start is index 2, and an empty list makes get(0) throw.
        int size = phoneNumbers.size();
        if (size > 2) {
            selectedNumber = (PhoneNumber) phoneNumbers.get(2);
        } else if (size > 1) {
            selectedNumber = (PhoneNumber) phoneNumbers.get(1);
        } else {
            selectedNumber = (PhoneNumber) phoneNumbers.get(0);
        }
        numberText.setText("" + selectedNumber.number);
        // Keyed by number, so when two entries share a number the later one wins.
        HashMap map = new HashMap();
        for (int index = 0; index < size; index++) {
            PhoneNumber phoneNumber = (PhoneNumber) phoneNumbers.get(index);
            map.put(phoneNumber.number, phoneNumber);
        }
        numberPicker.setMax(size);
        numberPicker.setMin(0);
        numberPicker.setAdapter(new PickerAdapter(this, 23));
        WheelPicker picker = numberPicker;
        // Sets field l to 2 and, only when it was different, rebuilds list k with d values, each i
        // - picker.i + 2, passed through d() when m is true.
        if (picker.l != 2) {
            picker.l = 2;
            picker.k.clear();
            int count = picker.d;
            for (int i = 0; i < count; i++) {
                int current = picker.l;
                int value = i - picker.i + current;
                if (picker.m) {
                    value = picker.d(value);
                }
                picker.k.add(Integer.valueOf(value));
            }
        }
        numberPicker.setOnValueChangeListener(new PaymentLinkRequest(0, this, map));
        // country must be non-null, because its name fills the format string.
        getUsaNumberButton.setText(getString(R.string.get_usa_number, country.name));
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View parent = (View) getView().getParent();
        // Color 0 is fully transparent, so the parent container's own background no longer shows
        // behind the sheet.
        parent.setBackgroundColor(0);
    }
}
