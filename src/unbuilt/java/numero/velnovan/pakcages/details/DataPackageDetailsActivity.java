/*
 * Shows data package details for a region, a bare country id or a full country object, chosen by
 * the "type" intent extra. Each case builds a CalveTroFragment whose arguments carry a DataType
 * and the matching data, then places it in R.id.container. onCreate wires the top bar, the tab bar
 * and the purchase helper before calling initDataFromIntent, which relies on tabBarContainer
 * already being looked up. The country case fills the country field, which openCountryFragment
 * later reads to build a CountryPackagesFragment in the same container.
 */
package numero.velnovan.pakcages.details;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdRewardCallback;

import billing.DataBuyingCallback;

import com.explorestack.iab.vast.activity.o_2;

import countrydata.CountryPackagesFragment;

import calvetro.CalveTroFragment;
import calvetro.DataType;

import detailsactions.DetailsActionListener;

import numero.base.TabsBar;
import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.Region;
import numero.velnovan.BaseSIMActivity;

import org.apache.commons.logging.LogFactory;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import purchase.DataPurchaseHelper;

public class DataPackageDetailsActivity extends BaseSIMActivity {

    static {
        // The static initializer fetches a log for this class but keeps no reference to it.
        LogFactory.getLog(DataPackageDetailsActivity.class);
    }

    public static final String COUNTRY_EXTRA_KEY = "country_item";
    public static final String CONTINENT_EXTRA_KEY = "ContinentItem";
    /**
     * The extra under this key picks the branch in initDataFromIntent; it is compared by exact
     * string equality against the two values below.
     */
    public static final String TYPE_EXTRA_KEY = "type";
    public static final String REGIONAL_TYPE_VALUE = "Regioal";
    public static final String COUNTRY_ID_TYPE_VALUE = "country_ic";

    public static final String ARA_NUMBERS_VALUE ="ARA_Numbers";

    public Country country;
    public CalveTroFragment detailsFragment;
    public CountryPackagesFragment countryFragment;
    public TabsBar tabsBar;
    public FrameLayout tabBarContainer;

    public DataPurchaseHelper dataPurchaseHelper;

    /**
     * Static helper that replaces the container with a CountryPackagesFragment for inst.country,
     * so the country branch of initDataFromIntent must have run first or the bundle carries null.
     * The listener is created with code 1.
     */
    public static void openCountryFragment(DataPackageDetailsActivity inst) {
        Country country = inst.country;
        CountryPackagesFragment fragment = new CountryPackagesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("Country", country);
        fragment.setArguments(bundle);
        inst.countryFragment = fragment;
        fragment.actionListener = new DetailsActionListener(inst, 1);
        inst.switchContent(fragment, R.id.container, false);
    }

    public TopActionBarFragment topActionBar;
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the details fragment is visible, so a result that
        // arrives while another fragment fills the container does not reach it.
        if(detailsFragment != null && detailsFragment.isVisible()){
            detailsFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_details);
        topActionBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        topActionBar.setTitle(R.string.buy_data_esims);
        topActionBar.setOnBackClickListener(new DetailsActionListener(this, 0));

        tabBarContainer =  findViewById(R.id.tabBar_container);
        // Hidden by default; only the country branch of initDataFromIntent can make it visible.
        tabBarContainer.setVisibility(View.GONE);

        tabsBar = (TabsBar)getSupportFragmentManager().findFragmentById(R.id.tabBar);
        tabsBar.setTabTitles(R.string.mobile_data_only, R.string.data_number_calls);
        tabsBar.tabSelectedListener = new o_2(this, 9);

        DataBuyingCallback callback = new DataBuyingCallback(this, 14);
        dataPurchaseHelper = new DataPurchaseHelper(this, callback);
        // Must run after tabBarContainer is assigned, because initDataFromIntent sets its
        // visibility.
        initDataFromIntent();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public final void initDataFromIntent(){

        // Without a type extra nothing is placed in the container and detailsFragment stays null.
        if(getIntent().hasExtra(TYPE_EXTRA_KEY)){
            String type = getIntent().getExtras().getString(TYPE_EXTRA_KEY);
            // For example, "country_ic" takes the JustId branch and "Regioal" the Continent
            // branch, while any other string falls through to the Country branch.
            boolean isCountryId = type.equals(COUNTRY_ID_TYPE_VALUE);
            boolean isRegional = type.equals(REGIONAL_TYPE_VALUE);

            // Reset so that only a country with number packages ends up showing the tabs.
            tabBarContainer.setVisibility(View.GONE);

            if(isRegional){
                Region item = (Region) getIntent().getParcelableExtra(CONTINENT_EXTRA_KEY);
                CalveTroFragment fragment = new CalveTroFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", DataType.Continent);
                bundle.putParcelable("Region", item);
                fragment.setArguments(bundle);
                detailsFragment = fragment;

            }else if (isCountryId){
                // The id is read from the extra whose key is the same string as the type value,
                // not from COUNTRY_EXTRA_KEY.
                String countryId = getIntent().getStringExtra(DataPackageDetailsActivity.COUNTRY_ID_TYPE_VALUE);
                CalveTroFragment fragment = new CalveTroFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", DataType.JustId);
                bundle.putString("country_id", countryId);
                fragment.setArguments(bundle);
                detailsFragment = fragment;
            }
            else {
                country = (Country) getIntent().getParcelableExtra(DataPackageDetailsActivity.COUNTRY_EXTRA_KEY);
                Log.d(DataPackageDetailsActivity.COUNTRY_EXTRA_KEY,"initDataWithData country:"+country.toString());
                CalveTroFragment fragment = new CalveTroFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DataType", DataType.Country);
                bundle.putParcelable("Country", country);
                fragment.setArguments(bundle);
                detailsFragment = fragment;
                // Only the country branch gets an ad reward callback; the region and id fragments
                // are left without one.
                detailsFragment.adRewardCallback = new AdRewardCallback(this, 25);
                // The tab bar is only shown for countries flagged for number packages
                if(country.hasNumberPackages)
                    tabBarContainer.setVisibility(View.VISIBLE);
            }
            // All three branches share this listener with code 2, attached before the fragment is
            // switched in.
            detailsFragment.actionListener = new DetailsActionListener(this, 2);
            switchContent(detailsFragment, R.id.container, false);
        }
    }

}
