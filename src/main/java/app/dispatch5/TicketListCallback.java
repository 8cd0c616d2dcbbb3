/*
 * Serves TicketHistoryFragment as both cancel handler and ticket-list response handler. onCancel
 * reloads the tickets for mode 0; for any other mode it returns the host SupportActivity2 to the
 * support view. onResponse hides the placeholder's loading state. It then shows the list on
 * success, the server's message on failure, or a generic error when the response is null.
 */
package app.dispatch5;

import java.util.ArrayList;

import numero.api.ActivityCallback;
import numero.support.SupportActivity2;

import org.linphone.R;

import app.core3.BalanceCallback;
import app.model.BaseResponse2;

public final class TicketListCallback implements BalanceCallback, ActivityCallback {
    public final int mode;
    public final TicketHistoryFragment fragment;

    public TicketListCallback(TicketHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        int i = this.mode;
        TicketHistoryFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.loadTickets();
                break;
            default:
                // getActivity() is null once the fragment is detached, so the call is guarded.
                SupportActivity2 activity = (SupportActivity2) fragment.getActivity();
                if (activity != null)
                    activity.displaySupport();
                break;
        }
    }

    @Override
    public final void onResponse(BaseResponse2 response) {
        TicketHistoryFragment fragment = this.fragment;
        fragment.noDataFragment.hideLoading();
        if (response != null) {
            if (response.isSuccess()) {
                try {
                    // Errors while casting or showing the list are swallowed, and no message
                    // replaces it.
                    fragment.showTickets((ArrayList) response.data);
                } catch (Exception e) {
                }
            } else {
                fragment.noDataFragment.showMessageText(R.drawable.ic_no_ticket, response.getMessage());
            }
        } else {
            fragment.noDataFragment.showMessageText(R.drawable.ic_no_ticket, fragment.getString(R.string.something_went_wrong));
        }
    }
}
