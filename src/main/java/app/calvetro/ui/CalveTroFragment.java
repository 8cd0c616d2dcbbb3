/*
 * Shows a paged, searchable list of countries taken from the fragment arguments, with an offer
 * banner that starts hidden and a filter button. loadNextPage sets the shared loading flag and
 * queues a PagingTask on the single-thread executor. That task slices 20 items starting at
 * pageIndex * 20 and posts them to the main thread. PaginationScrollListener calls loadNextPage
 * again whenever the list is scrolled to its end and loading is false. IamOffersCallback holds
 * this fragment and both applies filter choices and fills the offer banner. A deep-link country
 * code, if present, opens that country's detail screen once and is then cleared.
 */
package app.calvetro.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dalremex.ClickHandler;
import app.ui3.BackPressCallback;
import app.ui3.BaseFragment;
import countries.ui.CountryAdapter;
import polling.StatusPoller;
import numero.bean.data_packages.v2.Country;
import numero.velnovan.pakcages.details.details2.DataPackageDetailsActivity;
import app.offers4.OfferBannerHolder;

import org.linphone.R;

public class CalveTroFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Full country list from the arguments; paging slices it and the deep-link lookup searches it.
     */
    public ArrayList dataItems;
    public LinearLayout searchContainer;
    public FrameLayout offersContainer;
    public OfferBannerHolder offersHolder;
    public EditText searchEdit;
    public ImageView clearIcon, filterButton;
    public RecyclerView recyclerView;
    public CountryAdapter adapter;
    public LinearLayout noDataView;
    /**
     * Set by loadNextPage and checked by PaginationScrollListener, so scrolling does not queue
     * another page while one is pending; PagingTask clears it when no items remain past the
     * current page.
     */
    public boolean loading = false;
    /**
     * Zero-based page number; PagingTask computes the slice start as pageIndex * 20, e.g. page 2
     * starts at item 40.
     */
    public int pageIndex = 0;
    /**
     * One worker thread, so page tasks run one at a time in the order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Carries page results from the worker thread back to the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the arguments; only decides whether the filter button is visible.
     */
    public boolean hasLocalEsimCountries;
    /**
     * Current list filter; IamOffersCallback.applyFilter writes it together with the adapter's
     * copy.
     */
    public FilterType filterType = FilterType.All;
    /**
     * Country code matched case-insensitively against dataItems by CountryCodeMatcher.
     */
    public String deepLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataItems = getArguments().getParcelableArrayList("dataItems");
            getArguments().getParcelableArrayList("devicesItems");
            hasLocalEsimCountries = getArguments().getBoolean("HaveCountriesSupportLocalEeSim");
            deepLink = getArguments().getString("deepLink");
        }

        // Tying the callback to this fragment as lifecycle owner removes it automatically once the
        // fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 7));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_packages_list, container, false);
        noDataView = rootView.findViewById(R.id.no_data);

        LinearLayout dataPackageContainer = rootView.findViewById(R.id.container);

        searchContainer = rootView.findViewById(R.id.search_et_container);
        offersContainer = rootView.findViewById(R.id.vh_custom_offers_container);

        clearIcon = rootView.findViewById(R.id.iv_clear);
        searchEdit = rootView.findViewById(R.id.search_et);


        recyclerView = rootView.findViewById(R.id.recyclerView);
        filterButton = rootView.findViewById(R.id.filter_btn);
        filterButton.setOnClickListener(new ClickHandler(this, 24));
        clearIcon.setOnClickListener(this);


        offersHolder = new OfferBannerHolder(rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with an empty list rather than with dataItems.
        adapter = new CountryAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        // Set OnScrollListener
        recyclerView.addOnScrollListener(new PaginationScrollListener(this));
        if (hasLocalEsimCountries) {
            filterButton.setVisibility(View.VISIBLE);
        } else {
            filterButton.setVisibility(View.GONE);
        }

        pageIndex = 0;
        // A null list leaves the search bar and empty view as the layout sets them and loads
        // nothing; an empty list shows the no-data view instead of loading.
        if (dataItems != null) {
            searchContainer.setVisibility(View.VISIBLE);
            if (dataItems.isEmpty()) {
                noDataView.setVisibility(View.VISIBLE);
            } else {
                noDataView.setVisibility(View.GONE);
                // pageIndex is reset above, so the first page runs on the executor from the start.
                loadNextPage();
            }
        }

        // The offers response goes to IamOffersCallback, which reveals the container only for an
        // enabled offer that covers eSIM data plans.
        StatusPoller iamOffersManager = new StatusPoller(getActivity());
        offersContainer.setVisibility(View.GONE);
        iamOffersManager.listener = new IamOffersCallback(this);

        if (deepLink != null) {
            // Takes the first country whose code matches the link; with no match nothing opens.
            Optional<Country> first = dataItems.stream().filter(new CountryCodeMatcher(this)).findFirst();
            Country orElse = first.orElse(null);
            if (orElse != null) {
                Intent intent = new Intent(getContext(), DataPackageDetailsActivity.class);
                intent.putExtra("type", "ARA_Numbers");
                intent.putExtra("country_item", orElse);
                startActivity(intent);
            }
            // Clearing both the field and the argument stops the detail screen from opening again
            // when the view is recreated, since onCreate would otherwise read the link back.
            deepLink = null;
            if (getArguments() != null) {
                getArguments().remove("deepLink");
            }
        }
        return rootView;
    }

    public void loadNextPage() {
        // Set before queuing so the scroll listener cannot trigger a second load while this one is
        // pending.
        loading = true;
        executor.execute(new PagingTask(this, 0));
        // A Handler built without a looper binds to the calling thread, so when called from the UI
        // the watcher is attached on the main thread 500 ms later.
        new Handler().postDelayed(new PagingTask(this, 1), 500);
    }

    @Override
    public void onClick(View view) {
        if (view == clearIcon) {
            searchEdit.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Every return to the screen clears focus and empties the search text.
            searchEdit.clearFocus();
            searchEdit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard using the search field's window token before the screen leaves view.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        try {
            searchEdit.clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the offer countdown so it stops ticking after the fragment is gone; nulling the
        // field marks that no timer is running.
        CountDownTimer parqTimer = offersHolder.timer;
        if (parqTimer != null) {
            parqTimer.cancel();
            offersHolder.timer = null;
        }
    }
}
