/*
 * Groups data package items into active, inactive and expired lists and carries the three lists
 * together as a Parcelable. The parcel constructor reads the lists in the same order that
 * writeToParcel writes them, and each element is rebuilt through MyCalveTroItem.CREATOR.
 */
package numero.bean.data_packages;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MyDataPackageCategory implements Parcelable {


    /**
     * Constructor used for parcel
     *
     * @param in The parcel
     */
    protected MyDataPackageCategory(Parcel in) {
        // The order must stay active, inactive, expired to match writeToParcel. A list written as
        // null is read back as null, not as an empty list.
        this.active = in.createTypedArrayList(MyCalveTroItem.CREATOR);
        this.inactive = in.createTypedArrayList(MyCalveTroItem.CREATOR);
        this.expired = in.createTypedArrayList(MyCalveTroItem.CREATOR);
    }

    /**
     * Constructor
     */
    public MyDataPackageCategory() {

    }

    /**
     * Used to regenerate the object.
     */
    public static final Parcelable.Creator<MyDataPackageCategory> CREATOR = new Parcelable.Creator<MyDataPackageCategory>() {

        @Override
        public MyDataPackageCategory createFromParcel(Parcel parcel) {
            return new MyDataPackageCategory(parcel);
        }

        @Override
        public MyDataPackageCategory[] newArray(int size) {
            return new MyDataPackageCategory[size];
        }
    };

    /**
     * The lists are held by reference and the getters return them directly. A caller that modifies
     * a returned list changes this object, and the change is parcelled with it.
     */
    private ArrayList<MyCalveTroItem> active, inactive, expired;

    public void setActive(ArrayList<MyCalveTroItem> active) {
        this.active = active;
    }

    public void setInactive(ArrayList<MyCalveTroItem> inactive) {
        this.inactive = inactive;
    }

    public void setExpired(ArrayList<MyCalveTroItem> expired) {
        this.expired = expired;
    }

    /**
     * @return The active
     */
    public ArrayList<MyCalveTroItem> getActive() {
        return active;
    }

    /**
     * @return The inactive
     */
    public ArrayList<MyCalveTroItem> getInactive() {
        return inactive;
    }

    /**
     * @return The expired
     */
    public ArrayList<MyCalveTroItem> getExpired() {
        return expired;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(active);
        parcel.writeTypedList(inactive);
        parcel.writeTypedList(expired);
    }
}
