/*
 * Two-step job around a RechargePlansLoader. With action 0 it fetches the recharge plan list over
 * HTTP and parses it into the loader's response field. It then posts a second instance, with
 * action 1, to the loader's handler. That instance passes the response to the listener. The
 * response field is the only state shared between the steps. A non-200 status or a failed request
 * delivers null.
 */
package money.plans;

import app.dalremex.PlansEventListener;
import app.model.BaseResponse2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RechargePlansTask implements Runnable {
    // 0 loads the plans in the background, any other value delivers the result
    public final int action;
    public final RechargePlansLoader loader;

    public RechargePlansTask(RechargePlansLoader rechargePlansLoader, int i) {
        this.action = i;
        this.loader = rechargePlansLoader;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                RechargePlansLoader rechargePlansLoader = this.loader;
                // Collects the body line by line; readLine drops the line breaks, which JSON
                // parsing does not need.
                StringBuilder sb = new StringBuilder();
                HttpURLConnection uRLConnection = null;
                // Cleared first, so on a non-200 status or an IO failure the listener gets null
                // rather than an earlier load's response.
                rechargePlansLoader.response = null;
                try {
                    uRLConnection = rechargePlansLoader.getURLConnection(new URL("https://api.telecom-app.example/api/v2/money/list-recharge-plans"));
                    // Any status other than 200 skips reading and parsing, so response stays null.
                    if (uRLConnection.getResponseCode() == 200) {
                        // The InputStreamReader decodes with the platform default charset.
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(uRLConnection.getInputStream()));
                        while (true) {
                            String readLine = bufferedReader.readLine();
                            if (readLine == null) {
                                break;
                            }
                            sb.append(readLine);
                        }
                        BaseResponse2 baseResponse2 = new BaseResponse2();
                        // Assigned before parsing; a JSON error after this point clears it again
                        // below, so no partly filled response is delivered.
                        rechargePlansLoader.response = baseResponse2;
                        JSONObject jSONObject = new JSONObject(sb.toString());
                        // response_code is required: if the key is missing, getString throws
                        // JSONException, and the catch then clears the response to null.
                        String string = jSONObject.getString("response_code");
                        // response_message is optional and falls back to an empty string.
                        String string2 = jSONObject.has("response_message") ? jSONObject.getString("response_message") : "";
                        BaseResponse2 baseResponse22 = rechargePlansLoader.response;
                        baseResponse22.responseCode = string;
                        baseResponse22.message = string2;
                        ArrayList arrayList = new ArrayList();
                        // A missing data object or call_credits array leaves an empty, non-null
                        // plan list. With two array entries, the loop parses indices 0 and 1 into
                        // two VelvoVio objects.
                        if (jSONObject.has("data")) {
                            JSONObject jSONObject2 = jSONObject.getJSONObject("data");
                            if (jSONObject2.has("call_credits")) {
                                JSONArray jSONArray = jSONObject2.getJSONArray("call_credits");
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    arrayList.add(VelvoVio.parseJson(jSONArray.getJSONObject(i)));
                                }
                            }
                        }
                        rechargePlansLoader.response.data = arrayList;
                    }
                    uRLConnection.disconnect();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    rechargePlansLoader.response = null;
                }
                // Posted after success and failure alike; a failure delivers null.
                rechargePlansLoader.handler.post(new RechargePlansTask(rechargePlansLoader, 1));
                return;
            default:
                // Runs on the handler's thread once the background step has posted it.
                RechargePlansLoader rechargePlansLoader2 = this.loader;
                // A result is dropped once the loader's executor has terminated, or when no
                // listener is set. Listeners must accept a null response.
                if (!rechargePlansLoader2.executor.isTerminated()) {
                    PlansEventListener plansEventListener = rechargePlansLoader2.listener;
                    if (plansEventListener != null) {
                        plansEventListener.onPlansReceived(rechargePlansLoader2.response);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
