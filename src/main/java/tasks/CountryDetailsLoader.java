/*
 * The request starts in the constructor, reusing ProductsLoader.readProducts with the iso in the
 * query and null for the country list, so only products are read. callback is checked only when
 * the result is posted back, so it can be set right after construction.
 */
package tasks;

import android.content.Context;

import app.model.BaseResponse2;

import numero.api.ActivityCallback;
import numero.api.ApiRequest2;

/**
 * The local eSIM products of one country, loaded as soon as the loader is made; the response, with
 * the products as its data, goes to the callback on the main thread.
 */
public final class CountryDetailsLoader extends ApiRequest2 {
    public final BaseResponse2 response = new BaseResponse2();
    public final String iso;
    public ActivityCallback callback;

    public CountryDetailsLoader(Context context, String iso) {
        super(context);
        this.iso = iso;
        executor.execute(() -> {
            // response is a final field filled in place, so the callback receives the same object
            // each time, left empty when the request failed.
            ProductsLoader.readProducts(this,
                    "https://new-api.numeroesim.com/api/v2/local-esim/products?country_iso=" + iso, response, null);
            handler.post(() -> {
                if (!executor.isShutdown() && callback != null) {
                    callback.onResponse(response);
                }
            });
        });
    }
}
