/*
 * Asks to be notified when an expired number becomes available, in two phases chosen by kind.
 * Phase 0 posts the number, area id and country id from the request's numberInfo. It saves the
 * reply's code and message on the request and then posts phase 1 to the handler. Phase 1, unless
 * the executor is shut down, closes the fragment's progress dialog and updates the screen through
 * the dialog callback's fragment.
 */
package numero.api;

import android.app.Dialog;
import android.widget.BaseAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.esim.ConfirmCallback;
import app.esim.ExpiredEsimFragment;
import app.model.MyExpiredNumber;
import availability.NumberAvailableCallback;

public final class NumberAvailableTask implements Runnable {
    public final NumberAvailableRequest owner;
    public final int kind;

    public NumberAvailableTask(NumberAvailableRequest owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        NumberAvailableRequest owner = this.owner;
        NumberAvailableCallback c;
        MyExpiredNumber info;
        StringBuilder sb ;
        URL url;
        HttpURLConnection conn ;

        switch (this.kind){

            case 0:
                c = owner.callback;
                info = owner.numberInfo;
                sb = new StringBuilder();

                try {
                    url = new URL("https://new-api.numeroesim.com/api/v2/phone-number/client/notify-number-available");
                    HashMap<String, String> params = new HashMap<>();
                    // numberInfo must be set before this phase runs, since its fields are read
                    // directly.
                    params.put("number", info.number);
                    params.put("area_id", info.areaId);
                    params.put("country_id", info.countryId);

                    conn  = owner.postURLConnection(url, params);

                    int status = conn.getResponseCode();

                    // On a non-200 status or a parse failure, responseCode and responseMessage
                    // keep their earlier values, null unless set before, and phase 1 then takes
                    // the message path.
                    if (status == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }

                        JSONObject jobj = new JSONObject(sb.toString());

                        // the answer is kept on the request for the delivery phase
                        owner.responseCode = jobj.getString("response_code");
                        owner.responseMessage = jobj.getString("response_message");
                        c.getClass();
                    }

                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }

                // Phase 1 is posted after caught failures as well, so the progress dialog can
                // still be dismissed.
                owner.handler.post(new NumberAvailableTask(owner, 1));
                break;

            default:
                owner = this.owner;
                // Nothing is shown when the executor is shut down or no dialog callback is set.
                if (!owner.executor.isShutdown()){
                    ConfirmCallback c1 = owner.dialogCallback;
                    if (c1 != null){
                        ExpiredEsimFragment fragment = c1.fragment;
                        fragment.getClass();
                        // The dismissal has its own try, so a failure there still lets the outcome
                        // below be shown; the outer catch silently drops any error from updating
                        // the views.
                        try {
                            try {
                                Dialog dialog = fragment.progressDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The outcome comes from the response parsed in phase 0. "1" marks
                            // the number as notified and refreshes the list. Any other code shows
                            // the message.
                            if ("1".equals(owner.responseCode)) {
                                // Only the fragment's category flag changes here; the adapter
                                // refresh makes the list pick it up.
                                fragment.category.willNotify = "1";
                                ((BaseAdapter) fragment.listView.getAdapter()).notifyDataSetChanged();
                            } else {
                                fragment.alertDialog(owner.responseMessage);
                            }
                        } catch (Exception e) {}
                    }
                }
                break;
        }
    }
}
