/*
 * Loads the list of active eSIMs and fetches one eSIM's details on demand. onCreateView wires the
 * RecyclerView and the child NoDataHolderFragment, reads the cached balance and starts
 * loadActiveSims. The mode 1 ActiveSimsCallback that loadActiveSims registers fills the list.
 * loadDetails puts a row into its loading state and gives a DataPackageCallback the row position.
 * Both request clients are kept in fields so onPause and onDestroy can cancel whichever are set.
 */
package app.ui.calvetro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zensavan.common.utils.NumeroPrefsManager;

import app.cyvaria.BundleActionCallback;
import app.cyvaria.ConfirmDialog;

import numero.api.ActiveEsimsClient;
import numero.api.ApiRequest2;
import numero.api.EsimDetailsClient;
import numero.bean.TaldaVexData;
import numero.util.NoDataHolderFragment;

import org.linphone.R;

import app.background.tasks.BackgroundTask;

/**
 * Screen listing active eSIMs. The adapter is built only when the list response arrives. An eSIM is
 * topped up as an expired one is (showTopUp, with the balance read here and the payment methods of
 * the list).
 */
public class MyCalveTroFragment extends esim.mydata.MyCalveTroFragment {
    public ActiveEsimsClient activeSimsTask;
    /**
     * Null until a non-empty list arrives; loadDetails reads its items, so it needs a loaded list
     * first.
     */
    public TaldaVexAdapter adapter;
    public NoDataHolderFragment noDataFragment;
    public EsimDetailsClient secondaryTask;
    public RecyclerView recyclerView;

    @Override
    public final void showMessageDialog(String title, String message) {
        showMessageDialog(title, message, 0, null);
    }

    @Override
    public final void showMessageDialog(String title, String message, int icon) {
        showMessageDialog(title, message, icon, null);
    }

    @Override
    public final void showMessageDialog(String title, String message, int icon, BundleActionCallback listener) {
        ConfirmDialog messageDialog = ConfirmDialog.newInstance(0, title, message, false);
        // A null listener leaves the dialog's confirmAction as newInstance set it.
        if (listener != null) {
            messageDialog.confirmAction = listener;
        }
        if (!messageDialog.isVisible()) {
            messageDialog.show(getChildFragmentManager());
        }
    }

    public final void loadActiveSims() {
        // With no connection nothing is requested and the placeholder shows its no-internet state
        // instead.
        if (this.noDataFragment.hasInternetConnection()) {
            this.noDataFragment.showLoading();
            ActiveEsimsClient activeSimsClient = new ActiveEsimsClient(requireActivity());
            activeSimsClient.executor.execute(new BackgroundTask(activeSimsClient, 4));
            this.activeSimsTask = activeSimsClient;
            // The mode 1 callback's onResponse builds either the list or the placeholder.
            activeSimsClient.requestHandle = new ActiveSimsCallback(this, 1);
            return;
        }
        this.noDataFragment.showNoInternet();
    }

    /** Asks for the details of the row at position; DataPackageCallback shows them in the row. */
    public final void loadDetails(int position) {
        // position must index adapter.items; the row is re-bound at once so its loading indicator
        // shows while the details are fetched.
        TaldaVexData sim = (TaldaVexData) this.adapter.items.get(position);
        sim.showLoading = true;
        this.adapter.notifyItemChanged(position);
        EsimDetailsClient detailsClient = new EsimDetailsClient(requireActivity(), sim.data.value, sim.esimType);
        // The callback keeps position so it updates this same row when the details arrive.
        detailsClient.listener = new DataPackageCallback(this, position, 0);
        // Kept so onPause and onDestroy can cancel it.
        this.secondaryTask = detailsClient;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getArguments();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_data_packages, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerView);
        // The placeholder is a child fragment declared in the layout, so it is found through the
        // child fragment manager after inflation.
        this.noDataFragment = (NoDataHolderFragment) getChildFragmentManager().findFragmentById(R.id.no_data_fragment);
        // Mode 0 means the placeholder's onCancel reloads the list.
        this.noDataFragment.helper = new ActiveSimsCallback(this, 0);
        // Balance is read once per view creation into the inherited field used by the top-up flow.
        this.balance = NumeroPrefsManager.getInstance().getBalance();
        loadActiveSims();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        ActiveEsimsClient activeSimsClient = this.activeSimsTask;
        if (activeSimsClient != null) {
            activeSimsClient.cancel();
        }
        ApiRequest2 apiRequest2 = this.secondaryTask;
        if (apiRequest2 != null) {
            apiRequest2.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ActiveEsimsClient activeSimsClient = this.activeSimsTask;
        if (activeSimsClient != null) {
            activeSimsClient.cancel();
        }
        ApiRequest2 apiRequest2 = this.secondaryTask;
        if (apiRequest2 != null) {
            apiRequest2.cancel();
        }
    }
}
