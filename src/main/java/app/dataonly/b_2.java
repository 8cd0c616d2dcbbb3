package app.dataonly;

import android.view.View;

import app.model.BaseResponse2;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.BalanceCallback;
import numero.api.data_packages.DataPackagesResponse;
import numero.bean.balance.BalanceResponse;
import numero.bean.data_packages.CalveTroItem;

import org.linphone.R;

import packagelist.DataPackagesAdapter;

/**
 * The data-only screen's callbacks, picked by kind: 4 the packages loaded, 5 a package picked in
 * the list, 6 the balance loaded.
 */
public final class b_2 implements ActivityCallback, DataPackagesAdapter.ItemListener, BalanceCallback {
    public final DataOnlyFragment fragment;
    public final int kind;

    public b_2(DataOnlyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        DataOnlyFragment f = fragment;
        if (!f.isAdded()) {
            return;
        }
        f.messagePlaceHolderFragment.hideLoading();
        if (response == null || !response.isSuccess() || response.data == null) {
            String message = response == null ? null : response.getMessage();
            f.messagePlaceHolderFragment.showImageAndText(R.drawable.ic_no_data_pkg,
                    message == null || message.isEmpty() ? f.getString(R.string.no_data) : message);
            return;
        }
        f.messagePlaceHolderFragment.hideViews();
        ArrayList items = ((DataPackagesResponse) response.data).calveTro;
        f.packageList = items;
        f.dataContainer.setVisibility(View.VISIBLE);
        f.headerContainer.setVisibility(View.VISIBLE);
        f.topItems.setVisibility(View.VISIBLE);
        f.setPackageInfo(items);
        f.setCalveTro(items);
        f.setRelated(f.loadTask.relatedRegions);
    }

    @Override
    public void onItemSelected(CalveTroItem item) {
        fragment.setSelectedItem(item);
    }

    @Override
    public void onBalanceLoaded(BalanceResponse response) {
        if (response == null || response.balance == null) {
            return;
        }
        try {
            fragment.balance = Double.parseDouble(response.balance);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
