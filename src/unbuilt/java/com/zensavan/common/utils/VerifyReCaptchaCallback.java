/*
 * Bridges a Huawei Safety Detect user-detect task to a VerifyReCaptchaListener. Failures and
 * successful responses both go to VerifyReCaptcha.Companion together with the listener captured at
 * construction.
 */
package com.zensavan.common.utils;

import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

public final class VerifyReCaptchaCallback implements OnFailureListener, OnSuccessListener {
    public final VerifyReCaptcha.VerifyReCaptchaListener listener;

    public VerifyReCaptchaCallback(VerifyReCaptcha.VerifyReCaptchaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Exception exception) {
        VerifyReCaptcha.Companion.reportHuaweiFailure(this.listener, exception);
    }

    @Override
    public void onSuccess(Object result) {
        // The raw result is cast to UserDetectResponse, so a task with any other result type
        // throws ClassCastException here.
        VerifyReCaptcha.Companion.onHuaweiTokenReceived(this.listener, (UserDetectResponse) result);
    }
}
