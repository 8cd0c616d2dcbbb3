/*
 * Shows the countries of one phone-number category, taken from the launching Intent, as a
 * searchable list with an auto-advancing banner carousel and an optional promotional line.
 * onCreate binds the views through initView, reads the category, and getCountriesList creates a
 * CountriesLoader whose listener fills the list, the banners and the promo text from one response.
 * Tapping a country builds an Area from its phone code and fees, then opens either the areas
 * screen or the numbers screen, passing the category along. onDestroy cancels the banner timer and
 * the loaders.
 */
package numero.velnovan.numbers.countries;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import numero.api.GetBalanceApi;
import loaders.CountriesLoader;
import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.NumeroAds;
import numero.bean.numbers.CountriesForCategoryResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.NumeroPrefsManager;
import app.guide.GuidePagerAdapter;
import numero.velnovan.numbers.SimNumbers;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class CategoryCountriesActivity extends BaseActivity implements View.OnClickListener {



    private TopActionBarFragment fragment;
    private LinearLayout contaner;
    private MessagePlaceHolderFragment placeHolderFragment;
    /**
     * Intent extra key under which callers put the Parcelable PhoneNumbersCategory that this
     * screen lists.
     */
    public static String ARG_Category = "category";
    private CountriesLoader countries;
    private PhoneNumbersCategory category;
    private static String ARG_CountriesList = "countriesList";
    private ArrayList<PhoneNumbersCountry> countriesList;
    private EditText txtSearch;
    private RecyclerView countryList;
    private SpecialOffersAdapte adapter;
    private DividedSpecialOffersAdapter adapterWithDocCheck;
    private View searchLine;
    private ViewPager bannerViewpager;
    private GuidePagerAdapter bannerAdapter;
    /**
     * Held so onDestroy can cancel the request, and replaced each time getCountriesList runs.
     */
    private CountriesLoader getCountriesForCategoryApi;
    private TextView promoTxtVew;
    private CountDownTimer countDownTimer;
    private CircleIndicator indicator;
    private View panar_card;
    private LinearLayout main_container;
    private ImageView tempImag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sim_country_list_2);
        // initView must run before the category block, because fragment and placeHolderFragment
        // are read there. Without the extra, no request is made and only the bare layout shows.
        initView();
        if (getIntent().hasExtra(ARG_Category)) {
            category = getIntent().getParcelableExtra(ARG_Category);
            fragment.setTitle(category.getName());
            // Gives the placeholder a callback that repeats the same request for the same category
            // id.
            placeHolderFragment.helper = () -> getCountriesList(category.getId());
            getCountriesList(category.getId());
        }
    }



    private void initCountriesList(ArrayList<PhoneNumbersCountry> countries_) {
        this.countriesList = countries_;
        // A null list leaves the loading state on screen and the container untouched.
        if (countriesList != null) {
            placeHolderFragment.hideLoading();
            contaner.setVisibility(View.VISIBLE);
            initCountryListFragment(countries_);
        }

    }


    private void initBanners(ArrayList<NumeroAds> data) {
        // A null or empty slider hides the whole banner card. Otherwise the card is shown and
        // tempImag is hidden in favour of the pager.
        if (data != null && !data.isEmpty()) {
            panar_card.setVisibility(View.VISIBLE);
            tempImag.setVisibility(View.GONE);
            bannerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), 1, 2);
            bannerAdapter.pages = data;
            bannerViewpager.setAdapter(bannerAdapter);
            indicator.setViewPager(bannerViewpager);
            // Fires once after 4000 ms with an empty onTick. onFinish advances one page and
            // restarts the timer, so the carousel keeps moving every 4 s until onDestroy cancels
            // it.
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    int position = bannerViewpager.getCurrentItem();
                    // Wraps from the last page back to the first, e.g. with 3 pages position 2
                    // becomes 0, and position 0 becomes 1.
                    if (position == bannerAdapter.getCount() - 1) {
                        position = 0;  //Last position scroll to first page
                    } else {
                        position++;  //increment the scroll page
                    }
                    bannerViewpager.setCurrentItem(position, true);
                    countDownTimer.start();
                }
            }.start();
        } else {
            panar_card.setVisibility(View.GONE);
        }
    }


    private void getCountriesList(String categoryId) {

        Log.d("initSpecialNumbers", "initSpecialNumbers:   Activity " + categoryId);
        // Without a connection nothing is hidden or requested here.
        if (placeHolderFragment.hasInternetConnection()) {
            Log.d("initSpecialNumbers", "initSpecialNumbers:   Activity3333 " + categoryId);
            // The list is hidden and loading is shown until the listener delivers a successful
            // response. A null or failed response leaves the loading state as it is.
            contaner.setVisibility(View.GONE);
            placeHolderFragment.showLoading();
            getCountriesForCategoryApi = new CountriesLoader(this, categoryId);
            getCountriesForCategoryApi.listener = response -> {
                // Any exception while reading the response, such as a null countries list reaching
                // the adapter, is caught and only printed, so later steps of that response are
                // skipped.
                try {
                    if (response != null && response.isSuccess()) {
                        CountriesForCategoryResponse responses = (CountriesForCategoryResponse) response.data;
                        // Order is list, then banners, then promo text, all from the same
                        // CountriesForCategoryResponse.
                        initCountriesList(responses.countries);
                        initBanners(responses.slider);
                        showPromotionalDialog(responses.promotionalText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            };
        }
    }

    private void showPromotionalDialog(String promoTxt) {
        // The promo line stays hidden for null or empty text, and also when the stored do-not-show
        // preference is set.
        if (promoTxt == null || promoTxt.isEmpty() || NumeroPrefsManager.getInstance().isDoNotShowSocialMediaDialog()) {
            promoTxtVew.setVisibility(View.GONE);
            return;
        }
        promoTxtVew.setVisibility(View.VISIBLE);
        promoTxtVew.setText(promoTxt);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing the search text each resume makes the TextWatcher filter with an empty
            // string when text was present, so the list returns unfiltered after coming back.
            txtSearch.setText("");
            txtSearch.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A GetBalanceApi is only created when a connection is available.
        if (hasConnection()) {
            new GetBalanceApi(this);
        }

    }

    private void initCountryListFragment(ArrayList<PhoneNumbersCountry> countries) {

        // An empty list shows the no_data text with image id 0 in the placeholder instead of the
        // container.
        if (countries.isEmpty()) {
            placeHolderFragment.showImageAndText(0, getString(R.string.no_data));
            contaner.setVisibility(View.GONE);
        } else {
            contaner.setVisibility(View.VISIBLE);
            initData(countries);
        }


    }


    private void initData(ArrayList<PhoneNumbersCountry> countries) {
            // A new adapter is created for each delivered list, and taps go through goToCountry.
            adapter = new SpecialOffersAdapte(this, countries);
        adapter.setOnCountryClickListener(country -> goToCountry(country));
            LinearLayoutManager llm = new LinearLayoutManager(this);
            countryList.setLayoutManager(llm);
            countryList.setItemAnimator(new DefaultItemAnimator());
            countryList.setAdapter(adapter);
            txtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every text change filters the adapter with the whole current text, not only
                    // the changed range.
                    adapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
            });
        }


    private void initView() {
        // Both fragments are looked up by id in the layout set in onCreate, so this only works
        // after setContentView.
        fragment = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        fragment.setOnBackClickListener(this::onBackPressed);
        fragment.setTitleToBold();
        searchLine = findViewById(R.id.search_line);
        contaner = (LinearLayout) findViewById(R.id.contaner);
        txtSearch = (EditText) findViewById(R.id.editText4);
        searchLine = findViewById(R.id.search_line);
        countryList = (RecyclerView) findViewById(R.id.countryList);
        promoTxtVew = (TextView) findViewById(R.id.promo);
        placeHolderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        panar_card = findViewById(R.id.panar_card);
        main_container = (LinearLayout) findViewById(R.id.main_container);
        tempImag = (ImageView) findViewById(R.id.imageView2);
        bannerViewpager = (ViewPager) findViewById(R.id.banner_viewpager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
    }

    @Override
    public void onDestroy() {
        // Cancelling and nulling the timer stops onFinish from restarting it after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countries != null)
            countries.cancel();
        super.onDestroy();
        if (countries != null)
            countries.cancel();
        if (getCountriesForCategoryApi != null)
            getCountriesForCategoryApi.cancel();
    }

    private void goToArea(PhoneNumbersCountry country) {
        // Passes the country, the category and the country-list come-from marker to the areas
        // screen with a fade transition.
        Intent areasActvity = new Intent(this, SimCountryAreasActivity.class);
        areasActvity.putExtra(SimCountryAreasActivity.TAG_Country, country);
        areasActvity.putExtra(SimCountryAreasActivity.TAG_Category, category);
        areasActvity.putExtra(SimCountryAreasActivity.TAG_ComeFrom, SimNumbers.Come_From_Country_list);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
        try {
            // Any exception from startActivity is swallowed, so a failed launch leaves the user on
            // this screen.
            startActivity(areasActvity, options.toBundle());

        } catch (Exception e) {
        }
    }

    private void goToCountry(PhoneNumbersCountry country
    ) {
        // code stays null if anything in the chain throws, for example on a null phone code.
        String code = null;
        try {
            // Strips the code down to digits, e.g. "(+44) " loses "(+" to give "44) ", the full
            // original string is no longer present, ") " is removed and trimming leaves "44".
            code = country.getPhoneCode().replace("(+", "").replace(country.getPhoneCode(), "").replace(") ", "").replace("+", "").trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the euro sign is removed, e.g. "€5" gives "5". A null fee would throw here, since
        // no try guards these two lines.
        String fee = country.getMonthlyFee().replace("€", "");
        String setUPfee = country.getSetupFee().replace("€", "");

        Area selectedArea = new Area();
        selectedArea.code = code;
        selectedArea.price = fee;
        selectedArea.setupFee = setUPfee;
        // The Area is built before the branch but is only used on the numbers path, since the
        // areas screen picks its own area.
        selectedArea.pricesList = country.getPricesList();

        // Countries with areas go to the area picker. All others go directly to the number list
        // with this country-wide Area.
        if (country.hasAreas()) {
            goToArea(country);
            return;
        } else
            goToNumber(country, selectedArea);
    }

    private void goToNumber(PhoneNumbersCountry country, Area selectedArea) {
        // Carries the country, the category, the derived Area and the come-from marker. Unlike
        // goToArea, startActivity is not wrapped in a try here.
        Intent numeroActivity = new Intent(this, SimNumbers.class);
        numeroActivity.putExtra(SimNumbers.TAG_Country, country);
        numeroActivity.putExtra(SimNumbers.TAG_Category, category);
        numeroActivity.putExtra(SimNumbers.TAG_Area, selectedArea);
        numeroActivity.putExtra(SimNumbers.TAG_ComeFrom, SimNumbers.Come_From_Country_list);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout);
        startActivity(numeroActivity, options.toBundle());
    }

    @Override
    public void onClick(View view) {

    }
}
