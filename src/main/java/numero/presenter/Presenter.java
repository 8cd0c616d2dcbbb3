/*
 * Shows one page of the home grid: a two-column RecyclerView of app tiles with a banner card above
 * it. onCreate reads the page index and the page's slice of apps from the arguments
 * PagedAppsAdapter.createFragment writes. onCreateView builds an AppsAdapter over that slice,
 * sizes the banner card by screen height and logs page views for pages 0 and 1. Page 0 then binds
 * a local referral banner, while later pages start an ads fetch. bindBanner switches between the
 * remote image and the referral banner and wires their click handlers.
 */
package numero.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.LanguageUtils;
import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;
import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.dalremex.ClickHandler;
import app.velvovio.ClickListener;
import app.model.BaseResponse2;
import app.model.ConnectionMode;
import app.numbers.dialogs.BalanceLoadMode;
import app.transport.UpgradeCallback;
import app.ui3.BaseAppFragment;

import numero.api.AccountDetailsApi;
import numero.api.AdsFetchTask;
import numero.bean.NumeroAds;
import numero.velnovan.refer.ReferralAndEarnActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;

public class Presenter extends BaseAppFragment {
    public AppsAdapter adapter;
    public ArrayList appsList;
    public RecyclerView recyclerView;



    public TextView threeOnText;
    public TextView referAndEarnText;
    public TextView giftFriendsText;
    public ImageView imageView;
    public CardView cardView;


    public View referBanner;
    /**
     * Zero-based page number; page 0 gets the local referral banner and the homePage analytics
     * events.
     */
    public int pageIndex = 0;

    /**
     * Screen height in dp is the pixel height divided by densityDpi/160, truncated; for 1920 px at
     * 480 dpi the divisor is 3, giving 640. The cast needs getContext() to be an Activity, so this
     * works only while the fragment is attached.
     */
    public final int getScreenHeightDp() {
        String[] logParts = new String[2];
        logParts[0] = "height";
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int i = metrics.heightPixels;
        logParts[1] = i + "dp";
        Log.d(logParts);
        return (int) (((float) i) / (((float) getContext().getResources().getDisplayMetrics().densityDpi) / 160.0f));
    }

    /**
     * Records the click with both analytics helpers before opening ReferralAndEarnActivity.
     */
    public final void openReferAndEarn() {
        EventLogHelper.getInstance().clickReferAndEarn("Home");
        CleverTapEventLogHelper.getInstance().clickReferralTab("home_page");
        startActivity(new Intent(getActivity(), ReferralAndEarnActivity.class));
    }

    /**
     * An Online bean shows its remote image and hides the referral banner; any other mode shows
     * the referral banner instead. A null bean leaves both views as they are.
     */
    public final void bindBanner(NumeroAds bean) {
        if (bean != null) {
            if (bean.mode == ConnectionMode.Online) {
                this.referBanner.setVisibility(View.GONE);
                this.imageView.setVisibility(View.VISIBLE);
                // welcome_1 is shown while the image loads and stays if the load fails.
                Picasso.get().load(bean.image)
                        .placeholder(R.drawable.welcome_1)
                        .error(R.drawable.welcome_1).into(this.imageView);
            } else {
                this.referBanner.setVisibility(View.VISIBLE);
                this.referBanner.setOnClickListener(new ClickHandler(this, 17));
                this.imageView.setVisibility(View.GONE);
            }
        }
        // Attached in every case, even for a null bean or a hidden image view.
        this.imageView.setOnClickListener(new ClickListener(12, this, bean));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.pageIndex = getArguments().getInt("page");
            this.appsList = getArguments().getParcelableArrayList("apps");
            BalanceLoadMode balanceLoadMode = (BalanceLoadMode) getArguments().getSerializable("PagesAdapterInitiation");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_apps_list, viewGroup, false);
        NumeroPrefsManager.getInstance();
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.root);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.apps_list);
        this.imageView = (ImageView) inflate.findViewById(R.id.imageView2);
        // Both banner views start hidden; bindBanner later reveals one of them.
        this.imageView.setVisibility(View.GONE);
        this.referBanner = inflate.findViewById(R.id.bannar_refer);
        this.referBanner.setVisibility(View.GONE);
        this.cardView = (CardView) inflate.findViewById(R.id.panar_card);
        this.referAndEarnText = (TextView) inflate.findViewById(R.id.bannar_refer_and_earn);
        this.giftFriendsText = (TextView) inflate.findViewById(R.id.bannar_gift_friends);
        this.threeOnText = (TextView) inflate.findViewById(R.id.bannar_3_on);
        // The card is made visible only above 640 dp; at or below that it keeps the layout's
        // visibility.
        if (getScreenHeightDp() > 640) {
            this.cardView.setVisibility(View.VISIBLE);
        }
        // Screens between 641 and 739 dp pass both checks, so the card is shown and fixed at 100
        // dp; a 700 dp screen is one example.
        if (getScreenHeightDp() < 740) {
            // 100dp converted to pixels
            int cardHeight = (int) ((100 * getContext().getResources().getDisplayMetrics().density) + 0.5f);
            // This cast needs the card's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.cardView.getLayoutParams();
            layoutParams.height = cardHeight;
            this.cardView.setLayoutParams(layoutParams);
        }

        // For Russian, the three banner texts are set to 12 sp.
        if (LanguageUtils.getInstance().getLanguage().equals("ru")) {
            this.referAndEarnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            this.giftFriendsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            this.threeOnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        }

        FragmentActivity requireActivity = getActivity();
        ArrayList arrayList = this.appsList;
        getChildFragmentManager();
        AppsAdapter adapter2 = new AppsAdapter();
        adapter2.lastId = 0;
        adapter2.apps = arrayList;
        adapter2.activity = requireActivity;
        this.adapter = adapter2;
        getActivity();
        // Two columns, and AppsAdapter makes each row half the list's height, so a page shows two
        // rows of tiles.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(this.adapter);
        // Only pages 0 and 1 log a page view; later pages log nothing here.
        int i = this.pageIndex;
        if (i == 0) {
            EventLogHelper.getInstance().homePage();
            CleverTapEventLogHelper.getInstance().viewHomePage();
        } else if (i == 1) {
            EventLogHelper.getInstance().homePage2();
            CleverTapEventLogHelper.getInstance().viewHomePage2();
        }
        // Page 0 builds a Local-mode referral bean in place, so bindBanner shows the referral
        // banner without any network call.
        if (this.pageIndex == 0) {
            NumeroAds bean = new NumeroAds();
            bean.type = "referral";
            bean.position = 0;
            bean.mode = ConnectionMode.Local;
            bindBanner(bean);
        } else {
            FragmentActivity activity = getActivity();
            // Later pages run AdsFetchTask on the api's executor with a fresh BaseResponse2 and
            // store UpgradeCallback(this, 4) in extras.
            AccountDetailsApi adsApi = new AccountDetailsApi(activity);
            adsApi.response = new BaseResponse2();
            adsApi.executor.execute(new AdsFetchTask(adsApi, 0));
            adsApi.extras = new UpgradeCallback(this, 4);
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.removeCallbacks(null);
        super.onDestroy();
    }
}
