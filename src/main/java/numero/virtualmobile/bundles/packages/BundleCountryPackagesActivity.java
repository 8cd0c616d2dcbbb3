/*
 * Lists the packages one category sells in one country. onCreate reads the category, country and
 * country list from the intent and finishes at once if the category or country is missing.
 * fetchPackages shows the spinner and starts a BalanceApi; loadPackagesForCountry sends the
 * packages request. Both report to new BundlePackagesCallback instances, which work on this
 * activity's public fields such as currentBalance and selectedPackage. proceed copies those fields
 * into the details intent. Package rows report to a MultiTaskRunner that holds documentLauncher,
 * and the document screen's result comes back through ActivityResultCallback.
 */
package numero.virtualmobile.bundles.packages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bundles.ui2.ActivityResultCallback;
import app.bundles.ui2.BundlePackagesCallback;
import app.bundles.ui2.PackageAdapter;
import app.country2.CountryListDialog;
import app.dispatch.MultiTaskRunner;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import numero.api.BalanceApi;
import numero.api.bundle.BundleCategory;
import numero.api.bundle.BundleType;
import numero.base.BaseActivity;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;
import numero.util.MessagePlaceHolderFragment;
import numero.virtualmobile.bundles.details.BundleDetailsActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The bundle packages of one country in one category, opened from the category's landing screen
 * with the category under "cat_id", the chosen country under "county" and the category's countries
 * under "countries". A package opens its details; passport packages of countries that need
 * documents ask for them first.
 */
public class BundleCountryPackagesActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public BundleCategory bundleInfo;
    public BundleCountry country;
    /**
     * Null when the intent has no "countries" list; tapping the header then does nothing.
     */
    public ArrayList countries;
    /**
     * Only proceed reads it, and nothing in this file assigns it, so it has to be set before
     * proceed runs or the details intent carries null.
     */
    public BundleCountryPackage selectedPackage;
    /**
     * Stays 0 until assigned outside this file, and is passed on to the details screen as a double
     * extra.
     */
    public double currentBalance;
    public MessagePlaceHolderFragment placeholderFragment;
    public RecyclerView packagesList;
    public View countryHeader;
    public TextView countryName;
    public ImageView countryFlag;
    /**
     * onClick opens a picker only while this field is null, so repeated taps cannot stack dialogs.
     */
    public CountryListDialog countryPickerDialog;

    /** The document screen's result; RESULT_OK goes on to the package details. */
    public final ActivityResultLauncher<Intent> documentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bundle_country_packages);
        // These keys have to match the caller's extras. proceed writes the country under the same
        // "county" key for the details screen.
        bundleInfo = getIntent().getParcelableExtra("cat_id");
        country = getIntent().getParcelableExtra("county");
        countries = getIntent().getParcelableArrayListExtra("countries");
        // Without a category or country neither the title nor the header can be built, so the
        // screen finishes before touching the fragments and views that use them.
        if (bundleInfo == null || country == null) {
            finish();
            return;
        }
        // One callback serves as both the back handler and the placeholder's helper.
        BundlePackagesCallback callback = new BundlePackagesCallback(this);
        TopActionBarFragment topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The title is the category name, a space, then the localized bundles word; for example, a
        // category named Europe gives "Europe" + " " + that word.
        topActionBar.setTitle(bundleInfo.name + " " + getString(R.string.bundles_title));
        topActionBar.setOnBackClickListener(callback);
        placeholderFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        placeholderFragment.helper = callback;
        packagesList = findViewById(R.id.packages_list);
        packagesList.setLayoutManager(new LinearLayoutManager(this));
        countryHeader = findViewById(R.id.country_header);
        countryName = findViewById(R.id.country_name);
        countryFlag = findViewById(R.id.country_img);
        countryHeader.setOnClickListener(this);
        // The header shows the intent's country before any request, so the screen is labelled
        // while loading.
        showCountryHeader(country);
        fetchPackages();
    }

    /** Reads the balance first (the details screen offers balance payment with it), then the packages. */
    public void fetchPackages() {
        // Offline, no spinner is shown and no request starts.
        if (!checkConnectionWithShowMessage()) {
            return;
        }
        placeholderFragment.showLoading();
        new BalanceApi(this).listener = new BundlePackagesCallback(this);
    }

    public void loadPackagesForCountry(String countryId) {
        // Posts country_id and category_id; the reply goes to a fresh BundlePackagesCallback.
        new BundlePackagesRequest(this, countryId, bundleInfo.id).callback = new BundlePackagesCallback(this);
    }

    public void showCountryHeader(BundleCountry country) {
        countryName.setText(country.name);
        // Glide loads the flag in the background and ties the load to this activity's lifecycle.
        Glide.with(this).load(country.flagUrl).into(countryFlag);
    }

    public void showPackages(ArrayList packages) {
        // A new adapter replaces the old one on each call. It gets the category and the current
        // country along with the list.
        PackageAdapter adapter = new PackageAdapter(packages, bundleInfo, country);
        // Row taps go to a MultiTaskRunner built with this activity and documentLauncher, so a row
        // can start the document screen whose result returns here.
        adapter.listener = new MultiTaskRunner(0, this, documentLauncher);
        packagesList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Another country of the same category can be picked from the header.
        if (view == countryHeader && countries != null && countryPickerDialog == null) {
            // Only the two passport types set the picker's passport flag; every other type passes
            // false.
            boolean isPassport = bundleInfo.type == BundleType.Passport_Lite || bundleInfo.type == BundleType.Passport_Pro;
            countryPickerDialog = CountryListDialog.newInstance(countries, isPassport);
            BundlePackagesCallback callback = new BundlePackagesCallback(this);
            countryPickerDialog.listener = callback;
            countryPickerDialog.dismissListener = callback;
            // The same callback receives both the chosen country and the dismissal.
            countryPickerDialog.show(getSupportFragmentManager());
        }
    }

    /** Opens the details of the selected package. */
    public void proceed() {
        Intent intent = new Intent(this, BundleDetailsActivity.class);
        intent.putExtra("county", country);
        intent.putExtra("ARG_Packages", selectedPackage);
        intent.putExtra("ARG_bundle_cat_id", bundleInfo);
        // currentBalance is 0 here when no balance reply has set it.
        intent.putExtra("currentBalance", currentBalance);
        startActivity(intent);
    }

    /** The documents were accepted: the purchase goes on. */
    public void openPackageDetails() {
        // Takes the same path as a package that needed no documents.
        proceed();
    }
}
