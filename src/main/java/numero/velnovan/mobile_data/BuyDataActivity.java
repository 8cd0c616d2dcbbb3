/*
 * Builds the buy-data screen: onCreate reads an optional deep link, logs a page view, and shows a
 * compatibility sheet when the eSIM manager is missing or disabled and the user has not turned
 * that sheet off. It then wires the top bar, back handling, the horizontal list of data amounts
 * and the search overlay, and starts a load if the placeholder reports a connection. startDataLoad
 * runs a DataLoadTask on a new DataLoader's executor and keeps that loader in a field so onDestroy
 * can shut its executor down. Most listeners are BuyDataCallbacks, BuyDataClickListener or
 * FocusChangeHandler objects that hold this activity.
 */
package numero.velnovan.mobile_data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.buydata.BuyDataCallbacks;
import app.buydata.BuyDataClickListener;
import app.buydata.DataAmountAdapter;
import app.buydata.FocusChangeHandler;
import app.calvetro.ui.CompatibilityCheckSheet;
import app.calvetro.ui.CalveTroFragment;
import app.paymentoptions.MultiTextWatcher;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.wang.avi.AVLoadingIndicatorView;

import app.esim.purchase.DataLoadTask;
import app.esim.purchase.DataLoader;

import java.util.Arrays;
import java.util.List;

import app.regions.ui.DataFilterState;

import numero.data.CountryData;

import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.BaseSIMActivity;

import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

import search.ui.SearchResultsAdapter;

import app.ui3.BackPressCallback;

import app.tasks2.DelayedTask;

public class BuyDataActivity extends BaseSIMActivity implements View.OnClickListener {

    public static final int DEFAULT_FILTER = 0;
    public TopActionBarFragment topBar;
    public CalveTroFragment dataFilter;
    public RecyclerView searchResults;
    public View searchEmpty;
    public TextView allRegions;
    public TextView searchInput;
    public SearchResultsAdapter searchAdapter;
    public TextView allCountries;
    public View amountTitle;
    public RecyclerView amountList;
    public DataAmountAdapter amountAdapter;
    public FrameLayout contentFrame;
    public TextView clearFilterView;
    /**
     * Stays null unless the launching intent carries a "deepLink" extra.
     */
    public String deepLink;
    public AVLoadingIndicatorView filterLoading;
    public TextView filterNoData;
    public MessagePlaceHolderFragment placeholder;
    public CountryData dataSource;
    public View searchScrim;
    public View searchPanel;
    /**
     * Replaced on each startDataLoad call, so onDestroy only reaches the executor of the most
     * recent loader.
     */
    public DataLoader loader;
    public DataFilterState dataProvider;
    public View clearIconView;
    /**
     * Filled with Arrays.asList, so the list is fixed-size: add or remove throw
     * UnsupportedOperationException.
     */
    public List amountOptions;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_data_country_list);

        if (getIntent().hasExtra("deepLink"))
            deepLink = getIntent().getStringExtra("deepLink");


        EventLogHelper.getInstance().view_data_page();


        // getSystemService can return null for EUICC_SERVICE, and the null case is treated like a
        // disabled eSIM manager, so the sheet is shown unless the "don't show" preference is set.
        EuiccManager euiccManager = (EuiccManager) getSystemService(Context.EUICC_SERVICE);
        if ((euiccManager == null || !euiccManager.isEnabled())
                && !NumeroPrefsManager.getInstance().isDontShowCompatibilityDeviceCheckDialog()) {
            CompatibilityCheckSheet sheet = new CompatibilityCheckSheet();
            Bundle args = new Bundle();
            args.putString("is_from", "data");
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager());
        }

        topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The title, back listener and transparent background are applied only when the layout
        // holds a TopActionBarFragment under R.id.fragment.
        if (topBar != null) {
            topBar.setTitle(R.string.buy_data_esims);
            topBar.setOnBackClickListener(new BuyDataCallbacks(this));
            topBar.transparentBg();
        }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
        placeholder = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        contentFrame = findViewById(R.id.content);
        searchInput = findViewById(R.id.search_et);

        allRegions = findViewById(R.id.all_regions);
        allCountries = findViewById(R.id.all_countries);

        amountTitle = findViewById(R.id.tv_data_amount_title);
        amountList = findViewById(R.id.rv_data_amount);
        clearFilterView = findViewById(R.id.tv_clear_filter);
        filterLoading = findViewById(R.id.filter_loading);
        filterNoData = findViewById(R.id.tv_filter_no_data);

        // Horizontal and not reversed, so the amount chips appear left to right in the order of
        // amountOptions.
        LinearLayoutManager horizontalLayoutManager =
                new LinearLayoutManager(BuyDataActivity.this, LinearLayoutManager.HORIZONTAL, false);
        amountList.setLayoutManager(horizontalLayoutManager);

        // Amounts are strings, and the first entry is a word rather than a number, so the adapter
        // and its callback get text, not numeric values.
        amountOptions = Arrays.asList("Unlimited", "1", "3", "5", "10", "20", "50");
        amountAdapter = new DataAmountAdapter(amountOptions, new BuyDataCallbacks(this));
        amountList.setAdapter(amountAdapter);

        // The clear-filter text, the clear icon and the scrim each get their own
        // BuyDataClickListener, built with the integers 0, 1 and 2.
        clearFilterView.setOnClickListener(new BuyDataClickListener(this, 0));

        searchScrim = findViewById(R.id.search_overlay_scrim_2);
        searchPanel = findViewById(R.id.search_overlay_panel);
        searchResults = findViewById(R.id.rvSearchResults);
        searchEmpty = findViewById(R.id.search_empty_container);

        searchResults.setLayoutManager(
                new LinearLayoutManager(BuyDataActivity.this)
        );
        clearIconView = findViewById(R.id.iv_clear);
        clearIconView.setOnClickListener(new BuyDataClickListener(this, 1));

        searchScrim.setOnClickListener(new BuyDataClickListener(this, 2));

        searchInput.setOnFocusChangeListener(new FocusChangeHandler(this, 0));

        searchAdapter = new SearchResultsAdapter(new BuyDataCallbacks(this));
        searchResults.setAdapter(searchAdapter);

        searchInput.addTextChangedListener(new MultiTextWatcher(this, 2));

        // placeholder is used without a null check, so the layout must contain the
        // no_data_fragment fragment; its helper is set before any load starts.
        placeholder.helper = new BuyDataCallbacks(this);
        // With no connection nothing is loaded here; startDataLoad repeats the same check itself.
        if (placeholder.hasInternetConnection()) {
            startDataLoad();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running task and drops queued ones; the isShutdown check skips
        // a second shutdown.
        if (loader != null && !loader.executor.isShutdown()) {
            loader.executor.shutdownNow();
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Hides the content and the no-data text, shows the spinner, and after 300 ms runs a
     * DelayedTask on the main thread with the given string.
     */
    public final void showFilterLoading(String str) {
        contentFrame.setVisibility(View.GONE);
        filterNoData.setVisibility(View.GONE);
        filterLoading.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(8, this, str), 300);
    }

    /**
     * Hides the content, the search field, the amount list and its title, and the clear-filter
     * text, then shows the placeholder's loading state before the load task is submitted.
     */
    public final void startDataLoad() {
        if (placeholder.hasInternetConnection()) {
            contentFrame.setVisibility(View.GONE);
            searchInput.setVisibility(View.GONE);
            amountList.setVisibility(View.GONE);
            amountTitle.setVisibility(View.GONE);
            clearFilterView.setVisibility(View.GONE);
            placeholder.showLoading();
            DataLoader datasource = new DataLoader(this);
            datasource.executor.execute(new DataLoadTask(datasource, 0));
            this.loader = datasource;
            datasource.callback = new BuyDataCallbacks(this);
        }
    }

    /**
     * Only hides the scrim and the panel; the search text and the focus are left unchanged.
     */
    public final void hideSearchOverlay() {
        searchScrim.setVisibility(View.GONE);
        searchPanel.setVisibility(View.GONE);
    }

}
