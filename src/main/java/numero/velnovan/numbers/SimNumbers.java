/*
 * Lists the phone numbers available for a country, an area and an optional category passed as
 * intent extras, with the area name (or the country name) shown as the title. loadNumbers creates
 * a NumbersRequest whose callback is a NumbersCallback. onNumbersLoaded rebuilds the list adapter
 * from the response and keeps coins and dalreMex for later. launchNextScreen puts the chosen
 * number and the screen's context into an Intent, then either asks for confirmation through
 * ConfirmDialog2 or opens DocumentActivity or GalteNia. onDestroy cancels any pending request.
 */
package numero.velnovan.numbers;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.cyvaria.ConfirmDialog2;

import app.model.BaseResponse2;

import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.tracking.EventLogHelper;

import simnumbers.NumbersAdapter;
import app.sim.numbers.NumberActionListener;
import simnumbers.NumbersCallback;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import numero.api.NumbersRequest;
import numero.base.BaseActivity;
import numero.bean.Area;
import numero.bean.NumbersResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

public class SimNumbers extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    // Extra keys read in onCreate.
    public static final String TAG_Country = "country";
    public static final String TAG_Category = "category";
    public static final String TAG_Area = "area";
    public static final String TAG_ComeFrom = "comeFrom";
    public static final String Come_From_Country_list = com.zensavan.common.utils.Constants.Come_From_Country_list;
    public NumbersRequest numbersRequest;
    public Area area;
    public PhoneNumbersCategory category;
    public PhoneNumbersCountry country;
    public ListView numbersList;
    /**
     * Both are null until onNumbersLoaded receives a response, so the adapter built in onCreate is
     * given a null list.
     */
    public ArrayList numbers, dalreMex;
    public LinearLayout noNumberView;
    public MessagePlaceHolderFragment placeholder;
    public String placeFrom, marketingOfferId;
    /**
     * coins starts as "", and that value is forwarded to the next screen if no response has set
     * it.
     */
    public String coins = "", comeFrom;

    @Override
    public final void attachBaseContext(Context newBase) {
        // The locale is applied first, and ViewPump then wraps the localized context.
        Context contextWrapper = LanguageUtils.getInstance().setLocale(newBase);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(contextWrapper));
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.sim_numbers_list);

        Intent intent = getIntent();
        if (intent.hasExtra("category")) {
            category = intent.getParcelableExtra("category");
        }
        if (intent.hasExtra("comeFrom")) {
            comeFrom = intent.getStringExtra("comeFrom");
        }
        if (intent.hasExtra("country")) {
            country = intent.getParcelableExtra("country");
            // Only country id "95" logs the view_usa_offers_num_page event; country.id must not be
            // null, because a switch on a null string throws.
            switch (country.id) {
                case "95":
                    EventLogHelper.getInstance().view_usa_offers_num_page();
                    break;
            }
        }
        if (intent.hasExtra("area")) {
            area = intent.getParcelableExtra("area");
        }
        // The key is "palce_from" as written, and launchNextScreen forwards the value under the
        // same key, so both spellings must stay the same.
        placeFrom = intent.getStringExtra("palce_from");
        marketingOfferId = intent.getStringExtra("marketing_offer_id");
        placeholder = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        TopActionBarFragment topbar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);


        topbar.setTitleToStart();
        topbar.setTitleToBold();

        String countryNmae = "";
        // area is dereferenced here without a check, so the "area" extra must be present. The
        // country name is used when the area name is null, empty or the text "null" in any case;
        // for example an area named "NULL" gives the country name as the title.
        if (area.getName() == null || area.getName().isEmpty() || area.getName().equalsIgnoreCase("null")) {
            countryNmae = country.name;
        } else {
            countryNmae = area.getName();
        }
        TextView titleText = (TextView) findViewById(R.id.title_2);
        titleText.setText(countryNmae + "");
        // The top bar title is blanked because the name is shown in title_2 instead.
        topbar.setTitle("");
        topbar.setOnBackClickListener(new NumbersCallback(this));

        numbersList = findViewById(R.id.countryList);
        noNumberView = findViewById(R.id.no_number);
        noNumberView.setVisibility(View.GONE);

        String selectedAreaId = "";
        String selectedAreaName = "";
        // When area is null, the adapter gets "" for both the area id and the label.
        if (area != null) {
            selectedAreaId = area.code;
            selectedAreaName = area.label;
        }

        NumbersAdapter adpter = new NumbersAdapter(SimNumbers.this, selectedAreaId, selectedAreaName, country.id, numbers);

        numbersList.setAdapter(adpter);
        placeholder.helper = new NumbersCallback(this);
        loadNumbers();
        numbersList.setOnItemClickListener(new NumbersCallback(this));
    }

    @Override
    public final void onDestroy() {
        // The pending request is cancelled before super.onDestroy so its callback has no request
        // left to complete.
        if (numbersRequest != null) {
            numbersRequest.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Runs only when the placeholder reports a connection, and shows its loading state first. The
     * request is stored in the field so onDestroy can cancel it, and its callback is attached
     * right after it is created.
     */
    public final void loadNumbers() {

        if (placeholder.hasInternetConnection()) {
            placeholder.showLoading();
            String areaId = area.getId();

            // Despite its name, this variable holds area.areaCode, and it is kept apart from
            // catgeoryID, which holds the category id.
            String catgoryID = area.areaCode;

            String mycountry = area.getName();
            String catgeoryID = "";
            // With no "category" extra, category is null, getId throws, the exception is caught,
            // and the category id sent is "".
            try {
                catgeoryID = category.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            NumbersRequest numbersRequest = new NumbersRequest(this, catgeoryID, country.id, country.getPhoneCode(), areaId, catgoryID, mycountry);
            this.numbersRequest = numbersRequest;
            this.numbersRequest.callback = new NumbersCallback(this);
        }

    }

    /**
     * Hides the loading state. When the response data is null, nothing else changes and the list
     * keeps its earlier adapter.
     */
    public final void onNumbersLoaded(BaseResponse2 baseResponse2) {

        placeholder.hideLoading();
        NumbersResponse response = (NumbersResponse)baseResponse2.data;
        if (response != null) {
            dalreMex = response.dalreMex;
            numbers = response.numbers;

            String selectedAreaId = area.code;
            String selectedAreaName = area.label;
            // Unlike loadNumbers, a missing category leaves this id null rather than "".
            String catgoryID = null;
            try {
                catgoryID = category.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            NumbersAdapter adpter = new NumbersAdapter(SimNumbers.this, selectedAreaId, selectedAreaName, catgoryID, numbers);
            numbersList.setAdapter(adpter);
            // Stored so launchNextScreen can forward it as the "coins" extra.
            coins = response.coins;
            // numbers must be non-null here; an empty list shows the no-numbers image and text in
            // the placeholder.
            if (numbers.isEmpty()) {

                String noNumbers = getString(R.string.no_numbers);
                placeholder.showImageAndText(R.drawable.no_numbers_available, noNumbers);
                noNumberView.setVisibility(View.GONE);
            } else {
                noNumberView.setVisibility(View.GONE);
            }

        }


    }

    /**
     * The Intent has no target class until a branch below sets one; in the two confirmation
     * branches, the Intent and the fade animation bundle go to a NumberActionListener, built with
     * 0 or 1.
     */
    public final void launchNextScreen(numero.bean.Number number) {

        Intent i = new Intent();


        i.putExtra("DIDNumber", number.getNumber());
        i.putExtra("hiddenDIDNumber", number.getHiddenPhoneNumber());
        i.putExtra("free_minutes", number.getFreeMinutes());
        i.putExtra("sms_enabled", number.getSmsEnabled());
        i.putExtra("voice_enabled", number.getVoiceEnabled());
        i.putExtra("product_id", number.getAndroidProductId());
        i.putExtra("product_id_yearly", number.getAndroidProductIdYearly());
        i.putExtra("persms", number.getPerSMSAfterFreeSMS());
        i.putExtra("whatsapp", number.getWhatsappEnabled());
        i.putExtra("views", number.numberViewsCount);
        i.putExtra("credit", number.getMonthlyCredit());
        i.putExtra("supplier", number.getSupplier());
        i.putExtra("aditional_data", number.getAditionalData());
        i.putExtra("coins_per_number", number.getCoinsPerNumber());
        i.putExtra("tollFreePricesList", number.tollFreePrices);
        i.putExtra("numberLines", number.channelsIncludedCount);
        i.putExtra("coins", coins);
        i.putExtra("palce_from", placeFrom);
        i.putExtra("marketing_offer_id", marketingOfferId);
        i.putExtra("fromLayout", "buy");
        i.putExtra("fromTo", "Numbers");
        i.putExtra("area", area);
        i.putExtra("country", country);
        i.putExtra("category", category);
        i.putExtra("number", number);
        i.putExtra("dalreMex", dalreMex);
        i.putExtra("Come_From", comeFrom);

        Bundle b = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.fadein,
                R.anim.fadeout).toBundle();

        // SMS-enabled numbers that also need documents: ask for confirmation first
        if (number.getSmsEnabled().equals("1") && number.getDocsRequired().equals("1")) {

            ConfirmDialog2 dialog = new ConfirmDialog2();
            dialog.callback = new NumberActionListener(this, i, b, 0);
            if (!dialog.isVisible())
                dialog.show(getSupportFragmentManager());
            return;
        } else if (number.getSmsEnabled().equals("1")) { // SMS-enabled numbers: ask for confirmation first
            ConfirmDialog2 dialog = new ConfirmDialog2();
            dialog.callback = new NumberActionListener(this, i, b, 1);
            if (!dialog.isVisible())
                dialog.show(getSupportFragmentManager());
            return;
        } else if (number.getDocsRequired().equals("1")) { // numbers that need documents
            // This activity stays on the back stack here, while the GalteNia branch calls finish.
            i.setClass(this, DocumentActivity.class);
            startActivity(i, b);
        } else { // otherwise open the number details
            i.setClass(this, GalteNia.class);
            startActivity(i, b);
            finish();
        }

    }
}
