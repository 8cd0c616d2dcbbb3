/*
 * Shows the local calling plans for one country, passed in the fragment arguments, and starts
 * either a purchase or the number-selection flow for a chosen plan. Every listener is a
 * DalreMexActions instance that calls back into this fragment, so the fragment's public fields are
 * state shared with those actions. loadData sets up the plan request and balance callbacks, and
 * showPlans turns a DalreMexResponse into the list adapter. selectedPlan and selectedSku are kept
 * across recreation so that submitPurchase and showPurchaseSuccess still see the chosen plan.
 * proceedToNextScreen turns a LocalPlan into country, area and category extras for the next
 * activity.
 */
package localplan;

import app.paymentoptions.PaymentMethod2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.BaseFragment;
import app.ui3.LoadingDialogFactory;
import app.velvovio.BillingPeriod;
import app.velvovio.SubscriptionTermsView;
import app.dalremex.RechargeCallback;
import app.paymentoptions.PayOptionDialog;
import planapi.PlanRequest;
import app.wrapper.Counter;
import billing.OffersPresenter;
import billing.PageSource;

import com.zensavan.common.utils.Constants;
import com.zensavan.common.utils.tracking.EventLogHelper;

import java.util.ArrayList;

import numero.api.BalanceApi;
import numero.bean.Area;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.popups.HintMessageDialog;
import numero.util.MessagePlaceHolderFragment;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.documents.DocumentActivity;
import numero.velnovan.recharge.plans.DalreMexAdapter;
import numero.velnovan.recharge.plans.LocalPlan;
import numero.velnovan.recharge.plans.NumberPriceDetails;

import org.linphone.R;
import org.linphone.restore.LocalStorageForRestore;
import org.linphone.toolbars.TopActionBarFragment;

public class DalreMexFragment extends BaseFragment implements View.OnClickListener {

    public String countryCode;
    /**
     * Read by submitPurchase and showPurchaseSuccess, and kept with selectedSku in the saved state
     * so a purchase can finish after the fragment is recreated.
     */
    public LocalPlan selectedPlan;
    public AlertDialog progressDialog;
    public String selectedSku;
    public OffersPresenter presenter;
    public RechargeCallback offersView;

    public DalreMexAdapter adapter;
    public LinearLayout container;
    public RecyclerView plansList;
    public PaymentMethod2 paymentsPresenter;
    public double total = 0;
    public LocalPlanCountry country;
    public MessagePlaceHolderFragment noDataFragment;
    public TopActionBarFragment topBar;
    public PaymentMethods paymentMethods;
    public PayOptionDialog paymentHelper;

    public boolean plansLoaded;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // loadData and proceedToNextScreen read country without a null check, so the arguments
            // must carry it under "countryId".
            country = getArguments().getParcelable("countryId");
        }

        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState; on a first launch
            // both fields stay null.
            selectedPlan = savedInstanceState.getParcelable("selectedPlan");
            selectedSku = savedInstanceState.getString("Selected_SKU");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_plans_for_country, container, false);
        // The top bar is a child fragment that comes from the inflated layout, so it may be
        // absent; the null check guards every call on it.
        topBar = (TopActionBarFragment) getChildFragmentManager().findFragmentById(R.id.fragment);
        if (topBar != null) {
            // The integer picks which action each DalreMexActions instance runs; every callback
            // on this screen shares that one class.
            topBar.setOnBackClickListener(new DalreMexActions(this, 4));
            topBar.setTitle(getString(R.string.local_calling_plans));
            topBar.transparentBg();
        }
        this.container = view.findViewById(R.id.contaner);
        plansList = view.findViewById(R.id.countryList);
        // noDataFragment and presenter must be set before loadData runs below, because loadData
        // reads noDataFragment at once.
        noDataFragment = (MessagePlaceHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        presenter = new OffersPresenter(getActivity(), PageSource.CallingCreditOffers, null);
        presenter.listener = new DalreMexActions(this, 6);
        presenter.setPurchaseListener(new DalreMexActions(this, 7));
        noDataFragment.helper = new DalreMexActions(this, 0);
        // Because this runs from onCreateView, the plans are loaded again each time the view is
        // recreated.
        loadData();

        ArrayList<BillingPeriod> billingPeriods = new ArrayList<>();
        billingPeriods.add(BillingPeriod.Monthly);
        // Only the monthly billing period is passed, so the terms section covers that one period.
        new SubscriptionTermsView(view, billingPeriods, false).termsSection.setVisibility(View.VISIBLE);
        return view;
    }

    public final void showProgress() {
        progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
        // The dialog cannot be dismissed by the user, so code elsewhere must close it through
        // progressDialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The purchase is submitted only when request 219 comes back with RESULT_OK; any other
        // result leaves the selection unchanged.
        if (requestCode == 219) {
            if (resultCode == Activity.RESULT_OK) {
                submitPurchase();
            }
        }
        presenter.getClass();
    }

    public final void submitPurchase() {
        // An emulator and a missing SKU both end in the same contact-support message.
        if (!isEmulator()) {
            if (selectedSku != null && !selectedSku.isEmpty()) {
                // selectedPlan must be non-null whenever selectedSku is set, because its planId is
                // read here without a check.
                Counter params = new Counter(true);
                params.putJsonField("local_plan_id", selectedPlan.planId);
                params.putJsonField("product_type", "local_plan");
                // The plan id and the "local_plan" product type travel with the SKU, so the
                // purchase can be tied back to this plan.
                presenter.queryInAppProducts(selectedSku, params);
            } else {
                alertDialog(getString(R.string.no_id_contact_support));
            }
        } else {
            alertDialog(getString(R.string.no_id_contact_support));
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys that onCreate reads back.
        outState.putParcelable("selectedPlan", selectedPlan);
        outState.putString("Selected_SKU", selectedSku);
    }

    @Override
    public final void onClick(View view) {

    }

    public final void loadData() {
        // With no connection nothing changes here, and the container keeps its current visibility.
        if (noDataFragment.hasInternetConnection()) {
            // The plan list is hidden while noDataFragment shows its loading state.
            container.setVisibility(View.GONE);
            noDataFragment.showLoading();
            PlanRequest request = new PlanRequest(getActivity(), country.id);
            request.callback = new DalreMexActions(this, 2);

            BalanceApi api = new BalanceApi(getActivity());
            // The plan request and the balance API each get their own action, 2 and 3.
            api.listener = new DalreMexActions(this, 3);
        }
    }

    public final void showPlans(DalreMexResponse responses) {
        // dalreMex is null when the response had no "local_plans" key, so both uses below check
        // for null.
        ArrayList<LocalPlan> plans = responses.dalreMex;
        paymentMethods = responses.paymentMethods;
        if (plans != null && !plans.isEmpty()) {
            //track the viewed calling plans
            Log.d("viewZalleToDetails",country.toString( ));
            // Only the first plan's code is logged, as the event for the whole list.
            LocalPlan product=plans.get(0);
            String productCode = product.code;

            EventLogHelper.getInstance().viewZalleToDetails("Local_calling_plan",productCode);
        }

        // A null plan list is replaced by an empty one, so the adapter always gets a list.
        adapter = new DalreMexAdapter(getActivity(), plans != null ? plans : new ArrayList<>());
        adapter.setOnLocalPlanClickListener(new DalreMexActions(this, 8));
        // Tapping a plan's supported operators opens a hint dialog with that plan's operator text.
        adapter.setOnSupportedOperatorsClickListener(plan -> HintMessageDialog.newInstance(getString(R.string.supported_operators),
                plan.getSupportedOperators(), R.drawable.signal_tower).show(getParentFragmentManager(), "ds"));
        plansList.setLayoutManager(new LinearLayoutManager(getActivity()));
        plansList.setItemAnimator(new DefaultItemAnimator());
        plansList.setAdapter(adapter);
    }

    public final void showPurchaseSuccess() {
        // Without a selected plan there is nothing to report or remove, so the method returns.
        if (selectedPlan == null) {
            return;
        }
        // Once the purchase succeeds, the restore entry for this SKU is removed.
        LocalStorageForRestore.getInstance().removeRestoreItemBySKU(selectedSku);
        // For example, planName "Basic" and price 5 build the text "Basic €5 Plan".
        showMessageDialog(getString(R.string.success),
                getString(R.string.purchase_plan_mgs, selectedPlan.planName + " €" + selectedPlan.price + " Plan", selectedPlan.planName), R.drawable.success,
                new DalreMexActions(this, 5));
    }

    public final void proceedToNextScreen(LocalPlan plan) {
        PhoneNumbersCountry phoneCountry = new PhoneNumbersCountry();
        phoneCountry.name = country.name;
        phoneCountry.id = plan.phoneNumberCountryId;
        phoneCountry.isoCode = plan.code;
        phoneCountry.hasAreas = plan.hasAreas;

        phoneCountry.phoneCode = plan.phoneCode;
        phoneCountry.countryFlag = plan.countryFlag;

        // strip the brackets and plus sign around the phone code
        String phoneCode = phoneCountry.getPhoneCode();
        // For example, "(+44) 20" becomes "44) 20" and then "4420"; a bare "+44" becomes "44"
        // through the "+" step.
        phoneCode = phoneCode.replace("(+", "");
        phoneCode = phoneCode.replace(") ", "");
        phoneCode = phoneCode.replace(")", "");
        phoneCode = phoneCode.replace("+", "");
        phoneCode = phoneCode.trim();
        Area area = new Area();
        area.phoneCode = phoneCode;
        // Only the string "1" counts as single area; the country built here has none.
        area.singleArea = "1".equals(phoneCountry.singleAreaFlag);

        ArrayList<NumberSubscriptionPrice> subscriptions = new ArrayList<>();
        // plan.numberPrice must be non-null. Tiers are added in the order 12, 3 and 1 months, and
        // a null tier is left out.
        NumberPriceDetails price = plan.numberPrice.annually;
        if (price != null) {
            NumberSubscriptionPrice subscriptionPrice = new NumberSubscriptionPrice();
            subscriptionPrice.type = 12;// 12 months
            subscriptionPrice.originalPrice = price.originalPrice;
            subscriptionPrice.discountPrice = price.price;
            subscriptionPrice.discount = price.discount;
            subscriptions.add(subscriptionPrice);
        }

        price = plan.numberPrice.quarterly;
        if (price != null) {
            NumberSubscriptionPrice subscriptionPrice = new NumberSubscriptionPrice();
            subscriptionPrice.type = 3;// 3 months
            subscriptionPrice.originalPrice = price.originalPrice;
            subscriptionPrice.discountPrice = price.price;
            subscriptionPrice.discount = price.discount;
            subscriptions.add(subscriptionPrice);
        }
        price = plan.numberPrice.monthly;
        if (price != null) {
            NumberSubscriptionPrice subscriptionPrice = new NumberSubscriptionPrice();
            subscriptionPrice.type = 1;// Monthly 1

            subscriptionPrice.originalPrice = price.originalPrice;
            subscriptionPrice.discountPrice = price.price;
            subscriptionPrice.discount = price.discount;
            subscriptions.add(subscriptionPrice);
            // The euro sign is stripped, so "€4.99" becomes "4.99"; a null monthly price gives an
            // empty string.
            area.monthlyPrice = price.price != null ? price.price.replace("€", "") : "";
        }

        area.pricesList = subscriptions;


        PhoneNumbersCategory category = new PhoneNumbersCategory();
        category.id = plan.phoneNumberCategoryId;//Category Id
        // The category name is always the mobile numbers title, whatever category id the plan
        // carries.
        String title = getString(R.string.Mobile_Numbers_tite);
        category.name = title;///Category Title


        Intent intent = new Intent();
        intent.putExtra("fromLayout","buy");
        intent.putExtra("fromTo", "Numbers");
        intent.putExtra("area", area);
        intent.putExtra("country", phoneCountry);
        intent.putExtra("category", category);
        intent.putExtra("Come_From", Constants.Come_From_Country_list);
        intent.putExtra("ARG_IsWhatsAppNumber", false);


        Bundle bundle = ActivityOptions.makeCustomAnimation(getContext(), R.anim.fadein, R.anim.fadeout).toBundle();


        // documentsRequired is not set in this method, so the branch follows whatever value
        // PhoneNumbersCountry holds after construction; both branches send the same extras and
        // fade animation.
        if (phoneCountry.documentsRequired) { //Doc Check

            intent.setClass(getContext(), DocumentActivity.class);
            startActivity(intent, bundle);
        } else {
            Log.d("country", "toToNextScreen: country >" + phoneCountry.toString());
            intent.setClass(getContext(), GalteNiaForMobileAndTollFreeNumbersActivity.class);
            startActivity(intent, bundle);
        }

    }
}
