/*
 * Serves two callback roles for ActiveLormeTroFragment, chosen by kind. Kind 0 reacts only to
 * onCancel and kind 1 only to onResponse, so each instance ignores the other interface.
 */
package app.ui.clicks;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.core3.BalanceCallback;
import app.model.BaseResponse2;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.api.lormetro.model.MyFullESims;

import org.linphone.R;

/**
 * Callbacks of ActiveLormeTroFragment, by kind: 0 is the placeholder's retry (onCancel reloads),
 * 1 is the eSIM list request's answer (shows the list, or the empty state).
 */
public final class ServiceDefaults implements BalanceCallback, ActivityCallback {

    public final ActiveLormeTroFragment fragment;
    public final int kind;

    public ServiceDefaults(ActiveLormeTroFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCancel() {
        if (kind == 0) {
            fragment.loadContent();
        }
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        // A fragment that is no longer added has no views or resources to touch, so its response
        // is dropped.
        if (kind != 1 || !fragment.isAdded()) {
            return;
        }
        // Loading is hidden before either branch, so it never stays shown after a reply.
        fragment.noDataFragment.hideLoading();
        // The request delivers null when the server could not be read.
        if (response != null && response.isSuccess() && response.data instanceof ArrayList
                && !((ArrayList<?>) response.data).isEmpty()) {
            FullEsimsAdapter adapter = new FullEsimsAdapter();
            adapter.items = (ArrayList<MyFullESims>) response.data;
            // A fresh adapter and layout manager are set on every successful reply.
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(adapter);
        } else {
            fragment.noDataFragment.showMessageText(R.drawable.ic_no_data_pkg, fragment.getString(R.string.no_active_full_esim));
        }
    }
}
