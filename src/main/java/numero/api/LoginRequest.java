/*
 * Gathers everything a login call sends: the number, SIM country code, captcha token, emulator
 * flag, stored device and ads ids, and the Android ID. The constructor ends by starting
 * LoginTask's network phase on the executor.
 */
package numero.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import numero.assistant.callbacks.MultiCallback;
import app.model.BaseResponse2;

public final class LoginRequest extends ApiRequest2 {

   public final String mobileNumber;
   public final String simCountryCode;
   public final String captchaToken;
   public final String uniqueId;
   public final String deviceId;
   public final String adsId;
   public final boolean isEmulator;

   public MultiCallback callback;
   public final BaseResponse2 result = new BaseResponse2();

   public LoginRequest(Context context, String mobile_number, String simCountryCode, String g_recaptcha_response, boolean isEmulator){
        super(context);

        this.isEmulator = isEmulator;

        this.mobileNumber = mobile_number;
        this.simCountryCode = simCountryCode;
        this.captchaToken = g_recaptcha_response;

        SharedPreferences prefs = context.getSharedPreferences("deviceid", Context.MODE_PRIVATE);

        // Both ids fall back to the literal "no" when absent from the deviceid preferences.
        this.deviceId = prefs.getString("device_id", "no");
        this.adsId = prefs.getString("ads_id", "no");

        this.uniqueId = Settings.Secure.getString(context.getContentResolver(), "android_id");

        // Started last, after every final field is assigned, because the task reads those fields
        // when the executor runs it.
        LoginTask task = new LoginTask(this, 0);
        this.executor.execute(task);
    }
}
