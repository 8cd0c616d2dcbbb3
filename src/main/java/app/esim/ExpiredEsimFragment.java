/*
 * Hosts the expired eSIM screen: it inflates a searchable list, fetches number plans, and hands a
 * chosen number on to either GalteNia or DocumentActivity. The many public fields hold that
 * number's details and prices, and the two static openers copy them into intent extras,
 * reformatting the two fees in place as they go. loadNumberPlans runs a PlansRequest on that
 * request's own executor when noDataFragment reports a connection, and otherwise marks the load as
 * pending. onDestroy stops that executor and cancels pendingTask so background work ends with the
 * fragment.
 */
package app.esim;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import app.adapter.DispatchAdapter;
import app.dalremex.ClickHandler;
import app.model.MyExpiredNumber;
import app.paymentoptions.MultiTextWatcher;

import app.ui3.BaseFragment;
import app.ui3.LoadingDialogFactory;

import java.util.ArrayList;
import java.util.Locale;

import app.wrapper.Counter;

import numero.api.ApiRequest2;
import numero.api.PlansRequest;
import numero.api.RequestRunnable;
import numero.api.v2.social.NumberLocalPrice;
import numero.bean.Area;
import numero.bean.Number;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.util.NoDataHolderFragment;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.documents.DocumentActivity;

import org.linphone.R;

public class ExpiredEsimFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    /**
     * All of these start as the empty string except yearlyProductId, which starts null; the
     * openers pass them on as they stand, so an unset field reaches the next screen empty or null.
     */
    public String didNumber = "",countryId="",credit="",documentsRequired="",areaId="",personalSms="",whatsapp="",areaCode="", pendingPrice="", freeMinutes = "", setupFee = "", monthlyFee = "", smsEnabled = "",  voiceEnabled = "", productId="", areaName = "", countryName = "", yearlyProductId, supplier = "", paypalEnabled = "", additionalData="";
    public NumberLocalPrice  numberLocalPrice,discountPrice;
    public PaymentMethods paymentMethods;
    public String localCurrency;
    public AlertDialog progressDialog;
    public String countryIso, responseMessage;
    public PlansRequest priceLoader;
    public ArrayList tollFreePrices= new ArrayList();
    public String numberLines="";
    public Number number;
    /**
     * Created up front, so the openers can read category.number without the object itself being
     * null.
     */
    public MyExpiredNumber category = new MyExpiredNumber();
    public Area area;
    public String coinsPerNumber;
    public String coins = "";
    public SubscriptionPriceAnnually annualPrice;
    public SubscriptionPriceMonthly monthlyPrice;
    /**
     * Starts at "0" rather than empty, unlike the other text fields.
     */
    public String docsRequiredCount = "0";
    public NoDataHolderFragment noDataFragment;
    public EditText searchEdit;
    public ImageView clearSearchIcon;
    public String responseCode;
    public CountryListAdapter adapter;
    public ListView listView;
    /**
     * Set when a load is asked for without a connection; loadNumberPlans clears it once it
     * actually starts a request.
     */
    public boolean pendingLoad = false;
    public ArrayList dalreMex;
    /**
     * Becomes the list adapter's listener in onViewCreated.
     */
    public final Counter counter = new Counter(this, 16);
    /**
     * If set, onDestroy cancels it without interrupting it.
     */
    public PlansLoadTask pendingTask;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_expired_esim, container, false);
    }

    /**
     * Starts GalteNia for an expired number, packing every field of the fragment as an extra.
     * The fee fields are reformatted in place on the way.
     */
    public static void openGalteNia(ExpiredEsimFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), GalteNia.class);
        intent.putExtra("DIDNumber", fragment.didNumber);
        intent.putExtra("hiddenDIDNumber", fragment.didNumber);

        // Format setup fee
        try {
            // For example "4.99" is formatted with no decimals to "€5", and Locale.ENGLISH keeps
            // the digits plain. An empty or non-numeric value, including one already formatted by
            // an earlier call, throws and is left as it was, so a second call does not add a
            // second sign.
            double setupFeeValue = Double.parseDouble(fragment.setupFee);
            fragment.setupFee = "€" + String.format(Locale.ENGLISH, "%.0f", setupFeeValue);
        } catch (Exception ignored) {
        }
        intent.putExtra("setup_fee", fragment.setupFee);
        // Format monthly fee
        try {
            // Same rounding as for the setup fee: %.0f rounds half up, so "9.5" becomes "€10".
            double setupFeeValue = Double.parseDouble(fragment.monthlyFee);
            fragment.monthlyFee = "€" + String.format(Locale.ENGLISH, "%.0f", setupFeeValue);
        } catch (Exception ignored) {
        }
        intent.putExtra("monthly_fee", fragment.monthlyFee);
        intent.putExtra("free_minutes", fragment.freeMinutes);
        intent.putExtra("sms_enabled", fragment.smsEnabled);
        intent.putExtra("voice_enabled", fragment.voiceEnabled);
        intent.putExtra("product_id", fragment.productId);
        intent.putExtra("product_id_yearly", fragment.yearlyProductId);
        intent.putExtra("area_code", fragment.areaCode);
        intent.putExtra("areaName", fragment.areaName);
        intent.putExtra("areaId", fragment.areaId);
        intent.putExtra("country_id", fragment.countryId);
        intent.putExtra("country_name", fragment.countryName);

        // These fixed markers tell the next screen where it was opened from; country_code and
        // promo are sent empty every time.
        intent.putExtra("fromLayout", "expired");
        intent.putExtra("country_code", "");
        intent.putExtra("country_iso",fragment.countryIso);
        intent.putExtra("fromTo", "expired");
        intent.putExtra("whatsapp", fragment.whatsapp);
        intent.putExtra("persms", fragment.personalSms);
        intent.putExtra("documentsReq", fragment.documentsRequired);
        intent.putExtra("credit", fragment.credit);
        intent.putExtra("promo", "");
        intent.putExtra("docs_required", fragment.docsRequiredCount);
        intent.putExtra("coins_per_number", fragment.coinsPerNumber);
        intent.putExtra("coins", fragment.coins);
        intent.putExtra("subscribtions", fragment.annualPrice);
        intent.putExtra("subscribtionsMonthly", fragment.monthlyPrice);
        intent.putExtra("supplier", fragment.supplier);
        intent.putExtra("is_paypal_enabled", fragment.paypalEnabled);
        intent.putExtra("aditional_data", fragment.additionalData);
        intent.putExtra("tollFreePricesList", fragment.tollFreePrices);
        intent.putExtra("numberLines", fragment.numberLines);
        intent.putExtra("palce_from","expired");
        intent.putExtra("palce_from","expired");
        intent.putExtra("localCurrency",fragment.localCurrency);
        intent.putExtra("numberLocalPrice",fragment.numberLocalPrice);
        intent.putExtra("paymentMethods",fragment.paymentMethods);
        intent.putExtra("discountRates",fragment.discountPrice);

        // A fresh country object built from the three country fields, sent alongside the flat
        // country_* extras.
        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.name = fragment.countryName;
        country.id = fragment.countryId;
        country.isoCode = fragment.countryIso;
        intent.putExtra("country", country);
        intent.putExtra("area", fragment.area);
        intent.putExtra("number", fragment.number);

        try {
            // If this fails, the error is only printed, and the remaining extras and the launch
            // still go ahead.
            intent.putExtra("dalreMex",fragment.dalreMex);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            // If category.number cannot be read, the category extra is left out, the error is
            // printed and the launch still happens.
            PhoneNumbersCategory category = new PhoneNumbersCategory();
            category.id = fragment.category.number;
            intent.putExtra("category", category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the transition and the launch need getActivity(), so this throws if the fragment
        // has no activity.
        Bundle b = ActivityOptions.makeCustomAnimation(fragment.getActivity().getApplicationContext(), R.anim.fadein, R.anim.fadeout).toBundle();
        fragment.getActivity().startActivity(intent,b);
    }

    /**
     * Like openGalteNia, but it targets DocumentActivity, leaves out discountRates and starts
     * from the fragment, with requireActivity() throwing if the fragment is detached.
     */
    public static void openDocumentActivity(ExpiredEsimFragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), DocumentActivity.class);
        intent.putExtra("DIDNumber", fragment.didNumber);
        intent.putExtra("hiddenDIDNumber", fragment.didNumber);

        // Format setup fee
        try {
            // Same in-place formatting as in openGalteNia; the fields are shared, so whichever
            // opener runs first converts them and the later call leaves them as they are.
            double setupFeeValue = Double.parseDouble(fragment.setupFee);
            fragment.setupFee = "€" + String.format(Locale.ENGLISH, "%.0f", setupFeeValue);
        } catch (Exception ignored) {
        }
        intent.putExtra("setup_fee", fragment.setupFee);
        // Format monthly fee
        try {
            double setupFeeValue = Double.parseDouble(fragment.monthlyFee);
            fragment.monthlyFee = "€" + String.format(Locale.ENGLISH, "%.0f", setupFeeValue);
        } catch (Exception ignored) {
        }
        intent.putExtra("monthly_fee", fragment.monthlyFee);
        intent.putExtra("free_minutes", fragment.freeMinutes);
        intent.putExtra("sms_enabled", fragment.smsEnabled);
        intent.putExtra("voice_enabled", fragment.voiceEnabled);
        intent.putExtra("product_id", fragment.productId);
        intent.putExtra("product_id_yearly", fragment.yearlyProductId);
        intent.putExtra("area_code", fragment.areaCode);
        intent.putExtra("areaName", fragment.areaName);
        intent.putExtra("areaId", fragment.areaId);

        intent.putExtra("fromLayout", "expired");
        intent.putExtra("country_code", "");
        intent.putExtra("country_iso",fragment.countryIso);
        intent.putExtra("fromTo", "expired");
        intent.putExtra("whatsapp", fragment.whatsapp);
        intent.putExtra("persms", fragment.personalSms);
        intent.putExtra("documentsReq", fragment.documentsRequired);
        intent.putExtra("credit", fragment.credit);
        intent.putExtra("promo", "");
        intent.putExtra("docs_required", fragment.docsRequiredCount);
        intent.putExtra("coins_per_number", fragment.coinsPerNumber);
        intent.putExtra("coins", fragment.coins);
        intent.putExtra("subscribtions", fragment.annualPrice);
        intent.putExtra("subscribtionsMonthly", fragment.monthlyPrice);
        intent.putExtra("supplier", fragment.supplier);
        intent.putExtra("is_paypal_enabled", fragment.paypalEnabled);
        intent.putExtra("aditional_data", fragment.additionalData);
        intent.putExtra("tollFreePricesList", fragment.tollFreePrices);
        intent.putExtra("numberLines", fragment.numberLines);
        intent.putExtra("palce_from","expired");

        // Extras are keyed by name, so sending these later than in openGalteNia changes nothing
        // for the receiver.
        intent.putExtra("country_id", fragment.countryId);
        intent.putExtra("country_name", fragment.countryName);


        intent.putExtra("localCurrency",fragment.localCurrency);
        intent.putExtra("numberLocalPrice",fragment.numberLocalPrice);
        intent.putExtra("paymentMethods",fragment.paymentMethods);

        PhoneNumbersCountry country = new PhoneNumbersCountry();
        country.name = fragment.countryName;
        country.id = fragment.countryId;
        country.isoCode = fragment.countryIso;
        intent.putExtra("country", country);
        intent.putExtra("area", fragment.area);
        // The WhatsApp flag is copied into the Number before it is put into the intent, so
        // fragment.number must be set by this point or this line throws.
        fragment.number.setWhatsappEnabled(fragment.whatsapp);
        intent.putExtra("number", fragment.number);

        try {
            intent.putExtra("dalreMex",fragment.dalreMex);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            PhoneNumbersCategory category = new PhoneNumbersCategory();
            category.id = fragment.category.number;
            intent.putExtra("category", category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle options = ActivityOptions.makeCustomAnimation(fragment.requireActivity(), R.anim.fadein, R.anim.fadeout).toBundle();
        fragment.startActivity(intent,options);
    }

    /**
     * Starts the plans download only when noDataFragment reports a connection, and shows its
     * loading state first. Each call builds a fresh PlansRequest with an empty item list, stores
     * it in priceLoader and queues its load on the request's own executor, with an
     * ExpiredEsimCallback as its listener. noDataFragment must already be set, so this can only
     * run after onViewCreated has looked it up.
     */
    public final void loadNumberPlans() {
        if (noDataFragment.hasConnection()) {
            pendingLoad = false;
            noDataFragment.showLoading();
            priceLoader = new PlansRequest(getActivity());
            priceLoader.items = new ArrayList<>();
            priceLoader.executor.execute(priceLoader::load);
            priceLoader.listener = new ExpiredEsimCallback(this);
        } else {
            // remember the request so it can be made later
            pendingLoad = true;
        }
    }


    @Override
    public void onDestroy() {
        // Shuts down the stored request's executor, which interrupts a running load, and cancels
        // pendingTask without interrupting it, so AsyncTask then skips onPostExecute. Only the
        // request last stored in priceLoader is reached here.
        ApiRequest2 request = priceLoader;
        if (request != null){
            request.executor.shutdownNow();
        }
        AsyncTask asyncTask = pendingTask;
        if (asyncTask != null){
            asyncTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lookups and adapter setup share one try block, so a failure partway is logged under
        // the tag tf0.d and the rest of the block is skipped.
        try {

            searchEdit = getView().findViewById(R.id.search_edit_text);
            clearSearchIcon = getView().findViewById(R.id.clear_search_field);

            searchEdit.addTextChangedListener(new MultiTextWatcher(this, 15));
            clearSearchIcon.setOnClickListener(new ClickHandler(this, 18));

            // The layout's list is countryList, the id the first version looked up.
            listView = getView().findViewById(R.id.countryList);

            noDataFragment = (NoDataHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);


            // The adapter starts with no data, and counter becomes its listener.
            adapter = new CountryListAdapter(getActivity(), null);
            adapter.listener = counter;

            listView.setAdapter(adapter);

        } catch (Exception e) {
            Log.e("tf0.d","Error in initalize Ui "+e);
        }

        // Runs outside the try block: the helper is installed on noDataFragment and the first load
        // starts as soon as the view exists.
        noDataFragment.helper = new DispatchAdapter(this, 26);
        loadNumberPlans();
    }

    /**
     * Keeps the dialog in progressDialog so that other code can dismiss it later.
     */
    public final void showWaitDialog() {
        // Each call builds a new dialog and overwrites progressDialog, so only the latest one
        // stays reachable for dismissal.
        progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.wait));
        progressDialog.show();
    }
}
