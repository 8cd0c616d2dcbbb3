/*
 * One class serves three interfaces. Each instance acts only for its own kind, so calling a method
 * of another kind on it returns without effect.
 */
package app.mydata;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core3.BalanceCallback;
import app.model.BaseResponse2;

import java.util.ArrayList;

import numero.api.ActivityCallback;

import org.linphone.R;

/**
 * Callbacks of the not-installed data eSIMs tab, by kind: 0 is the placeholder's retry (reloads),
 * 1 the store purchase listener (the tab starts no store purchase, so no result reaches it), 2 the
 * list request's answer (the list, or the empty state).
 */
public final class SizeReducer implements BalanceCallback, ActivityCallback, billing.PurchaseCallback {
    public final MyCalveTroFragment fragment;
    public final int kind;

    public SizeReducer(MyCalveTroFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        if (kind == 0) {
            fragment.requestPackages();
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // A response that arrives after the fragment was detached is dropped, because the view
        // work and getString below need an attached fragment.
        if (kind != 2 || !fragment.isAdded()) {
            return;
        }
        fragment.noDataFragment.hideLoading();
        // The list is shown only when data is a non-empty ArrayList. A failed answer, another data
        // type or an empty list all fall to the empty-state message.
        if (response.isSuccess() && response.data instanceof ArrayList && !((ArrayList<?>) response.data).isEmpty()) {
            PackagesAdapter adapter = new PackagesAdapter();
            adapter.items = (ArrayList) response.data;
            adapter.fragmentManager = fragment.getChildFragmentManager();
            fragment.adapter = adapter;
            // Each successful answer sets a new layout manager and adapter, replacing any list
            // from an earlier load.
            fragment.packagesRecycler.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.packagesRecycler.setAdapter(adapter);
        } else {
            fragment.noDataFragment.showMessageText(R.drawable.ic_no_data_pkg, fragment.getString(R.string.no_not_installed_data_pkg));
        }
    }

    @Override
    public void onPurchaseResult(String sku, String purchaseToken, String orderId, String developerPayload) {
    }
}
