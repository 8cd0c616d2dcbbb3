/*
 * Runnable that does the two halves of a balance request, chosen by action. Action 0 runs on the
 * executor: it posts device fields to the get-balance endpoint, parses the JSON reply into
 * BalanceApi.balance, and saves the user profile and eSIM support flag in NumeroPrefsManager. It
 * then posts a new task with action 1 to the handler. Any other action reads balance and hands it
 * to listener unless the executor has been shut down. The two tasks share state only through the
 * BalanceApi fields, so action 1 must run after action 0 has written balance.
 */
package numero.api;

import android.util.Log;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.user.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.referral.ReferralCheck;
import numero.bean.balance.BalanceResponse;
import numero.bean.local_esim.PaymentMethods;

import org.json.JSONException;
import org.json.JSONObject;

public final class BalanceFetchTask implements Runnable {
    /**
     * 0 means do the network call; any other value means deliver the result.
     */
    public final int action;
    public final BalanceApi api;

    public BalanceFetchTask(BalanceApi balanceApi, int i) {
        action = i;
        this.api = balanceApi;
    }

    @Override // java.lang.Runnable
    public final void run() {


        switch (action) {
            case 0: {


                BalanceApi balanceApi = this.api;
                StringBuilder sb = new StringBuilder();
                // An IOException from building the URL, connecting or reading is caught at the
                // bottom, and the delivery step is still posted afterwards.
                try {
                    URL url = new URL("https://api.mobile-carrier.example/api/v2/wallet/get-balance");
                    HashMap<String, String> map = new HashMap<>();
                    map.put("app_Version", balanceApi.app_current_version);
                    map.put("deviceName", balanceApi.deviceName);
                    map.put("deviceLang", balanceApi.deviceLang);
                    map.put("androidOS", balanceApi.androidOs);
                    map.put("cpuModel", balanceApi.cpuModel);
                    map.put("manufacturer", balanceApi.manufacturer);
                    // The invitation code is sent only when set; the one-argument BalanceApi
                    // constructor passes null, so the key is absent then.
                    String str = balanceApi.invitationCode;
                    if (str != null) {
                        map.put("invitation_code", str);
                    }
                    // The deep link is sent only when one has been saved.
                    if (NumeroPrefsManager.getInstance().getLastSavedDeepLink() != null) {
                        map.put("adjust_deeplink", NumeroPrefsManager.getInstance().getLastSavedDeepLink());
                    }
                    map.put("device_id", balanceApi.deviceId);
                    // voip_token carries the same value as device_id.
                    map.put("voip_token", balanceApi.deviceId);
                    String str2 = balanceApi.adsId;
                    // A null or empty advertising id is left out, but the fallback string "no"
                    // from BalanceApi is non-empty and is still sent.
                    if (str2 != null && !str2.isEmpty()) {
                        map.put("ads_id", balanceApi.adsId);
                    }
                    Log.d("device_info", map.toString());
                    HttpURLConnection postURLConnection = balanceApi.postURLConnection(url, map);
                    int responseCode = postURLConnection.getResponseCode();
                    // Only 200 and 401 change balance; any other status leaves balance as it was,
                    // which is null on the first fetch, and the listener still receives it.
                    if (responseCode == 200) {
                        // The response object is created before the body is read, so a body that
                        // later fails to parse still yields a non-null result whose fields were
                        // never filled.
                        balanceApi.balance = new BalanceResponse();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(postURLConnection.getInputStream()));
                        // Lines are joined without separators, so the JSON text reaches the parser
                        // as one string.
                        while (true) {
                            String readLine = bufferedReader.readLine();

                            if (readLine == null) {

                                break;
                            }
                            sb.append(readLine);

                        }


                        // Defaults used when data is absent: balance and the counters stay null,
                        // the two offer flags are empty strings and localEsimEnabled is false.
                        boolean localEsimEnabled = false;
                        String balanceValue = null;
                        String unreadNotificationsCount = null;
                        String numVoicemail = null;
                        String unReadReplayCount = null;
                        String unreadCoinsCount = null;
                        String callingCreditOffer = "", bundle = "";
                        String maintenanceTime = null;

                        try {
                            final JSONObject response = new JSONObject(sb.toString());
                            // Both keys are required; if either is missing, JSONException jumps to
                            // the outer catch and no field on balance is set.
                            String string = response.getString("response_code");
                            String string2 = response.getString("response_message");

                            balanceApi.balance.responseCode = string;
                            balanceApi.balance.message = string2;

                            if (response.has("data")) {
                                // A parse failure here keeps the values read so far
                                try {
                                    JSONObject data = response.getJSONObject("data");
                                    // The two offer flags have their own try blocks, so a missing
                                    // flag leaves "" and parsing goes on.
                                    try {
                                        callingCreditOffer = data.getString("have_calling_credit_offer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    try {
                                        bundle = data.getString("have_bundle");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // balance and user_profile are required inside data: if either
                                    // is missing, the inner catch ends parsing and later fields
                                    // keep their defaults. For example, a data object without
                                    // user_profile still gives balanceValue a value but leaves
                                    // numVoicemail null.
                                    balanceValue = data.getString("balance");
                                    JSONObject userProfile = data.getJSONObject("user_profile");
                                    // The raw profile JSON is saved before the optional fields are
                                    // read, so it is stored even if a later field fails to parse.
                                    NumeroPrefsManager.getInstance().saveUserData(userProfile.toString());
                                    new User().fromJson(userProfile);

                                    // Optional counters become "" when the key is missing or JSON
                                    // null, so after a full parse they are never null; they stay
                                    // null only when parsing stopped earlier or data was absent.
                                    if (data.has("num_voicemail") && !data.isNull("num_voicemail")) {
                                        numVoicemail = data.getString("num_voicemail");
                                    } else {
                                        numVoicemail = "";
                                    }
                                    if (data.has("unread_reply_count") && !data.isNull("unread_reply_count")) {
                                        unReadReplayCount = data.getString("unread_reply_count");
                                    } else {
                                        unReadReplayCount = "";
                                    }
                                    if (data.has("maintenance_time") && !data.isNull("maintenance_time")) {
                                        maintenanceTime = data.getString("maintenance_time");
                                    } else {
                                        maintenanceTime = "";
                                    }
                                    if (data.has("unread_notifications_count") && !data.isNull("unread_notifications_count")) {
                                        unreadNotificationsCount = data.getString("unread_notifications_count");
                                    } else {
                                        unreadNotificationsCount = "";
                                    }
                                    if (data.has("unread_coins_notifications_count") && !data.isNull("unread_coins_notifications_count")) {
                                        unreadCoinsCount = data.getString("unread_coins_notifications_count");
                                    } else {
                                        unreadCoinsCount = "";
                                    }
                                    // promo_code_terms, referral, instance and payment_methods are
                                    // written straight onto balance, and only when present;
                                    // otherwise those fields keep what a new BalanceResponse
                                    // holds.
                                    if (data.has("promo_code_terms") && !data.isNull("promo_code_terms")) {
                                        Log.d("promo_code_terms", data.getJSONObject("promo_code_terms").toString());
                                        PromoCodeTerms parse = PromoCodeTerms.fromJson(data.getJSONObject("promo_code_terms"));
                                        balanceApi.balance.promoCodeTerms = parse;
                                    }
                                    // A malformed referral object is caught here, so the remaining
                                    // fields are still read.
                                    try {
                                        if (data.has("referral")) {
                                            JSONObject data2 = data.getJSONObject("referral");
                                            ReferralCheck referralCheck = new ReferralCheck();
                                            referralCheck.parseJson(data2);
                                            balanceApi.balance.referralCheck = referralCheck;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (data.has("local_esim_enabled") && !data.isNull("local_esim_enabled")) {
                                        // Only the string value "1" enables local eSIM; any other
                                        // value gives false.
                                        localEsimEnabled = data.getString("local_esim_enabled").equals("1");
                                    } else {
                                        localEsimEnabled = false;
                                    }
                                    if (data.has("instance")) {
                                        String instance = data.getString("instance");
                                        balanceApi.balance.instance = instance;
                                    }
                                    if (data.has("device_info") && !data.isNull("device_info")) {
                                        JSONObject deviceInfo = data.getJSONObject("device_info");
                                        Log.d("device_info: ", deviceInfo.toString());
                                        // The eSIM support flag is written only when device_info
                                        // carries a non-null support_esim; otherwise the
                                        // preference is not touched.
                                        if (deviceInfo.has("support_esim") && !deviceInfo.isNull("support_esim")) {
                                            NumeroPrefsManager.getInstance().setIsDeviceSupportEsim(deviceInfo.getBoolean("support_esim"));
                                        }
                                    }

                                    if (data.has("payment_methods")) {
                                        PaymentMethods paymentMethodsObject = new PaymentMethods(data.getJSONObject("payment_methods"));
                                        balanceApi.balance.paymentMethods = paymentMethodsObject;
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // This copy runs after every successful top-level parse, including
                            // replies with no data object, so the defaults above are what the
                            // listener sees then.
                            BalanceResponse balanceResponse = balanceApi.balance;
                            balanceResponse.balance = balanceValue;

                            balanceResponse.numVoicemail = numVoicemail;
                            balanceResponse.unreadReplyCount = unReadReplayCount;
                            balanceResponse.maintenanceTime = maintenanceTime;
                            balanceResponse.haveBundle = bundle;
                            balanceResponse.haveCallingCreditOffer = callingCreditOffer;
                            balanceResponse.unreadCoinsNotificationsCount = unreadCoinsCount;
                            balanceResponse.unreadNotificationsCount = unreadNotificationsCount;
                            balanceResponse.localEsimEnabled = localEsimEnabled;
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                    } else if (responseCode == 401) {
                        BalanceResponse balanceResponse2 = new BalanceResponse();
                        balanceApi.balance = balanceResponse2;
                        balanceResponse2.responseCode = "-9999";
                        balanceResponse2.message = "response_message";
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posted after the try, so both a parsed reply and a caught IOException lead to a
                // delivery.
                balanceApi.handler.post(new BalanceFetchTask(balanceApi, 1));
                return;
            }
            default: {
                BalanceApi balanceApi2 = this.api;
                // Once the executor has been shut down, the result is dropped and listener is not
                // called.
                if (!balanceApi2.executor.isShutdown()) {
                    BalanceResponse result = balanceApi2.balance;
                    BalanceCallback callback = balanceApi2.listener;
                    if (callback != null) {
                        callback.onBalanceLoaded(result);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
