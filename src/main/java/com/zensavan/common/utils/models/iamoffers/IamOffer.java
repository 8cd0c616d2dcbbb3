/*
 * Holds one in-app offer: display text, image URLs, dates, timer and banner colour strings, an
 * enabled flag, an id, a LeftTime and two nested models for supported products and payment
 * methods. fromJson fills an instance from a server JSON object. It copies only keys that are
 * present and hands the left_time, supported_products and payment_methods sub-objects to LeftTime,
 * SupportedProducts and SupportedPaymentOffer. To pass between Android components the object is
 * flattened by writeToParcel and rebuilt through CREATOR and the Parcel constructor. Those two
 * must stay in the same field sequence. Getters and setters cover every field, and the display
 * fields are also public.
 */
package com.zensavan.common.utils.models.iamoffers;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import numero.bean.balance.creditbundle.LeftTime;

import org.json.JSONException;
import org.json.JSONObject;

public class IamOffer implements Parcelable {


    //Data
    public String label;
    public String slug;
    /**
     * URLs are kept exactly as the JSON gave them; nothing in this class checks or loads them.
     */
    public String iconUrl;
    public String imageUrl;
    public String backgroundUrl;
    /**
     * Dates and the end_in value stay raw strings; no parsing or time-zone handling happens here,
     * so a bad format only shows up where the value is used.
     */
    public String startDate;
    public String endDate;
    public String endIn;
    //Styling
    public String popupTimerBgColor;
    /**
     * Colour values are stored as the unparsed strings from JSON, so any format checking is left
     * to the code that applies them to views.
     */
    public String popupTimerTextColor;
    public String bannerTimerBgColor;
    public String bannerTimerTextColor;
    public String discountViewBgColor;
    public String discountViewBorderColor;
    public String discountViewTextColor;
    public String bannerTitleText;
    /**
     * Set from an integer flag in JSON rather than a JSON boolean; stays false when the key is
     * absent.
     */
    private boolean offerEnabled;
    /**
     * Remains 0 when the JSON has no "id", so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String description;
    /**
     * Null until fromJson finds "left_time" or setLeftTime is called; callers must handle null.
     */
    private LeftTime leftTime;
    private SupportedProducts supportedProducts;
    /**
     * Null unless the JSON had "payment_methods" or the setter was used.
     */
    private SupportedPaymentOffer supportedPaymentOffer;


    /**
     * Leaves every reference null, id at 0 and offerEnabled false; fromJson or the setters are
     * expected to fill it afterwards.
     */
    public IamOffer() {
    }

    /**
     * Reads values in the exact order writeToParcel writes them; adding, removing or reordering a
     * field on one side without the other shifts every later read and yields wrong or failing
     * values.
     */
    public IamOffer(Parcel in) {
        // The boolean travels as one byte: 1 written for true, and any non-zero byte reads back as
        // true.
        offerEnabled = in.readByte() != 0;
        id = in.readInt();
        description = in.readString();
        // The class loader is passed so the nested Parcelable can be found; a null written by
        // writeParcelable reads back as null.
        leftTime = in.readParcelable(LeftTime.class.getClassLoader());
        supportedProducts = in.readParcelable(SupportedProducts.class.getClassLoader());
        label = in.readString();
        slug = in.readString();
        iconUrl = in.readString();
        imageUrl = in.readString();
        backgroundUrl = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        endIn = in.readString();
        popupTimerBgColor = in.readString();
        popupTimerTextColor = in.readString();
        bannerTimerBgColor = in.readString();
        bannerTimerTextColor = in.readString();
        discountViewBgColor = in.readString();
        discountViewBorderColor = in.readString();
        discountViewTextColor = in.readString();
        bannerTitleText = in.readString();
        supportedProducts = in.readParcelable(SupportedProducts.class.getClassLoader());
    }


    /**
     * Updates this instance in place rather than returning a new one, so calling it again only
     * overwrites the keys present in the new JSON and leaves the others as they were.
     */
    public void fromJson(JSONObject jsonObject) {

        try {
            // A null object leaves the offer unchanged.
            if (jsonObject == null) {
                return;
            }


            // Only the integer 1 enables the offer: "enabled": 1 gives true, while 0 or 2 give
            // false. A value that cannot be read as an int throws JSONException and ends parsing
            // at this point.
            if (jsonObject.has("enabled")) {
                offerEnabled = jsonObject.getInt("enabled") == 1;
            }

            if (jsonObject.has("id")) {
                id = jsonObject.getInt("id");
            }

            // getString also returns non-string JSON values as text, for example a number 5
            // becomes "5".
            if (jsonObject.has("description")) {
                description = jsonObject.getString("description");
            }

            if (jsonObject.has("label")) {
                label = jsonObject.getString("label");
            }

            if (jsonObject.has("slug")) {
                slug = jsonObject.getString("slug");
            }

            if (jsonObject.has("icon_url")) {
                iconUrl = jsonObject.getString("icon_url");
            }
            if (jsonObject.has("image_url")) {
                imageUrl = jsonObject.getString("image_url");
            }
            if (jsonObject.has("background_url")) {
                backgroundUrl = jsonObject.getString("background_url");
            }

            if (jsonObject.has("start_date")) {
                startDate = jsonObject.getString("start_date");
            }
            if (jsonObject.has("end_date")) {
                endDate = jsonObject.getString("end_date");
            }
            if (jsonObject.has("end_in")) {
                endIn = jsonObject.getString("end_in");
            }
            if (jsonObject.has("popup_timer_bg_color")) {
                popupTimerBgColor = jsonObject.getString("popup_timer_bg_color");
            }
            if (jsonObject.has("popup_timer_text_color")) {
                popupTimerTextColor = jsonObject.getString("popup_timer_text_color");
            }
            if (jsonObject.has("banner_timer_bg_color")) {
                bannerTimerBgColor = jsonObject.getString("banner_timer_bg_color");
            }
            if (jsonObject.has("banner_timer_text_color")) {
                bannerTimerTextColor = jsonObject.getString("banner_timer_text_color");
            }
            if (jsonObject.has("discount_view_bg_color")) {
                discountViewBgColor = jsonObject.getString("discount_view_bg_color");
            }
            if (jsonObject.has("discount_view_border_color")) {
                discountViewBorderColor = jsonObject.getString("discount_view_border_color");
            }

            if (jsonObject.has("discount_view_text_color")) {
                discountViewTextColor = jsonObject.getString("discount_view_text_color");
            }


            if (jsonObject.has("banner_title_text")) {
                bannerTitleText = jsonObject.getString("banner_title_text");
            }

            // "left_time" must be a JSON object, otherwise getJSONObject throws and the remaining
            // keys are skipped. A fresh LeftTime replaces any earlier one on each call.
            if (jsonObject.has("left_time")) {
                JSONObject timeJSON = jsonObject.getJSONObject("left_time");
                leftTime = new LeftTime();
                leftTime.fromJson(timeJSON);

            }

            // Like left_time, a new SupportedProducts is built each time the key appears, so flags
            // from an earlier call do not carry over.
            if (jsonObject.has("supported_products")) {
                JSONObject supportedProductsJSON = jsonObject.getJSONObject(
                        "supported_products");
                supportedProducts = new SupportedProducts();
                supportedProducts.fromJson(supportedProductsJSON);

            }


            // Unlike the two blocks above, this uses SupportedPaymentOffer's static factory. That
            // factory always returns an instance whose lists are non-null here, because the object
            // passed in is never null.
            if (jsonObject.has("payment_methods")) {
                JSONObject paymentOfferJSON = jsonObject.getJSONObject(
                        "payment_methods");
                supportedPaymentOffer = SupportedPaymentOffer.fromJson(paymentOfferJSON);
            }

        } catch (JSONException e) {
            // Parsing stops at the first failing key. Fields assigned before it keep their new
            // values and later keys are not read. For example, if "id" is "abc", enabled is
            // already set but description and everything after it stay unchanged.
            e.printStackTrace();
        }

    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBannerTimerBgColor() {
        return bannerTimerBgColor;
    }

    public String getBannerTimerTextColor() {
        return bannerTimerTextColor;
    }

    public String getBannerTitleText() {
        return bannerTitleText;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscountViewBgColor() {
        return discountViewBgColor;
    }

    public String getDiscountViewBorderColor() {
        return discountViewBorderColor;
    }

    public String getDiscountViewTextColor() {
        return discountViewTextColor;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndIn() {
        return endIn;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns null when no left_time was parsed or set.
     */
    public LeftTime getLeftTime() {
        return leftTime;
    }

    public String getPopupTimerBgColor() {
        return popupTimerBgColor;
    }

    public String getPopupTimerTextColor() {
        return popupTimerTextColor;
    }

    public String getSlug() {
        return slug;
    }

    public String getStartDate() {
        return startDate;
    }


    public SupportedPaymentOffer getSupportedPaymentOffer() {
        return supportedPaymentOffer;
    }

    /**
     * Returns null unless supported_products was parsed or set.
     */
    public SupportedProducts getSupportedProducts() {
        return supportedProducts;
    }

    public boolean isOfferEnabled() {
        return offerEnabled;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBannerTimerBgColor(String bannerTimerBgColor) {
        this.bannerTimerBgColor = bannerTimerBgColor;
    }

    public void setBannerTimerTextColor(String bannerTimerTextColor) {
        this.bannerTimerTextColor = bannerTimerTextColor;
    }

    public void setBannerTitleText(String bannerTitleText) {
        this.bannerTitleText = bannerTitleText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscountViewBgColor(String discountViewBgColor) {
        this.discountViewBgColor = discountViewBgColor;
    }

    public void setDiscountViewBorderColor(String discountViewBorderColor) {
        this.discountViewBorderColor = discountViewBorderColor;
    }

    public void setDiscountViewTextColor(String discountViewTextColor) {
        this.discountViewTextColor = discountViewTextColor;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndIn(String endIn) {
        this.endIn = endIn;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLeftTime(LeftTime leftTime) {
        this.leftTime = leftTime;
    }

    public void setOfferEnabled(boolean offerEnabled) {
        this.offerEnabled = offerEnabled;
    }

    public void setPopupTimerBgColor(String popupTimerBgColor) {
        this.popupTimerBgColor = popupTimerBgColor;
    }

    public void setPopupTimerTextColor(String popupTimerTextColor) {
        this.popupTimerTextColor = popupTimerTextColor;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }


    public void setSupportedPaymentOffer(SupportedPaymentOffer supportedPaymentOffer) {
        this.supportedPaymentOffer = supportedPaymentOffer;
    }

    public void setSupportedProducts(SupportedProducts supportedProducts) {
        this.supportedProducts = supportedProducts;
    }

    /**
     * Nested objects are printed with their own toString, so a null LeftTime or product model
     * shows as "null".
     */
    @Override
    public String toString() {
        return "IamOffer{" +
                "label='" + label + '\'' +
                ", slug='" + slug + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endIn='" + endIn + '\'' +
                ", popupTimerBgColor='" + popupTimerBgColor + '\'' +
                ", popupTimerTextColor='" + popupTimerTextColor + '\'' +
                ", bannerTimerBgColor='" + bannerTimerBgColor + '\'' +
                ", bannerTimerTextColor='" + bannerTimerTextColor + '\'' +
                ", discountViewBgColor='" + discountViewBgColor + '\'' +
                ", discountViewBorderColor='" + discountViewBorderColor + '\'' +
                ", discountViewTextColor='" + discountViewTextColor + '\'' +
                ", bannerTitleText='" + bannerTitleText + '\'' +
                ", offerEnabled=" + offerEnabled +
                ", id=" + id +
                ", description='" + description + '\'' +
                ", leftTime=" + leftTime +
                ", supportedProducts=" + supportedProducts +
                ", supportedPaymentOffer=" + supportedPaymentOffer +
                '}';
    }

    /**
     * 0 means no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order defines the parcel layout and must match the Parcel constructor read for read.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Encodes the flag as 1 or 0 because Parcel is written byte by byte here rather than with
        // a boolean call.
        dest.writeByte((byte) (offerEnabled ? 1 : 0));
        dest.writeInt(id);
        dest.writeString(description);
        // writeParcelable accepts null, which the constructor then reads back as null.
        dest.writeParcelable(leftTime, flags);
        dest.writeParcelable(supportedProducts, flags);
        dest.writeString(label);
        dest.writeString(slug);
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(endIn);
        dest.writeString(popupTimerBgColor);
        dest.writeString(popupTimerTextColor);
        dest.writeString(bannerTimerBgColor);
        dest.writeString(bannerTimerTextColor);
        dest.writeString(discountViewBgColor);
        dest.writeString(discountViewBorderColor);
        dest.writeString(discountViewTextColor);
        dest.writeString(bannerTitleText);
        dest.writeParcelable(supportedProducts, flags);
    }

    /**
     * Android uses this factory when rebuilding offers from a Parcel, for example through
     * readParcelable or Intent extras; it must stay public static and be named CREATOR.
     */
    public static final Creator<IamOffer> CREATOR = new Creator<IamOffer>() {
        @Override
        public IamOffer createFromParcel(Parcel in) {
            return new IamOffer(in);
        }

        @Override
        public IamOffer[] newArray(int size) {
            return new IamOffer[size];
        }
    };
}
