/*
 * Holds app-wide settings the server sends as plain strings: social and store links, Android and
 * Huawei version strings, WhatsApp numbers, invite texts, and the terms and privacy texts.
 * parseFromJson fills the public fields from one JSON object and overwrites a field only when its
 * key is present, so a repeated call keeps earlier values for keys the new object lacks.
 * writeToParcel and the Parcel constructor carry all nineteen fields in one fixed order, and the
 * CREATOR relies on that order to rebuild the object. getPrivacyPolicy and getTermsAndConditions
 * always give callers a non-null text.
 */
package numero.bean.app_constants;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConstants implements Parcelable {
    /**
     * Every field is null on a new object and stays null until parseFromJson or the Parcel
     * constructor sets it; none has a default value.
     */
    public String facebook, linkedin, androidMinVersion, androidLatestVersion, huaweiLatestVersion, huaweiMinVersion, androidAppStoreLink, promoWorkaroundLink, twitter, instagram, youtube, pinterest, website, whatsappNumber, whatsAppVerifyNumber, inviteFriendsMessage, invitedFriendCreditMsg, termsAndConditions,
            privacyPolicy;

    /**
     * Returns the stored text only when it is non-null, non-empty and not the word "null" in any
     * case, so null, "" and "NULL" all give "". Android's org.json getString turns a JSON null
     * into the text "null", and this check filters that out.
     */
    public String getPrivacyPolicy() {
        return privacyPolicy != null && !privacyPolicy.isEmpty() && !privacyPolicy.equalsIgnoreCase("null") ? privacyPolicy : "";
    }

    /**
     * Uses the same filter as getPrivacyPolicy, so callers can test the result with isEmpty alone.
     */
    public String getTermsAndConditions() {
        return termsAndConditions != null && !termsAndConditions.isEmpty() && !termsAndConditions.equalsIgnoreCase("null") ? termsAndConditions : "";
    }


    @Override
    public String toString() {
        return "AppConstants{" +
                ", facebook='" + facebook + '\'' +
                ", linkedin='" + linkedin + '\'' +
                ", androidMinVersion='" + androidMinVersion + '\'' +
                ", androidLatestVersion='" + androidLatestVersion + '\'' +
                ", androidAppStoreLink='" + androidAppStoreLink + '\'' +
                ", promoWorkaroundLink='" + promoWorkaroundLink + '\'' +
                ", twitter='" + twitter + '\'' +
                ", instagramm='" + instagram + '\'' +
                ", youtube='" + youtube + '\'' +
                ", pinterest='" + pinterest + '\'' +
                ", website='" + website + '\'' +
                ", whatsappNumber='" + whatsappNumber + '\'' +
                ", whatsAppVerifyNumber='" + whatsAppVerifyNumber + '\'' +
                ", inviteFriendsMessage='" + inviteFriendsMessage + '\'' +
                ", invitedFriendCreditMsg='" + invitedFriendCreditMsg + '\'' +
                ", termsAndConditions='" + termsAndConditions + '\'' +
                ", privacyPolicy='" + privacyPolicy + '\'' +
                '}';
    }

    /**
     * Rebuilds an instance through the Parcel constructor, which must read the fields in the order
     * writeToParcel wrote them.
     */
    public static final Creator<AppConstants> CREATOR = new Creator<AppConstants>() {
        @Override
        public AppConstants createFromParcel(Parcel in) {
            return new AppConstants(in);
        }

        @Override
        public AppConstants[] newArray(int size) {
            return new AppConstants[size];
        }
    };

    /**
     * Every key except the verify number at the end is optional, and a field is replaced only when
     * its key exists. A JSONException from one of these reads reaches the caller, and the fields
     * set before the failure stay as they are.
     */
    public void parseFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("facebook")) {
            facebook = jsonObject.getString("facebook");
        }
        if (jsonObject.has("linkedin")) {
            linkedin = jsonObject.getString("linkedin");
        }
        if (jsonObject.has("invite_friends_message")) {
            inviteFriendsMessage = jsonObject.getString("invite_friends_message");
        }
        if (jsonObject.has("twitter")) {
            twitter = jsonObject.getString("twitter");
        }
        if (jsonObject.has("instagram")) {
            instagram = jsonObject.getString("instagram");
        }
        if (jsonObject.has("youtube")) {
            youtube = jsonObject.getString("youtube");
        }
        if (jsonObject.has("pinterest")) {
            pinterest = jsonObject.getString("pinterest");
        }
        if (jsonObject.has("website")) {
            website = jsonObject.getString("website");
        }
        if (jsonObject.has("facebook")) {
            facebook = jsonObject.getString("facebook");
        }
        if (jsonObject.has("android_min_version")) {
            androidMinVersion = jsonObject.getString("android_min_version");
        }
        if (jsonObject.has("huawei_min_version")) {
            huaweiMinVersion = jsonObject.getString("huawei_min_version");
        }
        if (jsonObject.has("huawei_latest_version")) {
            huaweiLatestVersion = jsonObject.getString("huawei_latest_version");
        }

        if (jsonObject.has("android_latest_version")) {
            androidLatestVersion = jsonObject.getString("android_latest_version");
        }
        if (jsonObject.has("android_app_store_link")) {
            androidAppStoreLink = jsonObject.getString("android_app_store_link");
        }
        if (jsonObject.has("promo_workaround_link")) {
            promoWorkaroundLink = jsonObject.getString("promo_workaround_link");
        }
        if (jsonObject.has("twitter")) {
            twitter = jsonObject.getString("twitter");
        }
        // the server may also send the key spelled "instagramm"
        if (jsonObject.has("instagramm")) {
            // This is read after "instagram", so when both keys are present the value of this
            // spelling is the one kept.
            instagram = jsonObject.getString("instagramm");
        }
        if (jsonObject.has("youtube")) {
            youtube = jsonObject.getString("youtube");
        }
        if (jsonObject.has("pinterest")) {
            pinterest = jsonObject.getString("pinterest");
        }
        if (jsonObject.has("website")) {
            website = jsonObject.getString("website");
        }
        if (jsonObject.has("whatsapp_number")) {
            whatsappNumber = jsonObject.getString("whatsapp_number");
        }
        if (jsonObject.has("invite_friends_message")) {
            inviteFriendsMessage = jsonObject.getString("invite_friends_message");
        }
        if (jsonObject.has("invited_friend_credit_msg")) {
            invitedFriendCreditMsg = jsonObject.getString("invited_friend_credit_msg");
        }

        if (jsonObject.has("terms_and_conditions")) {
            termsAndConditions = jsonObject.getString("terms_and_conditions");
        }
        if (jsonObject.has("privacy_policy")) {
            privacyPolicy = jsonObject.getString("privacy_policy");
        }

        // This key is read with no has check, so a missing key throws, the stack trace is printed,
        // and whatsAppVerifyNumber keeps its previous value. Because this read comes last, its
        // failure cannot stop any other field from being read.
        try {
            whatsAppVerifyNumber = jsonObject.getString("whats_app_verify_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nineteen strings, and the Parcel constructor reads them back in this exact order. A
     * field added here must be read at the same position there, or every later field shifts. The
     * two Huawei fields come last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facebook);
        dest.writeString(linkedin);
        dest.writeString(androidMinVersion);
        dest.writeString(androidLatestVersion);
        dest.writeString(androidAppStoreLink);
        dest.writeString(promoWorkaroundLink);
        dest.writeString(twitter);
        dest.writeString(instagram);
        dest.writeString(youtube);
        dest.writeString(pinterest);
        dest.writeString(website);
        dest.writeString(whatsappNumber);
        dest.writeString(whatsAppVerifyNumber);
        dest.writeString(inviteFriendsMessage);
        dest.writeString(invitedFriendCreditMsg);
        dest.writeString(termsAndConditions);
        dest.writeString(privacyPolicy);
        dest.writeString(huaweiLatestVersion);
        dest.writeString(huaweiMinVersion);
    }

    /**
     * Leaves every field null until parseFromJson fills it.
     */
    public AppConstants() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, with the Huawei pair last.
     */
    public AppConstants(Parcel in) {
        facebook = in.readString();
        linkedin = in.readString();
        androidMinVersion = in.readString();
        androidLatestVersion = in.readString();
        androidAppStoreLink = in.readString();
        promoWorkaroundLink = in.readString();
        twitter = in.readString();
        instagram = in.readString();
        youtube = in.readString();
        pinterest = in.readString();
        website = in.readString();
        whatsappNumber = in.readString();
        whatsAppVerifyNumber = in.readString();
        inviteFriendsMessage = in.readString();
        invitedFriendCreditMsg = in.readString();
        termsAndConditions = in.readString();
        privacyPolicy = in.readString();
        huaweiLatestVersion = in.readString();
        huaweiMinVersion = in.readString();
    }

}
