/*
 * Holds the calling bundles and bundle groups read from one JSON object, plus optional payment
 * methods and promo code terms. parseJson builds a VelvoVioBundle for each element of "bundles"
 * and a CallingBundleGroup for each element of "groups", then keeps both as raw lists. The Parcel
 * constructor rebuilds those lists with each type's CREATOR, and writeToParcel writes the four
 * fields in the same order.
 */
package numero.bean.balance.creditbundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.local_esim.PaymentMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundlesList implements Parcelable {

    public ArrayList callingBundleGroups;
    public ArrayList bundles;
    public PaymentMethods paymentMethods;
    public PromoCodeTerms promoCodeTerms;

    public BundlesList() {
    }

    protected BundlesList(Parcel in) {
        callingBundleGroups = in.createTypedArrayList(CallingBundleGroup.CREATOR);
        bundles = in.createTypedArrayList(VelvoVioBundle.CREATOR);
        paymentMethods = in.readParcelable(PaymentMethods.class.getClassLoader());
        promoCodeTerms = in.readParcelable(PromoCodeTerms.class.getClassLoader());
    }

    public static final Creator<BundlesList> CREATOR = new Creator<BundlesList>() {
        @Override
        public BundlesList createFromParcel(Parcel in) {
            return new BundlesList(in);
        }

        @Override
        public BundlesList[] newArray(int size) {
            return new BundlesList[size];
        }
    };

    public void parseJson(JSONObject jsonObject) throws JSONException {
        // Both arrays are required and are read first, so if either is missing, getJSONArray
        // throws before any field changes.
        JSONArray jsonArray = jsonObject.getJSONArray("bundles");
        JSONArray value = jsonObject.getJSONArray("groups");
        if (jsonObject.has("payment_methods")) {
            JSONObject paymentObjects = jsonObject.getJSONObject("payment_methods");
            this.paymentMethods = new PaymentMethods(paymentObjects);
        }

        // The list is built locally and assigned only after the loop, so a failing element leaves
        // this.bundles unchanged even though paymentMethods may already have been replaced.
        // VelvoVioBundle.parseJson catches its own errors, so only getJSONObject on an element
        // that is not an object stops this loop.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject offerObj = jsonArray.getJSONObject(i);
            VelvoVioBundle velvoVioBundle = new VelvoVioBundle();
            velvoVioBundle.parseJson(offerObj);
            arrayList.add(velvoVioBundle);
        }
        this.bundles = arrayList;
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < value.length(); i++) {
            JSONObject groupObj = value.getJSONObject(i);
            CallingBundleGroup callingBundleGroup = new CallingBundleGroup();
            callingBundleGroup.readFromJson(groupObj);
            arrayList2.add(callingBundleGroup);
        }
        this.callingBundleGroups = arrayList2;
        // This is skipped when the value is JSON null, which getJSONObject would reject with an
        // exception.
        if (jsonObject.has("promo_code_terms") && (!jsonObject.isNull("promo_code_terms"))) {
            JSONObject termsObj = jsonObject.getJSONObject("promo_code_terms");
            promoCodeTerms = PromoCodeTerms.fromJson(termsObj);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor, which rebuilds the lists with
     * CallingBundleGroup.CREATOR and VelvoVioBundle.CREATOR. The raw lists must therefore hold
     * only those types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(callingBundleGroups);
        dest.writeTypedList(bundles);
        dest.writeParcelable(paymentMethods, flags);
        dest.writeParcelable(promoCodeTerms, flags);
    }
}
