/*
 * Fragment that lists the user's eSIM packages that are not yet active. onCreateView inflates the
 * list layout, finds the child NoDataHolderFragment, creates an OffersPresenter for purchases,
 * wires SizeReducer callbacks bound to this fragment, and then calls requestPackages.
 * requestPackages runs a NotActiveEsimsClient in the background and keeps it in pendingRequest.
 * onPause and onDestroy cancel that request, and onDestroy also closes the presenter's connection.
 */
package app.mydata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import billing.OffersPresenter;
import billing.PageSource;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.tracking.EventLogHelper;

import numero.api.NotActiveEsimsClient;
import numero.util.NoDataHolderFragment;

import org.linphone.R;

import app.background.tasks.BackgroundTask;
import app.ui3.BaseAppFragment;
import app.cyvaria.BundleActionCallback;
import app.cyvaria.ConfirmDialog;

public class MyCalveTroFragment extends BaseAppFragment {
    public SharedPreferences prefs;
    /**
     * Latest package request, kept so onPause and onDestroy can cancel it.
     */
    public NotActiveEsimsClient pendingRequest;
    public final String tag = "";
    public RecyclerView packagesRecycler;
    public PackagesAdapter adapter;
    public AlertDialog dialog;
    public NoDataHolderFragment noDataFragment;
    public OffersPresenter packageLoader;


    /**
     * Needs noDataFragment, so it must run after onCreateView has found it. With a connection it
     * shows loading and starts a new client on that client's own executor; without one it only
     * shows the no-internet state and starts nothing.
     */
    public void requestPackages() {
        if (noDataFragment.hasInternetConnection()) {
            noDataFragment.showLoading();
            NotActiveEsimsClient request = new NotActiveEsimsClient(requireActivity());
            request.executor.execute(new BackgroundTask(request, 7));
            this.pendingRequest = request;
            this.pendingRequest.result = new SizeReducer(this, 2);
        } else {
            noDataFragment.showNoInternet();
        }
    }

    @Override
    public void showMessageDialog(String title, String message) {
        // Both shorter overloads end in the four-argument form with icon 0 and no callback.
        this.showMessageDialog(title, message, 0, null);
    }

    @Override
    public void showMessageDialog(String title, String message, int icon) {
        this.showMessageDialog(title, message, icon, null);
    }

    @Override
    public void showMessageDialog(String title, String message, int icon, BundleActionCallback rd) {
        // A new ConfirmDialog is built on every call and shown in the child fragment manager; its
        // confirm action is replaced only when a callback is given.
        ConfirmDialog alertDialog = ConfirmDialog.newInstance(0, title, message, false);
        if (rd != null) {
            alertDialog.confirmAction = rd;
        }

        if (!alertDialog.isVisible()) {
            alertDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Errors are printed and swallowed so result handling cannot crash the fragment; only
        // request code 1901 with RESULT_OK logs the expired data top-up purchase.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            if (requestCode == 1901 && resultCode == Activity.RESULT_OK) {
                EventLogHelper.getInstance().buyExpiredDataTopup();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_my_data_packages, container, false);
        this.packagesRecycler = view.findViewById(R.id.recyclerView);

        // The layout must contain this child fragment, because requestPackages and the helper
        // assignment below use it without a null check.
        noDataFragment = (NoDataHolderFragment) this.getChildFragmentManager().findFragmentById(R.id.no_data_fragment);

        packageLoader = new OffersPresenter(getActivity(), PageSource.MyCalveTro, null);
        packageLoader.setPurchaseListener(new SizeReducer(this, 1));


        prefs = getActivity().getApplicationContext().getSharedPreferences("NumeroPrefs", Context.MODE_PRIVATE);
        String accessToken = prefs.getString("token", "");
        String id_client = prefs.getString("id_client", "");
        String loginNumber = prefs.getString("login_number", "");
        double balance = NumeroPrefsManager.getInstance().getBalance();


        noDataFragment.helper = new SizeReducer(this, 0);

        // Packages are requested only here, so a request canceled in onPause is not restarted by
        // this class on resume.
        requestPackages();


        return view;
    }

    @Override
    public void onDestroy() {
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        // The presenter shutdown is wrapped so an error there still lets super.onDestroy run.
        try {
            if (packageLoader != null) {
                packageLoader.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
    }
}
