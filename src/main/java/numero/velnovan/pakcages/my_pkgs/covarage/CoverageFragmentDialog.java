/*
 * Shows a dialog listing the countries a data package covers, in a two-column grid backed by
 * CountriesDetailsAdapter. Callers build it with newInstance, which puts the list in the fragment
 * arguments. onCreate reads the list back and onCreateView builds the grid from it, so the
 * arguments must be set before the view is created. Window setup is split in two: onCreateDialog
 * drops the title bar, and onStart widens the window and clears its background. The OK button only
 * dismisses the dialog.
 */
package numero.velnovan.pakcages.my_pkgs.covarage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.base.BaseDialogFragment;
import numero.bean.data_packages.SupportedCountryItem;

import org.linphone.R;

public class CoverageFragmentDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * These argument keys are shared by newInstance and onCreate, so both must use the same
     * string.
     */
    private static String ARG_SupportedCountries = "supportedCountries";
    private static String ARG_isFromBundle = "isFromBundle";
    private ArrayList<SupportedCountryItem> supportedCountries;
    private Button okBtn;
    private RecyclerView bundleCountries;
    public OnOkBtnClickedListener onOkBtnClickedListener;

    public CoverageFragmentDialog() {
        // Required empty public constructor
    }


    /**
     * Storing the list in the arguments rather than a field lets the fragment framework restore it
     * when it recreates the dialog through the empty constructor.
     */
    public static CoverageFragmentDialog newInstance(ArrayList<SupportedCountryItem> supportedCountries) {
        CoverageFragmentDialog fragment = new CoverageFragmentDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SupportedCountries, supportedCountries);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // onCreateView calls isEmpty on this list, so a list must have been supplied through
            // newInstance.
            supportedCountries = getArguments().getParcelableArrayList(ARG_SupportedCountries);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bundle_countries, container, false);
        initView(view);

        // With an empty list, no layout manager or adapter is attached, and the grid stays blank
        // above the OK button.
        if (!supportedCountries.isEmpty()) {
            SupportedCountryItem supportedCountryItem = supportedCountries.get(0);

            // Two spans per row, so five countries lay out as rows of 2, 2 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            CountriesDetailsAdapter countriesDetailsAdapter = new CountriesDetailsAdapter(supportedCountries);
            bundleCountries.setLayoutManager(layoutManager);
            bundleCountries.setAdapter(countriesDetailsAdapter);
        }


        return view;
    }

    /**
     * True only for a non-empty string other than "nul" in any letter case: "Spain" passes, while
     * null, "" and "NUL" fail.
     */
    public static boolean isNotNull(String data) {
        return (data != null && !data.isEmpty() && !data.equalsIgnoreCase("nul"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds the dialog first, and the title feature is then removed before any
        // content is set, because requestFeature fails once a window has content.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart, after the dialog and its window exist, and stretches the
            // window to full screen width while its height follows the content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public interface OnOkBtnClickedListener {
        void onOkClicked(String s);

    }

    public OnOkBtnClickedListener getOnOkBtnClickedListener() {
        return onOkBtnClickedListener;
    }

    public void setOnOkBtnClickedListener(OnOkBtnClickedListener onOkBtnClickedListener) {
        this.onOkBtnClickedListener = onOkBtnClickedListener;
    }

    @Override
    public void onClick(View v) {
        // The view is compared by identity against the button stored in initView.
        if (v == okBtn) {
            dismiss();
        }
    }

    public void show(FragmentManager fragmentManager) {
        // The tag is the class's simple name, so findFragmentByTag("CoverageFragmentDialog") can
        // find the shown dialog later.
        show(fragmentManager, getClass().getSimpleName());
    }

    private void initView(View view) {
        okBtn = view.findViewById(R.id.ok_btn);
        // The listener is attached here, so onClick only receives clicks after onCreateView has
        // called initView.
        okBtn.setOnClickListener(this);
        bundleCountries = view.findViewById(R.id.bundle_countries);
        
       

    }


}
