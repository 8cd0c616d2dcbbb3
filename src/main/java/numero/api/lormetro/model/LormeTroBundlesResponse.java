/*
 * Parses a JSON reply into a list of LormeTroBundle entries plus promo code terms, and writes the
 * result to a Parcel. fromJson reads data.bundles and data.promo_code_terms. The promo terms are
 * stored in a static field, so every instance shares them and they outlive the response that set
 * them.
 */
package numero.api.lormetro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;

import numero.api.data_packages.promo.PromoCodeTerms;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.mediastream.Log;

public class LormeTroBundlesResponse implements Parcelable {
    public ArrayList<LormeTroBundle> bundles;

    public static PromoCodeTerms promoCodeTerms;

    /**
     * The creator comes from TypedParcelCreator with a numeric argument, and each model shown here
     * passes a different number.
     */
    public static final Parcelable.Creator<LormeTroBundlesResponse> CREATOR =
            new TypedParcelCreator(11);

    /**
     * Never throws JSONException: both catch blocks print the stack trace and return what was
     * built so far. If data exists but is not an object, the inner catch leaves bundles empty, and
     * the getJSONObject call in the promo check then lands in the outer catch.
     */
    public static LormeTroBundlesResponse fromJson(JSONObject jsonObject) {

        final LormeTroBundlesResponse bundlesResponse = new LormeTroBundlesResponse();
        bundlesResponse.bundles = new ArrayList<>();

        try {
            if (jsonObject.has("data")) {

                JSONArray jsonArray = null;

                try {
                    jsonArray = jsonObject.getJSONObject("data").getJSONArray("bundles");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (jsonArray != null && jsonArray.length() > 0) {
                    // An element that is not an object makes getJSONObject throw into the outer
                    // catch, so bundles parsed before it are kept and the rest are dropped.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.d("LormeTroBundle",jsonArray.getJSONObject(i).toString());
                        LormeTroBundle lormeTroBundle = new LormeTroBundle();
                        lormeTroBundle.parseJson(jsonArray.getJSONObject(i));
                        bundlesResponse.bundles.add(lormeTroBundle);
                    }
                }

                // When promo_code_terms is absent or JSON null, the static field keeps whatever an
                // earlier call stored.
                if (jsonObject.getJSONObject("data").has("promo_code_terms") && !jsonObject.getJSONObject("data").isNull("promo_code_terms")) {
                    android.util.Log.d("promo_code_terms",jsonObject.getJSONObject("data").getJSONObject("promo_code_terms").toString());
                    promoCodeTerms = PromoCodeTerms.fromJson(jsonObject.getJSONObject("data").getJSONObject("promo_code_terms"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundlesResponse;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The static promo terms are written after the list, so a reader must take the typed list
        // first.
        parcel.writeTypedList(bundles);
        parcel.writeParcelable(promoCodeTerms,i);
    }
}
