/*
 * Holds the state shared between the request and its delivery: the loaded categories and the
 * callback that passes them on.
 */
package app.dispatch5;

import android.content.Context;

import app.model.BaseResponse2;
import numero.api.ApiRequest2;

/**
 * Loads the help desk's ticket categories for a SupportFragment (SupportTask kind 0); the answer
 * (data: a HelpDeskData) reaches the fragment of listFragment on the main thread.
 */
public final class SupportScreenState extends ApiRequest2 {
    public BaseResponse2 helpDeskResponse;
    public TicketSubmitCallback listFragment;

    public SupportScreenState(Context context) {
        super(context);
    }
}
