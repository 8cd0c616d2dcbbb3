/*
 * Bottom-sheet dialog in which the user searches for and picks a country. onCreate reads the
 * country list and display flags from the arguments, building the list from a bundled JSON table
 * when none was passed. onCreateView then wires the views, hands list and flags to a
 * CountryListAdapter whose dispatcher points back at this dialog, and attaches a text watcher to
 * the search field. A pick goes through CountryDispatcher to listener, which closes the dialog,
 * and onDismiss then notifies dismissListener. The keyboard is hidden on pause and after a pick.
 */
package app.country2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paymentoptions.MultiTextWatcher;

import app.galtenia.dialogs.DialogShowListener;

import app.ui3.BaseBottomSheetDialog;

import com.zensavan.common.utils.Constants;

import java.util.ArrayList;

import numero.bean.travel.BundleCountry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.R;

public class CountryListDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * Stays false unless the "CountryCode" argument is present.
     */
    public boolean showCountryCode = false;
    public boolean showDocIcon = false;
    public ArrayList countries;
    public EditText searchInput;
    public View closeButton;
    public LinearLayout noDataView;
    public RecyclerView recyclerView;
    public ImageView clearButton;
    public CountryListAdapter adapter;
    /**
     * Set by the caller; read by CountryDispatcher when a row is chosen, and skipped if null.
     */
    public CountrySelectListener listener;
    /**
     * Optional; called from onDismiss before the superclass handles the dismissal.
     */
    public DismissListener dismissListener;

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // With no arguments at all, countries stays null and both flags keep false; the adapter
        // then reports zero rows.
        if (arguments != null) {
            this.countries = arguments.getParcelableArrayList("Countries_List");
            if (this.countries == null) {
                // No list was passed: build it from the bundled country table.
                ArrayList bundledCountries = new ArrayList();
                // A JSON error ends the loop at the failing entry, but entries parsed before it
                // are kept, so the fallback list can be partial or empty.
                try {
                    JSONArray jSONArray = new JSONArray(Constants.country_list);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        // Each entry needs all four keys, since getString throws when one is
                        // missing; the Arabic name goes into extraInfo and the short code into
                        // countryCode.
                        String name = jSONObject.getString("country");
                        String nameArabic = jSONObject.getString("country_ar");
                        String phoneCode = jSONObject.getString("code");
                        String shortCode = jSONObject.getString("short_code");
                        BundleCountry bundleCountry = new BundleCountry();
                        bundleCountry.name = name;
                        bundleCountry.extraInfo = nameArabic;
                        bundleCountry.phoneCode = phoneCode;
                        bundleCountry.countryCode = shortCode;
                        bundledCountries.add(bundleCountry);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Assigned even after a parse error, so countries is never null once arguments
                // exist.
                this.countries = bundledCountries;
            }
            // Bundle.getBoolean gives false when the key is absent.
            this.showDocIcon = arguments.getBoolean("showDocIcon");
            // newInstance never writes this key, so codes stay hidden unless a caller adds
            // "CountryCode" to the arguments itself.
            if (arguments.containsKey("CountryCode")) this.showCountryCode = arguments.getBoolean("CountryCode");
        }
    }

    /**
     * A null countryList is allowed; onCreate then reads null back and falls back to the bundled
     * table.
     */
    public static CountryListDialog newInstance(ArrayList countryList, boolean showDocIcon) {
        CountryListDialog dialog = new CountryListDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("Countries_List", countryList);
        bundle.putBoolean("showDocIcon", showDocIcon);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        onCreateDialog.setOnShowListener(new DialogShowListener(this, 3));
        return onCreateDialog;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_list_dialog, container);
        this.closeButton = view.findViewById(R.id.close_btn);
        this.noDataView = (LinearLayout) view.findViewById(R.id.no_data);
        // The empty-state view starts hidden.
        this.noDataView.setVisibility(View.GONE);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        this.searchInput = (EditText) view.findViewById(R.id.editText4);
        this.clearButton = (ImageView) view.findViewById(R.id.iv_clear);
        this.closeButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        ArrayList countries = this.countries;
        boolean showDocIcon = this.showDocIcon;
        boolean showCountryCode = this.showCountryCode;
        this.adapter = new CountryListAdapter();
        CountryListAdapter countryListAdapter = this.adapter;
        countryListAdapter.countries = countries;
        // Both fields share one list object; the filter only swaps countries for new lists and
        // never edits allCountries, so the full set stays searchable.
        countryListAdapter.allCountries = countries;
        countryListAdapter.showRequiredDocs = showDocIcon;
        countryListAdapter.showCodes = showCountryCode;
        // Kind 0 matters only for back clicks; on selection the dispatcher casts its target to
        // this dialog.
        countryListAdapter.dispatcher = new CountryDispatcher(this, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        this.searchInput.addTextChangedListener(new MultiTextWatcher(this, 20));
        return view;
    }

    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The line after the superclass call sets the parent container's background to color 0,
        // fully transparent.
        super.onViewCreated(view, savedInstanceState);
        ((View)this.getView().getParent()).setBackgroundColor(0);
    }

    public final void onClick(View view) {
        // Views are matched by identity against the fields stored in onCreateView.
        if (view == this.closeButton) {
            this.dismiss();
        } else if (view == this.clearButton) {
            // Only empties the search field; the dialog stays open.
            this.searchInput.setText("");
        }
    }

    public final void show(FragmentManager manager) {
        // The tag is the class's simple name, so every instance is shown under the same tag.
        super.show(manager, this.getClass().getSimpleName());
    }

    public final void onDismiss(DialogInterface dialog) {
        Log.d("onDismiss", "onDismiss 11");
        DismissListener dismissListener2 = this.dismissListener;
        // The listener runs before the superclass handles the dismissal.
        if (dismissListener2 != null) dismissListener2.onDismiss();
        super.onDismiss(dialog);
    }

    public final void onPause() {
        super.onPause();
        try {
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideKeyboard() {
        try {
            // The keyboard is hidden only when the input method is active; any exception, such as
            // searchInput still being null before onCreateView, is caught and printed.
            InputMethodManager imm = (InputMethodManager)this.searchInput.getContext().getSystemService("input_method");
            if (imm != null && imm.isActive()) imm.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
