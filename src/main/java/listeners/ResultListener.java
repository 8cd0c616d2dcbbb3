/*
 * Handles the loaded details of one number. The adapter's wait dialog closes first. Then either
 * the details are attached to the matching rows, or the server's message is shown.
 */
package listeners;

import app.model.BaseResponse2;

import numbers.list.NumberListAdapter;

import numero.api.ActivityCallback;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails;

/**
 * kind 27: the details of a number that the user wants to buy, loaded by
 * {@link tasks.NumberFetchTask}: the wait dialog closes, the row of that number takes the new
 * details (which show its buy and upgrade options), or the server's message is shown.
 */
public final class ResultListener implements ActivityCallback {
    public final NumberListAdapter adapter;
    public final int kind;

    public ResultListener(NumberListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        if (adapter.dialog3 != null) {
            adapter.dialog3.dismiss();
        }
        if (response != null && response.isSuccess() && response.data instanceof MyNumberDetails) {
            MyNumberDetails details = (MyNumberDetails) response.data;
            // Every row whose number equals the details' number gets them, so duplicate rows all
            // update; rows with a null number are skipped.
            for (Object o : adapter.allNumbers) {
                MyNumber myNumber = (MyNumber) o;
                if (myNumber.number != null && myNumber.number.equals(details.number)) {
                    myNumber.details = details;
                }
            }
            // The whole list redraws, because the matching rows are not tracked by position.
            adapter.notifyDataSetChanged();
        } else if (response != null && adapter.requestCallback != null && adapter.requestCallback.isAdded()) {
            adapter.requestCallback.alertDialog(response.getMessage());
        }
    }
}
