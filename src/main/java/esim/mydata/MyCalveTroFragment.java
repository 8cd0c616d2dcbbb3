/*
 * Lists the user's data eSIMs and lets them top one up. onCreateView starts an ExpiredEsimsClient
 * whose answer reaches PurchaseCallback kind 2, which fills the RecyclerView with a PackageAdapter
 * or shows an empty state. onPause cancels that request, and onResume sends it again if the list
 * was still loading. A top-up tap calls showTopUp, which offers payment methods in a
 * PayOptionDialog; successful payment answers in PurchaseCallback open a page through
 * openPaymentWeb, and its result returns to onActivityResult under request code 1901. showProgress
 * puts up a dialog that the PurchaseCallback answers dismiss. Purchase results from the
 * OffersPresenter go to PurchaseCallback and are verified against activeSim.
 */
package esim.mydata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui3.BaseFragment;
import app.ui3.LoadingDialogFactory;

import requests.PaymentIntentRequest;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import app.model.BaseResponse2;

import numero.api.ExpiredEsimsClient;
import numero.bean.TaldaVexData;
import numero.bean.local_esim.PaymentMethods;
import numero.util.NoDataHolderFragment;
import numero.velnovan.pakcages.details.PaymentWebActivity;

import billing.PageSource;
import billing.OffersPresenter;

import org.linphone.R;

import app.network.core.NetworkCore;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;

import app.background.tasks.BackgroundTask;

import app.cyvaria.BundleActionCallback;
import app.cyvaria.ConfirmDialog;

public class MyCalveTroFragment extends BaseFragment {

    /**
     * Passed as the SKU of each purchase that PurchaseCallback.onPurchaseResult saves for restore.
     */
    public final String sku = "";
    /**
     * The eSIM that a purchase result is verified for in PurchaseCallback.onPurchaseResult;
     * showTopUp sets it together with selectedSim.
     */
    public TaldaVexData activeSim = null;
    /**
     * The eSIM that ConfirmClickListener tops up; showTopUp sets it.
     */
    public TaldaVexData selectedSim = null;
    public OffersPresenter presenter;
    /**
     * The list request in flight. It is kept so that onPause and onDestroy can cancel it and
     * onResume can tell whether it was cut short.
     */
    public ExpiredEsimsClient request;
    public NoDataHolderFragment noDataFragment;
    public PackageAdapter adapter;
    public RecyclerView recyclerView;
    public AlertDialog progressDialog;
    public PaymentIntentRequest paymentTask;
    /**
     * Filled from the list answer; showTopUp reads its stripe flag.
     */
    public PaymentMethods paymentMethods;

    public SharedPreferences prefs;
    /**
     * Read once, when the view is created. showTopUp compares it with the package price, so later
     * balance changes are not seen until the view is rebuilt.
     */
    public double balance;

    public PayOptionDialog dialog;
    /**
     * The elapsedRealtime of the last accepted top-up tap. Starting at 0 lets the first tap
     * through.
     */
    public long startTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_my_data_packages, container, false);
      recyclerView = view.findViewById(R.id.recyclerView);
      noDataFragment = (NoDataHolderFragment)
              getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

      // Its purchase results come back to PurchaseCallback kind 1, whose onPurchaseResult verifies
      // them.
      presenter = new OffersPresenter(getActivity(), PageSource.MyCalveTro, null);
	  presenter.setPurchaseListener(new PurchaseCallback(this, 1));

      prefs = getActivity().getApplicationContext().
              getSharedPreferences(
                      "NumeroPrefs", 0);
        prefs.getString("token", "");
        prefs.getString("id_client", "");
        prefs.getString("login_number", "");

      balance = NumeroPrefsManager.getInstance().getBalance();

      // With no connection no request is made, so request stays null and onResume never resends
      // it.
      if (noDataFragment.hasInternetConnection()) {
      	// show loading
      	noDataFragment.showLoading();

      	// get purchased esims
      	ExpiredEsimsClient task = new ExpiredEsimsClient(requireActivity());
        // BackgroundTask kind 6 runs the client. Its answer goes to marketingOffers, here
        // PurchaseCallback kind 2, which hides the loading view and builds the list or the empty
        // state.
        task.executor.execute(new BackgroundTask(task, 6));

        request = task;
		task.marketingOffers = new PurchaseCallback(this, 2);
      }
      else {
          noDataFragment.showNoInternet();
      }

        return view;
    }

    @Override
    public void onDestroy() {
        if (request != null) {
            request.cancel();
        }

        // Ending the presenter connection and dismissing the dialog are each wrapped in try/catch,
        // so an exception in either still lets super.onDestroy run.
        try {
            if (null != presenter) {
                presenter.endConnection();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * The top-up of a data eSIM, its package again: an expired one's (SearchItemClickListener kind
     * 17) and an active one's (ClickDispatcher kind 3). The payment sheet offers the balance only
     * when it covers the price; the method chosen goes to NetworkCore kind 9.
     */
    public final void showTopUp(TaldaVexData taldaVexData) {
        MyCalveTroFragment myCalveTroFragment = this;
        // Both fields get the tapped eSIM, because ConfirmClickListener reads selectedSim and
        // onPurchaseResult reads activeSim.
        myCalveTroFragment.selectedSim = taldaVexData;
        myCalveTroFragment.activeSim = taldaVexData;

        // Ignore repeated taps within one second.
        if (myCalveTroFragment.hasConnection()
                && SystemClock.elapsedRealtime() - myCalveTroFragment.startTime >= 1000) {
            myCalveTroFragment.startTime = SystemClock.elapsedRealtime();
            TaldaVexData selectedSim = myCalveTroFragment.selectedSim;
            String price = selectedSim.finalPrice;
            // finalPrice must be a numeric string; a non-numeric value throws
            // NumberFormatException here, before any dialog opens.
            double packagePrice = Double.parseDouble(price);
            // The balance option is offered only if the balance covers the price. A balance of
            // 10.0 against "12.50" gives false, so only the card option is listed; a balance of
            // 15.0 gives true and adds NumeroMoney.
            boolean hasOtherOfferAccess = myCalveTroFragment.balance >= packagePrice;
            Log.d("PayOptionDialog", "selectOption: showBalance==> " + hasOtherOfferAccess);
            Log.d("PayOptionDialog", "selectOption: currentBalance==> " + myCalveTroFragment.balance);
            Log.d("PayOptionDialog", "selectOption: packagesPrice==> " + packagePrice);
            ArrayList list = new ArrayList();
            // Exactly one card option is listed, Strip or CreditCard, chosen by the stripe flag
            // from the list answer.
            if (myCalveTroFragment.paymentMethods.stripe) {
                list.add(PaymentMethod2.Strip);
            } else {
                list.add(PaymentMethod2.CreditCard);
            }
            if (hasOtherOfferAccess) {
                list.add(PaymentMethod2.NumeroMoney);
            }
            Log.d("PayOptionDialog", "selectOption: price==> " + price);
            Log.d("PayOptionDialog", "selectOption: originalPrice==> " + price);
            // Each accepted tap builds a new dialog and overwrites the field, so onDestroy
            // dismisses only the latest one.
            myCalveTroFragment.dialog = PayOptionDialog.newInstance(list, price, price, true, OfferCategory.Default, PackageType.Consumable);

            // The chosen method goes to NetworkCore kind 9, which is given the fragment and the
            // selected eSIM.
            myCalveTroFragment.dialog.paymentListener = new NetworkCore(myCalveTroFragment, selectedSim, false, 9);
            if (!myCalveTroFragment.dialog.isVisible()) {
                myCalveTroFragment.dialog.show(myCalveTroFragment.getChildFragmentManager());

            }
        }
    }

    public final void openPaymentWeb(BaseResponse2 response, String title) {
        // The response data must be a String holding the page content, or the cast throws
        // ClassCastException; the PurchaseCallback callers catch it.
        String content = (String) response.data;
        Intent myIntent = new Intent(getActivity(), PaymentWebActivity.class);
        myIntent.putExtra("content", content);
        myIntent.putExtra("title", title);
        // onActivityResult checks for request code 1901 to log a finished top-up.
        startActivityForResult(myIntent, 1901);
    }

    public final void showProgress() {
        // Each call creates a new dialog and overwrites progressDialog, and PurchaseCallback
        // dismisses whichever dialog is stored. setCancelable(false) keeps it on screen until
        // then.
        progressDialog = LoadingDialogFactory.createProgressDialog(this.getActivity(), getString(R.string.please_wait));
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    @Override
    public void showMessageDialog(String title, String msg, int type, BundleActionCallback callback) {
        // The dialog is built with 0 whatever the type is. A non-null callback becomes its confirm
        // action.
        ConfirmDialog dialog = ConfirmDialog.newInstance(0, title, msg, false);
        if (callback != null) {
            dialog.confirmAction = callback;
        }
        if (!dialog.isVisible()) {
            dialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void showMessageDialog(String title, String msg) {
        // Both shorter overloads end in the four-argument one, with type 0 and no callback.
        showMessageDialog(title, msg, 0);
    }

    @Override
    public void showMessageDialog(String title, String msg, int type) {
        showMessageDialog(title, msg, type, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only a RESULT_OK from the page opened by openPaymentWeb logs the top-up event; other
            // request codes and results do nothing.
            if (requestCode == 1901) {
                if (resultCode == Activity.RESULT_OK) {
                    EventLogHelper.getInstance().buyExpiredDataTopup();
                }
            }
            presenter.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A list request that onPause cancelled before its answer came is sent again.
        if (request != null && request.executor.isShutdown()
                && noDataFragment.loadingIndicator.getVisibility() == View.VISIBLE) {
            // The new client replaces request, so the next onPause cancels this one.
            ExpiredEsimsClient task = new ExpiredEsimsClient(requireActivity());
            task.executor.execute(new BackgroundTask(task, 6));

            request = task;
            task.marketingOffers = new PurchaseCallback(this, 2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen cancels the list request; onResume sends it again while the list is
        // still loading.
        if (request != null) {
            request.cancel();
        }
    }
}
