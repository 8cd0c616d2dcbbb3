/*
 * Dialog that lists supported countries. newInstance stores the country list and the isFromBundle
 * flag in the fragment arguments, onCreate reads them back, and onCreateView picks a layout
 * manager and attaches a CountriesDetailsAdapter. The static helpers isNotNull and isNotNullOrZero
 * decide which fields count as present, both here and in the adapter. The OK button only dismisses
 * the dialog.
 */
package numero.velnovan.recharge.credit_offers.countries;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.base.BaseDialogFragment;
import numero.bean.balance.creditbundle.SupportedCountry;

import org.linphone.R;

public class CountriesFragmentDialog extends BaseDialogFragment implements View.OnClickListener {

    private ArrayList<SupportedCountry> supportedCountries;
    public OnOkBtnClickedListener onOkBtnClickedListener;
    private RecyclerView bundleCountries;
    private Button okBtn;


    /**
     * Argument keys; newInstance and onCreate must use the same strings.
     */
    private static String ARG_SupportedCountries = "supportedCountries";
    private static String ARG_isFromBundle = "isFromBundle";
    private boolean isFromBundle;


    public static CountriesFragmentDialog newInstance(ArrayList<SupportedCountry> supportedCountries,
                                                      boolean isFromBundle) {

        CountriesFragmentDialog fragment = new CountriesFragmentDialog();
        Bundle args = new Bundle();

        args.putParcelableArrayList(ARG_SupportedCountries, supportedCountries);
        args.putBoolean(ARG_isFromBundle, isFromBundle);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Both values stay at their defaults when the fragment has no arguments.
            supportedCountries = getArguments().getParcelableArrayList(ARG_SupportedCountries);
            isFromBundle = getArguments().getBoolean(ARG_isFromBundle);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bundle_countries, container, false);
        initView(v);


        // An empty list leaves the RecyclerView with no layout manager or adapter.
        if(!supportedCountries.isEmpty()){
            SupportedCountry supportedCountry = supportedCountries.get(0);
            // Only the first country decides the layout manager for the whole list. A bundle list,
            // or a first row without minutes, gets a single column. Otherwise the list is a grid
            // with two spans, e.g. isFromBundle false and first minutes "45".
            boolean isWithLandlineOnly = !isNotNullOrZero(supportedCountry.getMinutes());
            RecyclerView.LayoutManager layoutManager;
            if(isFromBundle)
                layoutManager = new LinearLayoutManager(getActivity());
            else if(isWithLandlineOnly)
                layoutManager = new LinearLayoutManager(getActivity());
            else
                layoutManager = new GridLayoutManager(getActivity(),2);

            CountriesDetailsAdapter adapter = new CountriesDetailsAdapter(supportedCountries,isFromBundle);

            bundleCountries.setLayoutManager(layoutManager);
            bundleCountries.setAdapter(adapter);
        }



        return v;
    }

    /**
     * Treats null, "" and the literal text "null" in any case as missing, e.g. "NULL" gives false
     * and "10" gives true.
     */
    public static boolean isNotNull(String value){
        return value != null  && !value.isEmpty() && !value.equalsIgnoreCase("null");
    }
    /**
     * Also rejects "0", but only as an exact match, so "00" or "0.0" still pass.
     */
    public static boolean isNotNullOrZero(String value){
        return value != null  && !value.isEmpty() && !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("0");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar; window features must be requested before content is set, so this
        // happens while the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog. Otherwise the window
        // spans the full width, wraps its content's height and gets a transparent background, so
        // the layout's own background is what shows.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public OnOkBtnClickedListener getOnOkBtnClickedListener() {
        return onOkBtnClickedListener;
    }

    public void setOnOkBtnClickedListener(OnOkBtnClickedListener onOkBtnClickedListener) {
        this.onOkBtnClickedListener = onOkBtnClickedListener;
    }

    @Override
    public void onClick(View v) {
        // ok_btn is the only view registered with this listener.
        if (v == okBtn) {
            this.dismiss();
        }


    }

    private void initView(View v) {
        okBtn = v.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);
        bundleCountries = v.findViewById(R.id.bundle_countries);
    }

    /**
     * Callback type for the OK action, carrying a remark string.
     */
    public interface OnOkBtnClickedListener {
        void onOkClicked(String remark);
    }

}
