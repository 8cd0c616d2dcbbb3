/*
 * Holds the payload of a push message and converts it to and from JSON text. fromJson parses a
 * string and copies only the keys that are present, while toJson builds a new object from a subset
 * of the fields. The two differ: toJson leaves out offer_image and image, and neither method
 * touches alert or customAction, which change only through their setters.
 */
package numero.bean.notifications;

import org.json.JSONException;
import org.json.JSONObject;

public class PushData {

    private String title;
    private String message;
    private String alert;
    private String customAction;
    private String key;
    private String coverImage;
    private String offerImage;
    /**
     * The field is spelled Image, with a capital letter. getImage and setImage are its accessors,
     * and toString prints it under that name.
     */
    private String Image;
    private String buttonColor;
    private String buttonText;
    private String action;
    private String customUrl;
    private String ticketId;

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

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getCustomAction() {
        return customAction;
    }

    public void setCustomAction(String customAction) {
        this.customAction = customAction;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public void setOfferImage(String offerImage) {
        this.offerImage = offerImage;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    /**
     * Unlike Notification.fromJson, this method lets JSONException escape to the caller. Invalid
     * text throws from the JSONObject constructor before any field changes. Each key is guarded by
     * has(), so an absent key leaves its field untouched instead of failing.
     */
    public void fromJson(String jsonString) throws JSONException {
        JSONObject jsonObject=new JSONObject(jsonString);
        if(jsonObject.has("key"))
            setKey(jsonObject.getString("key"));
        if(jsonObject.has("message"))
            setMessage(jsonObject.getString("message"));
        if(jsonObject.has("title"))
            setTitle(jsonObject.getString("title"));
        if(jsonObject.has("cover_image"))
            setCoverImage(jsonObject.getString("cover_image"));
        if(jsonObject.has("offer_image"))
            setOfferImage(jsonObject.getString("offer_image"));
        if(jsonObject.has("image"))
            setImage(jsonObject.getString("image"));
        if(jsonObject.has("button_color"))
            setButtonColor(jsonObject.getString("button_color"));
        if(jsonObject.has("button_text"))
            setButtonText(jsonObject.getString("button_text"));
        if(jsonObject.has("action"))
            setAction(jsonObject.getString("action"));
        if(jsonObject.has("custom_url"))
            setCustomUrl(jsonObject.getString("custom_url"));
        if(jsonObject.has("ticket_id"))
            setTicketId(jsonObject.getString("ticket_id"));
    }

    /**
     * org.json's put removes the key when the value is null, so fields that are still unset are
     * missing from the output rather than written as null. For example, with only key and title
     * set, the result holds just those two entries.
     */
    public String toJson(){
        JSONObject jsonObject=null;

        try {
            // The object is created as the first step inside the try, so it is already non-null
            // when toString runs below, even if a later put fails.
            jsonObject=new JSONObject();
            jsonObject.put("key",getKey());
            jsonObject.put("message",getMessage());
            jsonObject.put("title",getTitle());
            jsonObject.put("cover_image",getCoverImage());
            jsonObject.put("button_color",getButtonColor());
            jsonObject.put("button_text",getButtonText());
            jsonObject.put("action",getAction());
            jsonObject.put("custom_url",getCustomUrl());
            jsonObject.put("ticket_id",getTicketId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns whatever was added before any failure, because the catch only logs.
        return  jsonObject.toString();
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    @Override
    public String toString() {
        // Prints all thirteen fields, including alert and customAction, which neither JSON method
        // carries.
        return "PushData{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", alert='" + alert + '\'' +
                ", customAction='" + customAction + '\'' +
                ", key='" + key + '\'' +
                ", coverImage='" + coverImage + '\'' +
                ", offerImage='" + offerImage + '\'' +
                ", Image='" + Image + '\'' +
                ", buttonColor='" + buttonColor + '\'' +
                ", buttonText='" + buttonText + '\'' +
                ", action='" + action + '\'' +
                ", customUrl='" + customUrl + '\'' +
                ", ticketId='" + ticketId + '\'' +
                '}';
    }
}
