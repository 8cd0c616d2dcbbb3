/*
 * Loads the account's eSIMs from the backend on a background executor and shows them in two card
 * lists, or shows a placeholder message when there is nothing to show or the request fails.
 * loadEsims runs at start and again whenever the placeholder calls onComplete. Its result comes
 * back through the request's handler to onEsimsLoaded, which stores the payment methods and both
 * lists before showEsimList places a TaldaVexCardsFragment for each non-empty list. Card clicks
 * come back to this activity as the fragments' listener.
 */
package numero.local_esim.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.model.BaseResponse2;
import app.taldavex.EsimClickListener;
import app.taldavex.EsimStatus;
import app.taldavex.TaldaVexCardsFragment;
import app.core3.ResultListener;

import numero.api.ApiRequest2;
import numero.api.local_esim.MyLocalEsimsResponse;
import numero.base.BaseActivity;
import numero.bean.local_esim.MyLocalEsims;
import numero.bean.local_esim.PaymentMethods;
import numero.local_esim.LocalESimCountriesActivity;
import numero.util.MessagePlaceHolderFragment;

import org.json.JSONObject;
import org.linphone.R;
import org.linphone.toolbars.TopActionBarFragment;

/**
 * The account's local eSIMs: the active cards above the expired ones, each list a
 * TaldaVexCardsFragment. Topping up an active card or buying an expired one again opens the local
 * eSIM purchase screen.
 */
public class MyLocalEsimActivity extends BaseActivity implements EsimClickListener, ResultListener {

    public static final int DEFAULT_INDEX = 0;
    public MessagePlaceHolderFragment noDataFragment;
    public View container;
    public PaymentMethods paymentMethods;
    /**
     * cards holds the active eSIMs and items the expired ones, both raw lists from
     * MyLocalEsimsResponse; their elements go into a Bundle as parcelables, so they must implement
     * Parcelable.
     */
    public ArrayList cards;
    public ArrayList items;
    /**
     * True when the last loadEsims call was skipped for lack of a connection; a load that starts
     * clears it.
     */
    public boolean pendingLoad;
    /**
     * Holds only the latest request: each loadEsims call replaces it, so onDestroy cancels just
     * the newest one.
     */
    public ApiRequest2 request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_local_esim);
        TopActionBarFragment topBar = (TopActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (topBar != null) {
            topBar.setTitle(R.string.local_esim_title);
        }
        container = findViewById(R.id.container);
        // The placeholder fragment must exist in the layout, because the next line and every load
        // use it without a null check.
        noDataFragment = (MessagePlaceHolderFragment) getSupportFragmentManager().findFragmentById(R.id.no_data_fragment);
        // Retry from the placeholder loads the list again.
        noDataFragment.helper = this;
        loadEsims();
    }

    @Override
    public void onComplete() {
        loadEsims();
    }

    /**
     * Offline, only the placeholder's no-internet view shows and pendingLoad stays set.
     */
    public final void loadEsims() {
        if (!noDataFragment.hasInternetConnection()) {
            pendingLoad = true;
            return;
        }
        pendingLoad = false;
        container.setVisibility(View.GONE);
        noDataFragment.showLoading();
        ApiRequest2 esimsRequest = new ApiRequest2(this);
        request = esimsRequest;
        // Network access and JSON parsing run on the request's executor; only the posted result
        // touches views.
        esimsRequest.executor.execute(() -> {
            BaseResponse2 response = null;
            try {
                HttpURLConnection connection = esimsRequest.getURLConnection(new URL("https://api.backend.example/api/v2/local-esim/client/my-esims"));
                // Any status other than 200 leaves response null, and so does any exception below;
                // onEsimsLoaded then shows the generic no-data text.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject root = new JSONObject(ApiRequest2.readBody(connection));
                    response = new BaseResponse2();
                    // getString throws when either key is missing, which also ends in a null
                    // response.
                    response.responseCode = root.getString("response_code");
                    response.message = root.getString("response_message");
                    // A missing or JSON-null "data" leaves response.data null, which onEsimsLoaded
                    // treats as a failure, showing the server's message instead.
                    if (root.has("data") && !root.isNull("data")) {
                        MyLocalEsimsResponse esims = new MyLocalEsimsResponse();
                        esims.parseJson(root.getJSONObject("data"));
                        response.data = esims;
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            BaseResponse2 result = response;
            // A result that comes after the screen is gone is dropped.
            esimsRequest.handler.post(() -> {
                if (!esimsRequest.executor.isShutdown()) {
                    onEsimsLoaded(result);
                }
            });
        });
    }

    public final void onEsimsLoaded(BaseResponse2 response) {
        noDataFragment.hideLoading();
        // All three conditions are needed: a success code that comes with no data still falls
        // through to the placeholder.
        if (response != null && response.isSuccess() && response.data != null) {
            MyLocalEsimsResponse esimsResponse = (MyLocalEsimsResponse) response.data;
            paymentMethods = esimsResponse.paymentMethods;
            cards = esimsResponse.active;
            items = esimsResponse.expired;
            showEsimList();
        } else {
            noDataFragment.showImageAndText(R.drawable.ic_no_data_pkg, response != null ? response.getMessage() : getString(R.string.no_data));
        }
    }

    /**
     * With no card at all the placeholder tells so; otherwise each non-empty list gets its own
     * fragment.
     */
    public final void showEsimList() {
        // A null list counts as empty, so a response with only active or only expired cards shows
        // just that section.
        boolean noActive = cards == null || cards.isEmpty();
        boolean noExpired = items == null || items.isEmpty();
        if (noActive && noExpired) {
            noDataFragment.showImageAndText(R.drawable.ic_no_data_pkg, getString(R.string.no_data));
            return;
        }
        noDataFragment.hideViews();
        container.setVisibility(View.VISIBLE);
        if (!noActive) {
            switchContent(cardsFragment(cards, EsimStatus.Active), R.id.active_container, false);
        }
        if (!noExpired) {
            switchContent(cardsFragment(items, EsimStatus.Expired), R.id.expired_container, false);
        }
    }

    public final TaldaVexCardsFragment cardsFragment(ArrayList list, EsimStatus type) {
        TaldaVexCardsFragment fragment = new TaldaVexCardsFragment();
        Bundle args = new Bundle();
        // The list goes in under "cards" and the status under "ARG_Type"; TaldaVexCardsFragment
        // must read the same keys.
        args.putParcelableArrayList("cards", list);
        args.putSerializable("ARG_Type", type);
        fragment.setArguments(args);
        fragment.listener = this;
        return fragment;
    }

    /**
     * Topping up an active eSIM and buying an expired one again both go through the local eSIM
     * purchase screen.
     */
    public final void onEsimSelected(MyLocalEsims esim) {
        // The chosen eSIM is not passed on: the purchase screen opens with a plain intent,
        // whichever card was tapped.
        startActivity(new Intent(this, LocalESimCountriesActivity.class));
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }
        super.onDestroy();
    }
}
