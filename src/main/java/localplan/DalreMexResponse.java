/*
 * Builds the local plan list and the payment methods from a JSON object. Each top-level key is
 * read only when present, and every array element becomes one LocalPlan.
 */
package localplan;

import java.util.ArrayList;

import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.recharge.plans.LocalPlan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DalreMexResponse {
    public ArrayList<LocalPlan> dalreMex;
    public PaymentMethods paymentMethods;

    /**
     * A missing key leaves its field null rather than empty, so callers must null-check
     * dalreMex.
     */
    public static DalreMexResponse parse(JSONObject jSONObject) throws JSONException {
        DalreMexResponse dalreMexResponse = new DalreMexResponse();
        if (jSONObject.has("payment_methods")) {
            // getJSONObject throws JSONException when the value is not an object, and parse then
            // fails as a whole.
            dalreMexResponse.paymentMethods = new PaymentMethods(jSONObject.getJSONObject("payment_methods"));
        }
        if (jSONObject.has("local_plans")) {
            JSONArray jSONArray = jSONObject.getJSONArray("local_plans");
            ArrayList<LocalPlan> arrayList = new ArrayList<>();
            // Plans keep their array order, which is the order the adapter later shows them in.
            for (int i = 0; i < jSONArray.length(); i++) {
                LocalPlan localPlan = new LocalPlan();
                localPlan.fillFromJson(jSONArray.getJSONObject(i));
                arrayList.add(localPlan);
            }
            // A present but empty array gives an empty list here, not null.
            dalreMexResponse.dalreMex = arrayList;
        }
        return dalreMexResponse;
    }
}
