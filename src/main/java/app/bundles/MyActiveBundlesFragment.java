/*
 * Fragment that lists the user's active bundles and runs the pay-for-bundle flow. onCreate reads
 * the list from the arguments. onCreateView builds the adapter and an OffersPresenter whose store
 * purchases go to PaymentResultCallback. showPaymentOptions opens a PayOptionDialog for the chosen
 * bundle. Collaborators read and write its public fields directly: bundle is the bundle being paid
 * for, lastClickTime is the tap debounce clock, and progressDialog is the spinner that the
 * callbacks dismiss. A web payment that returns RESULT_OK for request 1233 triggers
 * refreshBundles, which asks the host activity to reload.
 */
package app.bundles;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import billing.OffersPresenter;
import billing.PageSource;

import com.zensavan.common.utils.NumeroPrefsManager;

import handlers.PaymentOptionHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.BaseResponse2;

import numero.api.bundle.MyBundle;
import numero.virtualmobile.bundles.mybundle.MyBundlesActivity;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import org.linphone.R;
import org.linphone.mediastream.Log;

import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;

import app.ui3.BaseAppFragment;
import app.ui3.LoadingDialogFactory;

public class MyActiveBundlesFragment extends BaseAppFragment {

    /**
     * Comes from the "myActiveBundles" argument. onCreateView calls isEmpty on it, so it must be
     * non-null by then.
     */
    public ArrayList activeBundles;

    /**
     * Copied into each restore record by PaymentResultCallback.onPurchaseResult.
     */
    public String sku;
    public AlertDialog progressDialog;

    public MyBundle bundle;

    public RecyclerView bundlesList;
    /**
     * Wallet balance read from preferences in onCreateView. It decides whether balance payment is
     * offered.
     */
    public double balance;
    public OffersPresenter loader;
    /**
     * elapsedRealtime of the last accepted OK tap. The starting value 0 lets the first tap
     * through.
     */
    public long lastClickTime = 0;
    public PayOptionDialog paymentSheet;
    /**
     * Set by the host. When it is null, refreshBundles does nothing.
     */
    public MyBundlesCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A failed Parcelable read is printed and swallowed, which leaves activeBundles null.
            try {
                activeBundles = getArguments().getParcelableArrayList("myActiveBundles");
                String from = getArguments().getString("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_acitve_bundle, container, false);
        bundlesList = view.findViewById(R.id.my_bundles);
        loader = new OffersPresenter(getActivity(), PageSource.MyBundles);
        // Store purchases finished through the loader go to onPurchaseResult, which does not use
        // the type number.
        loader.setPurchaseListener(new PaymentResultCallback(this, 1));
        balance = NumeroPrefsManager.getInstance().getBalance();
        // An empty list leaves the RecyclerView with no layout manager and no adapter.
        if (!activeBundles.isEmpty()) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            bundlesList.setLayoutManager(layoutManager);
            BundleAdapter adapter = new BundleAdapter();
            adapter.bundles = activeBundles;
            bundlesList.setAdapter(adapter);
            // Replies passed to this listener use the default branch of
            // PaymentResultCallback.onResponse.
            adapter.listener = new PaymentResultCallback(this, 0);
        }
        return view;
    }

    public void refreshBundles() {
        MyBundlesCallback myBundlesCallback = callback;
        if (myBundlesCallback != null) {
            int i = MyBundlesActivity.DEFAULT_VALUE;
            Activity tabBarContainer = myBundlesCallback.activity;
            tabBarContainer.getClass();
            Log.d(new String[]{"getGetMyBundleApi", "getGetMyBundleApi==>000"});
            // The reload runnable runs on the host activity's UI thread.
            tabBarContainer.runOnUiThread(new BundleActionRunnable(tabBarContainer, 0));
        }
    }

    /**
     * response.data is cast to String and passed as the "content" extra. The 1233 request code is
     * the one onActivityResult checks for.
     */
    public void openPaymentPage(BaseResponse2 response, String str) {
        Intent intent = new Intent(getActivity(), PaymentWebActivity.class);
        int i = PaymentWebActivity.DEFAULT_VALUE;
        intent.putExtra("content", (String) response.data);
        intent.putExtra("title", str);
        startActivityForResult(intent, 1233);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other request or result is passed on to super.
        if (i == 1233 && i2 == -1) {
            refreshBundles();
        } else {
            super.onActivityResult(i, i2, intent);
        }
        loader.getClass();
    }

    /**
     * Shows the payment options; balance payment is offered only when it covers the price.
     */
    public void showPaymentOptions(MyBundle bundle) {
        // A finalPrice that is not numeric throws NumberFormatException. For example, balance 4.5
        // and price "5.00" give 4.5 < 5.0, so NumeroMoney is left out and the options are
        // StorePlay, PayPal, CreditCard, Others.
        double price = Double.parseDouble(bundle.finalPrice);
        boolean balanceCovers = this.balance >= price;
        ArrayList paymentTypes = new ArrayList<>();
        paymentTypes.add(PaymentMethod2.StorePlay);
        if (balanceCovers) {
            paymentTypes.add(PaymentMethod2.NumeroMoney);
        }
        paymentTypes.add(PaymentMethod2.PayPal);
        paymentTypes.add(PaymentMethod2.CreditCard);
        paymentTypes.add(PaymentMethod2.Others);
        String price2 = bundle.finalPrice;
        // The price string is passed twice, and the sheet is marked as a consumable purchase in
        // the default offer category.
        PayOptionDialog paymentSheet = PayOptionDialog.newInstance(paymentTypes, price2, price2, true, OfferCategory.Default, PackageType.Consumable);
        this.paymentSheet = paymentSheet;
        // The sheet is stored in a field so the visibility check below and later code refer to the
        // same instance.
        paymentSheet.paymentListener = new PaymentOptionHandler(this, bundle, false, 8);
        if (!this.paymentSheet.isVisible()) {
            // The child fragment manager ties the sheet to this fragment's lifecycle.
            this.paymentSheet.show(getChildFragmentManager());
        }
    }

    public void showProgress() {
        progressDialog = LoadingDialogFactory.createProgressDialog(getActivity(), getString(R.string.please_wait));
        progressDialog.show();
        // Not cancelable, so it stays up until a response callback dismisses it.
        progressDialog.setCancelable(false);
    }

    @Override
    public void onDestroy() {
        if (loader != null) {
            // Releases the presenter's connection. The null check covers a fragment destroyed
            // before onCreateView ran.
            loader.endConnection();
        }
        super.onDestroy();
    }

    /**
     * The ENGLISH locale keeps the digits ASCII whatever the device locale is. The result is
     * shaped like yyyy-MM-dd.
     */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }
}
