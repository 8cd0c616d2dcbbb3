/*
 * Reacts to a LiveData value carrying a BaseResponse2 by closing the fragment's wait dialog and
 * passing the response id on.
 */
package observers;

import androidx.lifecycle.Observer;

import app.model.BaseResponse2;

import numbers.list.NumberCallback;

/**
 * Observes the card upgrade of a number in the my-numbers list; a successful upgrade closes the
 * wait dialog and finishes the upgrade with the server's response id as its transaction.
 */
public final class UpgradeObserver implements Observer {
    public final NumberCallback fragment;
    public final int kind;

    public UpgradeObserver(NumberCallback fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Every value has to be a BaseResponse2; any other type fails this cast.
        BaseResponse2 response = (BaseResponse2) value;
        fragment.dismissWaitDialog();
        // The wait dialog is dismissed first in every case. A null responseId is passed on as an
        // empty string, so onUpgradeComplete never receives null.
        fragment.onUpgradeComplete(response.responseId != null ? response.responseId : "");
    }
}
