/*
 * Holds the inputs for sending a verification code and queues SendVerificationCodeTask with action
 * 0 as soon as it is constructed. response is created here and filled by that task, so it is never
 * null when delivered. listener is read only when the result is delivered on the handler.
 */
package numero.api;

import android.content.Context;

import numero.assistant.callbacks.VerificationCallback;
import numero.assistant.callbacks.VerificationMethod;
import app.model.BaseResponse2;

public final class VerificationRequestApi extends ApiRequest2 {


    public final String mobile;
    public final VerificationMethod channel;
    public final String recaptchaToken;
    public final String simCountryCode;

    public final BaseResponse2 response = new BaseResponse2();
    public VerificationCallback listener;


    public VerificationRequestApi(Context context, String mobile, VerificationMethod channel, String simCountryCode, String recaptchaToken) {
        super(context);
        this.mobile = mobile;
        this.channel = channel;
        this.simCountryCode = simCountryCode;
        this.recaptchaToken = recaptchaToken;
        executor.execute(new SendVerificationCodeTask(this, 0));
    }

}
