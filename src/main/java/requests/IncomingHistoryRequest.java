/*
 * This class holds only the query's inputs and a slot for its answer. The runner named below reads
 * these fields and fills menuSpec.
 */
package requests;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * One page of the incoming calls of a number, optionally between two dates (yyyy-M-d); run by
 * app.adapter.DeliveryRunnable mode 5, which fills menuSpec.data with AccountInfo rows.
 */
public final class IncomingHistoryRequest extends ApiRequest2 {
    public BaseResponse2 menuSpec;
    public String number;
    public int page;
    public int pageSize;
    public String fromDate;
    public String toDate;
    public ActivityCallback callback;

    public IncomingHistoryRequest(Context context) {
        super(context);
    }
}
