/*
 * Shows a bottom sheet listing the countries an offer or package covers, with an optional search
 * box, note, title and count. Each static factory packs the list and display options into the
 * fragment arguments. onCreate reads them back into fields, and onCreateView relies on those
 * fields to pick a one-column list or a two-column grid, build a SupportedCountryAdapter over the
 * same list and set the header views. A global layout listener registered on the activity content
 * view caps the grid's height, and onDestroyView unregisters it. Taps on the close and clear icons
 * reach onClick because this dialog is their listener.
 */
package app.bundle.countries;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paymentoptions.MultiTextWatcher;

import app.ui3.BaseBottomSheetDialog;

import formatting.OfferFormatter;

import java.util.ArrayList;
import java.util.List;

import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.data_packages.SupportedCountryItem;

import org.linphone.R;

public class SupportedCountriesDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    /**
     * The same list reference is handed to the adapter as both items and filteredItems.
     */
    public ArrayList countries;
    public RecyclerView recyclerView;
    public TextView countriesCountView;
    public SupportedCountryAdapter adapter;
    public View closeView;
    public View searchContainer;
    public EditText searchEdit;
    public TextView noteView;
    public TextView titleView;
    public TextView priceView;
    public TextView noDataView;
    public ImageView clearView;
    public LinearLayout container;
    public boolean fromBundle;
    public boolean euBundle = false;
    public int titleRes;
    public String priceText = "";
    /**
     * Zero means no cap; only the grid branch of onCreateView sets it.
     */
    public int maxListHeight = 0;
    /**
     * Read from supportedCountriesCount; of the factories here only newInstanceWithCount puts it,
     * and 0 keeps the count label hidden.
     */
    public int countriesCount = 0;
    public boolean showNote = false;
    private View layoutRoot;
    /**
     * Kept together with layoutRoot so onDestroyView can unregister this exact instance from the
     * same observer.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Returns false for null, empty, "null" in any case and exactly "0"; anything else, even "00"
     * or " ", counts as a value.
     */
    public static boolean isNonEmptyValue(String value) {
        return (value == null || value.isEmpty() || value.equalsIgnoreCase("null") || value.equalsIgnoreCase("0")) ? false : true;
    }

    /**
     * Lists countries under the supported-countries title with a null price, so the price view
     * stays hidden, and shows count in the count label when it is above zero.
     */
    public static SupportedCountriesDialog newInstanceWithCount(int count, ArrayList countries) {
        SupportedCountriesDialog supportedCountriesDialog = new SupportedCountriesDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("supportedCountries", countries);
        bundle.putBoolean("isFromBundle", false);
        bundle.putInt("ARG_Title", R.string.supported_countries);
        bundle.putString("ARG_BUNDLE_PRICE", null);
        bundle.putInt("supportedCountriesCount", count);
        supportedCountriesDialog.setArguments(bundle);
        return supportedCountriesDialog;
    }

    /**
     * Builds the coverage of a data package: its countries (SupportedCountryItem) are handed on as
     * the SupportedCountry rows the list shows, and a package without a list shows an empty one.
     */
    public static SupportedCountriesDialog newInstanceForPackage(List<SupportedCountryItem> packageCountries) {
        ArrayList countries = new ArrayList();
        for (int i = 0; packageCountries != null && i < packageCountries.size(); i++) {
            SupportedCountry coveredCountry = new SupportedCountry();
            coveredCountry.code = packageCountries.get(i).countryCode;
            coveredCountry.name = packageCountries.get(i).countryName;
            coveredCountry.flag = packageCountries.get(i).flag;
            countries.add(coveredCountry);
        }
        // No flags, title or price are stored, so onCreate reads false, 0 and null, and
        // onCreateView leaves the title and price views as inflated.
        SupportedCountriesDialog supportedCountriesDialog = new SupportedCountriesDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("supportedCountries", countries);
        supportedCountriesDialog.setArguments(bundle);
        return supportedCountriesDialog;
    }

    /**
     * Titles the sheet with the minutes-per-month string; isFromBundle forces a one-column list,
     * price goes to the price view and showNote reveals the note.
     */
    public static SupportedCountriesDialog newInstance(ArrayList arrayList, boolean isFromBundle, String price, boolean showNote) {
        SupportedCountriesDialog supportedCountriesDialog = new SupportedCountriesDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("supportedCountries", arrayList);
        bundle.putBoolean("isFromBundle", isFromBundle);
        bundle.putInt("ARG_Title", R.string.offer_minutes_month);
        bundle.putString("ARG_BUNDLE_PRICE", price);
        bundle.putBoolean("show_note", showNote);
        supportedCountriesDialog.setArguments(bundle);
        return supportedCountriesDialog;
    }


    @Override
    public final void onClick(View view) {
        // Both icons share this listener, so the clicked view is compared by identity with the
        // fields set in onCreateView.
        if (view == closeView) {
            dismiss();
        } else if (view == clearView) {
            // setText notifies registered text watchers, including the one added at the end of
            // onCreateView.
            searchEdit.setText("");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getActivity().getWindow();
        // The host window pans, not resizes, when the keyboard opens over the search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Missing keys read as false, 0 or null, so a missing ARG_BUNDLE_PRICE turns priceText
        // from "" into null; the defaults survive only when there are no arguments at all.
        if (getArguments() != null) {
            countries = getArguments().getParcelableArrayList("supportedCountries");
            fromBundle = getArguments().getBoolean("isFromBundle");
            // None of the factories here put isEuBundle, so dialogs they create read false and the
            // adapter does not switch every row to the rate layout.
            euBundle = getArguments().getBoolean("isEuBundle");
            titleRes = getArguments().getInt("ARG_Title");
            priceText = getArguments().getString("ARG_BUNDLE_PRICE");
            countriesCount = getArguments().getInt("supportedCountriesCount");
            showNote =  getArguments().getBoolean("show_note");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_bundle_countries, viewGroup, false);
        closeView = viewInflate.findViewById(R.id.close_sheet);
        searchContainer = viewInflate.findViewById(R.id.search_et_container);
        searchEdit = (EditText) viewInflate.findViewById(R.id.search_et);
        noteView = (TextView) viewInflate.findViewById(R.id.note_);
        closeView.setOnClickListener(this);
        recyclerView = (RecyclerView) viewInflate.findViewById(R.id.bundle_countries);
        titleView = (TextView) viewInflate.findViewById(R.id.title);
        priceView = (TextView) viewInflate.findViewById(R.id.bundlePrice);
        noDataView = (TextView) viewInflate.findViewById(R.id.no_data);
        clearView = (ImageView) viewInflate.findViewById(R.id.iv_clear);
        clearView.setOnClickListener(this);
        container = (LinearLayout) viewInflate.findViewById(R.id.container);
        countriesCountView = (TextView) viewInflate.findViewById(R.id.countriesCount);
        // The note starts hidden and is shown only when show_note was true.
        noteView.setVisibility(View.GONE);
        if(showNote){
            noteView.setVisibility(View.VISIBLE);
        }
        // An empty list skips the layout manager, adapter, height listener and title, leaving an
        // empty list under the title as inflated.
        if (!countries.isEmpty()) {
            boolean nullOrZero = false;
            // Only the first country's minutes decide the layout for the whole list, using the
            // same null, empty, "null" or "0" test as isNonEmptyValue.
            String first = ((SupportedCountry) countries.get(0)).minutes;
            if (first == null || first.isEmpty() || first.equalsIgnoreCase("null") || first.equalsIgnoreCase("0")) {
                nullOrZero = true;
            }
            // Search appears only for more than three countries: 4 shows it, 3 hides it.
            if (countries.size() > 3) {
                searchContainer.setVisibility(View.VISIBLE);
            } else {
                searchContainer.setVisibility(View.GONE);
            }
            LinearLayoutManager linearLayoutManager = null;
            // Bundle lists and lists whose first entry has no minutes get one column and no height
            // cap; otherwise a two-column grid is capped at three quarters of the display height,
            // e.g. a 2400 px display gives maxListHeight 1800.
            if (fromBundle) {
                getActivity();
                linearLayoutManager = new LinearLayoutManager(getActivity());
            } else if (nullOrZero) {
                getActivity();
                linearLayoutManager = new LinearLayoutManager(getActivity());
            } else {
                getActivity();
                linearLayoutManager = new GridLayoutManager(getActivity(), 2);
                int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
                maxListHeight = (int) (screenHeight * 0.75);
            }
            final View rootView = requireActivity().findViewById(android.R.id.content);
            // The grid is kept within maxListHeight whenever the window lays out again, e.g. when
            // the keyboard opens.
            layoutRoot = rootView;
            // The listener only shrinks: a list taller than the cap is set to exactly
            // maxListHeight, a shorter one is left alone, and with maxListHeight 0 it does
            // nothing.
            layoutListener = () -> {
                if (maxListHeight > 0 && recyclerView.getHeight() > maxListHeight) {
                    recyclerView.getLayoutParams().height = maxListHeight;
                    recyclerView.requestLayout();
                }
            };
            // It is registered on the activity's content view, which outlives this sheet's views,
            // so onDestroyView has to remove it.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            ArrayList arrayList = countries;
            boolean isEuBundle = euBundle;
            SupportedCountryAdapter supportedCountryAdapter = new SupportedCountryAdapter();
            // The ids 1, 2 and 3 mark full, default and rate rows; they must differ, since
            // onCreateViewHolder compares against them to choose a layout.
            int fromValue = 1;
            int toValue = 2;
            supportedCountryAdapter.viewTypeFull = fromValue;
            supportedCountryAdapter.viewTypeDefault = toValue;
            supportedCountryAdapter.viewTypeRate = 3;
            // items and filteredItems start as the same list; NameFilter later replaces items with
            // a new list of matches and keeps filteredItems as the full source.
            supportedCountryAdapter.items = arrayList;
            // A true euBundle makes every row use the rate layout.
            supportedCountryAdapter.filtering = isEuBundle;
            supportedCountryAdapter.filteredItems = arrayList;
            this.adapter = supportedCountryAdapter;
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // The title is set only for a positive resource id, so a titleRes of 0 leaves it
            // unchanged.
            if (titleRes > 0) {
                titleView.setText(titleRes);
                if (priceText != null) {
                    priceView.setVisibility(View.GONE);
                    OfferFormatter.setAppended(new StringBuilder("- €"), priceText, priceView);
                } else {
                    priceView.setVisibility(View.GONE);
                }
            }
        }
        searchEdit.addTextChangedListener(new MultiTextWatcher(this, 12));
        countriesCountView.setVisibility(View.GONE);
        // Example: countriesCount 12 shows " (12)"; 0 or a missing key keeps the label hidden.
        if (countriesCount > 0) {
            countriesCountView.setVisibility(View.VISIBLE);
            countriesCountView.setText(" (" + countriesCount + ")");
        }
        return viewInflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // After the base setup, the sheet's parent container is made transparent so only the
        // inflated layout's own background shows.
        super.onViewCreated(view, bundle);
        ((View) getView().getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDestroyView() {
        // The listener exists only when the list was non-empty; removing it and dropping both
        // references stops the activity's observer from calling into this destroyed view's
        // recycler.
        if (layoutListener != null) {
            layoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
            layoutRoot = null;
        }
        super.onDestroyView();
    }

    public final void show(FragmentManager fragmentManager) {
        // Uses the class's simple name as the fragment tag.
        super.show(fragmentManager, getClass().getSimpleName());
    }

}
