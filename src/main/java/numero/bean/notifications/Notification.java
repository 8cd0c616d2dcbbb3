/*
 * Models one notification entry and fills itself from a JSON object. fromJson reads each key in
 * its own try block, so a missing or mistyped key leaves only that one field unset while the rest
 * still load. push_data is handed to PushData as text and parsed a second time there, and the raw
 * time value in seconds is also converted into date. isHeaderDate, haveNativeAd and nativeAd are
 * never touched by fromJson and change only through their setters.
 */
package numero.bean.notifications;

import java.util.Date;

import numero.ads.MyNativeAd;

import org.json.JSONException;
import org.json.JSONObject;

public class Notification {

    private String id;
    private String title;
    private String message;
    private String notificationIcon;
    private String customAction;
    private PushData pushData;
    private String status;
    private String time;
    private String coverImage;
    private String offerImage;
    private String image;
    private String send;
    private String apiReply;
    private String esimNumber;
    private String hidden;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * campaignId and groupColor are filled by fromJson. date is not read from the JSON but derived
     * there from time.
     */
    private String campaignId;
    private String groupColor;
    private Date date;
    /**
     * Both flags default to false and change only through their setters.
     */
    private boolean isHeaderDate=false;
    private boolean haveNativeAd=false;

    private MyNativeAd nativeAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNotificationIcon() {
        return notificationIcon;
    }

    public void setNotificationIcon(String notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public String getCustomAction() {
        return customAction;
    }

    public void setCustomAction(String customAction) {
        this.customAction = customAction;
    }

    public PushData getPushData() {
        return pushData;
    }

    public void setPushData(PushData pushData) {
        this.pushData = pushData;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public String getApiReply() {
        return apiReply;
    }

    public void setApiReply(String apiReply) {
        this.apiReply = apiReply;
    }

    public String getEsimNumber() {
        return esimNumber;
    }

    public void setEsimNumber(String esimNumber) {
        this.esimNumber = esimNumber;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }


    public void setDate(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Assigns only the keys it finds and never clears fields first, so calling it on an object
     * that is already filled keeps the old values for keys the new JSON lacks. Every failure is
     * printed and swallowed, so no JSONException reaches the caller.
     */
    public void fromJson(JSONObject jsonObject){

        try {
            // getJSONObject throws when push_data is missing or is not an object, which leaves
            // pushData unchanged. The object is turned back into text because PushData.fromJson
            // takes a string. If that parse throws, setPushData is skipped as well.
            JSONObject jsonObjectPushData=jsonObject.getJSONObject("push_data");
            PushData pushData=new PushData();
            pushData.fromJson(jsonObjectPushData.toString());
            setPushData(pushData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // getString throws when the key is absent. The catch only logs it, so id keeps its
            // previous value, which is null on a new object.
            setId(jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setMessage(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setCustomAction(jsonObject.getString("custom_action"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setStatus(jsonObject.getString("status"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // time is declared outside the try so the date step below can tell whether a value was
        // read. It stays null when the key is missing.
        String time=null;
        try {
            time=jsonObject.getString("time");
            setTime(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // "time" is in seconds
        if (time != null) {
            // parseLong throws NumberFormatException on a non-numeric time. It is caught here, so
            // only the date stays unset and the rest of the parsing goes on.
            // Example: "1700000000" becomes 1700000000000 ms.
            try {
                long dateMil=Long.parseLong(time);
                setDate(new Date(dateMil*1000));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }


        try {
            setTitle(jsonObject.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setNotificationIcon(jsonObject.getString("notification_icon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setCoverImage(jsonObject.getString("cover_image"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setOfferImage(jsonObject.getString("offer_image"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setImage(jsonObject.getString("image"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setSend(jsonObject.getString("send"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The key is matched exactly as spelt, with a capital R. A response that uses other
            // casing leaves apiReply unset.
            setApiReply(jsonObject.getString("api_Reply"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setEsimNumber(jsonObject.getString("esim_number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // hidden is kept as the raw string; no boolean conversion happens here.
            setHidden(jsonObject.getString("hidden"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setCampaignId(jsonObject.getString("campaign_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            setGroupColor(jsonObject.getString("group_color"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isHeaderDate() {
        return isHeaderDate;
    }

    public void setHeaderDate(boolean headerDate) {
        isHeaderDate = headerDate;
    }

    public String getGroupColor() {
        return groupColor;
    }

    public void setGroupColor(String groupColor) {
        this.groupColor = groupColor;
    }

    public boolean haveNativeAd() {
        return haveNativeAd;
    }

    public void setHaveNativeAd(boolean haveNativeAd) {
        this.haveNativeAd = haveNativeAd;
    }

    public MyNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(MyNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String toString() {
        // Prints every field, including the derived date and the three setter-only fields.
        // pushData and nativeAd are shown through their own toString.
        return "Notification{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", notificationIcon='" + notificationIcon + '\'' +
                ", customAction='" + customAction + '\'' +
                ", pushData=" + pushData +
                ", status='" + status + '\'' +
                ", time='" + time + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", offerImage='" + offerImage + '\'' +
                ", image='" + image + '\'' +
                ", send='" + send + '\'' +
                ", apiReply='" + apiReply + '\'' +
                ", esimNumber='" + esimNumber + '\'' +
                ", hidden='" + hidden + '\'' +
                ", campaignId='" + campaignId + '\'' +
                ", groupColor='" + groupColor + '\'' +
                ", date=" + date +
                ", isHeaderDate=" + isHeaderDate +
                ", haveNativeAd=" + haveNativeAd +
                ", nativeAd=" + nativeAd +
                '}';
    }
}
