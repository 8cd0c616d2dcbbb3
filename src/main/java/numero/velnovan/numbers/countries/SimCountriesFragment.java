/*
 * Shows the phone-number catalogue screen: a two-column grid of special-number categories above a
 * searchable country list. On view creation it binds the views, and getCountriesList then shows a
 * loading state and assigns a CategoryLoader callback. That callback hands the categories to
 * initCountriesList, which splits them between initSpecialNumbers and initData. Taps route through
 * goToCategoryDetails, showIsReachableDialog, goToArea or goToGalteNia, and each of these starts
 * another activity with a fade animation. The search field drives the country adapter's filter and
 * the header's visibility, and checkCanBack lets the host clear the search before leaving.
 */
package numero.velnovan.numbers.countries;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import loaders.CountriesLoader;
import wb0.CategoryLoader;
import numero.base.BaseFragment;
import numero.bean.NumeroAds;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.bean.numbers.PhoneNumbersResponse;
import numero.popups.ConfirmationDialog2;
import numero.popups.OnActionsClickLister;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.tracking.EventLogHelper;
import numero.velnovan.numbers.SimNumbers;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.GalteNiaForSocialMediaActivity;

import org.linphone.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class SimCountriesFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sequence id given to the MaterialShowcaseSequence built in showTutorial.
     */
    private static final String SHOWCASE_ID = "Tutorial3_";
    private CardView appsCard;

    private MessagePlaceHolderFragment placeHolderFragment;
    private EditText txtSearch;
    private RecyclerView countryList;
    private CountriesLoader countries;
    private ArrayList<NumeroAds> slider;
    /**
     * Header block above the list; it is hidden while the search field is tapped or holds text,
     * and shown again once the text is empty.
     */
    public View headerDataContaner;
    /**
     * Country list adapter, created anew on each initData call; the search TextWatcher filters
     * through it.
     */
    private PhoneNumbersCountryListAdapter adapter;
    private FrameLayout main_container;
    /**
     * Scrollable content holder; it is kept GONE while loading, offline or empty, and made VISIBLE
     * once categories arrive.
     */
    private NestedScrollView contaner;
    private RecyclerView specialNumbersRecyclerView;

    /**
     * Cancelled and cleared in onDestroy when it has been set.
     */
    private CountDownTimer countDownTimer;

    public SimCountriesFragment() {
    }


    public static SimCountriesFragment newInstance() {
        SimCountriesFragment fragment = new SimCountriesFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_sim_country_list, container, false);
        // initView must run first: it looks up placeHolderFragment, which the next line
        // dereferences.
        initView(rootView);
        SimCountriesFragment mainFragment = this;
        // Gives the placeholder a callback that reruns getCountriesList, so the placeholder can
        // trigger a fresh load.
        placeHolderFragment.helper = () -> mainFragment.getCountriesList();
        EventLogHelper.getInstance().phone_number_category();
        getCountriesList();

        return rootView;

    }

    /**
     * A null list is ignored and the loading state stays as it was; otherwise loading is hidden,
     * the content is shown and both lists are built.
     */
    private void initCountriesList(ArrayList<PhoneNumbersCategory> beans) {

        if (beans != null) {

            placeHolderFragment.hideLoading();
            contaner.setVisibility(View.VISIBLE);
            initCountryListFragment(beans);

        }

    }

    /**
     * Kept in a field so onDestroy can cancel the pending load.
     */
    private CategoryLoader categories;

    private void getCountriesList() {


        // When offline, only the content is hidden; the placeholder gets no loading state here.
        if (placeHolderFragment.hasInternetConnection()) {
            contaner.setVisibility(View.GONE);

            placeHolderFragment.showLoading();

            categories = new CategoryLoader(getActivity());
            // Handles the loader response. Only a non-null, successful response is used: its data
            // is cast to PhoneNumbersResponse, the categories go to initCountriesList and the
            // slider is stored. Any exception in this handling, such as a failed cast, is printed
            // and dropped.
            categories.callback = response -> {

                try {
                    if (response != null && response.isSuccess()) {
                        PhoneNumbersResponse data = (PhoneNumbersResponse) response.data;

                        ArrayList<PhoneNumbersCategory> beans = data.categories;
                        initCountriesList(beans);
                        slider = data.slider;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            };


        } else {
            contaner.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing the text fires the TextWatcher added in initData, which resets the filter
            // and shows the header again; any exception here is printed and ignored.
            txtSearch.setText("");
            txtSearch.clearFocus();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void initCountryListFragment(final ArrayList<PhoneNumbersCategory> beans) {

        // An empty list shows the no-data text with image id 0 and hides the content.
        if (beans.isEmpty()) {
            placeHolderFragment.showImageAndText(0, getString(R.string.no_data));
            contaner.setVisibility(View.GONE);
        } else {
            contaner.setVisibility(View.VISIBLE);
            // All categories but the last are special numbers; the last one holds the country list
            List<PhoneNumbersCategory> special = beans.subList(0, beans.size() - 1);
            // Example: with 4 categories, indices 0 to 2 feed the grid and index 3 feeds the
            // country list; with a single category the grid is empty.
            List<PhoneNumbersCategory> data = beans.subList(beans.size() - 1, beans.size());

            initSpecialNumbers(special);
            initData(data.get(0));


        }
    }

    /**
     * Binds the special categories to a two-column grid; a tap on any cell goes to
     * goToCategoryDetails.
     */
    private void initSpecialNumbers(List<PhoneNumbersCategory> countries) {

        SpecialNumbersAdapte adapter = new SpecialNumbersAdapte(getActivity(), countries);

        adapter.setOnCountryClickListener(this::goToCategoryDetails);

        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        specialNumbersRecyclerView.setLayoutManager(mLayoutManager);
        specialNumbersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        specialNumbersRecyclerView.setAdapter(adapter);

    }

    /**
     * Builds the country list adapter for the last category and wires the search box. A tap on a
     * country whose reachable-locally-only flag is "1" opens a warning dialog first; any other
     * value goes straight to goToArea. Both paths pass this category along.
     */
    private void initData(PhoneNumbersCategory bean) {
        ArrayList<PhoneNumbersCountry> countries = bean.countries;

        adapter = new PhoneNumbersCountryListAdapter(getActivity(), countries);
        adapter.setOnCountryClickListener(country -> {
            if (country.getReachableLocallyOnly().equals("1")) {
                showIsReachableDialog(country, bean);

            } else {
                goToArea(country, bean);
            }
        });

        LinearLayoutManager mLayoutManager;
        mLayoutManager = new LinearLayoutManager(getActivity());
        countryList.setLayoutManager(mLayoutManager);
        countryList.setItemAnimator(new DefaultItemAnimator());
        countryList.setAdapter(adapter);

        // Tapping the search field hides the header even before anything is typed.
        txtSearch.setOnClickListener(view -> headerDataContaner.setVisibility(View.GONE));

        txtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1,
                                      int arg2, int arg3) {
                // Passes the whole current text to the adapter's filter on each change. The header
                // stays hidden while any text is present and reappears when the text is empty.
                adapter.getFilter().filter(s.toString());

                if (s.length() > 0) {
                    headerDataContaner.setVisibility(View.GONE);
                } else {
                    headerDataContaner.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

    }

    private void initView(View rootView) {
        contaner = rootView.findViewById(R.id.contaner);
        headerDataContaner = rootView.findViewById(R.id.header_data);
        txtSearch = rootView.findViewById(R.id.editText4);
        countryList = rootView.findViewById(R.id.countryList);
        specialNumbersRecyclerView = rootView.findViewById(R.id.special_numbers);
        placeHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        main_container = rootView.findViewById(R.id.main_container);

    }


    /**
     * After 100 ms, posts a one-step showcase sequence that highlights main_container with a
     * rectangle and a dismiss button; errors are printed and dropped.
     */
    private void showTutorial() {
        new Handler().postDelayed(() -> {
            try {
                ShowcaseConfig config = new ShowcaseConfig();

                config.setDelay(500); // half second between each showcase view

                MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(getActivity(), SHOWCASE_ID);
                sequence.setConfig(config);

                sequence.addSequenceItem(new MaterialShowcaseView.Builder(getActivity())
                        .withRectangleShape(true)
                        .setTarget(main_container)
                        .setDismissOnTouch(true)
                        .setDismissTextColor(getResources().getColor(R.color.colorI))
                        .setDismissText(getString(R.string.got_it))
                        .setContentText(getString(R.string.all_availble))
                        .setMaskColour(getResources().getColor(R.color.transparent2))
                        .build());


                sequence.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 100);
    }


    @Override
    public void onDestroyView() {
        // Cancels the countries loader, when set, before the view is torn down.
        if (countries != null) {
            countries.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        // The timer is cancelled and cleared first; both loaders are cancelled after the
        // superclass call.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();

        if (countries != null) {
            countries.cancel();
        }
        if (categories != null) {
            categories.cancel();
        }
    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Opens SimCountryAreasActivity with the country, its category and the country-list origin
     * flag, using a fade-in/fade-out animation. Any exception from startActivity is swallowed, so
     * a failed launch leaves the user on this screen.
     */
    private void goToArea(final PhoneNumbersCountry bean, PhoneNumbersCategory category) {

        final Context context = getActivity();

        final Intent intent = new Intent(getActivity(), SimCountryAreasActivity.class);
        intent.putExtra(SimCountryAreasActivity.TAG_Country, bean);
        intent.putExtra(SimCountryAreasActivity.TAG_Category, category);

        intent.putExtra(SimCountryAreasActivity.TAG_ComeFrom, SimNumbers.Come_From_Country_list);

        final ActivityOptions options = ActivityOptions
                .makeCustomAnimation(
                        context.getApplicationContext(),
                        R.anim.fadein, R.anim.fadeout);

        Bundle opts = options.toBundle();
        try {
            context.startActivity(intent, opts);
        } catch (Exception ex) {

        }
    }


    /**
     * Warns, with the country name, that the number is reachable only locally. Proceed continues
     * to goToArea and Cancel does nothing. The dialog is shown on the parent fragment manager
     * under the tag "sd".
     */
    private void showIsReachableDialog(final PhoneNumbersCountry country, PhoneNumbersCategory category) {
        ConfirmationDialog2.newInstance(getString(R.string.the_sim_not_reachable_2, country.getName()))
                .setTitle(getString(R.string.alert))
                .setImg(R.drawable.alert_img_3)
                .setConfirmTxt(getActivity().getString(R.string.proceed))
                .setConfirmBtnBg(R.drawable.dialog_confirm_btn)
                .setCancelTxt(getString(R.string.cancel))
                .setOnActionsClickLister(new OnActionsClickLister() {
                    @Override
                    public void onConfirmClicked() {
                        goToArea(country, category);
                    }

                    @Override
                    public void onCancelClicked() {

                    }
                })
                .build().show(getParentFragmentManager(), "sd");
    }

    /**
     * Opens GalteNiaForSocialMediaActivity with the category and the fixed "fromLayout" and
     * "fromTo" extras; unlike goToArea, a failed launch is not caught here.
     */
    private void goToGalteNia(PhoneNumbersCategory category) {


        Intent intent = new Intent();
        intent.putExtra("fromLayout", "buy");
        intent.putExtra("fromTo", "Numbers");

        final Context context = getActivity();

        intent.putExtra(GalteNia.TAG_Category, category);

        final ActivityOptions options = ActivityOptions
                .makeCustomAnimation(
                        context,
                        R.anim.fadein, R.anim.fadeout);

        Bundle opts = options.toBundle();
        intent.setClass(getActivity(), GalteNiaForSocialMediaActivity.class);
        startActivity(intent, opts);

    }

    /**
     * Routes a tapped special category by its id. "120" (in any case) goes to goToGalteNia, and
     * "2499" or "2500" open CategoryCountriesWithDocuActivity. Every other id is wrapped in a
     * country item and sent to goToArea.
     */
    public void goToCategoryDetails(PhoneNumbersCategory category) {
        if (category.getId().equalsIgnoreCase("120")) {
            goToGalteNia(category);
        } else {

            // Builds a country item from the category so goToArea can take it. For example,
            // category id "95" gives a country with id "95" and the category's name, and it also
            // logs the special-offers event.
            PhoneNumbersCountry countryItem = new PhoneNumbersCountry();
            countryItem.setId(category.getId());
            countryItem.setName(category.getName());
            countryItem.setIsoCode("tsst");
            if (category.getId().equals("2499") || category.getId().equals("2500")) {
                Intent intent = new Intent(getActivity(), CategoryCountriesWithDocuActivity.class);
                intent.putExtra(CategoryCountriesActivity.ARG_Category, category);

                final Context context = getActivity();
                final ActivityOptions options = ActivityOptions
                        .makeCustomAnimation(
                                context.getApplicationContext(),
                                R.anim.fadein, R.anim.fadeout);

                startActivity(intent, options.toBundle());
            } else {
                if (category.getId().equalsIgnoreCase("95")) {
                    EventLogHelper.getInstance().speicalOffersCategory();
                }
                goToArea(countryItem, category);
            }

        }

    }

    /**
     * Lets the host handle the back press. If search text is present, it clears the text and
     * returns false, so the first back press only resets the search; with empty text it returns
     * true.
     */
    public boolean checkCanBack() {
        if (!txtSearch.getText().toString().isEmpty()) {
            txtSearch.setText("");
            return false;
        }
        return true;
    }
}
