/*
 * Starts NumbersFetchTask with kind 0 on the inherited executor from the constructor, once every
 * query field is set. The task stores its outcome in response and delivers it to callback. Two
 * static helpers turn JSON arrays into raw lists of Number and DalreMexForNumber for the task.
 */
package numero.api;

import android.content.Context;

import app.model.BaseResponse2;

import java.util.ArrayList;

import numero.bean.Number;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The numbers on sale in an area of a country, with the local plans offered with them. The request
 * starts when it is made; {@link NumbersFetchTask} fetches and parses it, then hands the response
 * to {@link #callback} on the main thread.
 */
public final class NumbersRequest extends ApiRequest2 {
    public final String categoryId;
    public final String countryId;
    public final String phoneCode;
    public final String areaId;
    public final String areaCode;
    public final String areaName;
    public BaseResponse2 response;
    public ActivityCallback callback;

    public NumbersRequest(Context context, String categoryId, String countryId, String phoneCode, String areaId, String areaCode, String areaName) {
        super(context);
        this.categoryId = categoryId;
        this.countryId = countryId;
        this.phoneCode = phoneCode;
        this.areaId = areaId;
        this.areaCode = areaCode;
        this.areaName = areaName;
        // Last, so the fetch task sees every field assigned.
        executor.execute(new NumbersFetchTask(this, 0));
    }

    /** Stops the request; its response is then not delivered. */
    public void cancel() {
        // shutdownNow also interrupts a fetch that is in progress. An executor that has been shut
        // down cannot be reused, so retrying needs a new NumbersRequest.
        executor.shutdownNow();
    }

    /**
     * Returns a raw ArrayList of Number in array order. An empty array gives an empty list, and an
     * element that is not an object throws JSONException.
     */
    public static ArrayList parseNumbers(JSONArray array) throws JSONException {
        ArrayList numbers = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Number number = new Number();
            number.fromJson(array.getJSONObject(i));
            numbers.add(number);
        }
        return numbers;
    }

    /**
     * Works the same way as parseNumbers, but each element fills a DalreMexForNumber.
     */
    public static ArrayList parseDalreMex(JSONArray array) throws JSONException {
        ArrayList plans = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            DalreMexForNumber plan = new DalreMexForNumber();
            plan.fromJson(array.getJSONObject(i));
            plans.add(plan);
        }
        return plans;
    }
}
