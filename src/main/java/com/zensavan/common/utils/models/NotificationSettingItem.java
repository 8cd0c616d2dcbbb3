/*
 * Mutable notification-setting model that Android can pass between components. The CREATOR
 * rebuilds instances through the Parcel constructor, which must read the fields in exactly the
 * order writeToParcel writes them: title, enabled byte, string list, type ordinal. Changing the
 * order on one side only shifts every later read.
 */
package com.zensavan.common.utils.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Parcelable notification setting; title, enabled, actions and type travel through the parcel.
 */
public class NotificationSettingItem implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Parcelable.Creator<NotificationSettingItem> CREATOR = new Parcelable.Creator<NotificationSettingItem>() {
        @Override
        public NotificationSettingItem createFromParcel(Parcel parcel) {
            return new NotificationSettingItem(parcel);
        }

        @Override
        public NotificationSettingItem[] newArray(int size) {
            return new NotificationSettingItem[size];
        }
    };
    private ArrayList<String> actions;
    private boolean enabled;
    private String title;
    private Type type;

    /**
     * Only the ordinal of a type is parcelled. Reordering or inserting constants changes what a
     * written ordinal decodes to, while adding constants at the end keeps existing ordinals
     * stable.
     */
    public enum Type {
        PaymentsAndSubscriptions,
        MarketingOffers,
        CoinsCenterNotifications,
        CoinsCenterOffers,
        NormalNotifications,
        SMSNotifications,
        SupportCenterNotifications
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<String> getActions() {
        return this.actions;
    }

    public String getTitle() {
        return this.title;
    }

    public Type getType() {
        return this.type;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setActions(ArrayList<String> actions) {
        this.actions = actions;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "NotificationSettingItem{title='" + this.title + "', type=" + this.type + ", enabled=" + this.enabled + ", actions=" + this.actions + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // A null list is written so that createStringArrayList reads it back as null.
        parcel.writeStringList(this.actions);
        parcel.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public NotificationSettingItem() {
    }

    /**
     * type is read back from its ordinal; -1 stands for a null type.
     */
    public NotificationSettingItem(Parcel parcel) {
        this.title = parcel.readString();
        this.enabled = parcel.readByte() != 0;
        this.actions = parcel.createStringArrayList();
        int typeIndex = parcel.readInt();
        // Example: NormalNotifications is written as 4 and read back as values()[4]. An index
        // outside the enum's range throws ArrayIndexOutOfBoundsException.
        this.type = typeIndex == -1 ? null : Type.values()[typeIndex];
    }
}
