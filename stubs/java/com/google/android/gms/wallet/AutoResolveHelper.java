// Stand-in for Google Pay (play-services-wallet), which no registry serves. No payment sheet
// can open here, so no payment data ever comes back.
package com.google.android.gms.wallet;

import android.content.Intent;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public final class AutoResolveHelper {
    private AutoResolveHelper() {
    }

    public static Status getStatusFromIntent(Intent data) {
        // The intent is ignored, while the library reads the status the intent carries.
        return new Status(CommonStatusCodes.API_NOT_CONNECTED);
    }
}
