/*
 * PlanRequest runs the request for the given country id; this class only reshapes its raw answer
 * for a typed listener.
 */
package numero.api.v2;

import android.content.Context;

import java.util.List;

import localplan.DalreMexResponse;
import numero.bean.BaseResponse;
import numero.velnovan.recharge.plans.LocalPlan;
import planapi.PlanRequest;

/** The local calling plans of a country, loaded as soon as it is made; the answer reaches the listener on the main thread. */
public class GetLocalPlansForCountryApi extends PlanRequest {
    public interface OnResponseListener {
        void onResponse(BaseResponse<List<LocalPlan>> response);
    }

    public GetLocalPlansForCountryApi(Context context, String countryId) {
        super(context, countryId);
    }

    public void setOnResponseListener(OnResponseListener listener) {
        // A null answer passes on as null, and data that is not a DalreMexResponse gives a null
        // plan list, so the listener must check the list as well as the answer.
        callback = response -> listener.onResponse(response == null ? null
                : new BaseResponse<>(response, response.data instanceof DalreMexResponse ? ((DalreMexResponse) response.data).dalreMex : null));
    }
}
