/*
 * Shows the areas of one phone-number country as a paged list, with a search box, a promo line, a
 * yearly-subscription discount strip and a pager of offer banners. onCreate reads the country and
 * category from the Intent, logs a page view chosen by country id and calls fetchAreas, which
 * creates an AreaLoader for the current page with an AreaResultHandler bound to this activity.
 * showAreaList, loadMoreAreas, showBannerOffers, updateDiscount and updatePromo take loaded data
 * and update the shared fields: the adapters, currentPage, maxPages and the country's promo text.
 * Selecting an area leads to openAreaDetails, which opens DocumentActivity or GalteNia. The static
 * builders make the Intents for the toll-free, mobile-number and USA-offers entry points.
 */
package numero.velnovan.numbers.areas;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.guide.GuidePagerAdapter;

import countdown.CallTimer;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.squareup.picasso.Picasso;

import area.loader.AreaClickListener;
import area.loader.AreaLoader;
import area.loader.AreaResultHandler;
import area.loader.EndlessScrollListener;

import app.numbers.area.AreaAdapter;
import app.numbers.area.GroupedAreaAdapter;

import app.buydata.FocusChangeHandler;

import app.paymentoptions.MultiTextWatcher;

import java.util.ArrayList;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.countries.CategoryCountriesWithDocuActivity;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The only click this listener handles is on whatsappUnsupportedView; clicks on other views do
 * nothing.
 */
public class SimCountryAreasActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout contentContainer;
    public FrameLayout searchContainer;
    public TextView promoText;

    /**
     * Overwritten in onCreate by the "from" extra, so it is null when that extra is missing;
     * updatePromo keeps an existing promo when this is null or "coin_center".
     */
    public String sourceFrom = "";
    /**
     * Read from the "category" extra; onCreate and onClick call getId() on it without a null
     * check, so every caller must supply that extra.
     */
    public PhoneNumbersCategory category;

    /**
     * Shown only when the category id is "95", so onClick can only run for that category.
     */
    public View whatsappUnsupportedView;


    @Override
    public void onClick(View v) {

        if (v == whatsappUnsupportedView) {
            if (Objects.equals(category.getId(), "95")) {
                EventLogHelper.getInstance().clickSocialNumbersType("yes");
            }

            // This local shadows the field, which stays unchanged; the launched screen gets id
            // "2500" with the localized mobile-numbers title, the same pair that
            // buildMobileNumbersIntent builds.
            PhoneNumbersCategory category = new PhoneNumbersCategory();
            category.id = "2500";
            category.name = getString(R.string.Mobile_Numbers_tite);

            Intent intent = new Intent(this, CategoryCountriesWithDocuActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("cameFrom", "Whats_Numbers");
            startActivity(intent);
        }
    }


    /**
     * Starts from the caller's context without NEW_TASK. Android requires that flag when the
     * context is not an Activity; such callers can use buildTollFreeIntent with clearTask true.
     */
    public static void startTollFreeActivity(Context context) {
        Intent intent = buildTollFreeIntent(context, false);
        context.startActivity(intent);
    }

    /**
     * Targets the country-list screen, not this activity. clearTask adds NEW_TASK and CLEAR_TASK
     * so the target becomes the root of a fresh task, and CLEAR_TOP is added in every case.
     */
    public static Intent buildTollFreeIntent(Context ctx, boolean clearTask) {
        Intent intent = new Intent(ctx, CategoryCountriesWithDocuActivity.class);

        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Category setup
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        // A fixed English name, unlike the mobile-numbers builder, which uses a string resource.
        category.name = "Toll-Free Numbers";
        category.id = "2499";

        // Intent extras
        intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
        intent.putExtra("category", category);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * Passes a null deep link, so showAreaList does not open the first area on its own.
     */
    public static void startUsaOffersActivity(Context context) {
        Bundle options = ActivityOptions.makeCustomAnimation(
                context, R.anim.fadein, R.anim.fadeout
        ).toBundle();
        Intent intent = buildUsaOffersIntent(context, null, false);
        context.startActivity(intent, options);
    }

    /**
     * The only builder here that targets this activity. Country and category both carry id "95",
     * so onCreate logs the USA-offers view and shows the WhatsApp view. A non-null deepLink makes
     * showAreaList open the first area.
     */
    public static Intent buildUsaOffersIntent(Context ctx, String deepLink, boolean clearTask) {
        Intent intent = new Intent(ctx, SimCountryAreasActivity.class);

        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Setup country
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        // An empty phone code makes startsWith("") true in openAreaDetails, and substring(0) then
        // leaves the area code unchanged.
        country.phoneCode = "";
        country.name = "USA Special Offers";
        country.id = "95";

        country.isoCode = "US";
        // A non-null empty promo, so updatePromo's equals check works and hides the promo line
        // when nothing replaces it.
        country.promoText = "";
        country.hasAreas = true;

        // Setup category
        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = "95";
        category.name = "USA Special Offers";

        // Put extras
        intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
        intent.putExtra("country", country);
        intent.putExtra("category", category);
        intent.putExtra("deepLink", deepLink);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * The deep link goes under "deepLinkValue", a different key from the "deepLink" that onCreate
     * reads, so the target screen must read it under that name.
     */
    public static Intent buildMobileNumbersIntent(Context ctx, String deepLinkValue, boolean clearTask) {
        Intent intent = new Intent(ctx, CategoryCountriesWithDocuActivity.class);

        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.name = ctx.getString(R.string.Mobile_Numbers_tite);
        category.id = "2500";

        intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
        intent.putExtra("category", category);
        intent.putExtra("deepLinkValue", deepLinkValue);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    /**
     * Holds either countryAdapter or areaAdapter; loadMoreAreas checks countryAdapter first.
     */
    public RecyclerView countryList;

    public GroupedAreaAdapter areaAdapter;
    /**
     * Replaced with a new instance on every showAreaList call.
     */
    public AreaAdapter countryAdapter;

    public EditText searchEditText;
    public View discountContainer;

    /**
     * Null unless the "deepLink" extra is present; openArea dereferences it and is reached only
     * when it is non-null.
     */
    public String deepLink;
    public PhoneNumbersCountry country;


    public ImageView clearButton;

    /**
     * Used as list index 0, the first area that a deep link opens.
     */
    public static final int DEFAULT_FLAG = 0;
    // Extra keys read in onCreate; TAG_LocalPlan is the "ComeFrom" value DocumentActivity reads as "localPlan".
    public static final String TAG_Country = "country";
    public static final String TAG_Category = "category";
    public static final String TAG_ComeFrom = "ComeFrom";
    public static final String TAG_LocalPlan = "localPlan";
    public CardView panelCard;
    public String placeFrom;

    public ViewPager bannerViewPager;
    public GuidePagerAdapter bannerAdapter;
    public CircleIndicator bannerIndicator;

    public ArrayList pendingItems;

    public ArrayList bannerItems;


    public boolean isLoading = false;
    /**
     * The page passed to each AreaLoader; starts at 1 and only loadMoreAreas raises it, one step
     * at a time, while it is below maxPages.
     */
    public int currentPage = 1;
    public AreaLoader areasLoader;
    public TextView titleText;
    public ImageView imageView;
    public String comeFrom = "";

    public TopActionBarFragment topActionBar;
    public MessagePlaceHolderFragment placeholderFragment;
    /**
     * Defaults to 0. With currentPage 1 the check 1 < 0 fails, so no further page loads until this
     * is set above 1.
     */
    public int maxPages;
    /**
     * Created by showBannerOffers; onDestroy cancels it and sets it to null.
     */
    public CallTimer bannerTimer;
    public TextView discountAmountText;
    public LinearLayout noDataLayout;
    public ImageView discountIcon, customDiscountIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sim_area_list_2);

        // The screen title is not shown in the top bar; titleText below receives country.name once
        // the extras are read.
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(R.string.phone_numbers);
        topActionBar.setTitle("");
        topActionBar.setTitleToBold();
        topActionBar.setTitleToStart();
        topActionBar.setOnBackClickListener(new AreaResultHandler(this, 2));
        titleText = findViewById(R.id.title);


        panelCard = findViewById(R.id.panar_card);
        countryList = findViewById(R.id.countryList);
        placeholderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);

        imageView = findViewById(R.id.imageView2);

        bannerViewPager = findViewById(R.id.banner_viewpager);
        bannerIndicator = findViewById(R.id.indicator);


        searchEditText = findViewById(R.id.editText4);
        clearButton = findViewById(R.id.iv_clear);
        contentContainer = findViewById(R.id.container);
        LinearLayout fixedStatutBar = findViewById(R.id.lin_search);

        discountAmountText = findViewById(R.id.discount_amount);
        discountContainer = findViewById(R.id.discount_amount_containner);
        discountIcon = findViewById(R.id.discount_icon);
        customDiscountIcon = findViewById(R.id.discount_icon_2);
        whatsappUnsupportedView = findViewById(R.id.don_t_support_whatsapp);
        whatsappUnsupportedView.setOnClickListener(this);

        discountContainer = findViewById(R.id.discount_amount_containner);
        promoText = findViewById(R.id.promo);
        searchContainer = findViewById(R.id.search_container);
        promoText.setVisibility(View.GONE);

        clearButton.setOnClickListener(new AreaClickListener(this, 1));

        noDataLayout = findViewById(R.id.no_data);


        clearButton.setOnClickListener(new AreaClickListener(this, 1));
        noDataLayout = findViewById(R.id.no_data);

        // The key is spelled "palce_from" here and in both outgoing Intents of openAreaDetails, so
        // sender and receivers must use the same spelling.
        if (getIntent().hasExtra("palce_from")) {
            placeFrom = getIntent().getExtras().getString("palce_from");
        }

        Intent intent = getIntent();

        if (intent.hasExtra("deepLink")) {
            deepLink = intent.getStringExtra("deepLink");
        }

        if (intent.hasExtra("ComeFrom")) {
            comeFrom = intent.getStringExtra("ComeFrom");
        }
        if (intent.hasExtra("category")) {
            category = intent.getParcelableExtra("category");
        }

        // Two input shapes are accepted: separate string extras, or one parcelable "country". For
        // example "+44 " becomes phone code "44". The "has_areas" extra must be present because
        // equals is called on it; only "1" gives true.
        if (intent.hasExtra("countryCode")) {
            country = new PhoneNumbersCountry();
            String locality = intent.getStringExtra("countryCode");
            country.phoneCode = locality.replace("+", "").trim();
            country.name = intent.getStringExtra("name");
            country.id = intent.getStringExtra("country_id");
            country.isoCode = intent.getStringExtra("country_iso");
            country.promoText = intent.getStringExtra("promo");
            country.hasAreas = intent.getStringExtra("has_areas").equals("1");

        } else {
            country = intent.getParcelableExtra("country");
        }

        // Both branches above must yield a country, since it is dereferenced here and throughout
        // the class.
        titleText.setText(country.name);

        sourceFrom = intent.getStringExtra("from");

        discountContainer.setVisibility(View.GONE);


        // Id "95" logs the USA-offers view. "2499" falls through to the "2500" break, so toll-free
        // and mobile ids log nothing. Every other id logs the local-number view. A failure in
        // logging is caught so onCreate carries on.
        if (country != null){
            try {
                if (country.id != null) {
                    switch (country.id) {
                        case "95":
                            // USA Special offers
                            EventLogHelper.getInstance().view_usa_offers_num_page();
                            break;
                        case "2499":
                            // Toll-free
                        case "2500":
                            // Mobile Number
                            break;
                        default:
                            // Local Number
                            EventLogHelper.getInstance().view_local_num_page();
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Both a missing ISO code and the literal text "null" become an empty string.
        if (country.isoCode == null || country.isoCode.equals("null")) {
            country.isoCode = "";
        }

        // Set before fetchAreas, which calls into the same placeholder fragment.
        placeholderFragment.helper = new AreaResultHandler(this, 0);
        fetchAreas(country);


        searchEditText.setOnClickListener(new AreaClickListener(this, 0));
        searchEditText.setOnFocusChangeListener(new FocusChangeHandler(this, 8));
        searchEditText.addTextChangedListener(new MultiTextWatcher(this, 4));
        // Compared with Objects.equals, so a null id hides the view instead of throwing.
        if (Objects.equals(category.getId(), "95")) {
            whatsappUnsupportedView.setVisibility(View.VISIBLE);
        } else {
            whatsappUnsupportedView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBackPressed() {
        Editable text = searchEditText.getText();
        if (!text.toString().isEmpty()) {
            searchEditText.setText("");
            updateListVisibility();
        } else
            super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            searchEditText.setText("");
            searchEditText.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        if (areasLoader != null)
            areasLoader.executor.shutdownNow();

        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }

        super.onDestroy();
    }


    /**
     * Acts only when the placeholder reports a connection: it shows loading, hides the content and
     * creates a loader for currentPage. Offline, nothing changes here. The parameter shadows the
     * country field.
     */
    public final void fetchAreas(PhoneNumbersCountry country) {

        if (placeholderFragment.hasInternetConnection()) {
            placeholderFragment.showLoading();
            contentContainer.setVisibility(View.GONE);
            areasLoader = new AreaLoader(this, country.id, currentPage);
            areasLoader.callback = new AreaResultHandler(this, 1);

        }
    }

    /**
     * Static and given the activity explicitly. For example, with maxPages 3 it loads pages 2 and
     * 3 and then stops. A null item is added as a footer to whichever adapter exists, the list
     * scrolls to it, and the next loader is created one second later.
     */
    public static void loadMoreAreas(SimCountryAreasActivity activity) {
        if (activity.hasConnection() && activity.currentPage < activity.maxPages) {
            activity.currentPage = activity.currentPage + 1;

            // Add a null item as the loading footer
            if (activity.countryAdapter != null) {
                try {
                    activity.countryAdapter.areas.add(null);
                    activity.countryAdapter.notifyItemInserted(activity.countryAdapter.areas.size() - 1);
                } catch (Exception ex) {
                }

                // Runs outside the try block, so the list scrolls to the last row even when adding
                // the footer failed.
                activity.countryList.scrollToPosition(activity.countryAdapter.areas.size() - 1);
            } else if (activity.areaAdapter != null) {
                try {
                    activity.areaAdapter.visibleItems.add(null);
                    activity.areaAdapter.notifyItemInserted(activity.areaAdapter.visibleItems.size() - 1);
                } catch (Exception ex) {
                }

                activity.countryList.scrollToPosition(activity.areaAdapter.getItemCount() - 1);
            }

            // Load more areas
            activity.countryList.postDelayed(() -> {
                activity.areasLoader = new AreaLoader(activity, activity.country.id, activity.currentPage);
                activity.areasLoader.callback = new AreaResultHandler(activity, 2);
            }, 1000L);
        }
    }

    /**
     * Builds a fresh AreaAdapter with cell type 1 on each call and fills areas and filteredAreas
     * with the same items. addAll copies references, so both lists share the Area objects.
     */
    public final void showAreaList(ArrayList<Area> areas) {
        // Set country
        PhoneNumbersCountry country = this.country;

        // Setup adapter
        countryAdapter = new AreaAdapter();
        countryAdapter.areas = new ArrayList<>();
        countryAdapter.filteredAreas = new ArrayList<>();
        countryAdapter.cellViewType = 1;
        countryAdapter.country = country;


        // Setup list
        countryAdapter.areas = new ArrayList<>();
        countryAdapter.filteredAreas = new ArrayList<>();
        // Registers the scroll listener that takes this activity; together with loadMoreAreas it
        // drives paging.
        countryList.addOnScrollListener(new EndlessScrollListener(this));
        countryAdapter.listener = new AreaResultHandler(this, 3);
        countryAdapter.areas.addAll(areas);
        countryAdapter.filteredAreas.addAll(areas);
        countryAdapter.notifyDataSetChanged();

        // Show list
        LinearLayoutManager linearLayoutManger = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        countryList.setLayoutManager(linearLayoutManger);
        // The adapter is attached after it is filled, so the list first draws with the full page.
        countryList.setAdapter(countryAdapter);
        countryList.setAnimation(null);
        // Open the first area directly when started from a deep link
        if (deepLink != null) {
            if (areas != null && !areas.isEmpty()) {
                Area area = areas.get(DEFAULT_FLAG);
                openArea(area);
            }
        }

    }

    /**
     * Acts only for two deep-link values: "usa_offers" opens the area without calls and without
     * the second tab, and "usa_num_calls" opens it with GoToSecondTab true. Any other value does
     * nothing.
     */
    public final void openArea(Area area) {
        if (deepLink.equalsIgnoreCase("usa_offers")) {
            openAreaWithoutCalls(area);
        } else if (deepLink.equalsIgnoreCase("usa_num_calls")) {
            openAreaDetails(area, true);
        }
    }

    public final void openAreaWithoutCalls(Area area) {
        // Logs "no" for the social-numbers type, where onClick logs "yes" for the same event.
        EventLogHelper.getInstance().clickSocialNumbersType("no");
        openAreaDetails(area, false);
    }

    /**
     * Changes the Area that is passed in, and that object is shared with the adapter's lists.
     * Example: "(+44) 20" with phone code "44" becomes "44) 20", then ") 20", then "20". A price
     * of "€5" becomes "5". A second call sees values that are already stripped.
     */
    public final void openAreaDetails(Area area, boolean navigateToDocument) {
        // Strip the country prefix and the euro signs before passing the area on
        String areaCode = area.areaCode.replace("(+", "");
        if (areaCode.startsWith(country.getPhoneCode())) {
            areaCode = areaCode.substring(country.getPhoneCode().length());
        }
        area.areaCode = areaCode.replace(") ", "").replace("+", "").trim();
        area.price = area.price.replace("€", "");
        area.fee = area.fee.replace("€", "");

        // Areas that need documents go to DocumentActivity and return early, so GalteNia opens
        // only for areas without that requirement.
        if (area.requiresDocuments){

            Intent intent = new Intent();
            intent.putExtra("palce_from",placeFrom);
            intent.putExtra("fromLayout","buy");
            intent.putExtra("fromTo", "Numbers");
            intent.putExtra("area", area);
            intent.putExtra("country", country);
            intent.putExtra("category", category);
            intent.putExtra("GoToSecondTab", navigateToDocument);
            intent.putExtra("Come_From", comeFrom);


            // The fade animation bundle is built from the application context.
            Bundle bndlAnimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            intent.setClass(this, DocumentActivity.class);
            startActivity(intent, bndlAnimation);
            return;

        }


        // An exception from startActivity is swallowed without logging, so the user stays on this
        // list with no message.
        try {
            // Open details
            Intent intent = new Intent(this, GalteNia.class);
            intent.putExtra("palce_from",placeFrom);
            intent.putExtra("area", area);
            intent.putExtra("country", country);
            intent.putExtra("category", category);
            intent.putExtra("comeFrom", comeFrom);
            intent.putExtra("GoToSecondTab", navigateToDocument);
            intent.putExtra("fromTo", "Numbers");
            intent.putExtra("fromLayout","buy");
            intent.putExtra("palce_from",placeFrom);
            Bundle bndlAnimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
            try {
                startActivity(intent, bndlAnimation);
            }catch (Exception e){

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Controls the banner card, not the area list: the card shows only when bannerItems is
     * non-null and non-empty.
     */
    public final void updateListVisibility() {
        if (bannerItems != null && !bannerItems.isEmpty()) {
            panelCard.setVisibility(View.VISIBLE);
        } else {
            panelCard.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty pages hide the card and return before any timer starts. Otherwise the card's
     * visibility follows bannerItems, not offerPages.
     */
    public final void showBannerOffers(ArrayList offerPages) {
        // Check for pages
        if (offerPages == null || offerPages.isEmpty()) {
            panelCard.setVisibility(View.GONE);
            return;
        }

        // Update visibility
        updateListVisibility();

        // Remove default background image
        imageView.setVisibility(View.GONE);

        // Show pages
        bannerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), 1, 2);
        bannerAdapter.pages = offerPages;
        bannerViewPager.setAdapter(bannerAdapter);
        // Bound after the adapter is set so the indicator can count the pages.
        bannerIndicator.setViewPager(bannerViewPager);

        // Start timer
        bannerTimer = new CallTimer(this);
        bannerTimer.start();
    }

    /**
     * A discount that is null, "null" or exactly "0" shows the search box and hides the strip;
     * "0.0" counts as a discount. For example "20" fills the standard text with "20%".
     */
    public final void updateDiscount(Area area) {
        String discount = area.subscriptionPriceAnnually.yearlySubscriptionDiscount;

        if (discount == null || discount.equalsIgnoreCase("null") || discount.equals("0")) {
            searchContainer.setVisibility(View.VISIBLE);
            discountContainer.setVisibility(View.GONE);
            return;
        } else {
            searchContainer.setVisibility(View.GONE);
            discountContainer.setVisibility(View.VISIBLE);
        }

        String discountText = getString(R.string._50_discount_on_yearly_subscription, discount + "%");

        // The custom look needs both the preference flag and customOfferEnabled equal to 1 on the
        // category.
        if (NumeroPrefsManager.getInstance().isCustomOfferEnable() && category.customOfferEnabled == 1) {
            discountContainer.setBackgroundResource(R.drawable.bg_reciving_calls_black_friday);
            discountIcon.setVisibility(View.GONE);

            IamOffer iamOffer = NumeroPrefsManager.getInstance().getIamOffers();
            if (iamOffer != null) {
                String iconUrl = iamOffer.getIconUrl();
                // The icon is loaded only when an offer is stored, but the custom icon view is
                // shown either way.
                Picasso.get().load(iconUrl).into(customDiscountIcon);
            }
            customDiscountIcon.setVisibility(View.VISIBLE);
            discountAmountText.setTextColor(getResources().getColor(R.color.txt_color, null));
            try {
                SubscriptionPriceAnnually subscriptionPriceAnnually = area.subscriptionPriceAnnually;
                String percentage = subscriptionPriceAnnually.yearlySubscriptionDiscount + "%";
                String dollars = "€" + subscriptionPriceAnnually.yearlySubscriptionYearlyPrice;
                // Arabic puts the euro sign after the amount ("49€"), other languages before it
                // ("€49").
                if (LanguageUtils.getInstance().isArabic()) {
                    dollars = subscriptionPriceAnnually.yearlySubscriptionYearlyPrice + "€";
                }
                discountText = getString(R.string._discount_on_yearly_subscription_bf, percentage, dollars);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        } else {
            discountContainer.setBackgroundResource(R.drawable.bg_reciving_calls_2);
            discountIcon.setVisibility(View.VISIBLE);
            customDiscountIcon.setVisibility(View.GONE);
            discountAmountText.setTextColor(getResources().getColor(R.color.primaryColorBlue, null));
        }

        discountAmountText.setText(discountText);

    }

    /**
     * A non-null code replaces the promo. A null code clears it unless sourceFrom is null or
     * "coin_center", and in those cases the existing promo stays. A non-empty promo is shown and
     * hides the search box; an empty one hides the promo and leaves the search box as it was.
     */
    public final void updatePromo(String promoCode) {
        if (promoCode != null) {
            country.promoText = promoCode;

        } else {
            try {

            if (sourceFrom != null && !sourceFrom.equals("coin_center")) {
                country.promoText = "";
            }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        promoText.setVisibility(View.GONE);

        if (country.promoText.equals("")) {
            promoText.setVisibility(View.GONE);
        } else {
            promoText.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.GONE);
            promoText.setText(country.promoText);
        }
    }

    /**
     * Static, like loadMoreAreas. The title joins the country name with the resim_number string,
     * and "" + area turns a null area into the text "null".
     */
    public static void showNumberDialog(SimCountryAreasActivity activity, String area) {
        activity.showMessageDialog(
                activity.country.name + " " + activity.getString(R.string.resim_number),
                "" + area);
    }

}
