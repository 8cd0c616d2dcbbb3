/*
 * Runs a mobile number change in two phases chosen by kind. Phase 0 posts the new number and SIM
 * country code, parses the JSON reply into the request's shared result, and builds a
 * MobileVerifiedNumber from the returned credentials. It then stores a phase 1 task on the request
 * and posts it to the handler. Phase 1 passes the result to the request's callback unless the
 * executor has been shut down.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.assistant.callbacks.ChangeNumberCallback;
import app.model.BaseResponse2;
import app.model.MobileVerifiedNumber;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangeMobileNumberTask implements Runnable {

    public final ChangeMobileNumberRequest owner;
    public final int kind;
    public ChangeMobileNumberTask(ChangeMobileNumberRequest owner, int kind){
        this.kind = kind;
        this.owner = owner;

    }
    @Override
    public final void run() {

        switch (this.kind){
            case 0:
                ChangeMobileNumberRequest owner = this.owner;
                String newNumber = owner.newNumber;
                BaseResponse2 result = owner.result;

                StringBuilder sb = new StringBuilder();

                try {
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/account/change-mobile-number");
                    HashMap<String, String> postDataParams = new HashMap<>();
                    postDataParams.put("new_number", newNumber);
                    postDataParams.put("sim_country_code", this.owner.simCountryCode);

                    HttpURLConnection conn = this.owner.postURLConnection(url, postDataParams);

                    int status = conn.getResponseCode();

                    // On a non-200 reply the result is left as it was created, without parsed
                    // fields, and the callback still receives it.
                    if (status == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        JSONObject jobj;
                        JSONObject jdata;

                        try {
                            String response = String.valueOf(sb);
                            jobj = new JSONObject(response);
                            String response_code = jobj.getString("response_code");
                            String response_message = jobj.getString("response_message");

                            result.message = response_message;
                            result.responseCode = response_code;


                            // The data block is parsed in its own try, so a missing or malformed
                            // data object still leaves the code and message for the callback; any
                            // failure here is swallowed and result.data stays unset.
                            try {
                                jdata = jobj.getJSONObject("data");
                                String password = jdata.getString("password");
                                String token = jdata.getString("token");
                                String is_verified = jdata.getString("is_verified");
                                MobileVerifiedNumber info = new MobileVerifiedNumber();
                                // The client id and the mobile number come from the request,
                                // because only password, token and is_verified are read from the
                                // reply.
                                info.clientId = owner.id_client;
                                info.password= password;
                                info.token= token;
                                info.mobile= newNumber;
                                info.isVerified= is_verified;
                                result.data= info;

                            } catch (Exception e) {

                            }
                            conn.disconnect();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The delivery task is stored on the request before being posted, and it is posted
                // after success and after caught failures alike.
                owner.task = new ChangeMobileNumberTask(owner, 1);
                owner.handler.post(owner.task);
                break;

            default:
                ChangeMobileNumberRequest compares = this.owner;
                // Delivery is skipped once the request's executor is shut down, and when no
                // callback has been set.
                if (!compares.executor.isShutdown()){
                    BaseResponse2 res = compares.result;
                    ChangeNumberCallback c = compares.callback;

                    if (c != null){
                        c.onResponse(res);
                    }
                }
                break;
        }


    }
}
