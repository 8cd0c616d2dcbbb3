/*
 * A bottom sheet that lets the user pick a longer subscription plan for one of their numbers.
 * onCreate reads the number, area and current period from the arguments. onCreateView inflates the
 * layout and calls buildNumberPlans, which filters the number's price list through getPlans and
 * hands it to a PriceListAdapter. Tapping a price stores selectedPrice, and the ok button passes
 * it to subscriptionHandler and closes the sheet. The "number" argument, with its details, must be
 * present before the view is created, because plan building dereferences it.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.VerificationCallback;
import zn.ComponentContext;
import jf0.OnSubscriptionPriceListener;
import jf0.PriceListAdapter;
import app.ui3.BaseBottomSheetDialog;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import java.util.ArrayList;
import java.util.List;

import numero.bean.Area;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

import org.linphone.R;

public class UpgradeSubscriptionDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    // vars
    List<NumberSubscriptionPrice> prices = new ArrayList<>();

    /**
     * The current period as a string; getPlans parses it and keeps only plans whose type is
     * greater.
     */
    public String period;
    public MyNumber number;
    public Area area;
    public PriceListAdapter adapter;
    public NumberSubscriptionPrice selectedPrice;

    // Views
    public RecyclerView pricesRecyclerView;
    public Button okButton;
    public View closeButton;
    /**
     * Receives the chosen price when ok is tapped; when it is null, ok only logs and dismisses.
     */
    public VerificationCallback subscriptionHandler;

    public final void show(FragmentManager fm) {
        super.show(fm, this.getClass().getSimpleName());
    }

    public UpgradeSubscriptionDialog() {

    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Clearing the adapter's selection on dismiss means a reused dialog opens with nothing
        // selected; any error is only logged.
        try {
            if (adapter != null) {
                adapter.clearSelection();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            area = getArguments().getParcelable("area");
            Log.d("area", "area -->" + area);
            number = getArguments().getParcelable("number");
            period = getArguments().getString("period");
            getArguments().getString("originalToken");
            getArguments().getParcelableArrayList("localPlan");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View containerView = (View) getView().getParent();
        containerView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upgrade_subscription_dialog, container);
        pricesRecyclerView = view.findViewById(R.id.prices_recyclerView);
        okButton = view.findViewById(R.id.ok_btn);
        closeButton = view.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        buildNumberPlans();
        return view;
    }


    /**
     * Only plans with a non-empty discountPrice other than "0" are considered. Each gets a
     * productId from its type: 1 uses productId, 3 productIdQuarterly, 12 productIdYearly, and any
     * other type productIdBiannually. enabled is forced true by forcePlanState, otherwise it is
     * true only for a non-empty id that isn't the text "null". A plan is kept only if its type
     * exceeds the period: period "3" drops types 1 and 3 but keeps 12, and an unparsable period
     * becomes 0 so every qualifying plan stays. Items in number.details.pricesList are modified in
     * place.
     */
    List<NumberSubscriptionPrice> getPlans(){
        MyNumberDetails data = number.details;
        List<NumberSubscriptionPrice> plans = data.pricesList;
        boolean finalIsPortPhoneNumber = true;
        List<NumberSubscriptionPrice> pricesList = new ArrayList<>();
        int period;
        try {
            period = Integer.parseInt(this.period);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            period = 0;
        }
        final int p = period;
        if (plans != null) {
            for (int i = 0; i < plans.size(); i++) {
                NumberSubscriptionPrice item = plans.get(i);
                if (item.discountPrice != null && !item.discountPrice.isEmpty() && !item.discountPrice.equals("0")) {
                    String productId = data.productIdBiannually;
                    switch (item.type) {
                        case 1:
                            productId = data.productId;
                            break;
                        case 3:
                            productId = data.productIdQuarterly;
                            break;
                        case 12:
                            productId = data.productIdYearly;
                            break;
                    }
                    item.productId = productId;
                    boolean isValidProduct = (productId != null && !productId.isEmpty() && !productId.equalsIgnoreCase("null"));
                    if (data.forcePlanState) {
                        item.enabled = true;
                    } else {
                        item.enabled = isValidProduct;
                    }
                    finalIsPortPhoneNumber = finalIsPortPhoneNumber && isValidProduct;
                    if (item.type > p) pricesList.add(item);
                }
                Log.d("area", "  ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ");
            }
        }
        return pricesList;
    }

    private void buildNumberPlans() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        pricesRecyclerView.setLayoutManager(layoutManager);
        MyNumberDetails data = number.details;
        List<NumberSubscriptionPrice> plans = getPlans();

        // Adapter selections are routed into onSubscriptionPriceClick, which records the chosen
        // price for the ok button.
        OnSubscriptionPriceListener listener = price -> onSubscriptionPriceClick(null, price);
        // The number's feature flags are encoded as "1" or "0" strings, and its location as
        // "country-area".
        ComponentContext simInfo = new ComponentContext(
                data.number,
                data.isSmsEnabled ? "1" : "0",
                data.whatsappEnabled ? "1" : "0",
                data.isVoiceEnabled ? "1" : "0",
                data.country + "-" + data.area, null);

        CallingCustomOffer customOffer = data.customOffer;
        adapter = new PriceListAdapter();
        adapter.showBadge = false;
        adapter.selectionListener = listener;
        adapter.simInfo = simInfo;
        adapter.showBadge = false;
        // The default selection and the adapter's prices each get their own copy of the filtered
        // list.
        adapter.selectDefaultPlan(new ArrayList<>(plans));
        adapter.prices = new ArrayList<>(plans);
        adapter.customOffer = customOffer;
        adapter.selectionListener = listener;
        pricesRecyclerView.setAdapter(adapter);
    }

    /**
     * The view argument is unused; item must be a NumberSubscriptionPrice, otherwise the cast
     * throws ClassCastException.
     */
    public void onSubscriptionPriceClick(View view, Object item) {
        selectedPrice = (NumberSubscriptionPrice) item;
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            // Each button logs the popup action, "exit" or "yes", with the number's country name
            // before dismissing.
            CleverTapEventLogHelper.getInstance().viewUpgradeAlertPopup("exit","", number.countryName);
            dismiss();
        } else if (view == okButton){
            CleverTapEventLogHelper.getInstance().viewUpgradeAlertPopup("yes","", number.countryName);
            // selectedPrice holds the last price the adapter reported through the listener, or
            // null if none was reported.
            if (subscriptionHandler != null) {
                subscriptionHandler.onSubscriptionPriceClick(selectedPrice);
            }
            dismiss();
        }
    }
}
