/*
 * Offers the subscription periods longer than the number's current one so the user can upgrade.
 * newInstance packs the area, number, current period, token and local plan list into the
 * arguments, and onCreate reads them back. initPricesAdapter then filters the area's prices and
 * attaches a product id from the number to each one. The adapter's callback stores the latest
 * pick; OK passes that pick to the external OnItemSelectListener and dismisses, and dismissal
 * clears the adapter's selection.
 */
package numero.velnovan.numbers.my_numbers.active;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import numero.base.BaseDialogFragment;
import numero.bean.Area;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.details.prices.OnItemSelectListener;
import numero.velnovan.numbers.details.prices.PricesAdapter;

import org.linphone.R;

public class UpgradeSubscriptionDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Bundle keys shared by newInstance and onCreate; each value must be written and read under
     * the same key.
     */
    private static String ARG_Area = "area";
    private static String ARG_Number = "number";
    private static String ARG_OriginalToken = "originalToken";
    private static String ARG_Period = "period";
    private static String ARG_LocalPlan = "localPlan";

    private Area area;
    private MyNumber number;
    private String period;
    private String originalToken;

    //views

    private RecyclerView pricesRecyclerView;
    private Button okBtn;
    private PricesAdapter pricesAdapter;
    /**
     * Set only through the adapter callback and never cleared here, so it stays null until the
     * user picks a price. Pressing OK before any pick passes null to the listener.
     */
    private NumberSubscriptionPrice currentSelectedSubscriptionPrice;

    private ImageView closeBtn;
    /**
     * Outside receiver of the final choice; it is called only from the OK button.
     */
    private OnItemSelectListener onItemSelectListener;

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Replaced in onCreate by the list from the arguments, which may be null if none was stored.
     */
    ArrayList<DalreMexForNumber> localPlan = new ArrayList<>();

    public UpgradeSubscriptionDialog() {
        // Required empty public constructor
    }


    public static UpgradeSubscriptionDialog newInstance(String period, Area area, MyNumber number, String originalToken, ArrayList<DalreMexForNumber> localPlan) {
        UpgradeSubscriptionDialog fragment = new UpgradeSubscriptionDialog();
        Bundle args = new Bundle();

        args.putParcelable(ARG_Area, area);
        args.putParcelable(ARG_Number, number);
        args.putString(ARG_Period, period);
        args.putString(ARG_OriginalToken, originalToken);
        args.putParcelableArrayList(ARG_LocalPlan, localPlan);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            area = getArguments().getParcelable(ARG_Area);
            number = getArguments().getParcelable(ARG_Number);
            period = getArguments().getString(ARG_Period);
            originalToken = getArguments().getString(ARG_OriginalToken);
            localPlan = getArguments().getParcelableArrayList(ARG_LocalPlan);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upgrade_subscription_dialog, container);
        initView(view);

        initPricesAdapter();
        return view;
    }

    private void initPricesAdapter() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        pricesRecyclerView.setLayoutManager(linearLayoutManager);
        // The prices come from the area, so the dialog must have been given an area through
        // newInstance.
        ArrayList<NumberSubscriptionPrice> list = area.getSubscriptionPricesList();

        ArrayList<NumberSubscriptionPrice> newList = new ArrayList<>();
        boolean indexFinder = true;

        int intPeriod = 0;

        // A null or non-numeric period throws NumberFormatException, which is caught; intPeriod
        // then stays 0 and every discounted price with a positive type passes the period filter.
        try{
            intPeriod = Integer.parseInt(period);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        if (list != null) {
            for (int i=0 ; i <list.size(); i++) {
                NumberSubscriptionPrice price = list.get(i);
                String discountPrice = price.getDiscountPrice();
                // Only prices with a real discount price go on: null, empty or the text "0" are
                // skipped entirely.
                if (discountPrice!=null && !discountPrice.isEmpty() && !discountPrice.equals("0")) {

                    // Types other than 1, 3, 6 and 12 keep this biannual product id as the
                    // default.
                    String productId = number.getProductIdBiannually();
                    // The type is a length in months, and each value picks the matching product id
                    // on the number.
                    switch (price.getType()) {
                        case 1:
                            productId = number.getProductId();
                            break;
                        case 3:
                            productId = number.getProductIdQuarterly();
                            break;
                        case 6:
                            productId = number.getProductIdBiannually();
                            break;
                        case 12:
                            productId = number.getProductIdYearly();
                            break;
                    }
                    price.setProductI(productId);

                    boolean productIdNotNull = isNotNull(productId);
                    // A price stays selectable only when its product id exists, so periods the
                    // number cannot be bought for still show but are disabled.
                    price.setEnabled(productIdNotNull);
                    indexFinder = indexFinder == true ? productIdNotNull : false;
                    // Only periods longer than the current one are kept. With period "3", types 6
                    // and 12 stay and types 1 and 3 are dropped.
                    if (price.getType() > intPeriod) {
                        newList.add(price);
                    }
                }
                Log.d("area", "  ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ==> ");

            }
        }
        // This local listener only records the selection; it is separate from the field of the
        // same name that reports the result on OK.
        OnItemSelectListener onItemSelectListener = new OnItemSelectListener() {
            @Override
            public void onItemSelected(NumberSubscriptionPrice subscriptionPrice) {
                if (subscriptionPrice!= null){
                    currentSelectedSubscriptionPrice = subscriptionPrice;
                }
            }
        };

        pricesAdapter = new PricesAdapter(newList,localPlan,onItemSelectListener);
        pricesAdapter.setOnItemSelectListener(onItemSelectListener);
        pricesRecyclerView.setAdapter(pricesAdapter);

    }

    /**
     * Treats the literal text "null", in any case, the same as a missing id.
     */
    private boolean isNotNull(String productId) {
        return productId!=null && !productId.isEmpty() && !productId.equalsIgnoreCase("null");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();

            if (window != null) {
                // full width, height wrapping the content
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                // set transparent background
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    private void initView(View view) {
        pricesRecyclerView = view.findViewById(R.id.prices_recyclerView);
        okBtn = view.findViewById(R.id.ok_btn);
        closeBtn = view.findViewById(R.id.close_btn);

        closeBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        //clear all selections

        try{
            // The adapter is null if the dialog is dismissed before its view was created; any
            // error from clearing is printed and ignored.
            if (pricesAdapter !=null){
                pricesAdapter.clearAllSelection();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn){
            dismiss();
        }else if (v == okBtn){
            // The listener receives the stored selection, possibly null, and the dialog closes
            // whether or not a listener is set.
            if (getOnItemSelectListener()!=null){
                getOnItemSelectListener().onItemSelected(currentSelectedSubscriptionPrice);
            }
           dismiss();
        }
    }
}
