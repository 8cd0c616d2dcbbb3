/*
 * Asks the server to change the account language, starting in the constructor. The reply's
 * envelope is read on the executor. On the main thread, the app locale is switched only when the
 * server reports success and the requested language differs from the current one. The listener
 * then hears whether that switch happened. The answer is queued on the main looper, so when the
 * object is built on the main thread, a listener set right after construction is in time.
 */
package numero.api;

import android.content.Context;

import com.zensavan.common.utils.LanguageUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import app.model.BaseResponse2;

import org.json.JSONObject;

/**
 * Sets the account's language on the server, and on success in the app too. The answer says
 * whether the language changed; it starts as soon as it is built and answers on the main thread.
 */
public final class ChangeLanguageApi extends ApiRequest2 {
    public interface OnChangeLanguageResponse {
        void onChangeLanguageResponse(boolean changed);
    }

    private OnChangeLanguageResponse onChangeLanguageResponse;

    public ChangeLanguageApi(Context context, String language) {
        super(context);
        executor.execute(() -> {
            // response is never null. After a failure its fields stay unset, and isSuccess decides
            // the outcome from them.
            BaseResponse2 response = new BaseResponse2();
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("lang", language);
                HttpURLConnection conn = postURLConnection(new URL("https://new-api.numeroesim.com/api/v2/settings/change-language"), params);
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSONObject json = new JSONObject(readBody(conn));
                    // optString gives an empty string for a missing field instead of throwing.
                    response.responseCode = json.optString("response_code");
                    response.message = json.optString("response_message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.post(() -> {
                // The check runs on the main thread right before setNewLocale, so requesting the
                // language already active reports false even when the server succeeds.
                boolean changed = response.isSuccess() && !language.equals(LanguageUtils.getInstance().getLanguage());
                if (changed) {
                    LanguageUtils.getInstance().setNewLocale(context, language);
                }
                if (onChangeLanguageResponse != null) {
                    onChangeLanguageResponse.onChangeLanguageResponse(changed);
                }
            });
        });
    }

    public void setOnChangeLanguageResponse(OnChangeLanguageResponse onChangeLanguageResponse) {
        this.onChangeLanguageResponse = onChangeLanguageResponse;
    }
}
