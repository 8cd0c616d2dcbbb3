/*
 * Holds the state shared by the two BundleLoadTask hops: the form fields going out, the parsed
 * result coming back, and the listener that receives it.
 */
package app.creditbundles;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * The calling-credit offers on sale, alone and in groups, with the payment methods and promo terms
 * that go with them; run by BundleLoadTask kind 0 on the loader's executor, which hands response
 * (data: a BundlesList) to bundleLoadListener on the main thread.
 */
public final class BundleLoader extends ApiRequest2 {
    /** Extra form fields of the request; null sends none. */
    public java.util.HashMap<String, String> params;
    /**
     * Written on the executor before the handler hop reads it; null after a failed request.
     */
    public BaseResponse2 response;
    public ActivityCallback bundleLoadListener;

    public BundleLoader(Context context) {
        super(context);
    }
}
