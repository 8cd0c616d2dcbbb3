/*
 * Performs the login in two phases chosen by kind. Phase 0 posts the login form and parses the
 * JSON reply into the request's shared result. When the reply has a data object, it also builds a
 * MobileVerifiedNumber from the returned credentials, then posts phase 1 to the request's handler.
 * Phase 1 gives the result to the request's callback unless the executor has terminated. Failures
 * in phase 0 are printed rather than thrown, so phase 1 still runs with whatever the result holds.
 */
package numero.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.SSLHandshakeException;

import com.zensavan.common.utils.NumeroPrefsManager;

import numero.assistant.callbacks.MultiCallback;
import app.model.BaseResponse2;
import app.model.MobileVerifiedNumber;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginTask implements Runnable {

    public final LoginRequest owner;
    public final int kind;
    public LoginTask(LoginRequest lgr, int kind){
        this.kind = kind;
        this.owner = lgr;

    }
    @Override
    public final void run() {

        LoginRequest lgr = this.owner;
        BaseResponse2 res;

        String mobileNumber;

        switch (this.kind){
            case 0:
                mobileNumber = lgr.mobileNumber;

                res = lgr.result;

                StringBuilder sb = new StringBuilder();

                try {
                    URL url = new URL("https://new-api.numeroesim.com/api/v2/auth/login");
                    HashMap<String, String> postDataParams = new HashMap<>();

                    postDataParams.put("mobile_number", mobileNumber);
                    postDataParams.put("unique_id", lgr.uniqueId);
                    postDataParams.put("device_id", lgr.deviceId);
                    postDataParams.put("ads_id", lgr.adsId);
                    // The boolean is sent as the string "1" or "0".
                    postDataParams.put("is_emulator", lgr.isEmulator ? "1" : "0");
                    postDataParams.put("sim_country_code", lgr.simCountryCode);
                    postDataParams.put("g-recaptcha-response", lgr.captchaToken);
                    // The invitation code is included only when one is stored; a null value leaves
                    // the key out entirely.
                    String invitation = NumeroPrefsManager.getInstance().getInvitationCodeValue();
                    if (invitation != null) postDataParams.put("invitation_code", invitation);


                    // A TLS handshake failure is caught here and leaves status at 0 and conn null,
                    // so the 200 branch below is skipped and nothing is read from the null
                    // connection.
                    int status = 0;
                    HttpURLConnection conn = null;
                    try {
                        conn = this.owner.postURLConnection(url, postDataParams);
                        status = conn.getResponseCode();
                    } catch (SSLHandshakeException e) {
                        e.printStackTrace();
                    }


                    if (status == 200) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        JSONObject jobj;
                        JSONObject jdata;

                        // Unlike the data block, a malformed body or a missing code or message
                        // throws out to the outer catch, which leaves the result without code or
                        // message.
                        jobj = new JSONObject(sb.toString());
                        String response_code = jobj.getString("response_code");
                        String response_message = jobj.getString("response_message");

                        res.message = response_message;
                        res.responseCode = response_code;

                        try {
                            // The data object is optional, but when it is present every listed
                            // field must exist; otherwise the JSONException is printed, res.data
                            // stays unset, and the code and message are kept.
                            if (jobj.has("data")){
                                jdata = jobj.getJSONObject("data");
                                String password = jdata.getString("password");
                                String id_client = jdata.getString("id_client");
                                String token = jdata.getString("token");
                                String is_verified = jdata.getString("is_verified");
                                String display_user_id = jdata.getString("display_user_id");
                                MobileVerifiedNumber info = new MobileVerifiedNumber();
                                info.clientId = id_client;
                                info.password= password;
                                info.token= token;
                                // The stored number is the one that was submitted, not a value
                                // from the reply.
                                info.mobile= mobileNumber;
                                info.isVerified= is_verified;
                                info.displayUserId= display_user_id;
                                res.data= info;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        conn.disconnect();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                lgr.handler.post(new LoginTask(lgr, 1));
                break;

            default:
                // Only isTerminated is checked, so delivery still proceeds after shutdown as long
                // as the executor has not fully terminated.
                if (!lgr.executor.isTerminated()){
                    BaseResponse2 finalRes = lgr.result;
                    MultiCallback cb = lgr.callback;
                    if (cb != null){
                        cb.onResponse(finalRes);
                    }
                }
                break;
        }
    }
}
