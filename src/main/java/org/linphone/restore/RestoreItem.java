/*
 * Holds one purchase record (payment response JSON, purchase token, signature, SKU). It converts
 * to JSON text for preferences and back, and it can be written to and read from an Android Parcel.
 * getJson and fromJson use the same four key names, and the Parcel constructor reads fields in the
 * order writeToParcel writes them, so each pair must be changed together.
 */
package org.linphone.restore;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;


public class RestoreItem implements Parcelable {

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<RestoreItem> CREATOR = new Creator<RestoreItem>() {
        @Override
        public RestoreItem createFromParcel(Parcel parcel) {
            return new RestoreItem(parcel);
        }

        @Override
        public RestoreItem[] newArray(int i) {
            return new RestoreItem[i];
        }
    };
    private String PaymentJsonResponse;
    private String purchaseToken;
    private String signature;
    private String SKU;

    public RestoreItem() {
    }

    /**
     * The read order must match writeToParcel: token, payment response, signature, SKU.
     */
    public RestoreItem(Parcel parcel) {
        this.purchaseToken = parcel.readString();
        this.PaymentJsonResponse = parcel.readString();
        this.signature = parcel.readString();
        this.SKU = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0;
    }

    /**
     * Only keys present in the text are assigned, so missing ones keep their current value, which
     * is null for a new item. If the text is not a JSON object, the outer catch leaves every field
     * unchanged.
     */
    public void fromJson(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            if (jSONObject.has("PaymentJsonResponse")) {
                try {
                    this.PaymentJsonResponse = jSONObject.getString("PaymentJsonResponse");
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            if (jSONObject.has("purchaseToken")) {
                try {
                    this.purchaseToken = jSONObject.getString("purchaseToken");
                } catch (JSONException e3) {
                    e3.printStackTrace();
                }
            }
            if (jSONObject.has("signature")) {
                try {
                    this.signature = jSONObject.getString("signature");
                } catch (JSONException e4) {
                    e4.printStackTrace();
                }
            }
            if (jSONObject.has("SKU")) {
                try {
                    this.SKU = jSONObject.getString("SKU");
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (JSONException e6) {
            e6.printStackTrace();
        }
    }

    /**
     * A null field is left out, because org.json's put removes the key for a null value. fromJson
     * then leaves that field null when the text is read back.
     */
    public String getJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("PaymentJsonResponse", this.PaymentJsonResponse);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        try {
            jSONObject.put("signature", this.signature);
        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        try {
            jSONObject.put("purchaseToken", this.purchaseToken);
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            jSONObject.put("SKU", this.SKU);
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
        return jSONObject.toString();
    }

    public String getPaymentJsonResponse() {
        return this.PaymentJsonResponse;
    }

    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public String getSKU() {
        return this.SKU;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setPaymentJsonResponse(String str) {
        this.PaymentJsonResponse = str;
    }

    public void setPurchaseToken(String str) {
        this.purchaseToken = str;
    }

    public void setSKU(String str) {
        this.SKU = str;
    }

    public void setSignature(String str) {
        this.signature = str;
    }

    @Override
    public String toString() {
        return new StringBuilder("RestoreItem{purchaseToken='").append(this.purchaseToken)
                .append("', PaymentJsonResponse='").append(this.PaymentJsonResponse).append("', signature='")
                .append(this.signature).append("', SKU='").append(this.SKU).append("'}").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order sets the order the Parcel constructor reads back.
        parcel.writeString(this.purchaseToken);
        parcel.writeString(this.PaymentJsonResponse);
        parcel.writeString(this.signature);
        parcel.writeString(this.SKU);
    }
}
