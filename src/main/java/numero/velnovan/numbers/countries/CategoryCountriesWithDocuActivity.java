/*
 * Lists the countries of one phone-number category passed in the intent and sends the user on to
 * the next step for a chosen country. onCreate reads the "category", "cameFrom" and
 * "deepLinkValue" extras, sets the title, and calls loadCountries. loadCountries hides the list
 * behind the placeholder's loading state and creates a CountriesLoader for the category id.
 * showCountries takes a country list: a deep link naming a country opens it through goToNumber and
 * finishes this screen, and the list is then filtered for WhatsApp when needed and shown either as
 * a no-data message or as a CountryAdapter. goToNumber builds an Area from the country's fees and
 * picks the areas, document or detail screen.
 */
package numero.velnovan.numbers.countries;

import app.ui.click.ActionClickListener;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paymentoptions.MultiTextWatcher;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import gf0.CountryAdapter;
import gf0.CountryListener;
import gf0.DocumentFilterType;

import java.util.ArrayList;

import numero.api.BalanceApi;
import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import loaders.CountriesLoader;

/**
 * Implements View.OnClickListener only for the clear-search button; the back button, filter
 * button, loader and adapter each get their own listener object built around this activity.
 */
public class CategoryCountriesWithDocuActivity
   extends BaseActivity
   implements View.OnClickListener
{
   public RecyclerView countryList;
   public CountryAdapter countryAdapter;
   public MessagePlaceHolderFragment noDataFragment;
   public CountriesLoader countriesLoader;
   public TopActionBarFragment topActionBar;
   public EditText searchEditText;
   public PhoneNumbersCategory category;
   /**
    * container wraps the country list; it is hidden while loading and when a load yields no
    * countries.
    */
   public LinearLayout container, noDataLayout,usaCanadianBox, supportWhatsapp;
   public ImageView filterButton,cleanSearchButton;
   public static final int defaultFlag =
           0 ;
   // Request code the number-category clicks take when they open this screen; it sets no result.
   public static final int REQUEST_CODE = 1201;


   @Override
   public void onClick(View view) {
      // countryAdapter exists only after showCountries has built the list, so clearing the adapter
      // filter depends on that having happened.
      if (view == cleanSearchButton) {
         searchEditText.setText("");
         countryAdapter.getFilter().filter("");
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.fragment_sim_country_list_with_doc);

      topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
      if (topActionBar != null) {
         topActionBar.setOnBackClickListener(new CountryListener(this));
      }
      supportWhatsapp = findViewById(R.id.support_whatsapp);
      container = findViewById(R.id.contaner);
      usaCanadianBox = findViewById(R.id.usa_canadian_numbers_box);
      searchEditText = findViewById(R.id.editText4);
      countryList = findViewById(R.id.countryList);
      noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
      filterButton = findViewById(R.id.filter_btn);
      cleanSearchButton = findViewById(R.id.clean_search);
      cleanSearchButton.setOnClickListener(this);
      cleanSearchButton.setVisibility(View.GONE);
      noDataLayout = findViewById(R.id.no_data);
      filterButton.setOnClickListener(new ActionClickListener(this, 22));
      usaCanadianBox.setVisibility(View.GONE);
      if (getIntent().hasExtra("cameFrom") && getIntent().getStringExtra("cameFrom").equals("Whats_Numbers")) {
         usaCanadianBox.setVisibility(View.GONE);
      }
      // Kept for showCountries, which uses it to jump straight to one country instead of leaving
      // the user on the list.
      if (getIntent().hasExtra("deepLinkValue")) {
         deepLinkValue = getIntent().getStringExtra("deepLinkValue");
      }
      // Without a "category" extra, no title is set, no load starts and no list is ever built.
      if (getIntent().hasExtra("category")) {
         category = getIntent().getParcelableExtra("category");
         // The WhatsApp entry gets a fixed title and sets isWhatsAppNumber, which goToNumber
         // passes on as "ARG_IsWhatsAppNumber"; showCountries also keys its WhatsApp filter off
         // the same "cameFrom" value.
         if (getIntent().hasExtra("cameFrom") && getIntent().getStringExtra("cameFrom").equals("Whats_Numbers")) {
            usaCanadianBox.setVisibility(View.VISIBLE);
            usaCanadianBox.setVisibility(View.GONE);
            topActionBar.setTitle(getString(R.string.Mobile_Numbers_tite));
            isWhatsAppNumber = true;
         } else {
            if (category != null) {
               topActionBar.setTitle(category.getName());
            }
         }
         noDataFragment.helper = new CountryListener(this);
         loadCountries(category.getId());

         // Only category "2500" shows the WhatsApp support view; "2499" and any other id leave it
         // as the layout defines it.
         switch (category.getId()) {
            case "2500":
               supportWhatsapp.setVisibility(View.VISIBLE);
               break;
            case "2499":
               break;
         }
      }
   }
   /**
    * Starts at All and is copied into the filterType of each adapter that showCountries creates.
    */
   public DocumentFilterType countryFilter = DocumentFilterType.All;

   @Override public final void onDestroy() {
      super.onDestroy();
      // countriesLoader stays null when no load was started, either because there was no category
      // or because there was no connection.
      if (countriesLoader != null) {
         countriesLoader.executor.shutdownNow();
      }
   }
   public String deepLinkValue;
   public boolean isWhatsAppNumber = false;



   @Override public final void onResume() {
      super.onResume();
      try {
         // Clears the search on every return to this screen; the try block keeps any failure here
         // from stopping the balance request below.
         searchEditText.setText("");
         searchEditText.clearFocus();
      } catch (Exception exception) {
         exception.printStackTrace();
      }
      if (hasConnection()) {
         new BalanceApi(this);
      }
   }

   /**
    * Does nothing without a connection, so the container keeps its current visibility. Each call
    * replaces countriesLoader, and onDestroy shuts down only the latest loader's executor.
    */
   public final void loadCountries(String categoryId) {
      if (noDataFragment.hasInternetConnection()) {
         container.setVisibility(View.GONE);
         noDataFragment.showLoading();
         countriesLoader = new CountriesLoader(this, categoryId);
         countriesLoader.listener = new CountryListener(this);
      }
   }

   /**
    * The analytics category comes from the category id: "2499" gives "toll_free", "2500" gives
    * "mobile_numbers", and any other id gives an empty string.
    */
   public final void goToNumber(final PhoneNumbersCountry country) {
      String eventCategory = "";
      switch (category.getId()) {
         case "2499":
            eventCategory = "toll_free";
            break;

         case "2500":
            eventCategory = "mobile_numbers";
      }
      CleverTapEventLogHelper.getInstance().selectPhoneNumberCountry(eventCategory, country.name);
      // Strips the phone code down to digits; for example "(+44) " becomes "44) " after the first
      // replace and then "44" once ") " is removed and the result is trimmed.
      String countryPrefix = country.getPhoneCode().replace("(+", "").replace(country.getPhoneCode(), "").replace(")" + " ", "");
      countryPrefix = countryPrefix.replace("+", "");
      countryPrefix = countryPrefix.trim();
      String monthlyFee = country.monthlyFee;
      // Both fees lose the "€" sign, so "4.99€" becomes "4.99", and a null fee becomes an empty
      // string, so the Area never holds a null price.
      if (monthlyFee != null) {
         monthlyFee = monthlyFee.replace("€", "");
      } else {
         monthlyFee = "";
      }
      String setupFee = country.setupFee;
      if (setupFee != null) {
         setupFee = setupFee.replace("€", "");
      } else {
         setupFee = "";
      }
      CallingCustomOffer customOffer = country.customOffer;
      Area area = new Area();
      area.code = countryPrefix;
      area.price = monthlyFee;
      area.setupFee = setupFee;
      area.customOffer = customOffer;
      // requiresDocuments comes from the string flag docsRequiredString, while the screen choice
      // further down uses the separate boolean documentsRequired.
      area.requiresDocuments = country.docsRequiredString.equals("1");
      Log.d("PricesList", "goToNumber: priselist =>" + country.pricesList.toString());
      area.pricesList = country.pricesList;
      // Countries with areas go to the area list with the country and the category only; the Area
      // built above is not passed on this path.
      if (country.hasAreas) {
         Intent intent = new Intent(CategoryCountriesWithDocuActivity.this, SimCountryAreasActivity.class);
         intent.putExtra("country", country);
         Log.d("TAG", "goToArea: " + category);
         intent.putExtra("category", category);
         intent.putExtra("ComeFrom", Constants.Come_From_Country_list);
         Bundle transitionBundle = ActivityOptions.makeCustomAnimation(
                 getApplicationContext(),
                 R.anim.fadein,
                 R.anim.fadeout).toBundle();
         // If the area screen cannot be started, the exception is swallowed and the user stays on
         // this list.
         try {
            startActivity(intent,transitionBundle);
         } catch (Exception e) {
            // Handle the case where the activity cannot be resolved
         }
      } else {

         // The intent gets no target here; the same extras, including the built Area, go to
         // whichever screen documentsRequired selects below.
         Intent intent = new Intent();
         intent.putExtra("fromLayout", "buy");
         intent.putExtra("fromTo", "Numbers");
         intent.putExtra("area", area);
         intent.putExtra("country", country);
         intent.putExtra("category", category);
         intent.putExtra("Come_From", Constants.Come_From_Country_list);
         intent.putExtra("ARG_IsWhatsAppNumber", isWhatsAppNumber);
         Bundle transitionBundle = ActivityOptions.makeCustomAnimation(
                 getApplicationContext(),
                 R.anim.fadein,
                 R.anim.fadeout).toBundle();
         if (country.documentsRequired) {
            intent.setClass(this, DocumentActivity.class);
            startActivity(intent,transitionBundle);
         } else {
            Log.d("country", "toToNextScreen: country >" + country.toString());
            intent.setClass(this, GalteNiaForMobileAndTollFreeNumbersActivity.class);
            startActivity(intent,transitionBundle);
         }
      }
   }

   /**
    * With null results, the deep link is skipped and nothing is shown, so the placeholder keeps
    * whatever state it had.
    */
   public final void showCountries(ArrayList<PhoneNumbersCountry> results) {
      if (deepLinkValue != null && results != null) {
         String country = "";
         // Maps the deep link to an ISO code: "mobile_uk" gives "uk", "mobile_usa" gives "us" and
         // "mobile_ca" gives "ca". Any other value containing "mobile_" just loses that part, so
         // "mobile_de" gives "de"; anything else leaves the code empty and no jump happens.
         if (deepLinkValue.equalsIgnoreCase("mobile_uk")) {
            country = "uk";
         } else if (deepLinkValue.equalsIgnoreCase("mobile_usa")) {
            country = "us";
         } else if (deepLinkValue.equalsIgnoreCase("mobile_ca")) {
            country = "ca";
         } else if (deepLinkValue.contains("mobile_")) {
            country = deepLinkValue.replace("mobile_", "");
         }
         if (!country.isEmpty()) {
            // Opens the first country whose isoCode matches, ignoring case, and finishes this
            // screen; the list is still built below for the finishing activity.
            for(int i=0;i<results.size();i++) {
               if (results.get(i).isoCode.equalsIgnoreCase(country)){
                  goToNumber(results.get(i));
                  CategoryCountriesWithDocuActivity.this.finish();
                  break;
               }

            }
         }
      }
      if(results != null)
      {
         container.setVisibility(View.VISIBLE);
         String cameFrom = getIntent().getStringExtra("cameFrom");
         // For the WhatsApp entry, only countries with supportWhatsapp exactly "1" are kept; for
         // example, entries with "1", "0" and null leave a list of one.
         if (cameFrom != null && cameFrom.equals("Whats_Numbers")) {

            ArrayList<PhoneNumbersCountry> filteredList = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
               PhoneNumbersCountry dataModel = results.get(i);
               if (dataModel.supportWhatsapp != null) {
                  if (dataModel.supportWhatsapp.equals("1")) {
                     filteredList.add(dataModel);
                  }
               }
            }
            results = filteredList;
         }
         // An empty list, whether it came back empty or was emptied by the filter, shows the
         // no-data message in place of the list.
         if (results.isEmpty()) {
            noDataFragment.showImageAndText(0, getString(R.string.no_data));
            container.setVisibility(View.GONE);

         } else
         {
            container.setVisibility(View.VISIBLE);
            // The adapter gets its own copy, so later changes to results do not reach it.
            ArrayList<PhoneNumbersCountry> list = new ArrayList<>(results);
            if (!list.isEmpty()) {
               countryAdapter = new CountryAdapter(  CategoryCountriesWithDocuActivity.this, list);
               countryAdapter.filterType = countryFilter;

               countryAdapter.offerListener = new CountryListener(this);
               LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
               countryList.setLayoutManager(mLayoutManager);
               countryList.setItemAnimator(new DefaultItemAnimator());
               countryList.setAdapter(countryAdapter);
               countryList.setVisibility(View.VISIBLE);
            }
            // Each call adds another watcher to the search field, and the earlier ones stay
            // attached.
            searchEditText.addTextChangedListener(new MultiTextWatcher(this, 5));

         }
      }

   }

}
