/*
 * Lists data packages in tabs for local, regional and popular offers, loading them once from the
 * server. onCreateView binds the views, shows SupportedDeviceDialog unless a preference suppresses
 * it, and calls getContries when a connection is available. A successful response is cached in
 * allData, its supported devices are stored on BaseSIMActivity, and the tab named in the arguments
 * is opened. Later tab clicks rebuild the list from allData without another request. The
 * placeholder fragment shows loading, a no-data message and a try-again action that repeats the
 * request.
 */
package numero.velnovan.pakcages;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import numero.api.data_packages.GetDataPackages;
import numero.base.BaseFragment;
import numero.base.TabsBar;
import numero.bean.BaseResponse;
import numero.bean.NumeroAds;
import numero.bean.data_packages.v2.CalveTroResponse;
import numero.util.MessagePlaceHolderFragment;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import numero.virtualmobile.banner.BannerAdapter;
import numero.velnovan.BaseSIMActivity;
import numero.velnovan.mobile_data.SupportedDeviceDialog;
import numero.velnovan.pakcages.local.CalveTroLocaList;
import numero.velnovan.pakcages.regional.CalveTroRegionalList;

import org.linphone.R;

public class CalveTroListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The key string is "regional", but it holds whichever screen name newInstance receives:
     * "local", "popular" or "regional".
     */
    private static final String ARG_Data_Screen = "regional";
    private static final String ARG_DevicesItems = "devicesItems";
    private static final String ARG_DataItems = "dataee";
    private MessagePlaceHolderFragment placeHolderFragment;
    private LinearLayout container;
    /**
     * Used when there are no arguments. onCreate may set it to null if the key is absent, and
     * handleResponse treats null as local too.
     */
    private String currentScreen = "local";
    private TabsBar tabsBar;
    private ImageView tempImag;
    private GetDataPackages getCalveTro;
    /**
     * Holds the last successful response; every goTo method does nothing while it is null.
     */
    private CalveTroResponse allData;
    private View sperater;
    private TextView allCountriesText;
    private ViewPager bannerViewpager;
    private BannerAdapter bannerAdapter;
    private CircleIndicator indicator;
    private CountDownTimer countDownTimer;
    private EditText searchEt;

    public static CalveTroListFragment newInstance(String currentScreen) {
        CalveTroListFragment fragment = new CalveTroListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_Data_Screen, currentScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentScreen = getArguments().getString(ARG_Data_Screen);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_data_packages_list, container, false);
        initView(view);
        // Shown on every view creation until the preference flag is set.
        if (!NumeroPrefsManager.getInstance().isDoNotSupportedDeviceDialog())
            SupportedDeviceDialog.newInstance().show(getChildFragmentManager(), "supporte");
        // Try-again runs the whole request again, including the connection check.
        placeHolderFragment.setOnTryAgainBtnClickListener(() -> getContries());
        if (placeHolderFragment.isConnectionAvailable()) {
            getContries();
        }
        return view;
    }

    private void getContries() {

        // With no connection, the method returns without changing anything on screen.
        if (placeHolderFragment.isConnectionAvailable()) {
            // Hides the list container and shows the placeholder's loader until the response
            // arrives.
            startLoading();
            getCalveTro = new GetDataPackages(getActivity());
            getCalveTro.setOnResponseListener(response -> {
                try {
                    // stopLoading runs before the null check, so a null response restores the
                    // container without showing any message. Any exception thrown while handling
                    // the response is printed and swallowed.
                    stopLoading();
                    if (response != null) {
                        handleResponse(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    private void initBanners(ArrayList<NumeroAds> bannersList) {
        // An empty list leaves the placeholder image tempImag visible and starts no timer.
        if (!bannersList.isEmpty()) {
            tempImag.setVisibility(View.GONE);

            bannerAdapter = new BannerAdapter(getChildFragmentManager(), bannersList);
            bannerViewpager.setAdapter(bannerAdapter);

            indicator.setViewPager(bannerViewpager);

            // A 4-second timer with no work per tick acts as a repeating delay: onFinish advances
            // the pager and then restarts the same timer.
            countDownTimer = new CountDownTimer(4000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Wraps to the start: with 3 banners, index 2 moves to 0 and index 1 moves to
                    // 2.
                    int nextIndex = bannerViewpager.getCurrentItem() ==
                            bannerAdapter.getCount() - 1 ? 0 : bannerViewpager.getCurrentItem() + 1;
                    bannerViewpager.setCurrentItem(nextIndex, true);
                    countDownTimer.start();
                }
            };
            countDownTimer.start();
        }
    }

    private void handleResponse(BaseResponse<CalveTroResponse> response) {
        if (response.isSuccess()) {
            CalveTroResponse data = response.getData();
            if (data != null) {
                // The supported-device list is stored in a static field of BaseSIMActivity with a
                // raw ArrayList cast, before allData is set.
                BaseSIMActivity.supportedDevicesItem=(ArrayList) response.getData().getSupportedDevices();
                allData = data;

                // A null or empty value opens the local tab. An unknown non-empty value, such as
                // "other", logs no event and opens no tab.
                if (currentScreen != null && !currentScreen.isEmpty()) {
                    if (currentScreen.equals("local")) {
                        EventLogHelper.getInstance(getActivity()).localDataTab();
                        goToLocalEsim();
                    } else if (currentScreen.equals("popular")) {
                        EventLogHelper.getInstance(getActivity()).popularDataTab();
                        goToPopular();
                    } else if (currentScreen.equals("regional")) {
                        EventLogHelper.getInstance(getActivity()).regionalDataTab();
                        goToRegionalEsim();
                    }
                } else goToLocalEsim();

            } else {
                // Reached both when the call fails and when it succeeds without data.
                noDataMessage();
            }
        } else noDataMessage();

    }

    private void initTabs() {
        // The TabsBar is a child fragment of the inflated layout, so this must run after
        // inflation. The first tab maps to local, the second to regional and the third to popular.
        tabsBar = (TabsBar) getChildFragmentManager().findFragmentById(R.id.tabBar);
        tabsBar.setButtonsName(R.string.local_esim, R.string.regional_esim);
        tabsBar.setOnTabsClickListener(new TabsBar.OnTabsClickListener() {
            @Override
            public void onFirstTab() {
                goToLocalEsim();
            }

            @Override
            public void onSecondTab() {
                goToRegionalEsim();
            }

            @Override
            public void onThirdTab() {
                goToPopular();
            }
        });
    }

    private void noDataMessage() {
        placeHolderFragment.showMessage(getString(R.string.no_data));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the request if it is still pending and was not already cancelled.
        if (getCalveTro != null && !getCalveTro.isCancelled())
            getCalveTro.cancel(true);
    }

    private void startLoading() {
        container.setVisibility(View.GONE);
        placeHolderFragment.startLoading();
    }

    private void stopLoading() {
        container.setVisibility(View.VISIBLE);
        placeHolderFragment.stopLoading();
    }

    private void initView(View view) {
        placeHolderFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        container = view.findViewById(R.id.container);
        allCountriesText = view.findViewById(R.id.all_countries);
        sperater = view.findViewById(R.id.container);
        initTabs();
        tempImag = view.findViewById(R.id.imageView2);
        bannerViewpager = view.findViewById(R.id.banner_viewpager);
        indicator = view.findViewById(R.id.indicator);
        searchEt = view.findViewById(R.id.search_et);
    }

    /*replace fragment */
    public void switchChildContent(Fragment fragment, int id, boolean addToBackStack) {
        // Replaces whatever is in view id with fragment, tagged by its simple class name. A null
        // fragment is ignored, and any exception during the transaction is printed and swallowed.
        try {
            if (fragment != null) {
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(id, fragment, fragment.getClass().getSimpleName());
                if (addToBackStack)
                    ft.addToBackStack(null);
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void goToRegionalEsim() {
        if (allData != null) {
            // Selecting the tab here keeps the TabsBar in step when this runs from handleResponse
            // rather than from a click.
            tabsBar.selectSecond();
            searchEt.setVisibility(View.GONE);
            allCountriesText.setVisibility(View.GONE);
            // The list object is built over container with the regions from allData and is not
            // kept in a field.
            CalveTroRegionalList regional = new CalveTroRegionalList(container, allData.getRegions());

        }
    }

    private void goToLocalEsim() {
        if (allData != null) {
            tabsBar.selectFirst();
            // Shows again the search box and label that goToRegionalEsim hides.
            searchEt.setVisibility(View.VISIBLE);
            sperater.setVisibility(View.VISIBLE);
            allCountriesText.setVisibility(View.VISIBLE);
            CalveTroLocaList local = new CalveTroLocaList(container, searchEt, allData.getCountries());
        }
    }

    private void goToPopular() {
        if (allData != null) {
            tabsBar.selectThird();
            // Reuses the local list type with the popular items and the same search box. The
            // visibility of the search box and label stays as the previous tab left it.
            CalveTroLocaList local = new CalveTroLocaList(container, searchEt, allData.getPopular());

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            // searchEt stays null if the view was never created, so the text is only cleared when
            // it exists.
            if (searchEt != null)
                searchEt.setText("");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
