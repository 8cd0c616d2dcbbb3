/*
 * Gathers device and locale details plus the stored device and advertising ids, then queues a
 * BalanceFetchTask on the inherited executor. The one-argument constructor fires the request at
 * once with no invitation code. The two-argument constructor leaves these fields unset, so the
 * caller must call initRequest before any fetch. The task reads these fields on the worker thread,
 * stores the parsed result in balance and reports it to listener.
 */
package numero.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.Locale;

import device.DeviceInfo;
import numero.bean.balance.BalanceResponse;
import unnamed.CollectionUtils;

public final class BalanceApi extends ApiRequest2 {

    public String deviceId;
    public String deviceName;
    public String deviceLang;
    public String androidOs;
    public String cpuModel;
    public String manufacturer;
    public String adsId;
    public String invitationCode;
    /** A progress view the caller may hand in; MainActivity gives none. */
    public View loadingView;
    @Nullable
    public BalanceCallback listener;

    @Nullable
    public BalanceResponse balance = null;


    public BalanceApi(Context context) {
        super(context);
        initRequest(context, null);
    }

    public final void initRequest(Context context, String invitationCode) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("deviceid", 0);
        // Missing preference values fall back to the string "no".
        deviceId = preferences.getString("device_id", "no");
        adsId = preferences.getString("ads_id", "no");
        Log.d("adjust advertId get", adsId);

        deviceName = DeviceInfo.getDeviceName();
        deviceLang = Locale.getDefault().getDisplayLanguage();
        androidOs = Build.VERSION.RELEASE;
        cpuModel = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        this.invitationCode = invitationCode;
        CollectionUtils.logParameter("initRequest invitationCode : ", invitationCode, "invitationCode");
        // Each call queues another fetch, so calling initRequest after the one-argument
        // constructor makes two requests.
        executor.execute(new BalanceFetchTask(this, 0));
    }

    // Creates the client without starting a balance request
    public BalanceApi(Context context, int variant) {
        super(context);
    }

}
