/*
 * Shows special-number categories in a two-column grid, and the countries of one category in a
 * searchable list. Data comes either from the fragment arguments read in onCreate, which
 * onCreateView then passes straight to the country list, or from a CategoryLoader whose callback
 * holds this fragment. showCategories splits a category list between the grid and the country
 * list. openCountryAreas and showBottomSheet start the next screens. onDestroy stops the loader's
 * executor, and onResume clears the search box each time the fragment returns.
 */
package gf0;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.SearchItemClickListener;
import app.paymentoptions.MultiTextWatcher;
import app.ui3.BaseFragment;
import app.dispatch.MultiTaskRunner;
import ads.AdsManager;
import numero.api.ApiRequest2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import wb0.CategoryLoader;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;
import java.util.List;

import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import org.linphone.R;

public class CountryListFragment extends BaseFragment implements View.OnClickListener {
    public CountryAdapter2 countryAdapter;
    public ImageView clearButton;
    public View headerView;
    public CategoryLoader categoryLoader;
    public MessagePlaceHolderFragment placeholderFragment;
    public RecyclerView countryList;
    public EditText searchEditText;
    public FrameLayout mainContainer;
    /**
     * Passed to setupCountryList as the country list. It comes from the catlist argument or from
     * the countries of the last category given to showCategories.
     */
    public ArrayList categories;
    /**
     * The first special category whose id is 2500, found in showCategories; it stays null if none
     * has been seen.
     */
    public PhoneNumbersCategory category2500;
    public BottomSheetDialog bottomSheetDialog;
    public RecyclerView specialNumbersList;
    public NestedScrollView contentContainer;
    public PhoneNumbersCategory selectedCategory;
    public LinearLayout noDataView;

    public final void openCountryAreas(PhoneNumbersCountry phoneNumbersCountry, PhoneNumbersCategory phoneNumbersCategory) {
        // Logs an area-view event with the category and country names, then opens
        // SimCountryAreasActivity with both objects as extras and a fade-in and fade-out
        // transition.
        CleverTapEventLogHelper.getInstance().viewPhoneNumberArea(phoneNumbersCategory.getName(), phoneNumbersCountry.name);
        Context baseContext = getActivity();
        Intent intent = new Intent(getActivity(), SimCountryAreasActivity.class);
        intent.putExtra("country", phoneNumbersCountry);
        intent.putExtra("category", phoneNumbersCategory);
        intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
        baseContext.startActivity(intent, ActivityOptions.makeCustomAnimation(baseContext.getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle());
    }

    public final void showCategories(ArrayList arrayList) {
        // An empty list shows the no-data message and hides all content, so the split below never
        // runs on an empty list.
        if (arrayList.isEmpty()) {
            this.placeholderFragment.showImageAndText(0, getString(R.string.no_data));
            this.contentContainer.setVisibility(View.GONE);
            return;
        }
        this.contentContainer.setVisibility(View.VISIBLE);
        // All entries but the last are special categories; the last one carries the country list
        List subList = arrayList.subList(0, arrayList.size() - 1);
        List subList2 = arrayList.subList(arrayList.size() - 1, arrayList.size());
        getActivity();
        CategoryAdapter categoryAdapter = new CategoryAdapter();
        categoryAdapter.categories = subList;
        categoryAdapter.itemClickListener = new CategoriesHolder(this);
        // The loop stops at the first match, so a later category with the same id is ignored. When
        // nothing matches, category2500 keeps its earlier value.
        for (int i = 0; i < subList.size(); i++) {
            if (((PhoneNumbersCategory) subList.get(i)).getId().equals("2500")) {
                this.category2500 = (PhoneNumbersCategory) subList.get(i);
                break;
            }
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        this.specialNumbersList.setLayoutManager(gridLayoutManager);
        this.specialNumbersList.setItemAnimator(new DefaultItemAnimator());
        this.specialNumbersList.setAdapter(categoryAdapter);
        this.categories = ((PhoneNumbersCategory) subList2.get(0)).countries;
        this.selectedCategory = (PhoneNumbersCategory) subList2.get(0);
        setupCountryList((PhoneNumbersCategory) subList2.get(0), ((PhoneNumbersCategory) subList2.get(0)).countries);
    }

    /**
     * Builds a fresh adapter over the given countries, with the full and filtered fields starting
     * as the same list object, and wires the search field and clear button. The selection listener
     * carries this fragment and the category. Each call adds one more TextWatcher to the same
     * EditText.
     */
    public final void setupCountryList(PhoneNumbersCategory phoneNumbersCategory, ArrayList arrayList) {
        FragmentActivity fragmentActivity = getActivity();
        CountryAdapter2 countryAdapter = new CountryAdapter2();
        countryAdapter.activity = fragmentActivity;
        countryAdapter.countries = arrayList;
        countryAdapter.filteredCountries = arrayList;
        this.countryAdapter = countryAdapter;
        countryAdapter.selectionListener = new MultiTaskRunner(4, this, phoneNumbersCategory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        this.countryList.setLayoutManager(linearLayoutManager);
        this.countryList.setItemAnimator(new DefaultItemAnimator());
        this.countryList.setAdapter(this.countryAdapter);
        this.searchEditText.setOnClickListener(new FilterPanelClickListener(this, 0));
        this.clearButton.setOnClickListener(new FilterPanelClickListener(this, 1));
        this.searchEditText.addTextChangedListener(new MultiTextWatcher(this, 6));
    }

    public final void showBottomSheet(PhoneNumbersCategory phoneNumbersCategory) {
        // requireActivity would throw if the fragment were not attached, so nothing is shown in
        // that case.
        if (isAdded()) {
            FragmentActivity fragmentActivityRequireActivity = requireActivity();
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragmentActivityRequireActivity, R.style.CustomBottomSheetDialogTheme);
            this.bottomSheetDialog = bottomSheetDialog;
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.bottomSheetDialog.setContentView(R.layout.bottomsheetlayout);
            View viewFindViewById = this.bottomSheetDialog.findViewById(R.id.bg_whats_alert_whats_btn);
            View viewFindViewById2 = this.bottomSheetDialog.findViewById(R.id.close_sheet);
            View viewFindViewById3 = this.bottomSheetDialog.findViewById(R.id.bg_whats_alert_social_btn);
            // The close button and the first action button get FilterPanelClickListener kinds 2
            // and 3; the social button gets a listener that also carries the category.
            viewFindViewById2.setOnClickListener(new FilterPanelClickListener(this, 2));
            viewFindViewById.setOnClickListener(new FilterPanelClickListener(this, 3));
            viewFindViewById3.setOnClickListener(new SearchItemClickListener(16, this, phoneNumbersCategory));
            this.bottomSheetDialog.show();
            // The window settings are applied after show(): full width, wrap height, a transparent
            // background and bottom gravity.
            if (this.bottomSheetDialog.getWindow() != null) {
                this.bottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                this.bottomSheetDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                this.bottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    public final void onClick(View view) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reads the selected category and the list from the arguments before onCreateView uses
        // them; getArguments must not return null here.
        this.selectedCategory = (PhoneNumbersCategory) getArguments().getParcelable("cat");
        this.categories = getArguments().getParcelableArrayList("catlist");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_sim_country_list, viewGroup, false);
        this.contentContainer = (NestedScrollView) viewInflate.findViewById(R.id.contaner);
        this.clearButton = (ImageView) viewInflate.findViewById(R.id.iv_clear);
        this.headerView = viewInflate.findViewById(R.id.header_data);
        this.searchEditText = (EditText) viewInflate.findViewById(R.id.editText4);
        this.countryList = (RecyclerView) viewInflate.findViewById(R.id.countryList);
        this.specialNumbersList = (RecyclerView) viewInflate.findViewById(R.id.special_numbers);
        // The placeholder is a child fragment found by id in this layout. Its views start hidden,
        // and they later show loading or a no-data message.
        MessagePlaceHolderFragment messagePlaceHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        this.placeholderFragment = messagePlaceHolderFragment;
        messagePlaceHolderFragment.hideViews();
        this.mainContainer = (FrameLayout) viewInflate.findViewById(R.id.main_container);
        TextView textView = (TextView) viewInflate.findViewById(R.id.all_countries);
        AdsManager.refresh();
        textView.setText(R.string.all_countries);
        this.noDataView = (LinearLayout) viewInflate.findViewById(R.id.no_data);
        ArrayList arrayList = this.categories;
        // With no list from the arguments and a connection, the content is hidden and loading is
        // shown while a CategoryLoader is created with this fragment's callback. Without a
        // connection, the content is just hidden.
        if (arrayList == null || arrayList.isEmpty()) {
            if (this.placeholderFragment.hasInternetConnection()) {
                this.contentContainer.setVisibility(View.GONE);
                this.placeholderFragment.showLoading();
                CategoryLoader categoryLoader = new CategoryLoader(getActivity());
                this.categoryLoader = categoryLoader;
                categoryLoader.callback = new CategoriesHolder(this);
            } else {
                this.contentContainer.setVisibility(View.GONE);
            }
        } else {
            // With a list from the arguments, only the country list is set up; the special-numbers
            // grid stays empty on this path.
            setupCountryList(this.selectedCategory, this.categories);
        }
        return viewInflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ApiRequest2 apiRequest = this.categoryLoader;
        if (apiRequest != null) {
            // shutdownNow stops the loader's executor, so queued work does not start after the
            // fragment is destroyed.
            apiRequest.executor.shutdownNow();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Returning to the screen clears the search text. Once setupCountryList has run, this
            // also fires the TextWatcher it added.
            this.searchEditText.setText("");
            this.searchEditText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
