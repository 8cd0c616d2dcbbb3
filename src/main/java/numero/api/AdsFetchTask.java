/*
 * Fetches the ad list in two phases chosen by kind. Phase 0 performs a GET against the ads
 * endpoint, parses the JSON reply into the owner's shared response, and posts a phase 1 task to
 * the owner's handler. Phase 1 hands that same response to the owner's extras callback. Both
 * phases go through owner.response, so delivery sees whatever phase 0 managed to fill, including a
 * response left untouched when the request or parsing fails.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdsManager;
import app.model.BaseResponse2;
import numero.bean.NumeroAds;
import app.transport.UpgradeCallback;

public final class AdsFetchTask implements Runnable {
    public final AccountDetailsApi owner;
    /**
     * Selects the phase: 0 runs the network fetch, and any other value runs delivery.
     */
    public final int kind;
    public AdsFetchTask(AccountDetailsApi owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {

        AccountDetailsApi owner;
        BaseResponse2 result;
        StringBuilder sb ;
        HttpURLConnection conn;
        URL url;

        switch (this.kind){

            case 0:
                owner = this.owner;
                // Results go into the owner's existing response object rather than a new one, so
                // phase 1 reads them from the same place.
                result = owner.response;
                sb = new StringBuilder();
                try {
                    url = new URL("https://new-api.numeroesim.com/api/v2/ads");
                    conn  = owner.getURLConnection(url);

                    int status = conn.getResponseCode();

                    // Any status other than 200 skips parsing entirely; the response keeps its
                    // earlier contents and phase 1 still runs.
                    if (status == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        JSONObject jobj;
                        try {
                            // A body missing response_code, response_message, data or ads throws
                            // JSONException, which is printed; when only data or ads is missing,
                            // code and message have already been stored.
                            jobj = new JSONObject(sb.toString());
                            String response_code = jobj.getString("response_code");
                            String response_message = jobj.getString("response_message");

                            result.message = response_message;
                            result.responseCode = response_code;

                            JSONObject data = jobj.getJSONObject("data");
                            JSONArray jobj_ratings = data.getJSONArray("ads");
                            ArrayList<NumeroAds> list = new ArrayList<>();
                            for (int i = 0; i < jobj_ratings.length(); i++) {
                                JSONObject ad = jobj_ratings.getJSONObject(i);

                                String link = ad.getString("link");
                                String image = ad.getString("image");
                                AdsManager.INSTANCE.getClass();
                                AdsManager.refresh();
                                // ads without a link are skipped
                                if (!link.isEmpty()) list.add(new NumeroAds(link, image));
                            }
                            // The list replaces result.data only after every ad has parsed, so a
                            // failure midway leaves the previous data in place.
                            result.data = list;
                            conn.disconnect();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Phase 1 is posted after success and after caught IO or JSON failures alike.
                owner.handler.post(new AdsFetchTask(owner, 1));
                break;

            default:
                owner = this.owner;
                // Delivery is dropped once the owner's executor has terminated, and also when
                // extras is null.
                if (!owner.executor.isTerminated()){
                    BaseResponse2 res = owner.response;
                    UpgradeCallback c = owner.extras;
                    if (c != null) c.upload(res);
                }
                break;
        }
    }
}
