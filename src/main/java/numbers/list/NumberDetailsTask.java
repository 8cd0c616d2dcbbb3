/*
 * Carries a number-details fetch between NumberDetailsRunnable stages: the number queried, the
 * parsed response and the callback that receives it.
 */
package numbers.list;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

public final class NumberDetailsTask extends ApiRequest2 {
	public ActivityCallback callback;
	public BaseResponse2 response;
	public String number;

	public NumberDetailsTask(Context context) {
		super(context);
	}
}
