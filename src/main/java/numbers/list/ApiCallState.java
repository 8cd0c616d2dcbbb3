/*
 * ApiRequest2 subclass that holds a NumberActionDialog callback and a BaseResponse2 result for one
 * request.
 */
package numbers.list;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ApiRequest2;

public final class ApiCallState extends ApiRequest2 {
	public NumberActionDialog callback;
	public BaseResponse2 response;

	public ApiCallState(Context context) {
		super(context);
	}
}
